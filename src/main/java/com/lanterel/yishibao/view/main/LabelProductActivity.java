/*
 * Lets the user pick up to a stored limit of popular stones for the saved region, then posts the
 * chosen ids and closes the screen. initData reads the limit and loads the list into the adapter.
 * The item click handler toggles a row, rebuilds idList from every selected row and enables the
 * confirm button only while at least one row is selected. onClick sends idList as a JSON array on
 * confirm, or simply closes on skip.
 */
package com.lanterel.yishibao.view.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanterel.lib_common.network.data.ZHttpListener;
import com.lanterel.lib_common.utils.ZSpUtils;
import com.lanterel.lib_common.utils.ZToast;
import com.lanterel.yishibao.R;
import com.lanterel.yishibao.adapter.LabelProductAdapter;
import com.lanterel.yishibao.bean.StonesBean;
import com.lanterel.yishibao.databinding.ActivityLabelProductBinding;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.base.BaseActivity;
import com.lanterel.yishibao.viewmodel.LabelProductViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品标签
 */
public class LabelProductActivity extends BaseActivity<LabelProductViewModel, ActivityLabelProductBinding> {

    /**
     * Holds the StonesBean rows; each row's selected flag is the source of truth, and idList is
     * derived from it.
     */
    private LabelProductAdapter mAdapter;

    /**
     * Ids of the selected rows, rebuilt after every click and sent on confirm.
     */
    private List<Integer> idList = new ArrayList<>();
    /**
     * Upper bound on selected rows; initData replaces it with the stored limit, falling back to 3.
     */
    private int mMaxCount = 3;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LabelProductActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_label_product;
    }

    @Override
    protected void initView() {
        mBinding.setViewClick(this);
        mBinding.setLifecycleOwner(this);
        mBinding.rvAddProduct.setAdapter(mAdapter = new LabelProductAdapter());
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                List<StonesBean> data = mAdapter.getData();
                // Guards against clicks arriving before any data is loaded.
                if (data == null || data.size() <= 0) {
                    return;
                }

                StonesBean stonesBean = data.get(position);
                // The limit only blocks selecting a new row: with a limit of 3 and 3 rows
                // selected, tapping an unselected row shows the toast and returns without changing
                // anything, while tapping a selected row still deselects it.
                if (stonesBean != null) {
                    // 最多选择
                    if (!stonesBean.isSelected() && idList.size() >= mMaxCount) {
                        ZToast.toast(mCxt, getString(R.string.string_max_count, mMaxCount));
                        return;
                    }

                    // Toggles the flag, then redraws only that row.
                    stonesBean.setSelected(!stonesBean.isSelected());
                    mAdapter.notifyItemChanged(position);
                }

                // Rebuilding from scratch keeps idList equal to the flags in list order, e.g. rows
                // 0 and 2 selected give their two getId values, row 0 first.
                idList.clear();
                for (StonesBean stone : data) {
                    if (stone != null && stone.isSelected()) {
                        idList.add(stone.getId());
                    }
                }

                // Confirm is enabled only while at least one row is selected.
                if (idList.size() > 0) {
                    mBinding.btnOk.setEnabled(true);
                } else {
                    mBinding.btnOk.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The limit is read from storage with 3 as the default.
        mMaxCount = ZSpUtils.getInt("limit_normal_stone_count", 3);

        Map<String, Object> params = new HashMap<>();
        // Region code comes from storage, with a fixed default string when none is saved; asks for
        // 20 items with an empty type.
        params.put("adcode", ZSpUtils.getString("address_adcode", "000000"));
        params.put("count", 20);
        params.put("type", "");
        HttpUtil.newInstance().postRequest("https://api.example/wx/v1/stone/getRegionHot", params, new ZHttpListener<String>() {
            @Override
            public void onSuccess(String data) {
                // Replaces the whole list with the parsed response.
                mAdapter.setList(HttpUtil.parseToList(data, StonesBean.class));
            }

            @Override
            public void onFailure(String msg) {
                ZToast.toast(mCxt, msg);
            }
        });
    }

    @Override
    public void onTitleBarRightListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_ok) {
            Map<String, Object> params = new HashMap<>();
            params.put("adcode", ZSpUtils.getString("address_adcode", "000000"));
            // Ids go as one JSON array string, e.g. [4,9].
            params.put("stone_ids", JSON.toJSONString(idList));
            HttpUtil.newInstance().postRequest("https://api.example/wx/v1/stone/createUserStones", params, new ZHttpListener<String>() {
                @Override
                public void onSuccess(String data) {
                    finish();
                }

                @Override
                public void onFailure(String msg) {
                    // The screen closes on failure too, after showing the message.
                    ZToast.toast(mCxt, msg);
                    finish();
                }
            });
        } else if (id == R.id.tv_skip) {
            // Skip closes without sending anything.
            finish();
        }
    }

    @Override
    protected LabelProductViewModel initViewModel() {
        // ViewModel scoped to this activity through ViewModelProvider.
        return new ViewModelProvider(this).get(LabelProductViewModel.class);
    }
}
