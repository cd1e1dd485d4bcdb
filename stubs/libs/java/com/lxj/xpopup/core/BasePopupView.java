// Stand-in for the XPopup library (com.lxj.xpopup): a full-screen dimmed overlay added to the activity's decor view.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public class BasePopupView extends FrameLayout {
    private static final long DISMISS_DURATION = 250;

    protected boolean dismissOnBackPressed = true;
    protected boolean dismissOnTouchOutside = true;
    protected boolean autoDismiss = true;
    protected boolean autoOpenSoftInput = false;
    protected boolean isDarkTheme = false;

    private boolean created;
    private boolean dismissing;
    private OnBackPressedCallback backCallback;
    private final Runnable remover = new Runnable() {
        @Override
        public void run() {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) parent.removeView(BasePopupView.this);
        }
    };

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /** Used by XPopup.Builder to pass its options. */
    public BasePopupView applyOptions(boolean onBackPressed, boolean onTouchOutside, boolean autoDismiss,
                                      boolean autoOpenSoftInput, boolean darkTheme) {
        this.dismissOnBackPressed = onBackPressed;
        this.dismissOnTouchOutside = onTouchOutside;
        this.autoDismiss = autoDismiss;
        this.autoOpenSoftInput = autoOpenSoftInput;
        this.isDarkTheme = darkTheme;
        return this;
    }

    /** Builds the content the first time; subclasses add their views here. */
    protected void initPopupContent() {
    }

    /** Called once, after the content exists, when first shown. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) return this;
        if (getParent() != null) {
            if (dismissing) { // shown again while fading out
                removeCallbacks(remover);
                animate().cancel();
                setAlpha(1f);
                dismissing = false;
            }
            return this;
        }
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        dismissing = false;
        setAlpha(1f);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    onBackPressed();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        return this;
    }

    /** Fades out, then leaves the window; the view stays attached a short while, so posted Runnables still run. */
    public void dismiss() {
        if (dismissing || getParent() == null) return;
        dismissing = true;
        releaseBack();
        animate().alpha(0f).setDuration(DISMISS_DURATION);
        postDelayed(remover, DISMISS_DURATION);
    }

    private void onBackPressed() {
        if (dismissOnBackPressed) dismiss();
    }

    private void releaseBack() {
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseBack();
        dismissing = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && !dismissing) onBackPressed();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach this view are not consumed by the content; never let them fall through.
        if (event.getAction() == MotionEvent.ACTION_UP && dismissOnTouchOutside && isOutsideContent(event)) {
            dismiss();
        }
        return true;
    }

    private boolean isOutsideContent(MotionEvent event) {
        if (getChildCount() == 0) return true;
        Rect rect = new Rect();
        getChildAt(0).getHitRect(rect);
        return !rect.contains((int) event.getX(), (int) event.getY());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
