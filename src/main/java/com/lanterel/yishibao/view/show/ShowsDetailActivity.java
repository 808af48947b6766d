/*
 * Shows one post's detail screen. It is started with a post id or a user id and posts to
 * getCircle, then fills the author header, text, image grid and company card. Next it fetches that
 * author's posts through getUserCircles into a second list. mUserId is overwritten with the post's
 * user_id before the second request is sent, so the list request always follows a successful
 * detail response. mCompanyBean and mPhoneStr are filled from the response and read later by
 * onClick. Tapping an image opens a full-screen viewer, and tapping a listed post reopens this
 * screen for that post and closes the current one.
 */
package com.lanterel.yishibao.view.show;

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
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZTools;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.RequirementImageAdapter;
import com.lanterel.yishibao.adapter.ShowsDetailAdapter;
import com.lanterel.yishibao.bean.CompanyBean;
import com.lanterel.yishibao.bean.ShowsBean;
import com.lanterel.yishibao.bean.ShowsDetailsBean;
import com.lanterel.yishibao.databinding.ActivityShowsDetailBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.XPImageLoader;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.base.CommonWebViewActivity;
import com.lanterel.yishibao.view.company.CompanyDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 秀详情
 */
public class ShowsDetailActivity extends BaseActivity<ViewModel, ActivityShowsDetailBinding> {

    /**
     * Stores both ids as the extras ID and USER_ID, which initData reads back with a default of 0.
     * Passing 0 as id makes loadData query by user_id instead of circle_id, so start(ctx, 0, 42)
     * loads user 42's post.
     */
    public static void start(Context context, int id, int userId) {
        Intent intent = new Intent(context, ShowsDetailActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("USER_ID", userId);
        context.startActivity(intent);
    }

    /**
     * 图片载体adapter
     */
    private RequirementImageAdapter mImgAdapter;
    /**
     * Lists the author's posts from getUserCircles; each tap reopens this activity for the tapped
     * post.
     */
    private ShowsDetailAdapter mShowsAdapter;

    //秀ID
    private int mId;
    //用户ID
    private int mUserId;
    /**
     * Starts as an empty string and is replaced by the telephone from the detail response; the
     * phone icon is shown only when it is non-empty.
     */
    private String mPhoneStr = "";
    /**
     * Company block of the detail response, read by onClick for the company page and the VR link;
     * stays null when the response has no company.
     */
    private CompanyBean mCompanyBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shows_detail;
    }

    @Override
    protected ViewModel initViewModel() {
        // All data comes from direct HTTP calls in this class, so no ViewModel is created.
        return null;
    }

