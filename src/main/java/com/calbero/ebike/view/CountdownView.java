/*
 * A text view that, when clicked while enabled, disables itself and counts down from 60 seconds,
 * one step per second, and then restores the text it had before the click. It is its own Runnable
 * and reposts itself every second until the count reaches zero, resetState is called or the view
 * is detached.
 */
package com.calbero.ebike.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 验证码倒计时按钮：点击后禁用并倒数 60 秒，结束后恢复原文字
 */
public class CountdownView extends AppCompatTextView implements Runnable {

    private static final int TOTAL_SECOND = 60;

    private CharSequence mText;
    private int mCurrentSecond;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        if (isEnabled()) {
            mText = getText();
            mCurrentSecond = TOTAL_SECOND;
            setEnabled(false);
            run();
        }
        return super.performClick();
    }

    /**
     * 停止倒计时并恢复
     */
    public void resetState() {
        removeCallbacks(this);
        if (mText != null) {
            setText(mText);
        }
        setEnabled(true);
    }

    @Override
    public void run() {
        if (mCurrentSecond == 0) {
            resetState();
        } else {
            // Post-decrement shows 60 first, and each later tick shows one less; after the tick
            // that shows 1 the count is 0, so the next run resets, about 60 seconds after the
            // click.
            setText(mCurrentSecond-- + " 秒");
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
