/*
 * Collects a purchase request made of free text, up to nine images, a list of stone varieties and
 * one chosen region, and posts it to the server. Varieties arrive as EventBus messages of type
 * 222222. Regions come back from CityPickThreeActivity through startActivityForResult, and on
 * start they are restored from history kept in ZSpUtils. On the title bar's right action, any
 * images are uploaded to OSS first, and releaseInfo sends the returned URLs with the rest of the
 * form. A successful publish posts the parsed RequirementBean as event type 333444 and closes the
 * screen.
 */
package com.lanterel.yishibao.view.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.lanterel.citypicker.bean.CitySelectBean;
import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.RequirementAddressAdapter;
import com.lanterel.yishibao.adapter.RequirementVarietiesAdapter;
import com.lanterel.yishibao.ali.OssManagerUtil;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.bean.StonesBean;
import com.lanterel.yishibao.bean.UserCityBean;
import com.lanterel.yishibao.databinding.ActivityReleaseRequirementBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.viewmodel.ReleaseRequirementViewModel;
import com.lanterel.yishibao.widget.CityPickThreeActivity;
import com.lanterel.yishibao.widget.picture_selector.GlideEngine;
import com.lanterel.yishibao.widget.picture_selector.HorizontalGridImageAdapter;
import com.lanterel.yishibao.widget.picture_selector.PictureSelectorConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布求购
 */
@BindEventBus
public class ReleaseRequirementActivity extends BaseActivity<ReleaseRequirementViewModel, ActivityReleaseRequirementBinding> {
    /**
     * Request code that onActivityResult matches to recognise the city picker's result.
     */
    private static final int REQUEST_CITY = 7914;

