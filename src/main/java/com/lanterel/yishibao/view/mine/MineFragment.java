/*
 * The "my" page: shows the nickname, portrait and VIP status read from preferences, and opens the
 * related screens on taps. The header is filled only from stored preferences: refreshUserInfo
 * reads them at start and again whenever an EventBus message of type 939 or 444444 arrives, which
 * is how PayActivity's VIP update reaches this page. Taps go through the layout's viewClick
 * binding to onClick, which starts one activity per view id; the goods, shows and store pages open
 * as single fragments inside FragmentHostActivity.
 */
package com.lanterel.yishibao.view.mine;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lanterel.lib_common.eventbus.BindEventBus;
import com.lanterel.lib_common.eventbus.MessageEvent;
import com.lanterel.lib_common.network.image.ZImageLoader;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.databinding.MineFragmentBinding;
import com.lanterel.yishibao.utils.DateUtils;
import com.lanterel.yishibao.view.base.BaseFragment;
import com.lanterel.yishibao.view.goods.GoodsFragment;
import com.lanterel.yishibao.view.main.FragmentHostActivity;
import com.lanterel.yishibao.view.main.MainActivity;
import com.lanterel.yishibao.view.show.ShowsFragment;
import com.lanterel.yishibao.view.store.StoreFragment;
import com.lanterel.yishibao.viewmodel.MineViewModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 我的
 */
@BindEventBus
public class MineFragment extends BaseFragment<MineViewModel, MineFragmentBinding> {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected MineViewModel initViewModel() {
        return new ViewModelProvider(this).get(MineViewModel.class);
    }

    @Override
    protected void initView() {
        mBinding.setViewClick(this);
    }

    @Override
    protected void initData() {
        refreshUserInfo();
    }

    private void refreshUserInfo() {
        mBinding.tvName.setText(ZSpUtils.getString("user_nick", ""));
        ZImageLoader.loadCircle(mBinding.ivPortrait, ZSpUtils.getString("user_portrait", ""), R.mipmap.ic_head_mine);
        // user_vip holds an expiry in seconds, compared with the current time in milliseconds
        // after multiplying by 1000L. The long literal keeps the product from overflowing int:
        // 2,000,000,000 × 1000 is far past the int maximum. The default 0 always falls to the "no
        // VIP" text.
        int vip = ZSpUtils.getInt("user_vip", 0);
        if (vip * 1000L > System.currentTimeMillis()) {
            mBinding.tvVip.setText(getString(R.string.mine_vip_expire, DateUtils.getDateStr(vip)));
        } else {
            mBinding.tvVip.setText(R.string.mine_vip_none);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_personal_info:
                PersonalInfoActivity.start(mCxt);
                break;
            case R.id.tv_customer:
                CustomerActivity.start(mCxt, 0);
                break;
            case R.id.tv_pay:
                PayActivity.start(mCxt);
                break;
            case R.id.tv_shared_introduce:
                SharedIntroduceActivity.start(mCxt);
                break;
            case R.id.tv_suggest:
                mCxt.startActivity(new Intent(mCxt, SuggestActivity.class));
                break;
            case R.id.tv_about:
                mCxt.startActivity(new Intent(mCxt, AboutActivity.class));
                break;
            case R.id.tv_settings:
                // The flag comes from the hosting MainActivity's isNewVersion field; any other
                // host, or a detached fragment whose getActivity() is null, gives false.
                boolean isNewVersion = getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isNewVersion;
                SettingsActivity.start(mCxt, isNewVersion);
                break;
            case R.id.tv_goods:
                FragmentHostActivity.start(mCxt, GoodsFragment.class);
                break;
            case R.id.tv_shows:
                FragmentHostActivity.start(mCxt, ShowsFragment.class);
                break;
            case R.id.tv_store:
                FragmentHostActivity.start(mCxt, StoreFragment.class);
                break;
        }
    }

    //type : 939 vip更改，444444 资料更改
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Runs on the main thread, so views can be updated directly; null events and every other
        // type are ignored.
        if (event != null) {
            switch (event.getType()) {
                case 939:
                case 444444:
                    refreshUserInfo();
                    break;
            }
        }
    }
}
