/*
 * Renders InfoBean news items as item_information rows with a title, an online date and an
 * optional thumbnail. Implementing LoadMoreModule marks the adapter for the list library's
 * load-more support.
 */
package com.calbero.ebike.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbero.ebike.R;
import com.calbero.ebike.data.bean.InfoBean;

public class InfomationAdapter extends BaseQuickAdapter<InfoBean, BaseViewHolder> implements LoadMoreModule {
    public InfomationAdapter() {
        super(R.layout.item_information);

    }

    @Override
    protected void convert(BaseViewHolder helper, InfoBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_time, item.getOnlineDate());
        // A null or empty picture hides the icon. Both branches set visibility because a recycled
        // row would otherwise keep the previous item's icon state.
        if (item.getPicture() != null&&!TextUtils.isEmpty(item.getPicture())) {
            helper.getView(R.id.iv_icon).setVisibility(View.VISIBLE);
            // The logo drawable shows in the icon until the picture arrives.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.logo).diskCacheStrategy(DiskCacheStrategy.ALL);//缓存全尺寸；
            Glide.with(helper.itemView).load(item.getPicture()).apply(options).into((ImageView) helper.getView(R.id.iv_icon));
        } else {
            helper.getView(R.id.iv_icon).setVisibility(View.GONE);
        }
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return null;
    }
}
