/*
 * Resizes the activity's content child so it fits the window's visible area whenever a soft
 * keyboard shows or hides. solve() captures the decor view, the status bar height and the content
 * child's layout params, then registers a global layout listener on the decor view. Each later
 * layout pass compares the current visible height with the last recorded one in
 * rootViewVisibleHeight and rewrites the child's height (or both sizes) before requesting a
 * layout. The first visible frame measured is kept in initHeight/initWidth as the reference size
 * to restore or swap.
 */
package com.calbero.ebike.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyBoardWorkaround {
    private final String TAG = KeyBoardWorkaround.class.getSimpleName();
    private int statusBarHeight;
    private View rootView;
    private int rootViewVisibleHeight;//纪录根视图的显示高度
    private FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Taken from the first layout pass only. They restore the child after the keyboard hides, and
     * they are swapped when a rotation is detected.
     */
    private int initHeight;
    private int initWidth;

    public KeyBoardWorkaround() {
    }

    /**
     * Must run after setContentView, because the content frame needs a first child whose params
     * can be cast to FrameLayout.LayoutParams. Each call registers another listener.
     */
    public void solve(final Activity activity) {
        rootView = activity.getWindow().getDecorView();
        // Resolves the platform's own status bar dimension. The height is added to the child on
        // API 19 and above when the keyboard appears.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        FrameLayout content = activity.findViewById(android.R.id.content);
        final View mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                Log.e(TAG, "visibleHeight =  " + visibleHeight);
                Log.e(TAG, "visibleWidth =  " + r.width());
                if (!hasInit) {
                    initHeight = r.height();
                    initWidth = r.width();
                    hasInit = !hasInit;
                }
                // The first measured pass only records a baseline and never resizes.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // A visible height equal to the initial width is taken as a rotation, and the
                // child gets swapped dimensions. For example, with an initial frame of 1080x2200,
                // a visible height of 1080 gives height 1080 and width 2200.
                if (visibleHeight == initWidth) {
                    rootViewVisibleHeight = visibleHeight;
                    frameLayoutParams.height = initWidth;
                    frameLayoutParams.width = initHeight;
                    mChildOfContent.requestLayout();
                    hasRotate = true;
                    return;
                }
                // The next height change after a rotation restores the initial size, whatever its
                // direction or amount.
                if (hasRotate) {
                    rootViewVisibleHeight = visibleHeight;
                    frameLayoutParams.height = initHeight;
                    frameLayoutParams.width = initWidth;
                    mChildOfContent.requestLayout();
                    hasRotate = false;
                    return;
                }
                //根视图显示高度变小超过200，可以看作软键盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        frameLayoutParams.height = visibleHeight + statusBarHeight;
                    } else {
                        frameLayoutParams.height = visibleHeight;
                    }
                    mChildOfContent.requestLayout();
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                //根视图显示高度变大超过200，可以看作软键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    // Restores the initial height rather than the new visible height, and leaves
                    // the width as it is.
                    frameLayoutParams.height = initHeight;
                    mChildOfContent.requestLayout();
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private boolean hasInit = false;
    /**
     * Set when the swapped size is applied and cleared on the next change.
     */
    private boolean hasRotate = false;
}
