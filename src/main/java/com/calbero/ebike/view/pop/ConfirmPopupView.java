/*
 * A centred XPopup dialog whose layout is chosen at run time. It fills in a title, a message and
 * two button labels and connects the buttons to confirm and cancel callbacks. bindLayout,
 * setTitleContentWithBtn and setListener only store values, so they must be called before the
 * popup is shown, when getImplLayoutId and onCreate read those fields.
 */
package com.calbero.ebike.view.pop;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.calbero.ebike.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 自定义布局的确认弹窗（布局需含 tvAlertTitle / tvAlertMsg / tvCancel / tvConfirm）
 */
public class ConfirmPopupView extends CenterPopupView {

    private int mLayoutId;
    private String mTitle;
    private String mContent;
    private String mCancelText;
    private String mConfirmText;
    private OnConfirm mOnConfirm;
    private OnCancel mOnCancel;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public ConfirmPopupView bindLayout(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public ConfirmPopupView setTitleContentWithBtn(String title, String content, String cancelText, String confirmText) {
        mTitle = title;
        mContent = content;
        mCancelText = cancelText;
        mConfirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirm onConfirm, OnCancel onCancel) {
        mOnConfirm = onConfirm;
        mOnCancel = onCancel;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        // Returns 0 when bindLayout was never called.
        return mLayoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = findViewById(R.id.tvAlertTitle);
        TextView tvMsg = findViewById(R.id.tvAlertMsg);
        TextView tvCancel = findViewById(R.id.tvCancel);
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        // Unlike the message, the title and both button labels are always overwritten, and a null
        // value leaves them empty.
        tvTitle.setText(mTitle);
        // 内容为空时保留布局中的文字
        if (!TextUtils.isEmpty(mContent)) {
            tvMsg.setText(mContent);
        }
        tvCancel.setText(mCancelText);
        tvConfirm.setText(mConfirmText);
        // Neither button closes the popup by itself, so the callbacks must do so; both listeners
        // must be set, because a null one throws a NullPointerException on click.
        tvConfirm.setOnClickListener(v -> mOnConfirm.onConfirm());
        tvCancel.setOnClickListener(v -> mOnCancel.onCancel());
    }

    public interface OnConfirm {
        void onConfirm();
    }

    public interface OnCancel {
        void onCancel();
    }
}
