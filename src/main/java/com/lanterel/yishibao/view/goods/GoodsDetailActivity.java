/*
 * Shows one goods item, identified by the id passed in at launch. It first requests the item's
 * detail, then fills the seller header, description, image grid and region text from that reply.
 * The reply also supplies the seller id, so only after it arrives does the screen request the
 * seller's other goods for the bottom list. Tapping a thumbnail opens a full-screen image viewer.
 * Tapping a related item opens another instance of this screen, and the header views lead to the
 * seller's store or dialler.
 */
package com.lanterel.yishibao.view.goods;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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
import com.lanterel.yishibao.databinding.ActivityGoodsDetailBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.XPImageLoader;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.store.StoreDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品详情界面
 */
public class GoodsDetailActivity extends BaseActivity<ViewModel, ActivityGoodsDetailBinding> {

    private GoodsDetailAdapter mGoodsAdapter;

    private RequirementImageAdapter mImgAdapter;

    /**
     * Seller id taken from the detail reply. It stays 0 until that reply arrives, and both the
     * store link and the related-goods request use it.
     */
    private int mUserId;
    /**
     * Starts empty, so a dial before the detail arrives receives an empty string rather than null.
     */
    private String mPhoneStr = "";
    /**
     * Goods id read from the launch extra and sent with both requests.
     */
    private int mId;

    /**
     * Stores the goods id under the ID extra, which initData reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView() {
        mBinding.titleBar.setLeftImgClickListener(this);
        mBinding.setViewClick(this);

        // Held in a final local so the viewer callback can look up grid children.
        final RecyclerView rvImg = mBinding.rvImg;
        mImgAdapter = new RequirementImageAdapter(R.layout.item_requirement_img_100);
        mImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped thumbnail is the view the popup opens from. The viewer takes a
                // List<Object>, so the adapter's string list is copied into a new list.
                ImageView imageView = (ImageView) mImgAdapter.getViewByPosition(position, R.id.iv_require_img);
                List<String> data = mImgAdapter.getData();
                List<Object> imgList = new ArrayList<>();
                imgList.addAll(data);
                new XPopup.Builder(mCxt)
                        .asImageViewer(imageView, position, imgList, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // As the user swipes through the viewer, its source view switches
                                // to the grid child at the new index, so closing the viewer
                                // animates back to that thumbnail.
                                popupView.updateSrcView((ImageView) rvImg.getChildAt(position));
                            }
                        }, new XPImageLoader())
                        .isShowSaveButton(false)
                        .show();
            }
        });
        // Three thumbnails per row.
        rvImg.setLayoutManager(new GridLayoutManager(mCxt, 3));
        rvImg.setAdapter(mImgAdapter);

        mGoodsAdapter = new GoodsDetailAdapter();
        mGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens a new detail screen for the tapped related item on top of this one, so
                // each hop adds another screen to the back stack.
                List<GoodsBean> list = mGoodsAdapter.getData();
                if (list != null && list.size() > 0) {
                    GoodsBean data = list.get(position);
                    GoodsDetailActivity.start(mCxt, data.getId());
                }
            }
        });
        mBinding.recyclerView.setAdapter(mGoodsAdapter);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // All three header views lead to the seller's store. Before the detail reply, mUserId is
        // still 0.
        switch (v.getId()) {
            case R.id.ivPortrait:
            case R.id.tvName:
            case R.id.ivVip:
                StoreDetailActivity.start(mCxt, 0, mUserId);
                break;
            case R.id.ivPhone:
                // Dials the stored number, which is empty if the reply carried none.
                ZTools.callDial(mCxt, mPhoneStr);
                break;
        }
    }

    @Override
    protected void initData() {
        // Falls back to 0 when the extra is missing.
        mId = getIntent().getIntExtra("ID", 0);
        Map<String, Object> param = new HashMap<>();
        param.put("good_id", mId);
        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/good/getGood", param, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                GoodsBean bean = HttpUtil.parseToObject(data, GoodsBean.class);
                mUserId = bean.getUser_id();
                // Called here rather than in initData because the related-goods request needs the
                // seller id from this reply.
                loadGoodsList();
                ZImageLoader.loadCircle(mBinding.ivPortrait, bean.getAvatar(), R.mipmap.ic_head_144);
                mBinding.tvName.setText(bean.getNickname());
                // The vip value is compared with the current time in seconds. For example, with
                // now at 1000, a vip of 2000 shows the badge, and a vip of 1000 or less hides it.
                int currentTime = (int) (System.currentTimeMillis() / 1000);
                if (bean.getVip() > currentTime) {
                    mBinding.ivVip.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivVip.setVisibility(View.GONE);
                }
                mPhoneStr = bean.getTelephone();
                // The dial icon is removed entirely (GONE) when no number came back.
                if (!TextUtils.isEmpty(mPhoneStr)) {
                    mBinding.ivPhone.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivPhone.setVisibility(View.GONE);
                }
                mBinding.tvContent.setText(bean.getContent());
                mImgAdapter.setList(bean.getImgs());
                // Province, city and county are joined with no separator.
                StringBuilder position = new StringBuilder();
                position.append(bean.getProvince()).append(bean.getCity()).append(bean.getCounty());
                mBinding.tvPosition.setText(position.toString());
            }

            @Override
            public void onFailure(String message) {
                ZToast.toast(mCxt, message);
            }
        });
    }

    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    @Override
    public void onTitleBarRightListener() {

    }

    private void loadGoodsList() {
        Map<String, Object> param = new HashMap<>();
        // Sends the seller id together with the current goods id.
        param.put("user_id", mUserId);
        param.put("good_id", mId);
        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/good/getUserGoods", param, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                List<GoodsBean> goodsList = HttpUtil.parseToList(data, GoodsBean.class);
                mGoodsAdapter.setList(goodsList);
            }

            // Failures are ignored, so the related list keeps whatever it already shows.
            @Override
            public void onFailure(String message) {

            }
        });
    }
}
