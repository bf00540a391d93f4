/*
 * Binding adapters that map a Boolean to view visibility and back. Only TRUE shows the view; false
 * and null both give GONE. Reading back reports true only for VISIBLE, so an INVISIBLE view reads
 * as false.
 */
package com.telrelin.idas_dispecer_android_client.binding.adapter;

import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;

import java.util.Objects;

public class BooleanToVisibilityBindingAdapter {

    @BindingAdapter(value = {
            "android:visibility"
    })
    public static void setVisibility(View view, Boolean isVisible) {
        if (Objects.equals(isVisible, true)) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @InverseBindingAdapter(attribute = "android:visibility")
    public static Boolean getBoolean(View view) {
        return (view.getVisibility() == View.VISIBLE);
    }
}
