/*
 * A focusable, full-width popup inflated from a layout with three buttons. The take-photo and
 * pick-photo buttons both go to the caller's listener, which must tell them apart by the clicked
 * view, while cancel only closes the popup.
 */
package com.calbero.ebike.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calbero.ebike.R;

/**
 * 选择图片弹窗：拍照 / 从相册选择 / 取消
 */
public class PickPopupWindow extends PopupWindow {

    public PickPopupWindow(Context context, View.OnClickListener itemsOnClick) {
        super(View.inflate(context, R.layout.pick_photo_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.takePhotoBtn).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.pickPhotoBtn).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.cancelBtn).setOnClickListener(v -> dismiss());
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
    }
}
