/*
 * Shows one of the user's purchase requests, chosen by the id passed to start, with the offers and
 * messages it received. initData asks RequirementViewModel to load the request, and the LiveData
 * observer fills the header (text, images and caller avatars), fills the list and starts a
 * countdown to expiry. The title buttons either refresh the request, which restarts the countdown
 * from the time the server returns, or delete it after confirmation. Both post event 510 so other
 * screens can update. Taps on list rows open the sender's store, open a reply popup or place a
 * phone call, and the call first goes through the runtime permission flow. Messages posted with
 * event type 456235 are inserted at the top of the list.
 */
package com.lanterel.yishibao.view.homepage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.GlobalAppRuntimeInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZTools;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.MyRequirementAdapter;
import com.lanterel.yishibao.adapter.RequirementImageAdapter;
import com.lanterel.yishibao.bean.LeaveMessageBean;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.databinding.ActivityMyReqirementBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.XPImageLoader;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.store.StoreDetailActivity;
import com.lanterel.yishibao.viewmodel.RequirementViewModel;
import com.lanterel.yishibao.widget.ReplyMsgPopupView;
import com.lanterel.yishibao.widget.picture_selector.PictureSelectorConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 描述：我的求购
 */
@BindEventBus
public class MyRequirementActivity extends BaseActivity<RequirementViewModel, ActivityMyReqirementBinding> implements EasyPermissions.PermissionCallbacks {
    /**
     * Holds the offers and messages, with a header view added in initView, so list rows sit one
     * adapter position below their data index.
     */
    private MyRequirementAdapter mAdapter;
    /**
     * Lists the request's image URLs in the header. Tapping one opens a full-screen viewer.
     */
    private RequirementImageAdapter mHeadAdapter;

    /**
     * Request code passed to EasyPermissions so the permission callbacks can be matched to the
     * phone-call request.
     */
    private static final int PER_CALL_PHONE = 9257;
    /**
     * Set on each phone tap before the permission check, so the number is still there when the
     * grant callback tries the call again.
     */
    private String mTelephone;

    public static final String REQUIRE_ID = "require_id";

