/*
 * Binding adapters that wire a Command to button clicks for the clickHandler and onclickHandler
 * attributes, with one overload each for Button and AppCompatImageButton. Every click calls the
 * command with a null parameter, and canExecute is never checked.
 */
package com.telrelin.idas_dispecer_android_client.binding.adapter;

import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.BindingAdapter;

import com.telrelin.idas_dispecer_android_client.command.Command;

public class ButtonBindingAdapter {
    @BindingAdapter("clickHandler")
    public static <T> void setClickHandler(Button button, Command<T> handler) {
         // The handler is captured when the binding runs; if it is null, the click throws
         // NullPointerException.
         button.setOnClickListener(sender -> {
             handler.execute(null);
         });
    }

    @BindingAdapter("onclickHandler")
    public static <T> void setOnClickHandler(Button button, Command<T> handler) {
        button.setOnClickListener(sender -> {
            handler.execute(null);
        });
    }

    @BindingAdapter("clickHandler")
    public static <T> void setClickHandler(AppCompatImageButton button, Command<T> handler) {
        button.setOnClickListener(sender -> {
            handler.execute(null);
        });
    }

    @BindingAdapter("onclickHandler")
    public static <T> void setOnClickHandler(AppCompatImageButton button, Command<T> handler) {
        button.setOnClickListener(sender -> {
            handler.execute(null);
        });
    }
}
