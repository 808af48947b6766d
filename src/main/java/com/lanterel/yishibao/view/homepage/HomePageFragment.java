/*
 * Runs the home screen: three requirement lists (the user's own, other users', and completed
 * ones), customer counters, a VIP purchase banner, a notice bar, a red-packet panel and a
 * self-introduction panel. All of these are fed by LiveData in HomePageViewModel. Orders load only
 * once a location is known. A stored adcode triggers an immediate load. Otherwise the AMap
 * callback onLocationChanged supplies one, and the city picker result can replace it; both paths
 * persist the address, clear local data and reload. A handler tick every 30 seconds drops expired
 * entries from the user's own list; it is restarted by the own-list observer and onStart and
 * stopped in onStop. EventBus events and onClick route refreshes, navigation, WeChat sharing and
 * profile submission.
 */
package com.lanterel.yishibao.view.homepage;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lanterel.citypicker.bean.CityBean;
import com.lanterel.citypicker.bean.CitySelectBean;
import com.lanterel.citypicker.bean.ProvinceBean;
import com.lanterel.citypicker.citywheel.CityParseHelper;
import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.lib_common.utils.ZDisplayUtil;
import com.lanterel.lib_common.utils.ZLog;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.lib_common.utils.ZWeakHandler;
import com.lanterel.lib_common.utils.map.ZGpsUtil;
import com.lanterel.lib_common.utils.map.ZLocationUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.YishiApp;
import com.lanterel.yishibao.adapter.HpCompleteRequirementAdapter;
import com.lanterel.yishibao.adapter.HpMineRequirementAdapter;
import com.lanterel.yishibao.adapter.HpOtherRequirementAdapter;
import com.lanterel.yishibao.ali.OssManagerUtil;
import com.lanterel.yishibao.bean.HpNewCustomerBean;
import com.lanterel.yishibao.bean.HpVipInfo;
import com.lanterel.yishibao.bean.LeaveMessageBean;
import com.lanterel.yishibao.bean.LocationBean;
import com.lanterel.yishibao.bean.PushNewCustomerBean;
import com.lanterel.yishibao.bean.RequirementBean;
import com.lanterel.yishibao.bean.UserCityBean;
import com.lanterel.yishibao.databinding.HomePageFragmentBinding;
import com.lanterel.yishibao.utils.CommonHttpUtils;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseFragment;
import com.lanterel.yishibao.view.base.CommonWebViewActivity;
import com.lanterel.yishibao.view.company.CompanyActivity;
import com.lanterel.yishibao.view.company.CompanyReleaseActivity;
import com.lanterel.yishibao.view.main.FragmentHostActivity;
import com.lanterel.yishibao.view.main.LoginActivity;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.mine.NewCustomerActivity;
import com.lanterel.yishibao.view.mine.PayActivity;
import com.lanterel.yishibao.view.mine.PersonalInfoActivity;
import com.lanterel.yishibao.view.show.ShowsFragment;
import com.lanterel.yishibao.view.show.ShowsReleaseActivity;
import com.lanterel.yishibao.viewmodel.HomePageViewModel;
import com.lanterel.yishibao.widget.CityPickThreeActivity;
import com.lanterel.yishibao.widget.picture_selector.GlideEngine;
import com.lanterel.yishibao.widget.picture_selector.HorizontalGridImageAdapter;
import com.lanterel.yishibao.widget.picture_selector.PictureSelectorConfig;
import com.lanterel.yishibao.wxapi.WXUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BindEventBus registers the fragment for EventBus, so onMessageEvent receives MessageEvent posts
 * while it is registered; the class also acts as the AMap location listener.
 */