    public static void start(Context context, int require_id) {
        Intent intent = new Intent(context, MyRequirementActivity.class);
        intent.putExtra(REQUIRE_ID, require_id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_reqirement;
    }

    /**
     * Picture-selector styles built in initView; nothing else in this class reads them.
     */
    private PictureParameterStyle pictureParameterStyle;
    private PictureWindowAnimationStyle pictureWindowAnimationStyle;
    private TextView tvHeadContent;
    private RecyclerView rvHeadImg;
    private TextView tvCount;
    private LinearLayout rootTel;
    /**
     * Header views looked up once in initView and reused on every data change.
     */
    private RelativeLayout rootImg;

    @Override
    protected RequirementViewModel initViewModel() {
        return new ViewModelProvider(this).get(RequirementViewModel.class);
    }

    @Override
    protected void initView() {
        mBinding.myRequireTitleBar.setLeftImgClickListener(this);
        mBinding.setViewClick(this);

        RecyclerView rvRequireMine = mBinding.rvRequireMine;
        mAdapter = new MyRequirementAdapter();

        mHeadAdapter = new RequirementImageAdapter(R.layout.item_requirement_img_100);
        mHeadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped thumbnail is handed to the viewer as its source view. The URLs are
                // copied into a new list so the viewer does not work on the adapter's own list.
                ImageView imageView = (ImageView) mHeadAdapter.getViewByPosition(position, R.id.iv_require_img);
                List<String> data = mHeadAdapter.getData();
                List<String> stringList = new ArrayList<>();
                stringList.addAll(data);
                new XPopup.Builder(mCxt)
                        .asImageViewer(imageView, position, stringList, new OnSrcViewUpdateListener() {
                            @Override
                            public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                                // When the viewer pages, the source view is updated to the header
                                // grid's child at the new position so the closing animation
                                // returns to the right thumbnail.
                                popupView.updateSrcView((ImageView) rvHeadImg.getChildAt(position));
                            }
                        }, new XPImageLoader())
                        .isShowSaveButton(false)
                        .show();
            }
        });

        // Inflated with the list as parent but not attached, so its layout params are resolved and
        // the adapter can add it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.head_my_requirement, rvRequireMine, false);
        tvHeadContent = headerView.findViewById(R.id.tv_require_head_content);
        rvHeadImg = headerView.findViewById(R.id.rv_require_head_img);
        rvHeadImg.setAdapter(mHeadAdapter);

        rootTel = headerView.findViewById(R.id.root_tel);
        rootImg = headerView.findViewById(R.id.root_image);
        tvCount = headerView.findViewById(R.id.tv_count);

        mAdapter.addHeaderView(headerView);
        rvRequireMine.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ZLog.i("---------------position==" + position);
                List<LeaveMessageBean> data = mAdapter.getData();
                if (data != null && data.size() > 0) {
                    // The position here is the data index. The header is not counted, so it can be
                    // passed straight to get.
                    LeaveMessageBean bean = data.get(position);
                    if (bean != null) {
                        switch (view.getId()) {
                            case R.id.tv_name:
                            case R.id.iv_vip:
                            case R.id.iv_portrait:
                                // Tapping the name, VIP badge or portrait opens the sender's store
                                // page by user id.
                                StoreDetailActivity.start(mCxt, 0, bean.getUser_id());
                                break;
                            case R.id.tv_reply_btn:
                                ReplyMsgPopupView msgPopupView = new ReplyMsgPopupView(mCxt);
                                msgPopupView.setOnReplyMsgListener(bean.getId(), bean.getUser_name(), new ReplyMsgPopupView.OnReplyMsgListener() {
                                    @Override
                                    public void onReplyMsg(String msg) {
                                        bean.setReply(msg);
                                        // The row is updated in place with the reply text. One is
                                        // added because the header takes adapter position 0, so
                                        // data index 2 is refreshed at adapter position 3.
                                        mAdapter.notifyItemChanged(position + 1);
                                    }
                                });
                                new XPopup.Builder(mCxt).asCustom(msgPopupView).show();
                                break;
                            case R.id.iv_phone:
                                mTelephone = bean.getTelephone();
                                // The call flow only starts for a non-empty number. Otherwise the
                                // user is told no number was left.
                                if (!TextUtils.isEmpty(mTelephone)) {
                                    requiresPermissionAndCall();
                                } else {
                                    ZToast.toast(mCxt, "用户未留下电话！");
                                }
                                break;
                        }
                    }
                }
            }
        });

        // The styles are built once here and stored in fields.
        pictureParameterStyle = PictureSelectorConfig.pictureParameterStyle(mCxt);
        pictureWindowAnimationStyle = PictureSelectorConfig.pictureWindowAnimationStyle();

        mViewModel.getInfo().observe(this, new Observer<RequirementBean>() {
            @Override
            public void onChanged(RequirementBean bean) {
                // Each emission resets the whole screen from the bean: text, countdown, images,
                // offers and the caller strip.
                tvHeadContent.setText(bean.getContent());
                int create_time = bean.getCreate_time();
                setTimer(create_time);
                mHeadAdapter.setList(bean.getImgs());
                mAdapter.setList(bean.getOffers());

                List<String> tel_users = bean.getTelephone_avatars();
                int tel_count = bean.getCall_times();
                setTelUser(tel_users, tel_count);
            }
        });
    }

    private void setTimer(int create_time) {
        ZLog.i("-------currentTimeMillis==" + System.currentTimeMillis());
        ZLog.i("-------elapsedRealtime==" + SystemClock.elapsedRealtime());
        // Any earlier countdown is cancelled first, so a refresh never leaves two timers writing
        // to the same text view.
        if (null != mTimer) {
            mTimer.cancel();
        }

        // The lifetime in seconds comes from preferences and defaults to 24 hours (86,400 s).
        int orderExpireIn = ZSpUtils.getInt("orderExpireIn", 24 * 60 * 60);
        int time = create_time + orderExpireIn;
        long endTime = time * 1000L;
        // Worked example: create_time 1,000,000 s plus 86,400 s gives 1,086,400 s, or
        // 1,086,400,000 ms. Subtracting the current time in ms gives the remaining time.
        long millisInFuture = endTime - System.currentTimeMillis();

        ZLog.i("-------millisInFuture==" + millisInFuture);
        mTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks that arrive while the activity is finishing are ignored so the views are
                // not updated.
                if (isFinishing()) {
                    return;
                }
                // Splits the remaining seconds into days and the rest. For example, 90,061 s gives
                // day 1, hour 1 (90,061/3600 = 25, then %24), minute 1 and second 1, shown as the
                // day count followed by the formatted clock.
                int seconds = (int) (millisUntilFinished / 1000);
                String timeStrS = "";
                int hour = seconds / 3600 % 24;
                int minute = seconds / 60 % 60;
                int second = seconds % 60;
                int day = seconds / (24 * 3600);
                if (day > 0) {
                    timeStrS += day + "天";
                    timeStrS += getString(R.string.string_count_down, hour, minute, second);
                } else {
                    timeStrS += getString(R.string.string_count_down, hour, minute, second);
                }
                mBinding.tvEndTime.setText(timeStrS);
            }

            @Override
            public void onFinish() {
                // At expiry the text reads as ended, and both the refresh and close buttons are
                // hidden.
                mBinding.tvEndTime.setText("已结束");
                mBinding.tvClose.setVisibility(View.GONE);
                mBinding.tvRefresh.setVisibility(View.GONE);
            }
        };
        mTimer.start();
    }

    private void setTelUser(List<String> tel_users, int tel_count) {
        if (tel_users != null && tel_users.size() > 0) {
            rootTel.setVisibility(View.VISIBLE);
            // Avatar size, horizontal step and border, all in dp and converted to pixels below.
            int size = 28;
            int margin = 18;
            int stroke = 1;
            int width = ZDisplayUtil.dip2px(GlobalAppRuntimeInfo.getContext(), size);
            int margins = ZDisplayUtil.dip2px(GlobalAppRuntimeInfo.getContext(), margin);
            int strokeWidth = ZDisplayUtil.dip2px(GlobalAppRuntimeInfo.getContext(), stroke);
            // At most 10 avatars are drawn, whatever the list length.
            int maxShowCount = tel_users.size() <= 10 ? tel_users.size() : 10;
            for (int i = 0; i < maxShowCount; i++) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
                // Each avatar's left margin grows by 18 dp per index, while each avatar is 28 dp
                // wide, so neighbours overlap by 10 dp. Avatar 3 starts at 54 dp.
                params.setMargins(i * margins, 0, 0, 0);

                ImageView imageView = new ImageView(GlobalAppRuntimeInfo.getContext());
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The padding makes room for a 1 dp ring from the white round background around
                // the circular image.
                imageView.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
                imageView.setBackgroundResource(R.drawable.bg_white_round);
                ZImageLoader.loadCircle(imageView, tel_users.get(i), R.mipmap.ic_head_mine);
                rootImg.addView(imageView, i);
            }

            // The count shows the server's call total when it is positive and falls back to the
            // number of avatars otherwise.
            if (tel_count > 0) {
                tvCount.setText(getString(R.string.string_price_time, tel_count));
            } else {
                tvCount.setText(getString(R.string.string_price_time, tel_users.size()));
            }
        } else {
            // With no callers the whole row is hidden and the count is left untouched.
            rootTel.setVisibility(View.GONE);
        }
    }

    //type : 456235 新的留言
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            switch (event.getType()) {
                case 456235:
                    LeaveMessageBean leaveMessageBean = (LeaveMessageBean) event.getData();
                    if (leaveMessageBean != null) {
                        // A new message goes to data index 0, directly below the header, and the
                        // full list is then redrawn.
                        mAdapter.addData(0, leaveMessageBean);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    private int mOrderId;

    @Override
    protected void initData() {
        // A missing id reads as 0. The user is warned, but the load is still requested with 0.
        mOrderId = getIntent().getIntExtra(REQUIRE_ID, 0);
        if (mOrderId == 0) {
            ZToast.toast(mCxt, "id传递错误");
        }
        mViewModel.refreshData(mOrderId);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the two button ids of this screen are handled.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                refreshRequirement();
                break;
            case R.id.tv_close:
                // Closing asks for confirmation first; only the confirm button sends the delete.
                new XPopup.Builder(mCxt)
                        .asConfirm("", "确定关闭本次求购？", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        closeRequirement();
                                    }
                                }, null, false).show();
                break;
        }
    }

    private CountDownTimer mTimer;

    private void refreshRequirement() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", mOrderId);
        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/order/refreshMyOrder", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The server returns a new start time in seconds, and setTimer adds the stored
                // lifetime to it, so the countdown restarts from that time.
                setTimer(HttpUtil.parseToObject(result, Integer.class));
                ZToast.toast(mCxt, "求购时间延长至24小时");
                // Event 510 carries true so listeners elsewhere can reload their request lists.
                EventBus.getDefault().post(new MessageEvent(510, true));
            }

            @Override
            public void onFailure(String errorMsg) {
                ZToast.toast(mCxt, errorMsg);
            }
        });
    }

    private void closeRequirement() {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", mOrderId);
        HttpUtil.newInstance().postRequest("http://api.example/wx/v1/order/delMyOrder", map, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String result) {
                Boolean isClose = HttpUtil.parseToObject(result, Boolean.class);
                // The screen only closes, and only announces the change, when the server reports
                // true.
                if (isClose) {
                    ZToast.toast(mCxt, "求购信息已删除");
                    EventBus.getDefault().post(new MessageEvent(510, true));
                    finish();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ZToast.toast(mCxt, errorMsg);
            }
        });
    }

    @Override
    public void onTitleBarRightListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mTimer) {
            mTimer.cancel();
        }
    }

    private void requiresPermissionAndCall() {
        ZLog.d("onPermissions requestPermissions:");
        // Both permissions must be held before dialling; asking for them as one array produces a
        // single system prompt.
        String[] mPermissionArray = new String[]{
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE
        };
        //检查是否获取该权限
        if (EasyPermissions.hasPermissions(this, mPermissionArray)) {
            //已经申请通过了的话, 直接走逻辑
            ZTools.callDial(mCxt, mTelephone);
        } else {
            //没有申请过则申请
            EasyPermissions.requestPermissions(this, "app需要您授予权限，否则无法拨打电话", PER_CALL_PHONE, mPermissionArray);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is forwarded to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        ZLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        // A grant runs the check again. If everything is now held it dials mTelephone; otherwise
        // it asks for what is still missing.
        requiresPermissionAndCall();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //判断用户是否勾选了不再提示的选项，没有勾选就返回false，勾选了就返回true
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //如果走到了这里，说明确实用户选择了不再提示，这时候就需要我们提醒用户手动去设置页面去开启权限
            ZLog.d("onPermissionsDenied: 111111111111111111111");
            // When the user has blocked the prompt for good, a dialog offers to open the system
            // settings, since asking again would show nothing.
            new AppSettingsDialog.Builder(this)
                    .setRationale("app需要您赋予权限，否则无法正常使用，是否打开设置")
                    .setPositiveButton("是")
                    .setNegativeButton("否")
                    .build()
                    .show();
        } else {
            // An ordinary denial only shows a toast; the next phone tap asks again.
            ZToast.toast(mCxt, "权限申请失败，app部分功能将无法使用，请授予权限");
        }
    }
}
