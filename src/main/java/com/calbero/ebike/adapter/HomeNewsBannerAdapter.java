/*
 * Feeds a banner carousel with InfoBean news items, each page showing a picture with its title and
 * online date. onCreateHolder inflates home_news_banner_item into a BannerImageTvHolder.
 * onBindView fills that holder's two text views and loads the picture with Glide. updateData
 * replaces the list in place.
 */
package com.calbero.ebike.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calbero.ebike.R;
import com.calbero.ebike.data.bean.InfoBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HomeNewsBannerAdapter extends BannerAdapter<InfoBean, BannerImageTvHolder> {
    private Context mContext;
    public HomeNewsBannerAdapter(List<InfoBean> data) {
        super(data);

    }

    public void updateData(List<InfoBean> data) {
        this.mDatas.clear();
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public BannerImageTvHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view=View.inflate(parent.getContext(),R.layout.home_news_banner_item,null);
        // Inflating with a null parent drops the layout root's size, so the page is set to fill
        // the banner explicitly.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerImageTvHolder(view);
    }

    @Override
    public void onBindView(BannerImageTvHolder holder, InfoBean data, int position, int size) {
        holder.tv_time.setText(data.getOnlineDate());
        holder.tv_title.setText(data.getTitle());
        RequestOptions option = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸；
        // Loading into the holder's ImageView replaces any earlier request on that view when the
        // page is rebound.
        Glide.with(holder.itemView).load(data.getPicture()).apply(option).into(holder.imageView);
    }
}
