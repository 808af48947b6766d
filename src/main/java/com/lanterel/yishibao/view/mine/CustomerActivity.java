/*
 * Hosts three customer lists, all, own and selected, as fragments in a horizontally swiping
 * ViewPager2. TabLayoutMediator keeps the tab bar in step with the pages. Tab titles in mTitles
 * are matched to fragments by position, so both must keep the same order and length. The starting
 * tab comes from the page_id extra.
 */
package com.lanterel.yishibao.view.mine;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.TabLayoutFragmentAdapter;
import com.lanterel.yishibao.databinding.ActivityCustomerBinding;
import com.lanterel.yishibao.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CustomerActivity extends BaseActivity<ViewModel, ActivityCustomerBinding> {
    /**
     * Intent extra holding the tab index to open, from 0 to 2.
     */
    public static final String PAGE_ID = "page_id";
    private ViewPager2 viewpager;
    private List<Fragment> mFragments = new ArrayList<>();

    /**
     * Indexed by tab position; the order must match initFragmentList.
     */
    private String[] mTitles = new String[]{"全部", "自有客户", "精选客户"};

    public static void start(Context cxt, int pageId) {
        Intent intent = new Intent(cxt, CustomerActivity.class);
        intent.putExtra(PAGE_ID, pageId);
        cxt.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    protected void initView() {
        mBinding.companyTitleBar.setLeftImgClickListener(this);
        TabLayout tabLayout = mBinding.tabLayout;
        viewpager = mBinding.viewpager;
        viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        initFragmentList();
        viewpager.setAdapter(new TabLayoutFragmentAdapter(this, mFragments));
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewpager, true, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(mTitles[position]);
            }
        });

        // attach must come after setAdapter, because the mediator needs the adapter to create the
        // tabs.
        mediator.attach();
    }

    private void initFragmentList() {
        // Cleared first so a second call does not add duplicate pages.
        mFragments.clear();
        mFragments.add(CustomerFragment.newInstance(CustomerFragment.TYPE_ALL));
        mFragments.add(CustomerFragment.newInstance(CustomerFragment.TYPE_OWN));
        mFragments.add(CustomerFragment.newInstance(CustomerFragment.TYPE_SELECTED));
    }

    @Override
    protected void initData() {
        // Relies on initView having already set viewpager. A missing extra gives 0, which opens
        // the first tab, All.
        int pageId = getIntent().getIntExtra(PAGE_ID, 0);
        viewpager.setCurrentItem(pageId);
    }

    @Override
    protected ViewModel initViewModel() {
        return null;
    }

    @Override
    public void onTitleBarRightListener() {

    }
}
