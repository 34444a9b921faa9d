/*
 * Builds an AlertDialog with one text field for label-and-value editing, with an optional length
 * cap, live characters-left counter, minimum length and email check. createDialog inflates the
 * layout, sets up the field, the counter and both buttons, and toggles the soft keyboard. Cancel
 * toggles the keyboard again and dismisses. Confirm runs onConfirmClicked, which checks the
 * trimmed text and, when it passes, toggles the keyboard, hands the text to the listener and
 * dismisses. Nothing is kept in fields; all state lives in the listeners' captured values.
 */
package app.dialog;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import app.resources2.StringResources;
import app.resources2.StringResources2;
import app.util2.StringUtils;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class TextInputDialog {
    public interface OnTextEnteredListener {
        void onTextEntered(String text);
    }

    /**
     * Puts the caret after the last character, so existing text can be extended right away.
     */
    public static void moveCursorToEnd(EditText editText) {
        editText.setSelection(editText.getText().length());
    }

    /**
     * Shows the counter and recomputes it on every edit: with maxChars 20 and 5 characters typed,
     * it shows 15 left.
     */
    public final void attachCounter(final Context context, final TextView input, final TextView counterView, final int maxChars) {
        setCharsLeftText(context, counterView, maxChars - input.length());
        counterView.setVisibility(View.VISIBLE);
        input.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextInputDialog.this.setCharsLeftText(context, counterView, maxChars - input.length());
            }
        });
    }

    public static void updateCharsLeft(TextInputDialog inputDialog, Context context, TextView textView, int charsLeft) {
        inputDialog.setCharsLeftText(context, textView, charsLeft);
    }

    /**
     * Toggles the soft keyboard, which was toggled open when the dialog was created, then closes
     * the dialog; it skips the keyboard when no InputMethodManager was found.
     */
    public static void hideKeyboardAndDismiss(InputMethodManager inputMethodManager, Dialog dialog, View view) {
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(0, 0);
        }
        dialog.dismiss();
    }

    /**
     * Checks run in order and the first failure keeps the dialog open. With minChars 5, "ab" shows
     * the not-enough message, while an empty or all-space entry skips the length check.
     */
    public static void onConfirmClicked(EditText editText, int minChars, int inputType, Context context, boolean emailRequired, InputMethodManager inputMethodManager, OnTextEnteredListener onTextEnteredListener, Dialog dialog, View view) {
        String trim = editText.getText().toString().trim();
        if (minChars != -1 && minChars > trim.length() && trim.length() != 0) {
            // Input type 3 is the phone number class
            String quantityString = context.getResources().getQuantityString(inputType == 3 ? StringResources.input_msg_not_enough_digits : StringResources.input_msg_not_enough_chars, minChars);
            Toast.makeText(context, quantityString, 0).show();
            return;
        }
        // When emailRequired is set, any text that StringUtils.isValidEmail rejects, including an
        // empty one, shows the incorrect-email toast.
        if (emailRequired && !StringUtils.isValidEmail(trim)) {
            Toast.makeText(context, context.getString(StringResources2.form_message_incorrect_email), 0).show();
            return;
        }
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(0, 0);
        }
        // The listener gets the trimmed text, not what was typed, and is called before the dialog
        // is dismissed.
        onTextEnteredListener.onTextEntered(trim);
        dialog.dismiss();
    }

    /**
     * A null label hides the label view; maxChars of 0 or less turns off both the length filter
     * and the counter; minChars of -1 turns off the minimum check.
     */
    public Dialog createDialog(final Context context, final String label, String initialValue, final int inputType, final int minChars, int maxChars, final boolean emailRequired, final OnTextEnteredListener onTextEnteredListener) {
        View inflate = LayoutInflater.from(context).inflate(LayoutIds.dialog_input_text, null);
        final Dialog create = new androidx.appcompat.app.AlertDialog.Builder(context).setCancelable(true).setView(inflate).create();
        final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
        TextView textView = (TextView) inflate.findViewById(ResourceIds.text_input_key);
        if (label == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(label);
        }
        final EditText editText = (EditText) inflate.findViewById(ResourceIds.text_input_value);
        editText.setText(initialValue);
        if (initialValue != null) {
            // The caret move is posted to run after the current setup, and only when there is
            // initial text.
            editText.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    TextInputDialog.moveCursorToEnd(editText);
                }
            });
        }
        // The LengthFilter stops typing past maxChars, so the counter never goes below zero from
        // typing.
        if (maxChars > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxChars)});
        }
        editText.setInputType(inputType);
        ((Button) inflate.findViewById(ResourceIds.button_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TextInputDialog.hideKeyboardAndDismiss(inputMethodManager, create, view);
            }
        });
        TextView textView2 = (TextView) inflate.findViewById(ResourceIds.input_char_count);
        if (maxChars > 0) {
            attachCounter(context, editText, textView2, maxChars);
        }
        ((Button) inflate.findViewById(ResourceIds.button_okay)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                TextInputDialog.onConfirmClicked(editText, minChars, inputType, context, emailRequired, inputMethodManager, onTextEnteredListener, create, view);
            }
        });
        // The keyboard is toggled when the dialog is built, so it shows without the user first
        // tapping the field.
        if (inputMethodManager != null) {
            inputMethodManager.toggleSoftInput(2, 1);
        }
        return create;
    }

    public final void setCharsLeftText(Context context, TextView textView, int charsLeft) {
        // Zero uses its own string; any other count uses the plural string with that count, for
        // example 15.
        if (charsLeft == 0) {
            textView.setText(context.getString(StringResources2.input_field_characters_left_zero));
        } else {
            textView.setText(context.getResources().getQuantityString(StringResources.input_field_characters_left, charsLeft, Integer.valueOf(charsLeft)));
        }
    }
}