    @Override
    protected void initView() {
        // Both the title bar's left image and the binding's clickable views route to this
        // activity's onClick.
        mBinding.titleBar.setLeftImgClickListener(this);
        mBinding.setViewClick(this);

        RecyclerView rvImg = mBinding.rvImg;
        mImgAdapter = new RequirementImageAdapter(R.layout.item_requirement_img_100);
        mImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tapped cell's ImageView is passed to the viewer as its source view.
                ImageView imageViewById = (ImageView) mImgAdapter.getViewByPosition(position, R.id.iv_require_img);
                List<String> data = mImgAdapter.getData();
                // Copies the URL strings into a List<Object>, the element type the image viewer
                // call takes.
                List<Object> images = new ArrayList<>();
                images.addAll(data);
                new XPopup.Builder(mCxt)
                        .asImageViewer(imageViewById, position, images, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // When the viewer pages, its source view is switched to the grid
                                // child at the same index.
                                popupView.updateSrcView((ImageView) rvImg.getChildAt(position));
                            }
                        }, new XPImageLoader())
                        .isShowSaveButton(false)
                        .show();
            }
        });
        // Images are laid out three per row.
        rvImg.setLayoutManager(new GridLayoutManager(mCxt, 3));
        rvImg.setAdapter(mImgAdapter);


        mShowsAdapter = new ShowsDetailAdapter();
        mShowsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                List<ShowsBean> data = mShowsAdapter.getData();
                if (data != null && data.size() > 0) {
                    // position indexes straight into the adapter data, which the size check
                    // guarantees is non-empty.
                    ShowsBean bean = data.get(position);
                    ZLog.i("-----------onNewIntent---------bean.getId()==" + bean.getId());
                    // Passes userId 0 so the new screen queries by circle_id, then finishes this
                    // one so repeated hops do not stack screens.
                    ShowsDetailActivity.start(mCxt, bean.getId(), 0);
                    finish();
                }
            }
        });
        mBinding.recyclerView.setAdapter(mShowsAdapter);
    }

    @Override
    public void onTitleBarRightListener() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.llCompany:
                CompanyDetailActivity.start(mCxt, mCompanyBean);
                break;
            case R.id.ivPhone:
                // mPhoneStr is whatever the last detail response set; the icon is visible only
                // when it is non-empty.
                ZTools.callDial(mCxt, mPhoneStr);
                break;
            case R.id.ivCompanyVr:
                // Opens the company's vr_url with the company name as title; the icon is shown
                // only when vr_url is non-empty.
                CommonWebViewActivity.start(mCxt, mCompanyBean.getName(), mCompanyBean.getVr_url(), "");
                break;
        }
    }

    @Override
    protected void initData() {
        // A missing extra reads as 0, which falls through to the user_id query.
        mId = getIntent().getIntExtra("ID", 0);
        mUserId = getIntent().getIntExtra("USER_ID", 0);
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = new HashMap<>();
        // A positive post id wins; otherwise the request asks by user id alone.
        if (mId > 0) {
            map.put("circle_id", mId);
        } else {
            map.put("user_id", mUserId);
        }
        HttpUtil.newInstance().postRequest("https://api.showhub.example/wx/v1/circle/getCircle", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                // If parsing yields null, nothing is updated and no message is shown.
                final ShowsDetailsBean bean = HttpUtil.parseToObject(data, ShowsDetailsBean.class);
                if (bean != null) {
                    ShowsBean circle = bean.getCircle();
                    if (circle != null) {
                        // Replacing mUserId with the post's author before loadShowsList runs means
                        // a screen opened by post id still lists the right user's posts.
                        mUserId = circle.getUser_id();
                        //读取该用户发布的列表
                        loadShowsList();
                        ZImageLoader.loadCircle(mBinding.ivPortrait, circle.getAvatar(), R.mipmap.ic_head_144);
                        mBinding.tvName.setText(circle.getNickname());
                        // vip is compared with the current Unix time in seconds, so vip 1000100
                        // against a current time of 1000000 shows the badge, while any value not
                        // greater than now hides it.
                        if (circle.getVip() > (int) (System.currentTimeMillis() / 1000)) {
                            mBinding.ivVip.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.ivVip.setVisibility(View.GONE);
                        }

                        mPhoneStr = circle.getTelephone();
                        if (!TextUtils.isEmpty(mPhoneStr)) {
                            mBinding.ivPhone.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.ivPhone.setVisibility(View.GONE);
                        }

                        mBinding.tvContent.setText(circle.getContent());
                        mImgAdapter.setList(circle.getImgs());
                        // Province, city and county are joined with no separator.
                        mBinding.tvPosition.setText(circle.getProvince() + circle.getCity() + circle.getCounty());

                        mCompanyBean = bean.getCompany();
                        if (mCompanyBean != null) {
                            ZImageLoader.load(mBinding.ivCompanyImg, mCompanyBean.getUrl(), R.mipmap.ic_default_rectangle);
                            mBinding.tvCompanyName.setText(mCompanyBean.getName());
                            mBinding.tvCompanyAddress.setText(mCompanyBean.getAddress());
                            if (!TextUtils.isEmpty(mCompanyBean.getVr_url())) {
                                mBinding.ivCompanyVr.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.ivCompanyVr.setVisibility(View.GONE);
                            }
                            if (mCompanyBean.getVerify() == 1) {
                                mBinding.llVerity.setVisibility(View.VISIBLE);
                            } else {
                                mBinding.llVerity.setVisibility(View.GONE);
                            }
                        } else {
                            // Without company data the whole company block is hidden, so its click
                            // handler cannot be reached.
                            mBinding.llCompany.setVisibility(View.GONE);
                        }
                    } else {
                        // A response without a post means this user has published nothing, so the
                        // screen shows a toast and closes.
                        ZToast.toast(mCxt, "该用户暂未发布内容");
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure only a toast is shown; the screen stays open with its views unfilled.
                ZToast.toast(mCxt, error);
            }
        });
    }


    /**
     * Sends the author id together with the current post id (0 when the screen was opened by user
     * id).
     */
    private void loadShowsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", mUserId);
        map.put("circle_id", mId);
        HttpUtil.newInstance().postRequest("https://api.showhub.example/wx/v1/circle/getUserCircles", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                // The parsed list replaces any previous contents wholesale.
                mShowsAdapter.setList(HttpUtil.parseToList(data, ShowsBean.class));
            }

            @Override
            public void onFailure(String error) {
                ZToast.toast(mCxt, error);
            }
        });
    }

}
