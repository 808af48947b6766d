/*
 * Shows the detail screen of a purchase request posted by another user and lets the viewer contact
 * the poster by phone or leave a quoted message. initView builds a list whose header holds the
 * poster's avatar, name, location, text, images and caller avatars, and it registers an observer
 * on the view model's info data. initData reads the order id from the Intent and asks the view
 * model to load that order, and the load result feeds the observer. The observer uses the creation
 * time, call count and limits stored in ZSpUtils to decide whether the bottom bar shows and what
 * the call button says. onClick checks the same limits again before the permission check and
 * popup, while EventBus events, a weak handler and the one-tap login callbacks update the shared
 * fields.
 */
package com.lanterel.yishibao.view.homepage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anet.channel.GlobalAppRuntimeInfo;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZTools;
import com.lanterel.lib_common.utils.ZWeakHandler;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.OtherRequirementAdapter;
import com.lanterel.yishibao.adapter.RequirementImageAdapter;
import com.lanterel.yishibao.ali.AliQuickLoginUtil;
import com.lanterel.yishibao.bean.LeaveMessageBean;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.databinding.ActivityOtherRequirementBinding;
import com.lanterel.yishibao.utils.DateUtils;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.utils.XPImageLoader;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.view.main.BindPhoneActivity;
import com.lanterel.yishibao.view.main.LoginActivity;
import com.lanterel.yishibao.view.mine.PayActivity;
import com.lanterel.yishibao.view.store.StoreDetailActivity;
import com.lanterel.yishibao.viewmodel.RequirementViewModel;
import com.lanterel.yishibao.widget.LeaveMsgPopupView;
import com.lanterel.yishibao.widget.VipRightPopupView;
import com.lanterel.yishibao.wxapi.WXUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 他人的求购订单详情
 */
