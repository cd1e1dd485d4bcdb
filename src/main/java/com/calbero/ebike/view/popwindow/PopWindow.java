/*
 * Builds a full-width, focusable PopupWindow from a Builder: an optional custom view on top, then
 * one button for each added action in the order they were added, then a cancel button, all stacked
 * vertically. Every button, action buttons included, only dismisses the popup. The Builder keeps
 * the first PopWindow it creates, so changes made to the builder afterwards don't reach it, and
 * show places that same window at the style's gravity over the activity's decor view.
 */
package com.calbero.ebike.view.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹窗：自定义内容 + 操作项 + 取消
 */
public class PopWindow {

    private final PopupWindow mWindow;

    private PopWindow(Builder builder) {
        LinearLayout layout = new LinearLayout(builder.activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (builder.view != null) {
            layout.addView(builder.view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        for (PopItemAction action : builder.actions) {
            layout.addView(button(builder.activity, action.text));
        }
        // The cancel button always comes last and differs from the action buttons only by its
        // label and position.
        layout.addView(button(builder.activity, "取消"));
        mWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    private Button button(Activity activity, String text) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(v -> dismiss());
        return button;
    }

    public void dismiss() {
        mWindow.dismiss();
    }

    public enum PopWindowStyle {
        /** 从底部弹出 */
        PopUp(Gravity.BOTTOM);

        /**
         * Gravity passed to showAtLocation, so PopUp anchors the window to the bottom edge.
         */
        final int gravity;

        PopWindowStyle(int gravity) {
            this.gravity = gravity;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<PopItemAction> actions = new ArrayList<>();
        private PopWindowStyle style = PopWindowStyle.PopUp;
        private View view;
        /**
         * The result of the first create(), returned again by every later create and show.
         */
        private PopWindow popWindow;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setStyle(PopWindowStyle style) {
            this.style = style;
            return this;
        }

        public Builder addItemAction(PopItemAction action) {
            actions.add(action);
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        /**
         * 创建（只创建一次，之后返回同一个弹窗）
         */
        public PopWindow create() {
            if (popWindow == null) {
                popWindow = new PopWindow(this);
            }
            return popWindow;
        }

        public PopWindow show() {
            PopWindow pop = create();
            // Offsets of 0 put the window flush against the edge named by the gravity, so PopUp
            // sits at the very bottom of the screen.
            pop.mWindow.showAtLocation(activity.getWindow().getDecorView(), style.gravity, 0, 0);
            return pop;
        }
    }
}
