/*
 * Holds typed references to the views of the old_home_page_fragment layout and one bindable click
 * listener, and offers static factories that inflate or bind that layout. Each factory passes
 * R.layout.old_home_page_fragment to ViewDataBinding.inflateInternal or bind, which creates the
 * concrete subclass and hands its constructor the views it found. After that, callers call
 * setViewClick, which the subclass implements, to send clicks from the clickable views to one
 * shared listener. getViewClick reads back whatever was last stored.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;

public abstract class OldHomePageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDeleteNotice;

  @NonNull
  public final ImageView ivImg1;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final ImageView ivImg3;

  @NonNull
  public final ImageView ivImgTranslucent;

  @NonNull
  public final ImageView ivQgGuide;

  @NonNull
  public final ImageView ivQgGuideDel;

  @NonNull
  public final LinearLayout llCustomer;

  @NonNull
  public final LinearLayout llNoticeParent;

  @NonNull
  public final RelativeLayout rlNewCustomer;

  @NonNull
  public final RelativeLayout rlQgGuide;

  @NonNull
  public final LinearLayout rlTotalCustomer;

  @NonNull
  public final RecyclerView rvEndRequirement;

  @NonNull
  public final RecyclerView rvMyRequirement;

  @NonNull
  public final RecyclerView rvOtherRequirement;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCompanyInstruction;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNewCustomer;

  @NonNull
  public final TextView tvNewCustomerTitle;

  @NonNull
  public final TextView tvOpenNotice;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvTotalCustomer;

  @NonNull
  public final TextView tvVipBuy;

  @NonNull
  public final TextView tvWechatHaoyou;

  @NonNull
  public final TextView tvWechatPengyouquan;

  @Bindable
  protected View.OnClickListener mViewClick;

  /**
   * Every view arrives already resolved, and the fields are final, so a binding's view references
   * never change after construction. _localFieldCount is the number of observable objects the
   * subclass watches; the subclass passes 0.
   */
  protected OldHomePageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeleteNotice, ImageView ivImg1, ImageView ivImg2, ImageView ivImg3,
      ImageView ivImgTranslucent, ImageView ivQgGuide, ImageView ivQgGuideDel,
      LinearLayout llCustomer, LinearLayout llNoticeParent, RelativeLayout rlNewCustomer,
      RelativeLayout rlQgGuide, LinearLayout rlTotalCustomer, RecyclerView rvEndRequirement,
      RecyclerView rvMyRequirement, RecyclerView rvOtherRequirement, NestedScrollView scrollView,
      TextView tvCompanyInstruction, TextView tvLogin, TextView tvNewCustomer,
      TextView tvNewCustomerTitle, TextView tvOpenNotice, TextView tvPosition, TextView tvProduct,
      TextView tvTotalCustomer, TextView tvVipBuy, TextView tvWechatHaoyou,
      TextView tvWechatPengyouquan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeleteNotice = ivDeleteNotice;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImgTranslucent = ivImgTranslucent;
    this.ivQgGuide = ivQgGuide;
    this.ivQgGuideDel = ivQgGuideDel;
    this.llCustomer = llCustomer;
    this.llNoticeParent = llNoticeParent;
    this.rlNewCustomer = rlNewCustomer;
    this.rlQgGuide = rlQgGuide;
    this.rlTotalCustomer = rlTotalCustomer;
    this.rvEndRequirement = rvEndRequirement;
    this.rvMyRequirement = rvMyRequirement;
    this.rvOtherRequirement = rvOtherRequirement;
    this.scrollView = scrollView;
    this.tvCompanyInstruction = tvCompanyInstruction;
    this.tvLogin = tvLogin;
    this.tvNewCustomer = tvNewCustomer;
    this.tvNewCustomerTitle = tvNewCustomerTitle;
    this.tvOpenNotice = tvOpenNotice;
    this.tvPosition = tvPosition;
    this.tvProduct = tvProduct;
    this.tvTotalCustomer = tvTotalCustomer;
    this.tvVipBuy = tvVipBuy;
    this.tvWechatHaoyou = tvWechatHaoyou;
    this.tvWechatPengyouquan = tvWechatPengyouquan;
  }

  /**
   * This is abstract because storing the listener is not enough: the subclass must also mark it
   * dirty and request a rebind, or the views would keep their old listener.
   */
  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static OldHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is whatever was set through DataBindingUtil.setDefaultComponent, and
    // it may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OldHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params for the inflated root view and
    // the result is not added to it.
    return ViewDataBinding.<OldHomePageFragmentBinding>inflateInternal(inflater, R.layout.old_home_page_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OldHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OldHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params of the layout's root element are not resolved against any
    // container.
    return ViewDataBinding.<OldHomePageFragmentBinding>inflateInternal(inflater, R.layout.old_home_page_fragment, null, false, component);
  }

  public static OldHomePageFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OldHomePageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // This is for a view already inflated from this layout. The layout id tells the library which
    // binding class to build for it.
    return (OldHomePageFragmentBinding)bind(component, view, R.layout.old_home_page_fragment);
  }
}