@BindEventBus
public class OtherRequirementActivity extends BaseActivity<RequirementViewModel, ActivityOtherRequirementBinding> implements
        LeaveMsgPopupView.OnLeaveMsgListener,
        VipRightPopupView.OnVipRightListener,
        TokenResultListener,
        EasyPermissions.PermissionCallbacks {

    /**
     * Grid of request images inside the list header; the image viewer also reads its children to
     * find the thumbnail for the current page.
     */
    private RecyclerView rvHeadImg;
    private TextView tvHeadContent;

    private ImageView ivPortrait;
    private TextView tvName;
    private ImageView ivVip;
    private TextView tvPosition;
    private TextView tvTime;
    private RelativeLayout ivHeadStore;

    /**
     * Feeds rvHeadImg with the image URL strings of the request.
     */
    private RequirementImageAdapter mHeadAdapter;

    //订单详情
    private RequirementBean mRequirementBean;

    /**
     * Only ever set to true, in the observer, when the stored VIP expiry is after the current
     * second; once true it stays true for this activity.
     */
    private Boolean isVip = false;
    //常量
    public static final String REQUIRE_ID = "require_id";
    //订单id
    private int mOrderId;

    /**
     * Holds the offers and left messages shown below the header; new messages are inserted at data
     * position 0.
     */
    private OtherRequirementAdapter mAdapter;

    private IWXAPI wxApi;

    /**
     * 打开微信
     */
    private static final int MSG_OPEN_WECHAT = 0x384;

    /**
     * 绑定手机号
     */
    private static final int MSG_BIND_PHONE = 9527 - 506;

    /**
     * 登陆
     */
    private static final int MSG_LOGIN = 9123;

    /**
     * 电话号码
     */
    private String mTelephone;

    /**
     * 打电话请求码
     */
    private static final int PER_CALL_PHONE = 9527 + 1;

    /**
     * 拨打电话次数
     */
    private int callTimes = 0;

    /**
     * 所要拨打的电话号码
     */
    private String mCallTelphone = "";
    /**
     * Poster's user id, set only on a full refresh and read by the header click, so it stays 0
     * until the first full load arrives.
     */
    private int mUserId = 0;
    /**
     * Creation time in seconds; the expiry check multiplies it by 1000 to compare against
     * currentTimeMillis.
     */
    private int mCreateTime = 0;

    private LinearLayout rootTel;
    private RelativeLayout rootImg;
    private TextView tvCount;
    //阿里云一键登录工具类
    private AliQuickLoginUtil aliQuickLoginUtil;
    /**
     * True only when initData found the one-tap login environment usable; MSG_BIND_PHONE then
     * opens the auth page instead of BindPhoneActivity.
     */
    private Boolean isAvailable = false;

    /**
     * Passes the order id under REQUIRE_ID; initData reads a missing extra as 0.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, OtherRequirementActivity.class);
        starter.putExtra(REQUIRE_ID, id);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        mBinding.setViewClick(this);
        mBinding.setLifecycleOwner(this);
        mBinding.otherRequireTitleBar.setLeftImgClickListener(this);

        //需求列表
        RecyclerView recyclerView = mBinding.rvRequireMine;
        mAdapter = new OtherRequirementAdapter();

        //加载图片
        mHeadAdapter = new RequirementImageAdapter(R.layout.item_requirement_img_100);
        // Opens a full-screen viewer over all image URLs, starting at the tapped index; the
        // strings are copied into a List<Object> because asImageViewer takes object sources.
        mHeadAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ImageView imageView = (ImageView) mHeadAdapter.getViewByPosition(position, R.id.iv_require_img);
                List<String> list = mHeadAdapter.getData();
                List<Object> objects = new ArrayList<>();
                objects.addAll(list);
                //打开大图
                new XPopup.Builder(mCxt).asImageViewer(imageView, position, objects, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {
                        // As the viewer pages, it points the source view at the grid child for the
                        // new position so that closing animates back to that thumbnail.
                        popupView.updateSrcView((ImageView) rvHeadImg.getChildAt(position));
                    }
                }, new XPImageLoader())
                        .isShowSaveButton(false)
                        .show();
            }
        });

        // The header is inflated against the RecyclerView for layout params but not attached,
        // because addHeaderView attaches it.
        View header = getLayoutInflater().inflate(R.layout.head_other_requirement, recyclerView, false);
        ivHeadStore = header.findViewById(R.id.rl_head_store);
        ivPortrait = header.findViewById(R.id.iv_portrait);
        tvName = header.findViewById(R.id.tv_name);
        ivVip = header.findViewById(R.id.iv_vip);
        tvPosition = header.findViewById(R.id.tv_position);
        tvTime = header.findViewById(R.id.tv_time);
        // Reads mUserId at click time, so the store opened is the poster from the latest full
        // load.
        ivHeadStore.setOnClickListener((View v) -> {
            //进入店铺
            StoreDetailActivity.start(mCxt, 0, mUserId);
        });

        tvHeadContent = header.findViewById(R.id.tv_content);
        rvHeadImg = header.findViewById(R.id.rv_require_head_img);
        // Shows the request images three per row.
        rvHeadImg.setLayoutManager(new GridLayoutManager(mCxt, 3));
        rvHeadImg.setAdapter(mHeadAdapter);
        rootTel = header.findViewById(R.id.root_tel);
        rootImg = header.findViewById(R.id.root_image);
        tvCount = header.findViewById(R.id.tv_count);
        mAdapter.addHeaderView(header);
        recyclerView.setAdapter(mAdapter);

        // Child clicks only act on items of type 2, which open that user's store; other item types
        // are ignored.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                LeaveMessageBean child = mAdapter.getData().get(position);
                if (child.getItemType() == 2) {
                    //供应商 店铺
                    StoreDetailActivity.start(mCxt, 0, child.getUser_id());
                }
            }
        });

        // Runs after every refreshData result and dereferences the bean at once, so a null result
        // is not handled here.
        mViewModel.getInfo().observe(this, new Observer<RequirementBean>() {
            @Override
            public void onChanged(@Nullable RequirementBean requirementBean) {
                mRequirementBean = requirementBean;
                mCreateTime = requirementBean.getCreate_time();
                // Event 624 sets this flag, and nothing resets it, so every later refresh skips
                // rebinding the header and list and only updates the call count and bottom bar.
                if (!isOnlyRefreshSomeData) {//是否只是局部刷新
                    mUserId = requirementBean.getUser_id();
                    mCallTelphone = requirementBean.getTelephone();
                    ZImageLoader.loadCircle(ivPortrait, requirementBean.getUser_avatar(), R.mipmap.ic_head_144);
                    tvName.setText(requirementBean.getUser_name());
                    tvTime.setText(DateUtils.getCrateTimeToCur(mCreateTime));
                    // getVip is an expiry timestamp in seconds; the badge is shown only when that
                    // expiry is after the current second.
                    int expire = (int) (System.currentTimeMillis() / 1000);
                    if (requirementBean.getVip() > expire) {
                        ivVip.setVisibility(View.VISIBLE);
                    } else {
                        ivVip.setVisibility(View.GONE);
                    }
                    tvPosition.setVisibility(View.VISIBLE);
                    tvPosition.setText(requirementBean.getFrom_province() + requirementBean.getFrom_city() + requirementBean.getFrom_county());
                    tvHeadContent.setText(requirementBean.getContent());
                    mHeadAdapter.setList(requirementBean.getImgs());
                    // Replaces the list data; the header view stays in place above it.
                    mAdapter.setList(requirementBean.getOffers());
                    //报价感兴趣头像
                    setTelUser(requirementBean.getTelephone_avatars(), requirementBean.getCall_times());
                }
                //发布时间超过有效期后，无法报价
                int expireIn = ZSpUtils.getInt("orderExpireIn", 86400);
                // The bottom bar hides once the validity window has passed. With create time
                // 1,000,000 and the default 86,400 s window, it hides once now reaches
                // 1,086,400,000 ms.
                if ((mCreateTime + expireIn) * 1000L <= System.currentTimeMillis()) {
                    mBinding.llOtherRequireBottom.setVisibility(View.GONE);
                } else {
                    mBinding.llOtherRequireBottom.setVisibility(View.VISIBLE);
                    //拨打次数
                    callTimes = requirementBean.getCall_times();
                    //是否会员
                    int vipDate = ZSpUtils.getInt("user_vip", 0);
                    int time = (int) (System.currentTimeMillis() / 1000);
                    if (vipDate > time) {
                        isVip = true;
                    }
                    // With the default limits of 20 and 10: an empty phone or 20+ calls disables
                    // the button with 限留言报价; 12 calls for a non-VIP keeps it enabled but gray with
                    // 会员专享; 5 calls shows 联系.
                    if (!TextUtils.isEmpty(requirementBean.getTelephone()) && callTimes < ZSpUtils.getInt("limit_call_over_time", 20)) {
                        //非会员
                        if (callTimes >= ZSpUtils.getInt("limit_call_vip_time", 10) && !isVip) {
                            mBinding.llOtherRequireCall.setEnabled(true);
                            mBinding.llOtherRequireCall.setBackgroundResource(R.drawable.bg_light_gray_dp36);
                            mBinding.tvOtherRequireCall.setText("会员专享");
                        } else {
                            mBinding.llOtherRequireCall.setEnabled(true);
                            mBinding.llOtherRequireCall.setBackgroundResource(R.drawable.bg_main_dp36);
                            mBinding.tvOtherRequireCall.setText("联系");
                        }
                    } else {
                        mBinding.llOtherRequireCall.setEnabled(false);
                        mBinding.llOtherRequireCall.setBackgroundResource(R.drawable.bg_light_gray_dp36);
                        mBinding.tvOtherRequireCall.setText("限留言报价");
                    }
                }
            }
        });

        //IWXAPI 是第三方app和微信通信的openapi接口
        wxApi = WXAPIFactory.createWXAPI(mCxt, "YOUR_WX_APP_ID", false);
    }

    /**
     * 报价用户的头像
     */
    private void setTelUser(List<String> list, int num) {
        // A null or empty list hides the whole caller row.
        if (list != null && list.size() > 0) {
            rootTel.setVisibility(View.VISIBLE);
            int width = ZDisplayUtil.dip2px(GlobalAppRuntimeInfo.getContext(), 28);
            int margin = ZDisplayUtil.dip2px(GlobalAppRuntimeInfo.getContext(), 18);
            int padding = ZDisplayUtil.dip2px(GlobalAppRuntimeInfo.getContext(), 1);
            // At most 10 avatars are drawn. Each gets an 18dp larger left margin, so the 28dp
            // circles overlap by 10dp; the 1dp padding shows the white round background as a ring.
            int size = list.size() > 10 ? 10 : list.size();
            for (int i = 0; i < size; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
                layoutParams.setMargins(i * margin, 0, 0, 0);
                ImageView imageView = new ImageView(GlobalAppRuntimeInfo.getContext());
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setPadding(padding, padding, padding, padding);
                imageView.setBackgroundResource(R.drawable.bg_white_round);
                ZImageLoader.loadCircle(imageView, list.get(i), R.mipmap.ic_head_mine);
                rootImg.addView(imageView, i);
            }
            // A positive call count is shown. Otherwise the full avatar list size is shown, not
            // the capped 10, so 14 avatars and a count of 0 display 14.
            if (num > 0) {
                tvCount.setText(getString(R.string.string_price_time, num));
            } else {
                tvCount.setText(getString(R.string.string_price_time, list.size()));
            }
        } else {
            rootTel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mOrderId = intent.getIntExtra(REQUIRE_ID, 0);
        // A missing id only shows a toast; the detail and view-upload requests below still run
        // with id 0.
        if (mOrderId == 0) {
            ZToast.toast(mCxt, "id传递错误");
        }

        //获取详情
        mViewModel.refreshData(mOrderId);
        //更新查看的订单
        mViewModel.uploadInfo(mOrderId);

        //手机号
        mTelephone = ZSpUtils.getString("user_phone_number", "");
        // With no stored phone, sets up one-tap login with this activity as the
        // TokenResultListener. aliQuickLoginUtil is created only here, so the handler and token
        // callbacks that use it depend on this branch having run.
        if (TextUtils.isEmpty(mTelephone)) {
            //未绑定手机号
            aliQuickLoginUtil = new AliQuickLoginUtil(mCxt);
            aliQuickLoginUtil.initAlicomAuthHelper(this);
            isAvailable = aliQuickLoginUtil.checkEnvAvailable();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads the stored phone when the screen returns, so a number saved by getMobile or
        // another screen meanwhile is picked up.
        if (TextUtils.isEmpty(mTelephone)) {
            mTelephone = ZSpUtils.getString("user_phone_number", "");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_other_require_call: //拨打电话(联系ta)
                // Repeats the observer's limits at click time. With the defaults, 20 calls shows a
                // toast and stops, 10 calls for a non-VIP opens PayActivity, and anything else
                // goes to the permission check.
                if (callTimes >= ZSpUtils.getInt("limit_call_over_time", 20)) {
                    ZToast.toast(mCxt, "此订单已超出最大电话报价次数");
                    return;
                }
                if (callTimes >= ZSpUtils.getInt("limit_call_vip_time", 10) && !isVip) {
                    //非会员超出次数，跳转开通会员
                    PayActivity.start(mCxt);
                } else {
                    //由于在Android 6.0之后Google引入运行时权限的处理
                    //需要在具体使用之前判断是否有权限
                    requiresPermissionAndCall();
                }
                break;
            case R.id.ll_other_require_input://留言报价
                // The popup gets the order id and this activity as listener, and a posted message
                // comes back through onLeaveMsg.
                LeaveMsgPopupView leaveMsgPopupView = new LeaveMsgPopupView(mCxt, this);
                leaveMsgPopupView.setOnLeaveMsgListener(mOrderId, this);
                new XPopup.Builder(mCxt).asCustom(leaveMsgPopupView).show();

                break;
            default:
                break;
        }
    }

    /**
     * 分享到微信
     */
    private void shareToWechat() {
        // Title and text come from stored values with built-in defaults; the shared page carries
        // the current user id, and the thumbnail is the launcher icon as bytes.
        String shareTitle = ZSpUtils.getString("shareTitle", "中国石材市场-专业网络石材交易市场");
        String shareContent = ZSpUtils.getString("shareContent", "卖石材，买石材，就用中国石材市场；专注网络石材交易，精准对接买卖双方；诚邀入驻！");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://api.market.example/wx/v1/index/wxShare?sup_user_id=" + ZSpUtils.getInt("user_id", 0);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = shareContent;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = WXUtil.bmpToByteArray(bmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Sends to the scene in mTargetScene, which defaults to a chat session.
        req.scene = mTargetScene;
        wxApi.sendReq(req);
    }

    /**
     * Adds the current millis to the type so each request gets its own transaction string; a null
     * type gives the millis alone.
     */
    private String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 微信分享目标场景
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

    @Override
    public void onTitleBarRightListener() {
    }

    /**
     * Puts the new message at the top of the list, just under the header, and refreshes the
     * header's relative time text.
     */
    @Override
    public void onLeaveMsg(LeaveMessageBean item) {
        if (item != null) {
            mAdapter.addData(0, item);
            //刷新时间
            tvTime.setText(DateUtils.getCrateTimeToCur(mCreateTime));
        }
    }

    @Override
    public void onClickWechat() {
        ZToast.toast(mCxt, "已复制客户手机号，稍候进入微信请添加好友");
        // The toast gives the user two seconds to read it before MSG_OPEN_WECHAT launches WeChat;
        // onDestroy removes the message if it is still pending.
        mHandler.sendEmptyMessageDelayed(MSG_OPEN_WECHAT, 2000);
    }

    /**
     * Returning false from the callback lets the handler's own handleMessage run as well, per the
     * Android Handler contract; unknown message codes fall through with no action.
     */
    private ZWeakHandler mHandler = new ZWeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what) {
                case MSG_BIND_PHONE: //获取手机号
                    if (isAvailable) {
                        //开启授权页
                        aliQuickLoginUtil.getLoginToken();
                    } else {
                        BindPhoneActivity.start(mCxt);
                    }
                    break;
                case MSG_LOGIN: //登录
                    LoginActivity.start(mCxt);
                    break;
                case MSG_OPEN_WECHAT:
                    ZTools.openWechat(mCxt);
                    break;
            }

            return false;
        }
    });

    /**
     * Set by event 624 to keep the header and list as they are on later refreshes.
     */
    private boolean isOnlyRefreshSomeData = false; //是否只刷新部分数据

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event != null) {
            switch (event.getType()) {
                case 624://刷新报价
                    // The event data is cast to Boolean, and only true triggers the partial
                    // refresh of the current order.
                    if ((Boolean) event.getData()) {
                        isOnlyRefreshSomeData = true;
                        mViewModel.refreshData(mOrderId);
                    }
                    break;
                case 333311: //回复留言
                    LeaveMessageBean reply = (LeaveMessageBean) event.getData();
                    // A reply applies only if it belongs to this order. Its text is copied onto
                    // every offer whose id matches offer_id, and the whole list is redrawn for
                    // each match.
                    if (reply != null && mOrderId == reply.getOrder_id()) {
                        for (LeaveMessageBean bean : mAdapter.getData()) {
                            if (bean.getId() == reply.getOffer_id()) {
                                bean.setReply(reply.getReply());
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                case 111111:
                    String name = (String) event.getData();
                    break;
            }
        }
    }

    @Override
    public void onTokenSuccess(String ret) {
        ZLog.i("onTokenSuccess:" + ret);
        TokenRet tokenRet = null;
        try {
            tokenRet = JSON.parseObject(ret, TokenRet.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tokenRet == null) {
            return;
        }
        switch (tokenRet.getCode()) {
            case "600024"://终端支持认证
                ZLog.i("终端自检成功:\n");
                break;
            case "600001"://唤起授权页成功
                ZLog.i("唤起授权页成功:\n");
                break;
            case "600000"://获取token成功
                ZLog.i("获取token成功:\n");
                String token = tokenRet.getToken();
                aliQuickLoginUtil.quitLoginPage();
                //获取手机号
                getMobile(token);
                break;
        }
    }

    @Override
    public void onTokenFailed(String ret) {
        ZLog.i("onTokenFailed:" + ret);
        TokenRet tokenRet = null;
        try {
            tokenRet = JSON.parseObject(ret, TokenRet.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tokenRet == null) {
            return;
        }
        switch (tokenRet.getCode()) {
            case "700000": //用户取消登录
                ZLog.i("用户取消登录:\n");
                break;
            case "700001": //用户切换其他登录方式
                ZLog.i("用户切换其他登录方式:\n");
                BindPhoneActivity.start(mCxt);
                break;
        }
    }

    /**
     * 请求手机号
     */
    private void getMobile(String token) {
        // Posts the access token. A non-empty result becomes the stored phone number and
        // mTelephone, and a failure shows the server message.
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", token);
        HttpUtil.newInstance().postRequest("https://api.market.example/wx/v1/user/quickTelephone", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    mTelephone = result;
                    ZSpUtils.putString("user_phone_number", result);
                }
            }

            @Override
            public void onFailure(String message) {
                ZToast.toast(mCxt, message);
            }
        });
    }

    @Override
    protected RequirementViewModel initViewModel() {
        return new ViewModelProvider(this).get(RequirementViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_requirement;
    }

    //======================电话拨打权限开始==========================
    private void requiresPermissionAndCall() {
        // Both CALL_PHONE and READ_PHONE_STATE must be granted before the contact popup opens with
        // the order id and the poster's phone. Otherwise they are requested under PER_CALL_PHONE,
        // and onPermissionsGranted calls this again to open the popup.
        ZLog.d("onPermissions requestPermissions:");
        String[] perms = {Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            //显示弹窗
            VipRightPopupView view = new VipRightPopupView(mCxt);
            view.setData(mOrderId, mCallTelphone, this);
            new XPopup.Builder(mCxt).asCustom(view).show();
        } else {
            //申请权限
            EasyPermissions.requestPermissions(this, "app需要您授予权限，否则无法拨打电话", PER_CALL_PHONE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //交给EasyPermissions处理权限结果，回调到当前界面的实现
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        ZLog.d("onPermissionsGranted:" + requestCode + ":" + perms.size());
        requiresPermissionAndCall();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Permanently denied permissions can only be changed in system settings, so a dialog
        // offers to open them; a plain denial only shows a toast.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            ZLog.d("onPermissionsDenied: 111111111111111111111");
            new AppSettingsDialog.Builder(this).setRationale("app需要您赋予权限，否则无法正常使用，是否打开设置").setPositiveButton("是").setNegativeButton("否").build().show();
        } else {
            ZToast.toast(mCxt, "权限申请失败，app部分功能将无法使用，请授予权限");
        }
    }
    //======================电话拨打权限结束==========================

    @Override
    protected void onDestroy() {
        // Clears every pending message and callback when any of the three is queued, so a delayed
        // MSG_OPEN_WECHAT cannot fire after the activity is gone.
        super.onDestroy();
        // 移除handler
        if (mHandler.hasMessages(MSG_OPEN_WECHAT) || mHandler.hasMessages(MSG_LOGIN) || mHandler.hasMessages(MSG_BIND_PHONE)) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
