// Stand-in for the XPopup library (com.lxj.xpopup): a popup whose content is centred on the dimmed overlay.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    /** Holds the content: the inflated getImplLayoutId(), or views added by subclasses. */
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
    }

    /** The layout inflated into the centre of the popup; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected void initPopupContent() {
        centerPopupContainer = new FrameLayout(getContext());
        centerPopupContainer.setClickable(true);
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
        addView(centerPopupContainer, new FrameLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (getImplLayoutId() != 0) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, false);
            if (impl.getBackground() == null) { // a card behind layouts that bring none
                GradientDrawable card = new GradientDrawable();
                card.setColor(isDarkTheme ? 0xFF333333 : Color.WHITE);
                card.setCornerRadius(10 * getResources().getDisplayMetrics().density);
                impl.setBackground(card);
            }
            centerPopupContainer.addView(impl);
        }
    }
}
