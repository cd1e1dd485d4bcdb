/*
 * Shows a centered dialog with a title, a message, a cancel button and a confirm button, built on
 * the XPopup center popup base. The constructor stores the texts and the listener. onCreate then
 * copies them into the views of the layout named by getImplLayoutId and wires the two clicks to
 * the listener interface.
 */
package com.calbero.ebike.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbero.ebike.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CenterAlertPopup extends CenterPopupView {
    private String mTitle;
    private String mMessage;
    private String mCancel;
    private String mConfirm;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Leaves all texts and the listener null, so the cancel button and its divider end up hidden
     * and clicks notify no one.
     */
    public CenterAlertPopup(Context context) {
        super(context);
    }
    public CenterAlertPopup(Context context,String title, String msg, String cancel, String confirm, final OnItemClickListener mOnItemClickListener) {
        this(context);
        this.mOnItemClickListener = mOnItemClickListener;
        this.mTitle = title;
        this.mMessage = msg;
        this.mCancel = cancel;
        this.mConfirm = confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView mTitleTv = findViewById(R.id.tvAlertTitle);
        TextView mMessageTv = findViewById(R.id.tvAlertMsg);
        TextView mCancelTv = findViewById(R.id.tvCancel);
        final View divider = findViewById(R.id.view);
        TextView mConfirmTv = findViewById(R.id.tvConfirm);

        mTitleTv.setText(mTitle);
        mMessageTv.setText(mMessage);
        mCancelTv.setText(mCancel);
        mConfirmTv.setText(mConfirm);

        // No cancel text: hide the cancel button and its divider
        if (mCancel == null) {
            mCancelTv.setVisibility(GONE);
            divider.setVisibility(GONE);
        }

        mCancelTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onCancel();
                }
                // Cancel always closes the popup, after notifying the listener if one is set.
                dismiss();
            }
        });

        mConfirmTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm does not dismiss the popup, so closing it is left to the listener; with
                // no listener the click does nothing.
                if (mOnItemClickListener == null) {
                    return;
                }
                mOnItemClickListener.onConfirm();

            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_alert;
    }

    public interface OnItemClickListener {

        void onCancel();

        void onConfirm();

    }


}
