/*
 * ViewPager2 adapter over a fixed list of fragment instances: position n returns the n-th fragment
 * in the list, and a null list counts as zero pages.
 */
package com.lanterel.yishibao.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class TabLayoutFragmentAdapter extends FragmentStateAdapter {

    private List<Fragment> mFragments;

    public TabLayoutFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance rather than building a new fragment.
        return mFragments.get(position);
    }

    @Override
    public int getItemCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
