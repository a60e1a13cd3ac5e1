/*
 * A single-line text prompt built in code: a TextInputLayout wraps a TextInputEditText and becomes
 * the dialog's view, with OK and Cancel buttons. The dialog is its own TextWatcher, so every edit
 * calls updateState, which shows the end icon and enables OK only while the field has text.
 * Callers read editText in their OK listener, as IndexedClickListener does for a new trek's name.
 */
package app.common;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.actions.ActionClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Asks for one line of text, such as the name of a new trek. The clear icon (ActionClickListener
 * type 1) empties the field; updateState shows that icon and enables OK only while there is text.
 */
public final class TextInputDialog extends AlertDialog implements TextWatcher {
    public final TextInputLayout inputLayout;
    public final EditText editText;

    public TextInputDialog(Context context, CharSequence title, DialogInterface.OnClickListener okListener) {
        super(context);
        setTitle(title);
        inputLayout = new TextInputLayout(getContext());
        editText = new TextInputEditText(inputLayout.getContext());
        editText.setSingleLine();
        inputLayout.addView(editText);
        inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        inputLayout.setEndIconDrawable(com.google.android.material.R.drawable.mtrl_ic_cancel);
        inputLayout.setEndIconOnClickListener(new ActionClickListener(1, this));
        editText.addTextChangedListener(this);
        setView(inputLayout, 48, 16, 48, 0);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), okListener);
        // With a null listener, Cancel only closes the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    @Override
    public void show() {
        // The OK button exists only after show has built the dialog, so the first state is applied
        // here. Before show, getButton returns null and updateState only sets the icon.
        super.show();
        updateState();
    }

    public void updateState() {
        boolean hasText = editText.length() > 0;
        inputLayout.setEndIconVisible(hasText);
        Button ok = getButton(BUTTON_POSITIVE);
        if (ok != null) {
            ok.setEnabled(hasText);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateState();
    }
}
