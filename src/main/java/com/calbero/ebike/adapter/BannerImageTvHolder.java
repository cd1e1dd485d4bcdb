/*
 * Holds a row's time text, title text and icon, found once at creation so binding code need not
 * search the row again; an ID absent from the row leaves that field null.
 */
package com.calbero.ebike.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbero.ebike.R;

public class BannerImageTvHolder extends RecyclerView.ViewHolder {
    public TextView tv_time;
    public TextView tv_title;
    public ImageView imageView;

    public BannerImageTvHolder(View view) {
        super(view);
        tv_time = view.findViewById(R.id.tv_time);
        tv_title = view.findViewById(R.id.tv_title);
        imageView = view.findViewById(R.id.iv_icon);
    }
}
