/*
 * Shows customer record rows: the text content plus an optional nested list of image thumbnails.
 * Each bind builds a fresh RequirementImageAdapter for the row's images. Tapping a thumbnail opens
 * an XPopup full-screen viewer over the same image list, starting at the tapped index.
 */
package com.lanterel.yishibao.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.bean.CustomerRecordBean;
import com.lanterel.yishibao.utils.XPImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CustomerRecordAdapter extends BaseQuickAdapter<CustomerRecordBean, BaseViewHolder> implements LoadMoreModule {

    public CustomerRecordAdapter() {
        super(R.layout.item_customer_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerRecordBean item) {
        helper.setText(R.id.tv_content, item.getContent());
        RecyclerView rvImgView = helper.getView(R.id.rv_require_item_img);
        List<String> imgsList = item.getImgs();
        // A null or empty image list takes the else branch and hides the nested list with GONE.
        if (imgsList != null && imgsList.size() > 0) {
            rvImgView.setVisibility(View.VISIBLE);
            // A new inner adapter on each bind replaces whatever adapter the recycled row held, so
            // thumbnails never carry over from another record.
            RequirementImageAdapter mAdapter = new RequirementImageAdapter(R.layout.item_requirement_img_75);
            mAdapter.setList(imgsList);
            rvImgView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // The tapped thumbnail is handed to the viewer as its source view, and
                    // position is the index the viewer opens at.
                    ImageView mImageView = (ImageView) adapter.getViewByPosition(position, R.id.iv_require_img);
                    // asImageViewer takes a List<Object>, so the String URLs are copied into one.
                    List<Object> mList = new ArrayList<>();
                    mList.addAll(mAdapter.getData());
                    new XPopup.Builder(getContext())
                            .asImageViewer(mImageView, position, mList, new OnSrcViewUpdateListener() {
                                @Override
                                public void onSrcViewUpdate(ImageViewerPopupView imagePopup, int position) {
                                    imagePopup.updateSrcView((ImageView) rvImgView.getChildAt(position));
                                }
                            }, new XPImageLoader())
                            .isShowSaveButton(false)
                            .show();
                }
            });
        } else {
            rvImgView.setVisibility(View.GONE);
        }
    }
}
