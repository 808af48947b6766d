/*
 * Gives typed access to the home page fragment layout through 33 public final view fields and one
 * bindable click listener. A subclass passes each view already cast to the protected constructor,
 * which only stores the references. The static inflate overloads create the tree through
 * ViewDataBinding.inflateInternal for R.layout.home_page_fragment, and the bind overloads wrap a
 * tree inflated elsewhere. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The listener is written through the abstract setViewClick
 * and read back through getViewClick.
 */
package com.lanterel.yishibao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lanterel.yishibao.R;

public abstract class HomePageFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText etUserInfo;

  @NonNull
  public final ImageView ivDeleteNotice;

  @NonNull
  public final ImageView ivHongBao;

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

  /**
   * Held as a CardView, as is llUserInfo; code using either must not assume a LinearLayout from
   * the prefix.
   */
  @NonNull
  public final CardView llCustomer;

  @NonNull
  public final LinearLayout llNoticeParent;

  @NonNull
  public final CardView llUserInfo;

  @NonNull
  public final RelativeLayout rlNewCustomer;

  @NonNull
  public final RelativeLayout rlQgGuide;

  /**
   * Held as a LinearLayout, unlike rlNewCustomer and rlQgGuide, which are RelativeLayouts.
   */
  @NonNull
  public final LinearLayout rlTotalCustomer;

  @NonNull
  public final RecyclerView rvEndRequirement;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final RecyclerView rvMyRequirement;

  @NonNull
  public final RecyclerView rvOtherRequirement;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvHongBaoMsg;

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
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTotalCustomer;

  @NonNull
  public final TextView tvVipBuy;

  /**
   * This field and tvWechatPengyouquan are ImageViews despite the tv prefix, so TextView methods
   * do not apply.
   */
  @NonNull
  public final ImageView tvWechatHaoyou;

  @NonNull
  public final ImageView tvWechatPengyouquan;

  /**
   * Starts null and is returned unchanged by getViewClick; the subclass decides which views
   * receive it.
   */
  @Bindable
  protected View.OnClickListener mViewClick;

  /**
   * The parameters follow the fields' alphabetical order, and many share a type, so a subclass
   * that passes two same-typed views in the wrong order still compiles but swaps the fields.
   */
  protected HomePageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etUserInfo, ImageView ivDeleteNotice, ImageView ivHongBao, ImageView ivImg1,
      ImageView ivImg2, ImageView ivImg3, ImageView ivImgTranslucent, ImageView ivQgGuide,
      ImageView ivQgGuideDel, CardView llCustomer, LinearLayout llNoticeParent, CardView llUserInfo,
      RelativeLayout rlNewCustomer, RelativeLayout rlQgGuide, LinearLayout rlTotalCustomer,
      RecyclerView rvEndRequirement, RecyclerView rvImg, RecyclerView rvMyRequirement,
      RecyclerView rvOtherRequirement, NestedScrollView scrollView, TextView tvCommit,
      TextView tvHongBaoMsg, TextView tvLogin, TextView tvNewCustomer, TextView tvNewCustomerTitle,
      TextView tvOpenNotice, TextView tvPosition, TextView tvProduct, TextView tvSearch,
      TextView tvTotalCustomer, TextView tvVipBuy, ImageView tvWechatHaoyou,
      ImageView tvWechatPengyouquan) {
    // Only the view references are kept here; the local field count goes to ViewDataBinding, which
    // uses it to size its observed-field tracking.
    super(_bindingComponent, _root, _localFieldCount);
    this.etUserInfo = etUserInfo;
    this.ivDeleteNotice = ivDeleteNotice;
    this.ivHongBao = ivHongBao;
    this.ivImg1 = ivImg1;
    this.ivImg2 = ivImg2;
    this.ivImg3 = ivImg3;
    this.ivImgTranslucent = ivImgTranslucent;
    this.ivQgGuide = ivQgGuide;
    this.ivQgGuideDel = ivQgGuideDel;
    this.llCustomer = llCustomer;
    this.llNoticeParent = llNoticeParent;
    this.llUserInfo = llUserInfo;
    this.rlNewCustomer = rlNewCustomer;
    this.rlQgGuide = rlQgGuide;
    this.rlTotalCustomer = rlTotalCustomer;
    this.rvEndRequirement = rvEndRequirement;
    this.rvImg = rvImg;
    this.rvMyRequirement = rvMyRequirement;
    this.rvOtherRequirement = rvOtherRequirement;
    this.scrollView = scrollView;
    this.tvCommit = tvCommit;
    this.tvHongBaoMsg = tvHongBaoMsg;
    this.tvLogin = tvLogin;
    this.tvNewCustomer = tvNewCustomer;
    this.tvNewCustomerTitle = tvNewCustomerTitle;
    this.tvOpenNotice = tvOpenNotice;
    this.tvPosition = tvPosition;
    this.tvProduct = tvProduct;
    this.tvSearch = tvSearch;
    this.tvTotalCustomer = tvTotalCustomer;
    this.tvVipBuy = tvVipBuy;
    this.tvWechatHaoyou = tvWechatHaoyou;
    this.tvWechatPengyouquan = tvWechatPengyouquan;
  }

  /**
   * Abstract so the subclass can record that the listener changed and schedule a rebind as well as
   * store it.
   */
  public abstract void setViewClick(@Nullable View.OnClickListener viewClick);

  @Nullable
  public View.OnClickListener getViewClick() {
    return mViewClick;
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the fragment container with false gives the root the container's layout params
    // without adding it; the caller attaches it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated in favour of the overloads that use the default component; the component here
    // goes unchanged to inflateInternal.
    return (HomePageFragmentBinding)ViewDataBinding.<HomePageFragmentBinding>inflateInternal(inflater, R.layout.home_page_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets no layout params from a container.
    return (HomePageFragmentBinding)ViewDataBinding.<HomePageFragmentBinding>inflateInternal(inflater, R.layout.home_page_fragment, null, false, component);
  }

  public static HomePageFragmentBinding bind(@NonNull View view) {
    // The view must be the root of a home_page_fragment tree, since the layout id picks which
    // binding is built and the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomePageFragmentBinding)bind(component, view, R.layout.home_page_fragment);
  }
}
