/*
 * Two-way binding between a Double and a text view under the doubleText attribute. setDouble
 * writes the value with at most one decimal, and getDouble parses it back, using NaN for empty or
 * unreadable text.
 */
package com.telrelin.idas_dispecer_android_client.binding.adapter;

import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DoubleToTextBindingAdapter {

    @BindingAdapter(value = {
            "doubleText"
    }, requireAll = true)
    public static void setDouble(TextView textView, Double value) {
        // A point in every locale, as getDouble reads it back.
        DecimalFormat df = new DecimalFormat("#.#", DecimalFormatSymbols.getInstance(Locale.ROOT));
        // Null and NaN both clear the text, which matches getDouble returning NaN for an empty
        // field.
        if(value == null) {
            textView.setText("");
        } else if(value.isNaN()) {
            textView.setText("");
        } else {
            // With the pattern "#.#", 2.46 shows as "2.5" and 3.0 as "3".
            textView.setText(df.format(value));
        }

        // Puts the cursor at the end of an editable field after each write.
        if(textView instanceof EditText) {
            ((EditText)textView).setSelection(textView.getText().length());
        }
    }

    @InverseBindingAdapter(attribute = "doubleText")
    public static Double getDouble(TextView textView) {
        String numAsText = textView.getText().toString();

        if(numAsText.isEmpty()) {
            return Double.NaN;
        }

        try {
            return Double.parseDouble(numAsText);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
