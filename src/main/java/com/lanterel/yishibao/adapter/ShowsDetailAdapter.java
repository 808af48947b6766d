/*
 * Adapter for detail rows that shows the first image of each ShowsBean, or the placeholder when
 * there is none, plus its content and an optional refresh view.
 */
package com.lanterel.yishibao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.ShowsBean;

import java.util.List;

public class ShowsDetailAdapter extends BaseQuickAdapter<ShowsBean, BaseViewHolder> {

    private boolean isDisplayMask = false;

    public ShowsDetailAdapter() {
        super(R.layout.item_shows_detail);
        addChildClickViewIds(R.id.tv_refresh);
    }

    public void displayMask(boolean isDisplayMask) {
        // Only sets the flag. Rows already bound keep their state until they are bound again, for
        // example after a notify call.
        this.isDisplayMask = isDisplayMask;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowsBean item) {
        List<String> imgs = item.getImgs();
        ImageView ivImg = helper.getView(R.id.iv_img);
        ZImageLoader.loadRoundedCorners(getContext(), ivImg, imgs != null && imgs.size() > 0 ? imgs.get(0) : null,
                getContext().getResources().getDimensionPixelSize(R.dimen.dp_round_corner_4), R.mipmap.ic_default_square);
        helper.setText(R.id.tv_content, item.getContent());
        // tv_refresh is visible only while the mask flag is true, and taps on it go to the
        // child-click listener.
        helper.setGone(R.id.tv_refresh, !isDisplayMask);
    }
}
