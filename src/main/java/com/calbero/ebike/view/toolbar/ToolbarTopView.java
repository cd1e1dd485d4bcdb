/*
 * Inflates a top toolbar layout into this view and wires its back, commit and right-image buttons
 * to optional callbacks. The callbacks can be set at any time after construction. The back button
 * finishes the hosting activity and then notifies its callback. The commit text and the right
 * image share the right-hand slot, so setting one hides the other. Child views are looked up by id
 * on every getter call rather than cached.
 */
package com.calbero.ebike.view.toolbar;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbero.ebike.R;

/**
 * 顶部工具栏
 */

public class ToolbarTopView extends RelativeLayout {

    private ViewGroup mRootView;
    private Context mContext;

    private OnBackViewClickListener mOnBackViewClickListener;
    private OnCommitViewClickListener mOnCommitViewClickListener;
    private OnRightImageViewClickListener mOnRightImageViewClickListener;

    public ToolbarTopView(Context context) {
        this(context, null);
    }

    public ToolbarTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // With a non-null root, this inflate call attaches the layout to this view and returns
        // that root, so mRootView is this view itself.
        mRootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.toolbar_top, this);
        // Handlers are attached once, here, and read the listener fields only when a click
        // happens, so a setter called later still takes effect.
        initListener();
    }

    private void initListener() {
        getBackView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an Activity for this cast to succeed. finish runs before the
                // listener, so any callback sees an activity that is already finishing.
                if (mContext != null) {
                    ((Activity) mContext).finish();
                }

                if (mOnBackViewClickListener != null) {
                    mOnBackViewClickListener.onBackViewClick(v);
                }
            }
        });
        getCommitView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCommitViewClickListener != null) {
                    mOnCommitViewClickListener.onCommitViewClick(v);
                }
            }
        });
        getRightImageView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRightImageViewClickListener != null) {
                    mOnRightImageViewClickListener.onRightImageViewClick(v);
                }
            }
        });
    }

    /**
     * 设置返回按钮点击事件
     */
    public void setOnBackViewClickListener(OnBackViewClickListener onBackViewClickListener) {
        mOnBackViewClickListener = onBackViewClickListener;
    }

    /**
     * 设置提交按钮点击事件
     */
    public void setOnCommitViewClickListener(OnCommitViewClickListener onCommitViewClickListener) {
        mOnCommitViewClickListener = onCommitViewClickListener;
    }

    /**
     * 设置右边图片按钮点击事件
     */
    public void setOnRightImageViewClickListener(OnRightImageViewClickListener onRightImageViewClickListener) {
        mOnRightImageViewClickListener = onRightImageViewClickListener;
    }

    /**
     * 返回箭头
     */
    public ImageView getBackView() {
        // findViewById searches the view tree on each call; the return type is inferred from the
        // declared ImageView.
        return mRootView.findViewById(R.id.toolbar_top_back_btn);
    }

    /**
     * 标题
     */
    public TextView getTitleView() {
        return mRootView.findViewById(R.id.toolbar_top_title);
    }

    /**
     * 保存编辑按钮
     */
    public TextView getCommitView() {
        return mRootView.findViewById(R.id.toolbar_top_commit_btn);
    }

    /**
     * 右边图片按钮
     */
    public ImageView getRightImageView() {
        return mRootView.findViewById(R.id.toolbar_top_right_image_btn);
    }

    /**
     * 设置提交按钮文字
     */
    public void setCommitViewText(String commitString) {
        // Hiding the image makes the commit text the only right-hand control; whichever of the two
        // setters runs last decides which one stays visible.
        getRightImageView().setVisibility(View.GONE);
        getCommitView().setVisibility(VISIBLE);
        getCommitView().setText(commitString);
    }

    public void setTitleViewText(String titleString) {
        getTitleView().setText(titleString);
    }

    /**
     * 设置右边图片按钮
     */
    public void setRightImageViewResource(int id) {
        // Mirrors setCommitViewText: the commit text is hidden so that only the image shows.
        getCommitView().setVisibility(GONE);
        getRightImageView().setVisibility(View.VISIBLE);
        getRightImageView().setImageResource(id);
    }

    public interface OnBackViewClickListener {
        void onBackViewClick(View v);
    }

    public interface OnCommitViewClickListener {
        void onCommitViewClick(View v);
    }

    public interface OnRightImageViewClickListener {
        void onRightImageViewClick(View v);
    }
}
