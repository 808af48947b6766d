/*
 * Shows one user's profile and goods. The screen is opened through start() with ids in the intent.
 * initView wires two adapters: an image grid that opens a full-screen viewer, and a goods list
 * that opens goods detail. initData then reads USER_ID and fires two independent POST requests,
 * one filling the profile views and image grid, the other filling the goods list. The callbacks
 * may finish in either order, since each touches only its own views and adapter, and the profile
 * callback stores the phone number used by the dial button.
 */
package com.lanterel.yishibao.view.store;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZTools;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.GoodsDetailAdapter;
import com.lanterel.yishibao.adapter.RequirementImageAdapter;
import com.lanterel.yishibao.bean.GoodsBean;
import com.lanterel.yishibao.bean.StoreBean;
import com.lanterel.yishibao.databinding.ActivityStoreDetailBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.XPImageLoader;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDetailActivity extends BaseActivity<ViewModel, ActivityStoreDetailBinding> {

    /**
     * Puts both ids in the intent; initData in this class reads only USER_ID, which falls back to
     * 0 when absent.
     */
    public static void start(Context cxt, int id, int userId) {
        Intent intent = new Intent(cxt, StoreDetailActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("USER_ID", userId);
        cxt.startActivity(intent);
    }

    private RequirementImageAdapter mImgAdapter;
    private GoodsDetailAdapter mGoodsAdapter;
    private int mUserId;
    /**
     * Starts empty and is replaced by the profile's telephone; the phone icon is made visible only
     * when this ends up non-empty.
     */
    private String mPhoneStr = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail;
    }

    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    @Override
    protected void initView() {
        mBinding.titleBar.setLeftImgClickListener(this);
        mBinding.setViewClick(this);

        // 需求图片
        RecyclerView rvImg = mBinding.rvImg;
        mImgAdapter = new RequirementImageAdapter(R.layout.item_requirement_img_100);
        mImgAdapter.setOnItemClickListener((adapter, view, position) -> {

            ImageView imageView = (ImageView) mImgAdapter.getViewByPosition(position, R.id.iv_require_img);
            List<String> urls = mImgAdapter.getData();
            // Copies the URL strings into a List<Object> because that is the element type the
            // image viewer call takes.
            List<Object> datas = new ArrayList<>();
            datas.addAll(urls);

            new XPopup.Builder(mCxt).asImageViewer(imageView, position, datas, new OnSrcViewUpdateListener() {
                @Override
                public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                    // Called with the viewer's current position; points the viewer at the grid
                    // child of that index so it tracks the image being shown.
                    popupView.updateSrcView((ImageView) rvImg.getChildAt(position));
                }
            }, new XPImageLoader()).isShowSaveButton(false).show();
        });
        rvImg.setLayoutManager(new GridLayoutManager(mCxt, 3));
        rvImg.setAdapter(mImgAdapter);

        // 商品列表
        mGoodsAdapter = new GoodsDetailAdapter();
        mGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<GoodsBean> goodList = mGoodsAdapter.getData();
            // Guards against a click arriving while the adapter holds no data before indexing by
            // position.
            if (goodList != null && goodList.size() > 0) {
                GoodsBean bean = goodList.get(position);
                GoodsDetailActivity.start(mCxt, bean.getId());
            }
        });
        mBinding.recyclerView.setAdapter(mGoodsAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ivPhone:
                ZTools.callDial(mCxt, mPhoneStr);
                break;
        }
    }

    @Override
    public void onTitleBarRightListener() {

    }

    @Override
    protected void initData() {
        // This one extra drives both requests; 0 is sent as user_id when the intent lacks it.
        mUserId = getIntent().getIntExtra("USER_ID", 0);

        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUserId);
        HttpUtil.newInstance().postRequest("http://api.shop.example/wx/v1/user/getUserInfo", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty body and a body that does not parse into a StoreBean both end in the
                // same toast, leaving the views as laid out.
                if (!TextUtils.isEmpty(result)) {
                    StoreBean bean = HttpUtil.parseToObject(result, StoreBean.class);
                    if (bean != null) {
                        ZImageLoader.loadCircle(mBinding.ivPortrait, bean.getAvatar(), R.mipmap.ic_head_144);
                        mBinding.tvName.setText(bean.getNickname());
                        // The vip value is compared with the current time in whole seconds, so the
                        // badge shows only while it lies in the future; with now at 1000 seconds,
                        // vip 1500 shows it, while 0 or 900 hides it.
                        if (bean.getVip() > (int) (System.currentTimeMillis() / 1000)) {
                            mBinding.ivVip.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.ivVip.setVisibility(View.GONE);
                        }

                        mPhoneStr = bean.getTelephone();
                        if (!TextUtils.isEmpty(mPhoneStr)) {
                            mBinding.ivPhone.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.ivPhone.setVisibility(View.GONE);
                        }
                        mBinding.tvContent.setText(bean.getIntro());
                        // The image grid is filled from this same response, so it stays empty when
                        // the profile request fails.
                        mImgAdapter.setList(bean.getImgs());
                        mBinding.tvPosition.setText(bean.getProvince() + bean.getCity() + bean.getCounty());
                    } else {
                        ZToast.toast(mCxt, "当前用户未发布厂商信息");
                    }
                } else {
                    ZToast.toast(mCxt, "当前用户未发布厂商信息");
                }
            }

            @Override
            public void onFailure(String msg) {
                ZToast.toast(mCxt, msg);
            }
        });

        // Sent right after the profile request without waiting for its reply.
        loadGoodsList(mUserId);
    }

    private void loadGoodsList(int userId) {
        Map<String, Object> param = new HashMap<>();
        param.put("user_id", userId);
        HttpUtil.newInstance().postRequest("http://api.shop.example/wx/v1/good/getUserGoods", param, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String result) {
                List<GoodsBean> beans = HttpUtil.parseToList(result, GoodsBean.class);
                // Replaces the whole list; a failed request leaves the adapter as it was.
                mGoodsAdapter.setList(beans);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
