/*
 * List adapter with load-more support that binds each ShowsBean to an item row: a circular avatar,
 * the nickname, the content, a VR icon and the first image if there is one.
 */
package com.lanterel.yishibao.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.ShowsBean;

import java.util.List;

public class ShowsAdapter extends BaseQuickAdapter<ShowsBean, BaseViewHolder> implements LoadMoreModule {

    public ShowsAdapter() {
        super(R.layout.item_shows);
        // Taps on the phone and VR icons go to the adapter's child-click listener instead of the
        // row click.
        addChildClickViewIds(R.id.ivPhone, R.id.ivVr);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowsBean item) {
        ZImageLoader.loadCircle(helper.getView(R.id.iv_portrait), item.getAvatar(), R.mipmap.ic_head_144);
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        // The VR icon is hidden when vr_url is null or empty.
        helper.setGone(R.id.ivVr, TextUtils.isEmpty(item.getVr_url()));
        List<String> imgs = item.getImgs();
        // Only the first image is shown, and a null or empty list hides the image view. Each
        // branch sets visibility explicitly because rows are recycled.
        if (imgs != null && imgs.size() > 0) {
            helper.setGone(R.id.iv_img, false);
            ImageView ivImg = helper.getView(R.id.iv_img);
            ZImageLoader.loadRoundedCorners(getContext(), ivImg, imgs.get(0),
                    getContext().getResources().getDimensionPixelSize(R.dimen.dp_round_corner_4), R.mipmap.ic_default_square);
        } else {
            helper.setGone(R.id.iv_img, true);
        }
    }
}
