// Stand-in for the XPopup library (com.lxj.xpopup): the builder of confirm, input and custom popups.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;
        private boolean autoDismiss = true;
        private boolean autoOpenSoftInput = false;
        private boolean isDarkTheme = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) {
            dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            dismissOnTouchOutside = value;
            return this;
        }

        /** Whether the built-in popups dismiss themselves after a button press. */
        public Builder autoDismiss(boolean value) {
            autoDismiss = value;
            return this;
        }

        /** Accepted for compatibility; the overlay never draws a status bar shadow. */
        public Builder hasStatusBarShadow(boolean value) {
            return this;
        }

        public Builder autoOpenSoftInput(boolean value) {
            autoOpenSoftInput = value;
            return this;
        }

        public Builder isDarkTheme(boolean value) {
            isDarkTheme = value;
            return this;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, confirmListener, null);
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener) {
            ConfirmPopupView popup = new ConfirmPopupView(context);
            popup.setTitleContent(title, content).setListener(confirmListener, cancelListener);
            apply(popup);
            return popup;
        }

        public InputConfirmPopupView asInputConfirm(CharSequence title, CharSequence content, CharSequence inputContent,
                                                    CharSequence hint, OnInputConfirmListener listener) {
            InputConfirmPopupView popup = new InputConfirmPopupView(context, inputContent, hint);
            popup.setTitleContent(title, content);
            popup.setInputConfirmListener(listener);
            apply(popup);
            return popup;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            apply(popup);
            return popup;
        }

        private void apply(BasePopupView popup) {
            popup.applyOptions(dismissOnBackPressed, dismissOnTouchOutside, autoDismiss, autoOpenSoftInput, isDarkTheme);
        }
    }
}