    private HorizontalGridImageAdapter mAdapter;//图片选择
    private RequirementVarietiesAdapter mVarietiesAdapter;//品种
    private RequirementAddressAdapter mAddressAdapter;//求购区域
    private PictureParameterStyle mPictureParameterStyle;
    private PictureWindowAnimationStyle mWindowAnimationStyle;
    /**
     * Shared OSS uploader. initData sets it up and onTitleBarRightListener uses it, so images can
     * only be uploaded after initData has run.
     */
    private OssManagerUtil ossUtil;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReleaseRequirementActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_requirement;
    }

    @Override
    protected ReleaseRequirementViewModel initViewModel() {
        return new ViewModelProvider(this).get(ReleaseRequirementViewModel.class);
    }

    @Override
    protected void initView() {
        mBinding.setViewClick(this);
        mBinding.titleBar.setLeftImgClickListener(this);
        mBinding.titleBar.setRightTextClickListener(this);

        RecyclerView rvImg = mBinding.rvImg;
        rvImg.setLayoutManager(new LinearLayoutManager(mCxt, RecyclerView.HORIZONTAL, false));
        // The adapter's add tile calls onAddPicClickListener. That field is initialised at its
        // declaration, which runs during construction, so it is already non-null here.
        mAdapter = new HorizontalGridImageAdapter(mCxt, onAddPicClickListener);
        mAdapter.setLayoutRes(R.layout.item_hor_img);
        mAdapter.setAddImg(R.mipmap.ic_add_img);
        rvImg.setAdapter(mAdapter);
        mWindowAnimationStyle = PictureSelectorConfig.pictureWindowAnimationStyle();
        mPictureParameterStyle = PictureSelectorConfig.pictureParameterStyle(mCxt);

        mVarietiesAdapter = new RequirementVarietiesAdapter();
        mVarietiesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A tap on a variety removes it, so the item click also serves as delete.
                mVarietiesAdapter.removeAt(position);
            }
        });
        mBinding.rvVarieties.setAdapter(mVarietiesAdapter);

        mAddressAdapter = new RequirementAddressAdapter();
        mAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Keeps a single selection: the tapped region is selected and every other one is
                // cleared. releaseInfo sends only selected entries, so after a tap only this
                // region is submitted.
                List<CitySelectBean> list = mAddressAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsSelected(i == position);
                }
                mAddressAdapter.notifyDataSetChanged();
            }
        });
        mBinding.rvAddress.setAdapter(mAddressAdapter);
    }

    @Override
    protected void initData() {
        ossUtil = OssManagerUtil.getInstance();
        ossUtil.initOSS(mCxt);

        // onActivityResult inserts the newest pick at index 0, so the first history entry holds
        // the latest full region path with its saved selection.
        List<UserCityBean> historyList = getHistory("city_history_requirement");
        List<CitySelectBean> list = new ArrayList<>();
        if (historyList.size() > 0 && historyList.get(0).getList() != null) {
            list.addAll(historyList.get(0).getList());
        } else {
            //还没有求购区域记录时，用首页选择的地址
            CitySelectBean china = CityPickThreeActivity.getChinaBean();
            list.add(china);
            List<UserCityBean> locationList = getHistory("city_history_location");
            UserCityBean location = locationList.size() > 0 ? locationList.get(0) : null;
            // Appends the stored location path unless it starts with the nationwide id, then
            // selects only the last entry. For example, location [province, city] becomes [全国,
            // province, city] with the city selected.
            if (location != null && location.getList() != null && location.getList().size() > 0
                    && !china.getId().equals(location.getList().get(0).getId())) {
                china.setIsSelected(false);
                list.addAll(location.getList());
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setIsSelected(i == list.size() - 1);
                }
            }
        }
        mAddressAdapter.setList(list);
    }

    /**
     * Reads a JSON list saved under the given key and parses it into UserCityBean items. Returns a
     * new empty list when nothing is stored or when parseToList returns null, so callers can check
     * size() and add items without null checks.
     */
    private List<UserCityBean> getHistory(String key) {
        String history = ZSpUtils.getString(key, "");
        List<UserCityBean> list = null;
        if (!TextUtils.isEmpty(history)) {
            list = HttpUtil.parseToList(history, UserCityBean.class);
        }
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_varieties:
                // The variety picker's choice is handled by onMessageEvent below.
                SelectProductActivity.start(mCxt, true);
                break;
            case R.id.tv_add_address:
                // The result is handled in onActivityResult under REQUEST_CITY.
                startActivityForResult(new Intent(mCxt, CityPickThreeActivity.class), REQUEST_CITY);
                break;
        }
    }

    //type : 222222 选择的品种
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The payload is cast to StonesBean. A bean whose id matches one already listed is
        // dropped, so each variety appears only once.
        if (event != null && event.getType() == 222222) {
            StonesBean stonesBean = (StonesBean) event.getData();
            if (stonesBean != null) {
                for (StonesBean bean : mVarietiesAdapter.getData()) {
                    if (bean.getId() == stonesBean.getId()) {
                        return;
                    }
                }
                mVarietiesAdapter.addData(stonesBean);
            }
        }
    }

    @Override
    public void onTitleBarRightListener() {
        // The text is trimmed, so input made only of whitespace is rejected by the empty check.
        String content = mBinding.etRequirement.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ZToast.toast(mCxt, "请输入您的求购需求");
            return;
        }
        // From here on, each outcome dismisses this dialog: upload failure, request success and
        // request failure.
        showDialog();
        List<LocalMedia> medias = mAdapter.getData();
        if (medias != null && medias.size() > 0) {
            // Uploads every picked image under the "order/" prefix. releaseInfo runs only on
            // success with the uploaded URLs, and on failure nothing is posted.
            ossUtil.uploadMulti("order/", medias, new OssManagerUtil.OssMultiUploadListener() {
                @Override
                public void onSuccess(List<String> urls) {
                    releaseInfo(content, urls);
                }

                @Override
                public void onFailure() {
                    dismissDialog();
                    ZToast.toast(mCxt, "图片上传失败");
                }
            });
        } else {
            // With no images the form is posted at once, and imgs is serialised as an empty JSON
            // array.
            releaseInfo(content, new ArrayList<>());
        }
    }

    /**
     * Builds the form map. The three lists are sent as JSON strings: image URLs, variety ids, and
     * the full CitySelectBean objects of the selected regions only.
     */
    private void releaseInfo(String content, List<String> urls) {
        List<Integer> stoneIds = new ArrayList<>();
        for (StonesBean bean : mVarietiesAdapter.getData()) {
            stoneIds.add(bean.getId());
        }
        List<CitySelectBean> address = new ArrayList<>();
        for (CitySelectBean bean : mAddressAdapter.getData()) {
            if (bean.getIsSelected()) {
                address.add(bean);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("content", content);
        map.put("imgs", JSON.toJSONString(urls));
        map.put("stone_ids", JSON.toJSONString(stoneIds));
        map.put("address", JSON.toJSONString(address));
        HttpUtil.newInstance().postRequest("http://app-server.example/wx/v1/order/publicOrder", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Parses the response into a RequirementBean, posts it as event type 333444 for
                // other subscribers, and finishes this screen.
                dismissDialog();
                RequirementBean bean = HttpUtil.parseToObject(result, RequirementBean.class);
                ZToast.toast(mCxt, "发布成功");
                EventBus.getDefault().post(new MessageEvent<>(333444, bean));
                finish();
            }

            @Override
            public void onFailure(String errorMsg) {
                dismissDialog();
                ZToast.toast(mCxt, errorMsg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave the current region list as it is.
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK && data != null) {
            String jsonData = data.getStringExtra(CityPickThreeActivity.RESULT_DATA);
            List<CitySelectBean> result = TextUtils.isEmpty(jsonData) ? null : HttpUtil.parseToList(jsonData, CitySelectBean.class);
            if (result == null || result.size() == 0) {
                return;
            }
            List<CitySelectBean> list = new ArrayList<>();
            CitySelectBean china = CityPickThreeActivity.getChinaBean();
            // The picker returns either [全国] or [province, city?, district?]. The nationwide entry
            // is put in front unless the result already is it, then only the last entry is
            // selected. Example: [P, C] becomes [全国, P, C] with C selected, and [全国] stays as one
            // selected entry.
            if (!china.getId().equals(result.get(0).getId())) {
                list.add(china);
            }
            list.addAll(result);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setIsSelected(i == list.size() - 1);
            }
            mAddressAdapter.setList(list);
            //保存求购区域记录
            UserCityBean historyItem = new UserCityBean();
            historyItem.setList(list);
            historyItem.setCity(list.get(list.size() - 1));
            List<UserCityBean> historyList = getHistory("city_history_requirement");
            // Walks backward so removals don't shift indices still to be visited. It drops older
            // entries with the same last-region id, so each region is stored once.
            for (int i = historyList.size() - 1; i >= 0; i--) {
                CitySelectBean city = historyList.get(i).getCity();
                if (city != null && historyItem.getCity().getId().equals(city.getId())) {
                    historyList.remove(i);
                }
            }
            // The newest entry goes first, and the list is cut to at most 8 entries.
            historyList.add(0, historyItem);
            while (historyList.size() > 8) {
                historyList.remove(8);
            }
            // historyItem's city is the same object as the last element of its list. Without
            // DisableCircularReferenceDetect, fastjson would write that repeat as a "$ref"
            // reference instead of a full object.
            ZSpUtils.putString("city_history_requirement", JSON.toJSONString(historyList, SerializerFeature.DisableCircularReferenceDetect));
        }
    }

    private HorizontalGridImageAdapter.onAddPicClickListener onAddPicClickListener = new HorizontalGridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Passes the current images as the preselection, so the result is the complete new
            // selection of at most 9 images rather than an addition to it.
            PictureSelector.create(ReleaseRequirementActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .setPictureStyle(mPictureParameterStyle)
                    .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                    .selectionMedia(mAdapter.getData())
                    .isCamera(true)
                    .maxSelectNum(9)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .compress(true)
                    .minimumCompressSize(150)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .forResult(new MyResultCallback(mAdapter));
        }
    };

    /**
     * Holds the image adapter weakly. The result replaces the adapter's list, it is not appended,
     * and the list then scrolls to its last position.
     */
    private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<HorizontalGridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(HorizontalGridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
                // Scrolls to the last adapter position so the newest items, and the add tile if
                // the adapter shows one there, come into view.
                mBinding.rvImg.smoothScrollToPosition(mAdapter.getItemCount() - 1);
            }
        }

        @Override
        public void onCancel() {
            ZLog.i("PictureSelector Cancel");
        }
    }
}
