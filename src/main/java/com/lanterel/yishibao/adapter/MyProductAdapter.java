/*
 * Binds each product bean into an item_my_product row with a circular portrait, the stone name, an
 * optional alias and an origin line built from province and city. The delete icon is registered as
 * a child click view, so taps on it reach the owning screen's child-click listener on this
 * adapter.
 */
package com.lanterel.yishibao.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.MyProductBean;

public class MyProductAdapter extends BaseQuickAdapter<MyProductBean, BaseViewHolder> {

    public MyProductAdapter() {
        super(R.layout.item_my_product);
        addChildClickViewIds(R.id.iv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyProductBean item) {
        ImageView ivPortrait = helper.getView(R.id.iv_portrait);
        ZImageLoader.loadCircle(ivPortrait, item.getUrl(), R.mipmap.ic_portrait);
        helper.setText(R.id.tv_name, item.getStone_name());
        // With no alias, the title is made invisible and the alias text cleared, because a reused
        // row would otherwise keep the previous item's alias.
        if (!TextUtils.isEmpty(item.getAlias_name())) {
            helper.setVisible(R.id.tv_alias_title, true);
            helper.setText(R.id.tv_alias, item.getAlias_name());
        } else {
            helper.setVisible(R.id.tv_alias_title, false);
            helper.setText(R.id.tv_alias, "");
        }
        // Province and city are joined with no separator, e.g. "A" and "B" give "AB"; if both are
        // empty the line is blank.
        String origin = "";
        if (!TextUtils.isEmpty(item.getProvince())) {
            origin = item.getProvince();
        }
        if (!TextUtils.isEmpty(item.getCity())) {
            origin += item.getCity();
        }
        helper.setText(R.id.tv_origin, origin);
    }
}
