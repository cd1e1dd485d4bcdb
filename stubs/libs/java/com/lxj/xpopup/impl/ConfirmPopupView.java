// Stand-in for the XPopup library (com.lxj.xpopup): title, content and the buttons 取消 / 确定, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ConfirmPopupView extends CenterPopupView {
    protected CharSequence title;
    protected CharSequence content;
    protected OnConfirmListener confirmListener;
    protected OnCancelListener cancelListener;
    protected TextView tvCancel;
    protected TextView tvConfirm;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    /** An extra view between the content and the buttons (the input field of InputConfirmPopupView). */
    protected View createExtraView() {
        return null;
    }

    protected void onConfirmClick() {
        if (confirmListener != null) confirmListener.onConfirm();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        int textColor = isDarkTheme ? Color.WHITE : 0xFF333333;
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(dp(20), dp(20), dp(20), dp(8));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(isDarkTheme ? 0xFF333333 : Color.WHITE);
        bg.setCornerRadius(dp(10));
        card.setBackground(bg);

        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = text(title, 18, textColor);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            tvTitle.setGravity(Gravity.CENTER);
            card.addView(tvTitle);
        }
        if (!TextUtils.isEmpty(content)) {
            TextView tvContent = text(content, 15, textColor);
            tvContent.setPadding(0, dp(12), 0, 0);
            card.addView(tvContent);
        }
        View extra = createExtraView();
        if (extra != null) card.addView(extra);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setPadding(0, dp(12), 0, 0);
        // Both button texts are fixed here, whereas the library lets a caller set each text and
        // hide the cancel button.
        tvCancel = text("取消", 16, 0xFF999999);
        tvConfirm = text("确定", 16, 0xFF1E88E5);
        for (TextView b : new TextView[]{tvCancel, tvConfirm}) {
            b.setGravity(Gravity.CENTER);
            b.setPadding(0, dp(12), 0, dp(12));
            buttons.addView(b, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        card.addView(buttons);
        centerPopupContainer.addView(card);

        tvCancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onCancel();
            if (autoDismiss) dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            onConfirmClick();
            if (autoDismiss) dismiss();
        });
    }

    protected TextView text(CharSequence s, int sp, int color) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    protected int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
