/*
 * Feeds a banner carousel with BannerBean items, one picture per page. The banner asks
 * onCreateHolder for an ImageView holder per page, then onBindView loads the item's picture with
 * Glide. updateData swaps the whole list in place.
 */
package com.calbero.ebike.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calbero.ebike.data.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter<BannerBean, BannerImageHolder> {
    private Context mContext;
    public HomeBannerAdapter(List<BannerBean> data) {
        super(data);

    }

    public void updateData(List<BannerBean> data) {
        // Clearing and refilling the inherited list keeps the banner's own list reference. A null
        // argument throws on addAll after the old pages are already cleared.
        this.mDatas.clear();
        this.mDatas.addAll(data);
        this.notifyDataSetChanged();
    }

    @Override
    public BannerImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the page without stretching, cropping the edges when the aspect ratios
        // differ.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerBean data, int position, int size) {
        RequestOptions requestOptions =new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸；
        Glide.with(holder.itemView).load(data.getPicture()).apply(requestOptions).into(holder.imageView);
    }
}