@BindEventBus
public class HomePageFragment extends BaseFragment<HomePageViewModel, HomePageFragmentBinding> implements AMapLocationListener {
	/**
	 * Delay in milliseconds between the "please log in" toast and opening the login screen.
	 */
	private static final int SHOW_TIME = 2000;
	private IWXAPI wxApi;
	private ZLocationUtils locationUtils;
	private LocationBean mLocation;//地址定位
	/**
	 * True until the first non-null others' order list arrives after a reset; login, a location
	 * fix and a city pick set it back to true so the completed-list check runs again.
	 */
	private boolean isFirst = true;
	/**
	 * Set in initView; event 6124 only refreshes once this is true.
	 */
	private boolean isOpen = false;
	/**
	 * Message id for the expiry sweep of the user's own requirements.
	 */
	private static final int HP_MSG_COUNT_DOWN = 0x2A7;
	private static final int HP_REFRESH_TIME = 30 * 1000;
	/**
	 * Each tick removes own requirements whose create_time in seconds plus orderExpireIn (default
	 * 24 * 3600) is already past. It then redraws the list and schedules the next tick. Returning
	 * false leaves the message to default handling.
	 */
	private ZWeakHandler mHandler = new ZWeakHandler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == HP_MSG_COUNT_DOWN) {
				ZLog.i("------------refresh-----------");
				List<RequirementBean> list = mMineAdapter.getData();
				if (list != null && list.size() > 0) {
					Iterator<RequirementBean> iterator = list.iterator();
					while (iterator.hasNext()) {
						RequirementBean bean = iterator.next();
						int createTime = bean.getCreate_time();
						int currentTime = (int) (System.currentTimeMillis() / 1000);
						// Example: create_time 1000 with expiry 86400 gives 87400; at currentTime
						// 87401 that is earlier, so the bean is dropped.
						if (createTime + ZSpUtils.getInt("orderExpireIn", 24 * 3600) < currentTime) {
							iterator.remove();
						}
					}
					mMineAdapter.notifyDataSetChanged();
					// Rescheduling happens only inside the non-empty branch, so an empty list
					// stops the ticker until the own-list observer or onStart starts it again.
					mHandler.sendEmptyMessageDelayed(HP_MSG_COUNT_DOWN, HP_REFRESH_TIME);
				}
			}
			return false;
		}
	});
	private HpMineRequirementAdapter mMineAdapter;
	private HpOtherRequirementAdapter mOtherAdapter;
	private HpCompleteRequirementAdapter mEndAdapter;

	private HorizontalGridImageAdapter mAdapter;//图片选择
	private PictureParameterStyle mPictureParameterStyle;
	private PictureWindowAnimationStyle mWindowAnimationStyle;
	private OssManagerUtil ossUtil;//阿里云

	public static HomePageFragment newInstance() {
		return new HomePageFragment();
	}

	@Override
	protected HomePageViewModel initViewModel() {
		// Scoped to this fragment, so the view model survives configuration changes together with
		// the fragment.
		return new ViewModelProvider(this).get(HomePageViewModel.class);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.home_page_fragment;
	}

	@Override
	protected void initView() {
		ZLog.i("----life----HomePageFragment----initView----");
		isOpen = true;
		// The layout's click bindings call onClick on this fragment.
		mBinding.setViewClick(this);

		RecyclerView myRequirementRV = mBinding.rvMyRequirement;
		// The lists sit inside a scrolling parent; turning nested scrolling off lets the parent
		// handle scrolling.
		myRequirementRV.setNestedScrollingEnabled(false);
		mMineAdapter = new HpMineRequirementAdapter();
		myRequirementRV.setAdapter(mMineAdapter);
		mMineAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
				List<RequirementBean> list = mMineAdapter.getData();
				if (list != null && list.size() > 0) {
					RequirementBean bean = list.get(position);
					if (bean != null) {
						// The item's id is passed on so the detail screen can load that
						// requirement itself.
						MyRequirementActivity.start(mCxt, bean.getId());
					}
				}
			}
		});

		RecyclerView otherRequirementRV = mBinding.rvOtherRequirement;
		otherRequirementRV.setNestedScrollingEnabled(false);
		mOtherAdapter = new HpOtherRequirementAdapter();
		otherRequirementRV.setAdapter(mOtherAdapter);
		mOtherAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
				List<RequirementBean> list = mOtherAdapter.getData();
				if (list != null && list.size() > 0) {
					RequirementBean bean = list.get(position);
					OtherRequirementActivity.start(mCxt, bean.getId());
				}
			}
		});

		RecyclerView endRequirementRV = mBinding.rvEndRequirement;
		endRequirementRV.setNestedScrollingEnabled(false);
		// Completed requirements are display only; no click listener is attached.
		mEndAdapter = new HpCompleteRequirementAdapter();
		endRequirementRV.setAdapter(mEndAdapter);

		// A non-empty token is treated as logged in throughout this class: show the product entry
		// and hide the login button.
		if (!TextUtils.isEmpty(YishiApp.mApp.token)) {
			mBinding.tvProduct.setVisibility(View.VISIBLE);
			mBinding.tvLogin.setVisibility(View.GONE);
		} else {
			mBinding.tvProduct.setVisibility(View.GONE);
			mBinding.tvLogin.setVisibility(View.VISIBLE);
		}
		initWechat();
		initNotice();
	}

	/**
	 * Counts how often the notice bar has been considered and stops showing it once the count
	 * passes the limit (default 50). Example: with notice_time 50 and limit 50 the bar may still
	 * show and the count becomes 51; on the next call 51 > 50 hides it for good.
	 */
	private void initNotice() {
		int noticeTime = ZSpUtils.getInt("notice_time", 0);
		int limit_notice_protect_times = ZSpUtils.getInt("limit_notice_protect_times", 50);
		if (noticeTime > limit_notice_protect_times) {
			mBinding.llNoticeParent.setVisibility(View.GONE);
		} else {
			// Even within the limit, the bar is visible only when showNotifySet is true, yet the
			// count still increases.
			if (ZSpUtils.getBoolean("showNotifySet", false)) {
				mBinding.llNoticeParent.setVisibility(View.VISIBLE);
			} else {
				mBinding.llNoticeParent.setVisibility(View.GONE);
			}
			// The close icon is hidden on the very first display, when the stored count is still
			// 0.
			if (noticeTime == 0) {
				mBinding.ivDeleteNotice.setVisibility(View.GONE);
			} else {
				mBinding.ivDeleteNotice.setVisibility(View.VISIBLE);
			}
			noticeTime = noticeTime + 1;
			ZSpUtils.putInt("notice_time", noticeTime);
		}
	}

	private void initWechat() {
		wxApi = WXAPIFactory.createWXAPI(mCxt, "YOUR_WECHAT_APP_ID", false);
	}

	@Override
	protected void initData() {
		mBinding.setLifecycleOwner(this);

		mViewModel.getHpVipInfo().observe(this, new Observer<HpVipInfo>() {
			@Override
			public void onChanged(HpVipInfo vipInfo) {
				// user_vip is stored in seconds and is multiplied by 1000L so the product is a
				// long in milliseconds; an int product would overflow. Example: 0 gives 0 < now,
				// so the banner is eligible.
				int user_vip_time = ZSpUtils.getInt("user_vip", 0);
				long currentTime = System.currentTimeMillis();
				if ((user_vip_time * 1000L) < currentTime) {
					String ordersDes = vipInfo.getOrdersDes();
					// The banner text comes from the server's ordersDes; an empty value hides the
					// banner even for users who are not VIP.
					if (!TextUtils.isEmpty(ordersDes)) {
						mBinding.tvVipBuy.setVisibility(View.VISIBLE);
						mBinding.tvVipBuy.setText(ordersDes);
					} else {
						mBinding.tvVipBuy.setVisibility(View.GONE);
					}
				} else {
					mBinding.tvVipBuy.setVisibility(View.GONE);
				}
			}
		});
		mViewModel.getNewCustomerData().observe(this, new Observer<HpNewCustomerBean>() {
			@Override
			public void onChanged(HpNewCustomerBean hpNewCustomerBean) {
				// Saves the refresh moment in seconds, in the same unit as the other timestamps
				// kept in ZSpUtils.
				int currentTime = (int) (System.currentTimeMillis() / 1000);
				ZSpUtils.putInt("customer_refresh_time", currentTime);
				mBinding.tvTotalCustomer.setText(hpNewCustomerBean.getTotalCount() + "");
				// The "+N" badge and its translucent background appear only when there are new
				// customers; otherwise the text is cleared.
				if (hpNewCustomerBean.getNewCount() > 0) {
					mBinding.ivImgTranslucent.setVisibility(View.VISIBLE);
					mBinding.tvNewCustomer.setText("+" + hpNewCustomerBean.getNewCount());
				} else {
					mBinding.ivImgTranslucent.setVisibility(View.GONE);
					mBinding.tvNewCustomer.setText("");
				}
				List<String> imgs = hpNewCustomerBean.getImgs();
				if (imgs != null && imgs.size() > 0) {
					imgs = new ArrayList<>(imgs);//倒序副本，不改动共享的数据
					Collections.reverse(imgs);
					int size = imgs.size();
					// After reversal the last source avatar lands in ivImg1. Example: [a,b,c,d]
					// gives ivImg1=d, ivImg2=c, ivImg3=b. With fewer than three avatars the
					// unmatched views keep whatever they showed before.
					if (size >= 3) {
						ZImageLoader.loadCircle(mBinding.ivImg3, imgs.get(2), R.mipmap.hp_require_head);
					}
					if (size >= 2) {
						ZImageLoader.loadCircle(mBinding.ivImg2, imgs.get(1), R.mipmap.hp_require_head);
					}
					if (size >= 1) {
						ZImageLoader.loadCircle(mBinding.ivImg1, imgs.get(0), R.mipmap.hp_require_head);
					}
				}
			}
		});

		mViewModel.getOrderList().observe(this, new Observer<List<RequirementBean>>() {
			@Override
			public void onChanged(List<RequirementBean> list) {
				// Each delivery of others' orders also rebuilds the side panels, so server-driven
				// flags in ZSpUtils are re-read on every refresh.
				mOtherAdapter.setList(list);
				YishiApp.mApp.isSaveRefreshTime = true;

				initUserInfo();//相册
				initRedPacket();

				String redPacketGuideStr = mViewModel.redPacketGuideStr.get();
				if (!TextUtils.isEmpty(redPacketGuideStr)) {
					mBinding.tvHongBaoMsg.setText(redPacketGuideStr);
					mBinding.tvHongBaoMsg.setVisibility(View.VISIBLE);
				} else {
					mBinding.tvHongBaoMsg.setVisibility(View.GONE);
				}

				// Only on the first list after a reset: fewer orders than
				// limit_min_count_request_finish (default 10) loads completed orders as filler,
				// otherwise the completed list is cleared. Example: 4 orders < 10 calls
				// refreshCompleteOrder. A null list leaves isFirst unchanged.
				int limit_min_count_request_finish = ZSpUtils.getInt("limit_min_count_request_finish", 10);
				if (isFirst && list != null) {
					if (list.size() < limit_min_count_request_finish) {
						mViewModel.refreshCompleteOrder();
					} else {
						mEndAdapter.setList(null);
					}
					isFirst = false;
				}
			}
		});
		mViewModel.getMyOrderList().observe(this, new Observer<List<RequirementBean>>() {
			@Override
			public void onChanged(List<RequirementBean> list) {
				// The old data is cleared before the new list is set, so the adapter holds only
				// the latest own orders.
				mMineAdapter.getData().clear();
				mMineAdapter.setList(list);
				// removeCallbacksAndMessages(null) drops every pending message and posted runnable
				// on this handler, not only the ticker, before a fresh 30-second tick is
				// scheduled.
				if (mHandler.hasMessages(HP_MSG_COUNT_DOWN)) {
					mHandler.removeCallbacksAndMessages(null);
				}
				mHandler.sendEmptyMessageDelayed(HP_MSG_COUNT_DOWN, HP_REFRESH_TIME);
			}
		});
		mViewModel.getCompleteOrderList().observe(this, new Observer<List<RequirementBean>>() {
			@Override
			public void onChanged(List<RequirementBean> list) {
				mEndAdapter.setList(list);
			}
		});

		// Own orders exist only for logged-in users.
		if (!TextUtils.isEmpty(YishiApp.mApp.token)) {
			mViewModel.refreshMyOrder();
		}

		mLocation = new LocationBean();
		String address_adCode = ZSpUtils.getString("address_adcode", "");
		// With no stored adcode, nothing is loaded yet. ZLocationUtils follows this fragment's
		// lifecycle and reports to onLocationChanged, which loads orders on success, or on failure
		// while isFirst is true.
		if (TextUtils.isEmpty(address_adCode)) {
			locationUtils = new ZLocationUtils(mCxt, this);
			Lifecycle lifecycle = getLifecycle();
			lifecycle.addObserver(locationUtils);

			boolean isOpenGps = ZGpsUtil.isOPen(mCxt);
			if (isOpenGps == false) {
				ZLog.i("-----需要用户手动打开gps----");
				ZGpsUtil.openGPS(mCxt);
			}
		} else {
			// With a stored adcode the load starts at once. The label shows the most specific
			// stored level (district, then city, then province), and the default province text
			// asks the user to pick an address.
			mViewModel.refreshOrder();
			String address_province = ZSpUtils.getString("address_province", "请选择地址");
            String address_city = ZSpUtils.getString("address_city", "");
            String address_district = ZSpUtils.getString("address_district", "");

            if (TextUtils.isEmpty(address_district)) {
                if (TextUtils.isEmpty(address_city)) {
                    mBinding.tvPosition.setText(address_province);
                } else {
                    mBinding.tvPosition.setText(address_city);
                }
            } else {
                mBinding.tvPosition.setText(address_district);
            }
			initDeviceIdForUnloginUser(address_adCode);
		}
	}

	private void initRedPacket() {
		// The panel is driven only by the server-set showRedPacket flag; the image falls back to a
		// bundled drawable.
		boolean isCanUseRedPacket = ZSpUtils.getBoolean("showRedPacket", false);
		if (isCanUseRedPacket) {
			mBinding.llCustomer.setVisibility(View.VISIBLE);
			String redPacketImg = "http://static.stone-market.example/imgs/redPacket.png";
			ZImageLoader.load(mBinding.ivHongBao, redPacketImg, R.mipmap.ic_shared_money);
		} else {
			mBinding.llCustomer.setVisibility(View.GONE);
		}
	}

	private void initUserInfo() {
		// Runs on every others-order delivery. Once the image RecyclerView has an adapter, the
		// TextWatcher and adapter are not created a second time.
		boolean isShowUserInfoSet = ZSpUtils.getBoolean("showUserInfo", false);
		if (isShowUserInfoSet && mBinding.rvImg.getAdapter() != null) {//已初始化：只显示，保留已选图片
			mBinding.llUserInfo.setVisibility(View.VISIBLE);
			return;
		}
		if (isShowUserInfoSet) {
			mBinding.etUserInfo.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				// Enables commit for any non-empty text; tvCommit trims the text and checks it
				// again, so input made only of spaces is still rejected there.
				@Override
				public void afterTextChanged(Editable s) {
					String info = s.toString();
					if (!TextUtils.isEmpty(info)) {
						mBinding.tvCommit.setEnabled(true);
						mBinding.tvCommit.setTextColor(ContextCompat.getColor(mCxt, R.color.colorMain));
					} else {
						mBinding.tvCommit.setEnabled(false);
						mBinding.tvCommit.setTextColor(ContextCompat.getColor(mCxt, R.color.colorBlack));
					}
				}
			});

			RecyclerView mRecycler = mBinding.rvImg;
			mRecycler.setLayoutManager(new LinearLayoutManager(mCxt, LinearLayoutManager.HORIZONTAL, false));
			// The onAddPicClickListener field is assigned at construction, so it is non-null by
			// the time this runs.
			mAdapter = new HorizontalGridImageAdapter(mCxt, onAddPicClickListener);
			mAdapter.setLayoutRes(R.layout.item_hor_img48);
			mAdapter.setAddImg(R.mipmap.ic_add_img);
			mRecycler.setAdapter(mAdapter);
			mWindowAnimationStyle = PictureSelectorConfig.pictureWindowAnimationStyle();
			mPictureParameterStyle = PictureSelectorConfig.pictureParameterStyle(mCxt);

			// The OSS uploader and mAdapter are set only on this path; tvCommit uses both and sits
			// in the panel that becomes visible only here.
			ossUtil = OssManagerUtil.getInstance();
			ossUtil.initOSS(mCxt);
			mBinding.llUserInfo.setVisibility(View.VISIBLE);
		} else {
			mBinding.llUserInfo.setVisibility(View.GONE);
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		ZLog.i("----life----HomePageFragment----onStart----");
		List<RequirementBean> beanList = mMineAdapter.getData();
		ZLog.i("-------------refreshtime --------data==" + beanList.size());
		if (beanList != null && beanList.size() > 0) {
			if (mHandler.hasMessages(HP_MSG_COUNT_DOWN)) {
				mHandler.removeCallbacksAndMessages(null);
			}
			mHandler.sendEmptyMessageDelayed(HP_MSG_COUNT_DOWN, HP_REFRESH_TIME);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ZLog.i("----life----HomePageFragment----onResume----");
	}

	@Override
	public void onStop() {
		// Stops the tick while the fragment is not visible, so no sweeps run in the background.
		super.onStop();
		if (mHandler.hasMessages(HP_MSG_COUNT_DOWN)) {
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent event) {
		if (event != null) {
			switch (event.getType()) {
				case 115://登录成功
					// After login: switch the header, set isFirst so the completed-list check runs
					// again, reload both lists, and rebuild the position label from the stored
					// address.
					if (((Boolean) event.getData()) && !TextUtils.isEmpty(YishiApp.mApp.token)) {
						mBinding.tvProduct.setVisibility(View.VISIBLE);
						mBinding.tvLogin.setVisibility(View.GONE);
						isFirst = true;
						mViewModel.refreshOrder();
						if (!TextUtils.isEmpty(YishiApp.mApp.token)) {
							mViewModel.refreshMyOrder();
						}
						String address_province = ZSpUtils.getString("address_province", "请选择地址");
						String address_city = ZSpUtils.getString("address_city", "");
						String address_district = ZSpUtils.getString("address_district", "");
						if (TextUtils.isEmpty(address_district)) {
							if (TextUtils.isEmpty(address_city)) {
								mBinding.tvPosition.setText(address_province);
							} else {
								mBinding.tvPosition.setText(address_city);
							}
						} else {
							mBinding.tvPosition.setText(address_district);
						}
					}
					break;
				case 510:
					// Reloads only the user's own list, and only when the flag is true and a token
					// exists.
					if (((Boolean) event.getData()) && !TextUtils.isEmpty(YishiApp.mApp.token)) {
						mViewModel.refreshMyOrder();
					}
					break;
				case 628:
					ZLog.i("----life----HomePageFragment----REFRESH_ORDER_IN_ONNEWINTENT----");
					// The payload is the guide image address; it is drawn with 18dp rounded
					// corners.
					String adImg = (String) event.getData();
					mBinding.rlQgGuide.setVisibility(View.VISIBLE);
					ZImageLoader.loadRoundedCorners(mCxt, mBinding.ivQgGuide, adImg, ZDisplayUtil.dip2px(mCxt, 18), R.drawable.bg_white);
					break;
				case 6155:
					ZLog.i("----life----HomePageFragment----REFRESH_ORDER----");
					refreshOrder();
					break;
				case 6124:
					ZLog.i("----life----HomePageFragment----REFRESH_ORDER_IN_ONNEWINTENT----");
					// isOpen keeps this from acting before initView has bound the views.
					if ((Boolean) event.getData() && isOpen) {
						mViewModel.refreshOrder();
						if (!TextUtils.isEmpty(YishiApp.mApp.token)) {
							mViewModel.refreshMyOrder();
						}
					}
					break;
				case 939:
					if ((Boolean) event.getData()) {
						mBinding.tvVipBuy.setVisibility(View.GONE);
					}
					break;
				// Both event types reload orders from the local database instead of the server.
				case 333333:
					if ((Boolean) event.getData()) {
						mViewModel.refreshOrderFromDb();
					}
					break;
				case 334562:
					if ((Boolean) event.getData()) {
						mViewModel.refreshOrderFromDb();
					}
					break;
				case 333444:
					RequirementBean requirementBean = (RequirementBean) event.getData();
					if (requirementBean != null) {
						// Inserts the pushed requirement at the top of the own list; the expiry
						// tick is not restarted here.
						mMineAdapter.addData(0, requirementBean);
					}
					break;
				case 333322:
					PushNewCustomerBean customerBean = (PushNewCustomerBean) event.getData();
					if (customerBean != null) {
						// Adds one to both the new and the total count and appends the avatar to
						// the end. Since the observer shows avatars reversed, the newest appears
						// first. Example: [a,b] plus c displays c, b, a.
						HpNewCustomerBean oldData = mViewModel.getNewCustomerData().getValue();
						oldData.setNewCount(oldData.getNewCount() + 1);
						oldData.setTotalCount(oldData.getTotalCount() + 1);
						List<String> imgs = oldData.getImgs();
						if (imgs == null) {
							imgs = new ArrayList<>();
						}
						if (!TextUtils.isEmpty(customerBean.getUser_avatar())) {
							imgs.add(customerBean.getUser_avatar());
						}
						oldData.setImgs(imgs);
						mViewModel.setNewCustomerData(oldData);
					}
					break;
				case 456235:
					LeaveMessageBean data = (LeaveMessageBean) event.getData();
					if (data != null && !TextUtils.isEmpty(YishiApp.mApp.token)) {
						mViewModel.refreshMyOrder();
					}
					break;
			}
		}
	}

	private void refreshOrder() {
		// Others' orders always reload; own orders only when logged in.
		mViewModel.refreshOrder();
		if (!TextUtils.isEmpty(YishiApp.mApp.token)) {
			mViewModel.refreshMyOrder();
		}
	}

	@Override
	public void onClick(View view) {
		// Reached through the layout's click bindings set in initView.
		switch (view.getId()) {
			case R.id.tv_product:
				MyProductActivity.start(mCxt);
				break;
			case R.id.tvSearch:
				SearchActivity.start(mCxt);
				break;
			case R.id.tv_login:
				LoginActivity.start(mCxt);
				break;
			case R.id.ivQgGuide:
				if (!TextUtils.isEmpty(YishiApp.mApp.token)) {
					// HP_ADS_TYPE decides the target. A value containing "http" opens as a web
					// page; otherwise a fixed keyword picks a screen, and unknown keywords do
					// nothing. "my" casts the host to MainActivity and switches to tab index 2.
					String ads_type = ZSpUtils.getString("HP_ADS_TYPE", "");
					if (!TextUtils.isEmpty(ads_type)) {
						if (ads_type.contains("http")) {
							CommonWebViewActivity.start(mCxt, "", ads_type, "");
						} else {
							if ("product".equals(ads_type)) {
								MyProductActivity.start(mCxt);
							} else if ("circle".equals(ads_type)) {
								FragmentHostActivity.start(mCxt, ShowsFragment.class);
							} else if ("publicCircle".equals(ads_type)) {
								ShowsReleaseActivity.start(mCxt);
							} else if ("getUserCompanyInfos".equals(ads_type)) {
								CompanyActivity.start(mCxt);
							} else if ("preApplyCompany".equals(ads_type)) {
								CompanyReleaseActivity.start(mCxt);
							} else if ("my".equals(ads_type)) {
								((MainActivity) getActivity()).setSwitchFragment(2);
							} else if ("vip".equals(ads_type)) {
								PayActivity.start(mCxt);
							} else if ("userInfo".equals(ads_type)) {
								PersonalInfoActivity.start(mCxt);
							}
						}
					}

				} else {
					ZToast.toast(mCxt, "请先登录");
					// The toast shows first and the login screen opens SHOW_TIME later; this
					// runnable goes through mHandler, whose removeCallbacksAndMessages calls also
					// clear it.
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							LoginActivity.start(mCxt);
						}
					}, SHOW_TIME);
				}
				break;
			case R.id.tv_wechat_pengyouquan:
				if (!TextUtils.isEmpty(YishiApp.mApp.token)) {
					// mTargetScene must be set before shareToWechat reads it.
					mTargetScene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
					shareToWechat();
					CommonHttpUtils.recordBehavior(10);
				} else {
					ZToast.toast(mCxt, "请先登录");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							LoginActivity.start(mCxt);
						}
					}, SHOW_TIME);
				}
					break;
			case R.id.tv_wechat_haoyou:
				if (!TextUtils.isEmpty(YishiApp.mApp.token)) {
					mTargetScene = SendMessageToWX.Req.WXSceneSession;//朋友
					shareToWechat();
					CommonHttpUtils.recordBehavior(10);
					break;
				} else {
					ZToast.toast(mCxt, "请先登录");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							LoginActivity.start(mCxt);
						}
					}, SHOW_TIME);
				}
				break;
			case R.id.ivQgGuideDel:
				mBinding.rlQgGuide.setVisibility(View.GONE);
				// Persists that the guide was dismissed.
				ZSpUtils.putBoolean("tint_qiu_gou_guide", true);
				break;
			case R.id.tv_open_notice:
				OpenNoticeActivity.start(mCxt);
				break;
			case R.id.iv_delete_notice:
				// 10000 exceeds the default limit of 50, so initNotice hides the bar on later
				// launches.
				ZSpUtils.putInt("notice_time", 10000);
				mBinding.llNoticeParent.setVisibility(View.GONE);
				break;
			case R.id.rl_total_customer:
			case R.id.rl_new_customer:
				if (!TextUtils.isEmpty(YishiApp.mApp.token)) {
					NewCustomerActivity.start(mCxt);
				} else {
					ZToast.toast(mCxt, "请先登录");
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							LoginActivity.start(mCxt);
						}
					}, SHOW_TIME);
				}
				break;
			case R.id.tv_vip_buy:
				PayActivity.start(mCxt);
				break;
			case R.id.tv_position:
				Intent intent = new Intent(mCxt, CityPickThreeActivity.class);
				// The picker result comes back through onActivityResult under the same request
				// code 7913.
				startActivityForResult(intent, 7913);
				break;
				case R.id.tvCommit:
					// Submission needs trimmed, non-empty text. Selected images upload first under
					// the "user/" prefix and their URLs go along with the text; on upload failure
					// only the dialog is closed. Without images the text is sent straight away.
					String info = mBinding.etUserInfo.getText().toString().trim();
					if (TextUtils.isEmpty(info)) {
						ZToast.toast(mCxt, "请输入个人/公司简介，快速入驻市场");
						return;
					}
					showDialog();
					List<LocalMedia> medias = mAdapter.getData();
					if (medias != null && medias.size() > 0) {
						ossUtil.uploadMulti("user/", medias, new OssManagerUtil.OssMultiUploadListener() {
							@Override
							public void onSuccess(List<String> urls) {
								releaseUserInfo(info, urls);
							}

							@Override
							public void onFailure() {
								dismissDialog();
							}
						});
					} else {
						releaseUserInfo(info, null);
					}
					break;
		}
	}

	@Override
	public void onLocationChanged(AMapLocation loc) {
		if (null != loc) {
			//解析定位结果
			StringBuffer sb = new StringBuffer();
			if (loc.getErrorCode() == 0) {
				// Closing after the first good fix stops repeated reloads when further updates
				// arrive.
				locationUtils.close();
				//定位成功回调信息，设置相关消息
				sb.append("省           : " + loc.getProvince() + "\n");
				sb.append("市           : " + loc.getCity() + "\n");
				sb.append("市编码           : " + loc.getCityCode() + "\n");
				sb.append("区           : " + loc.getDistrict() + "\n");
				sb.append("区域编码     : " + loc.getAdCode() + "\n");
				// Label prefers district, then city, then province, the same order used for stored
				// addresses.
				if (TextUtils.isEmpty(loc.getDistrict())) {
					if (TextUtils.isEmpty(loc.getCity())) {
						mBinding.tvPosition.setText(loc.getProvince());
					} else {
						mBinding.tvPosition.setText(loc.getCity());
					}
				} else {
					mBinding.tvPosition.setText(loc.getDistrict());
				}
				mLocation.setProvince(loc.getProvince());
				mLocation.setCity(loc.getCity());
				mLocation.setDistrict(loc.getDistrict());
				mLocation.setAdCode(loc.getAdCode());
				ZSpUtils.putString("address_province", loc.getProvince());
				ZSpUtils.putString("address_city", loc.getCity());
				ZSpUtils.putString("address_district", loc.getDistrict());
				ZSpUtils.putString("address_adcode", loc.getAdCode());

				// The address is sent to the server only for logged-in users; all users keep it
				// locally.
				if (!TextUtils.isEmpty(YishiApp.mApp.token)) {
					mViewModel.pushAddressData(loc.getProvince(), loc.getCity(), loc.getDistrict(), loc.getAdCode());
				}
				long currentTime = System.currentTimeMillis();
				int time = (int) (currentTime / 1000);
				// Stores a timestamp one expiry window before now. Example: now 100000 s with
				// expiry 86400 stores 13600.
				ZSpUtils.putInt("refresh_time", time - ZSpUtils.getInt("orderExpireIn", 24 * 3600));
				// The reload runs only when local data was cleared, and isFirst is reset so the
				// completed-list check runs again.
				boolean isDeleteSuccess = mViewModel.deleteAllData();
				if (isDeleteSuccess) {
					isFirst = true;
					mViewModel.refreshOrder();
				}

				saveCityDataToHistory(loc.getProvince(), loc.getCity(), loc.getDistrict(), loc.getAdCode());

				initDeviceIdForUnloginUser(loc.getAdCode());//未登录用户初始化id
			} else {
				//定位失败
				sb.append("定位失败" + "\n");
				sb.append("错误码:" + loc.getErrorCode() + "\n");
				sb.append("错误信息:" + loc.getErrorInfo() + "\n");
				sb.append("错误描述:" + loc.getLocationDetail() + "\n");
				// On failure orders still load on first use, so the screen is not left empty
				// without a location.
				if (isFirst) {
					mViewModel.refreshOrder();
				}
			}
			sb.append("* 网络耗时：" + loc.getLocationQualityReport().getNetUseTime() + "\n");
			sb.append("****************").append("\n");
			//解析定位结果，
			String result = sb.toString();
			ZLog.i("----LocationInfo----" + result);
		} else {
			ZLog.d("定位失败，loc is null");
		}
	}

	private void initDeviceIdForUnloginUser(String adCode) {
		// Runs only for logged-out users who have not been registered yet and only with a stored
		// device_id and an adcode. Success sets init_device_id so it never repeats; failure shows
		// the error and leaves the flag unset, so a later call tries again.
		if (TextUtils.isEmpty(YishiApp.mApp.token) && !ZSpUtils.getBoolean("init_device_id", false)) {
			String deviceId = ZSpUtils.getString("device_id", "");
			if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(adCode)) {
				Map<String, Object> map = new HashMap<>();
				map.put("device_id", deviceId);
				map.put("adcode", adCode);
				HttpUtil.newInstance().postRequest("http://api.stone-market.example/wx/v1/user/initDid", map, new ZHttpListener<String>() {
					@Override
					public void onSuccess(String result) {
						ZSpUtils.putBoolean("init_device_id", true);
					}

					@Override
					public void onFailure(String ex) {
						ZToast.toast(YishiApp.getInstance(), ex);
					}
				});
			}
		}
	}

	/*保存数据*/
	private void saveCityDataToHistory(String provinceName, String cityName, String districtName, String adCode) {
		// Posting to the handler defers the JSON parsing and writes until after the current
		// callback. It writes two single-entry histories, overwriting the previous ones: one for
		// requirement publishing that starts with the all-China entry, and one for the location
		// picker without it.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				CityParseHelper cityParseHelper = new CityParseHelper();
				// The bundled city data is parsed only when no provinces are loaded yet.
				if (cityParseHelper.getProvinceBeanArrayList().isEmpty()) {
					cityParseHelper.initData(mCxt, "china_city_data3.json");
				}
				List<CitySelectBean> dataList = new ArrayList<>();//需求发布
				List<CitySelectBean> sendList = new ArrayList<>();//选择城市

				CitySelectBean china = CityPickThreeActivity.getChinaBean();
				china.setIsSelected(false);
				dataList.add(china);
				List<ProvinceBean> provinceBeanList = cityParseHelper.getProvinceBeanArrayList();
				if (provinceBeanList != null) {
					for (ProvinceBean bean : provinceBeanList) {
						// Province and city are matched by exact name against the parsed data;
						// names that differ are skipped and leave that level out.
						if (!TextUtils.isEmpty(provinceName) && provinceName.equals(bean.getName())) {
							CitySelectBean citySelectBean = new CitySelectBean();
							citySelectBean.setId(bean.getId());
							citySelectBean.setName(bean.getName());
							dataList.add(citySelectBean);
							sendList.add(citySelectBean);
						}
					}

					List<CityBean> cityBeanList = new ArrayList<>();
					if (TextUtils.isEmpty(provinceName)) {
						ZLog.i("传入省份数据为空，无法解析城市数据！");
					}
					Map<String, List<CityBean>> pro_cityMap = cityParseHelper.getPro_CityMap();
					if (pro_cityMap != null) {
						cityBeanList = pro_cityMap.get(provinceName);
					}

					if (cityBeanList != null) {
						for (CityBean cityBean : cityBeanList) {
							if (!TextUtils.isEmpty(cityName) && cityName.equals(cityBean.getName())) {
								CitySelectBean citySelectBean = new CitySelectBean();
								citySelectBean.setId(cityBean.getId());
								citySelectBean.setName(cityBean.getName());
								dataList.add(citySelectBean);
								sendList.add(citySelectBean);
							}
						}
					}
					// The district entry uses the adcode as its id, while province and city ids
					// come from the parsed data.
					if (!TextUtils.isEmpty(districtName) && !TextUtils.isEmpty(adCode)) {
						CitySelectBean districtBean = new CitySelectBean();
						districtBean.setId(adCode);
						districtBean.setName(districtName);
						dataList.add(districtBean);
						sendList.add(districtBean);
					}

					UserCityBean historyRequirement = new UserCityBean();
					historyRequirement.setList(dataList);
					// dataList always holds the all-China entry, so it always gets a selected
					// item; sendList may stay empty, and then no city is set.
					if (dataList.size() > 0) {
						CitySelectBean item = dataList.get(dataList.size() - 1);
						item.setIsSelected(true);
						historyRequirement.setCity(item);
					}
					List<UserCityBean> listForRequirement = new ArrayList<>();
					listForRequirement.add(historyRequirement);
					// The same CitySelectBean objects appear both in the list and as the selected
					// city; DisableCircularReferenceDetect makes fastjson write full objects
					// instead of $ref references.
					ZSpUtils.putString("city_history_requirement", JSON.toJSONString(listForRequirement, SerializerFeature.DisableCircularReferenceDetect));
					//保存位置
					UserCityBean history = new UserCityBean();
					history.setList(sendList);
					if (sendList.size() > 0) {
						CitySelectBean item = sendList.get(sendList.size() - 1);
						item.setIsSelected(true);
						history.setCity(item);
					}
					List<UserCityBean> list = new ArrayList<>();
					list.add(history);
					ZSpUtils.putString("city_history_location", JSON.toJSONString(list, SerializerFeature.DisableCircularReferenceDetect));
				}
			}
		});
	}

	private HorizontalGridImageAdapter.onAddPicClickListener onAddPicClickListener = new HorizontalGridImageAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			// The current selection is passed in, so the picker returns the complete new selection
			// of up to 9 images and replaces the old one rather than adding to it.
			PictureSelector.create(HomePageFragment.this)
					.openGallery(PictureMimeType.ofImage())
					.loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
					.setPictureStyle(mPictureParameterStyle)// 动态自定义相册主题
					.setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
					.selectionMedia(mAdapter.getData())// 是否传入已选图片
					.isCamera(true)// 是否显示拍照按钮
					.maxSelectNum(9)//最大图片选择数量
					.imageSpanCount(4)// 每行显示个数
					.selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
					.previewImage(true)// 是否可预览图片
					.compress(true)// 是否压缩
					.minimumCompressSize(150)// 小于150kb的图片不压缩
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置横竖屏显示
					.forResult(new MyResultCallback(mAdapter));

		}
	};
	//////////////////// pic选择结果
	private class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
		/**
		 * The adapter is held weakly, so a picker result arriving after the adapter is gone is
		 * ignored.
		 */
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
					// Scrolls to the last item so the newest picture and the add button stay in
					// view.
					mBinding.rvImg.smoothScrollToPosition(mAdapter.getItemCount() - 1);
			}
		}

		@Override
		public void onCancel() {
			ZLog.i("PictureSelector Cancel");
		}
	}

	private void releaseUserInfo(String info, List<String> urls) {
		// The intro is read again from the EditText and trimmed. imgs is an empty string without
		// uploads, otherwise a JSON array of the URLs.
		String etUserInfo = mBinding.etUserInfo.getText().toString().trim();
		Map<String, Object> map = new HashMap<>();
		if (urls == null) {
			map.put("imgs", "");
		} else {
			map.put("imgs", JSON.toJSONString(urls));
		}
		map.put("intro", etUserInfo);
		HttpUtil.newInstance().postRequest("http://api.stone-market.example/wx/v1/user/updateUserInfo", map, new ZHttpListener<String>() {
			@Override
			public void onSuccess(String result) {
				dismissDialog();
				ZToast.toast(mCxt, "信息提交成功！");
				mBinding.llUserInfo.setVisibility(View.GONE);
				// Clearing showUserInfo makes initUserInfo hide the panel on later refreshes; the
				// lists are then reloaded.
				ZSpUtils.putBoolean("showUserInfo", false);
				refreshOrder();//成功后刷新列表
			}

			@Override
			public void onFailure(String ex) {
				dismissDialog();
				ZToast.toast(YishiApp.getInstance(), ex);
			}
		});
	}

	/////////////分享微信
	private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

	private void shareToWechat() {
		// Title and text come from ZSpUtils with built-in defaults. The link carries user_id,
		// which is 0 when none is stored, and the thumbnail is the launcher icon.
		String shareTitle = ZSpUtils.getString("shareTitle", "中国石材市场-专业网络石材交易市场");
		String shareContent = ZSpUtils.getString("shareContent", "卖石材，买石材，就用中国石材市场；专注网络石材交易，精准对接买卖双方；诚邀入驻！");

		String url = "http://api.stone-market.example/wx/v1/index/wxShare?sup_user_id=" + ZSpUtils.getInt("user_id", 0);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = shareTitle;
		msg.description = shareContent;
		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
		msg.thumbData = WXUtil.bmpToByteArray(thumb, true);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = msg;
		req.scene = mTargetScene;
		wxApi.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// Makes a transaction id unique per call by appending the current milliseconds to the
		// type, for example "webpage" followed by the time digits.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ZLog.i("----------7777777777777777777777777--");
		// Only RESULT_OK results are handled; a cancelled picker leaves the address unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 7913://获取城市数据
					String jsonData = data.getStringExtra("result_data_city_list_three");
					List<CitySelectBean> list = null;
					if (!TextUtils.isEmpty(jsonData)) {
						list = HttpUtil.parseToList(jsonData, CitySelectBean.class);
					}
					ZLog.i("--dfdsdfsd--JSON==" + JSON.toJSONString(list));
					String itemName = "";
					String adCode = "";
					String province = "";
					String city = "";
					String district = "";//依次为省市区
					if (list != null) {
						int size = list.size();
						// The list runs province, city, district. The last entry supplies both the
						// label and the adcode; any size other than 1 to 3 leaves every field
						// empty.
						if (size == 3) {
							province = list.get(0).getName();
							city = list.get(1).getName();
							district = list.get(2).getName();
							itemName = list.get(2).getName();
							adCode = list.get(2).getId();
						} else if (size == 2) {
							province = list.get(0).getName();
							city = list.get(1).getName();
							itemName = list.get(1).getName();
							adCode = list.get(1).getId();
						} else if (size == 1) {
							province = list.get(0).getName();
							itemName = list.get(0).getName();
							adCode = list.get(0).getId();
						}
					}
					mBinding.tvPosition.setText(itemName);
					mLocation.setProvince(province);
					mLocation.setCity(city);
					mLocation.setDistrict(district);
					mLocation.setAdCode(adCode);
					ZSpUtils.putString("address_province", province);
					ZSpUtils.putString("address_city", city);
					ZSpUtils.putString("address_district", district);
					ZSpUtils.putString("address_adcode", adCode);

					if (!TextUtils.isEmpty(YishiApp.mApp.token)) {
						mViewModel.pushAddressData(province, city, district, adCode);
					}
					long currentTime = System.currentTimeMillis();
					int time = (int) (currentTime / 1000);
					ZSpUtils.putInt("refresh_time", time - ZSpUtils.getInt("orderExpireIn", 24 * 3600));
					boolean isDeleteSuccess = mViewModel.deleteAllData();
					if (isDeleteSuccess) {
						isFirst = true;
						mViewModel.refreshOrder();
					}
					//保存
					String history = ZSpUtils.getString("city_history_location", "");
					List<UserCityBean> historyList = null;
					if (!TextUtils.isEmpty(history)) {
						historyList = HttpUtil.parseToList(history, UserCityBean.class);
					} else {
						historyList = new ArrayList<>();
					}
					// An entry counts as existing when its selected city's id equals the new
					// adcode; entries without a city compare as null and never match.
					boolean isExist = false;
					for (UserCityBean userCityBean : historyList) {
						String newAdCode = userCityBean.getCity() == null ? null : userCityBean.getCity().getId();
						if (adCode.equals(newAdCode)) {
							isExist = true;
							break;
						}
					}
					if (isExist == false) {
						UserCityBean historyItem = new UserCityBean();
						historyItem.setList(list);
						historyItem.setCity(list.get(list.size() - 1));
						// New choices go to the front, so index 0 is always the most recent.
						historyList.add(0, historyItem);
					}
					// Keeps the 8 newest entries by dropping index 8 until the size is 8. Example:
					// 9 entries lose the oldest one.
					while (historyList.size() > 8) {
						historyList.remove(8);
					}
					ZSpUtils.putString("city_history_location", JSON.toJSONString(historyList, SerializerFeature.DisableCircularReferenceDetect));
					break;
			}
		}
	}
}
