// Stand-in for the XPopup library (com.lxj.xpopup): a confirm popup with a text field whose text reaches the listener.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * Adds a single-line EditText, pre-filled with inputContent and hinted, as the confirm popup's
 * extra view; confirm passes its text to the listener, and show() focuses it and asks for the soft
 * keyboard when autoOpenSoftInput is set.
 */
public class InputConfirmPopupView extends ConfirmPopupView {
    private final CharSequence inputContent;
    private final CharSequence hint;
    private OnInputConfirmListener inputConfirmListener;
    private EditText editText;

    public InputConfirmPopupView(Context context, CharSequence inputContent, CharSequence hint) {
        super(context);
        this.inputContent = inputContent;
        this.hint = hint;
    }

    public InputConfirmPopupView setInputConfirmListener(OnInputConfirmListener listener) {
        this.inputConfirmListener = listener;
        return this;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    protected View createExtraView() {
        editText = new EditText(getContext());
        editText.setSingleLine(true);
        editText.setText(inputContent);
        editText.setHint(hint);
        if (isDarkTheme) editText.setTextColor(Color.WHITE);
        return editText;
    }

    @Override
    protected void onConfirmClick() {
        if (inputConfirmListener != null) inputConfirmListener.onConfirm(editText.getText().toString());
    }

    @Override
    public InputConfirmPopupView show() {
        super.show();
        if (autoOpenSoftInput && editText != null && editText.requestFocus()) {
            editText.post(() -> {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            });
        }
        return this;
    }
}
