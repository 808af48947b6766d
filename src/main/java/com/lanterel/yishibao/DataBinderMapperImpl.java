/*
 * Turns layout resource ids and view tags into typed binding objects for 47 layouts, and answers
 * the name lookups the binding framework asks of a mapper. A static SparseIntArray turns each
 * R.layout id into a small local code from 1 to 47, and getDataBinder switches on that code. The
 * root view's tag must then equal the matching "layout/<name>_0" string before that layout's
 * binding class is constructed. InnerLayoutIdLookup holds the reverse mapping from those same tag
 * strings to R.layout ids for getLayoutId, and InnerBrLookup maps the ids 0 to 2 to names for
 * convertBrIdToString. collectDependencies returns three further mapper instances for the
 * framework to use alongside this one. All tables are static, filled once during class
 * initialization, and only read afterwards.
 */
package com.lanterel.yishibao;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanterel.yishibao.databinding.ActivityAboutBindingImpl;
import com.lanterel.yishibao.databinding.ActivityAddProductBindingImpl;
import com.lanterel.yishibao.databinding.ActivityBindPhoneBindingImpl;
import com.lanterel.yishibao.databinding.ActivityCityPickBindingImpl;
import com.lanterel.yishibao.databinding.ActivityCommonWebBindingImpl;
import com.lanterel.yishibao.databinding.ActivityCompanyBindingImpl;
import com.lanterel.yishibao.databinding.ActivityCompanyDetailBindingImpl;
import com.lanterel.yishibao.databinding.ActivityCompanyReleaseBindingImpl;
import com.lanterel.yishibao.databinding.ActivityCustomerBindingImpl;
import com.lanterel.yishibao.databinding.ActivityCustomerRecordBindingImpl;
import com.lanterel.yishibao.databinding.ActivityCustomerServiceBindingImpl;
import com.lanterel.yishibao.databinding.ActivityGoodsDetailBindingImpl;
import com.lanterel.yishibao.databinding.ActivityGoodsReleaseBindingImpl;
import com.lanterel.yishibao.databinding.ActivityLabelProductBindingImpl;
import com.lanterel.yishibao.databinding.ActivityLabelTypeBindingImpl;
import com.lanterel.yishibao.databinding.ActivityLauncherBindingImpl;
import com.lanterel.yishibao.databinding.ActivityLoginBindingImpl;
import com.lanterel.yishibao.databinding.ActivityMsgBindingImpl;
import com.lanterel.yishibao.databinding.ActivityMyProductBindingImpl;
import com.lanterel.yishibao.databinding.ActivityMyReqirementBindingImpl;
import com.lanterel.yishibao.databinding.ActivityNewCustomerBindingImpl;
import com.lanterel.yishibao.databinding.ActivityOpenNoticeBindingImpl;
import com.lanterel.yishibao.databinding.ActivityOtherRequirementBindingImpl;
import com.lanterel.yishibao.databinding.ActivityPayBindingImpl;
import com.lanterel.yishibao.databinding.ActivityPersonalInfoBindingImpl;
import com.lanterel.yishibao.databinding.ActivityPersonalInfoOldBindingImpl;
import com.lanterel.yishibao.databinding.ActivityReleaseRequirementBindingImpl;
import com.lanterel.yishibao.databinding.ActivitySearchBindingImpl;
import com.lanterel.yishibao.databinding.ActivitySearchMoreBindingImpl;
import com.lanterel.yishibao.databinding.ActivitySelectProductBindingImpl;
import com.lanterel.yishibao.databinding.ActivitySetttinsBindingImpl;
import com.lanterel.yishibao.databinding.ActivitySharedIntroduceBindingImpl;
import com.lanterel.yishibao.databinding.ActivityShowsDetailBindingImpl;
import com.lanterel.yishibao.databinding.ActivityShowsReleaseBindingImpl;
import com.lanterel.yishibao.databinding.ActivityStoreDetailBindingImpl;
import com.lanterel.yishibao.databinding.ActivityStoreReleaseBindingImpl;
import com.lanterel.yishibao.databinding.ActivitySuggestBindingImpl;
import com.lanterel.yishibao.databinding.ActivityVrApplyBindingImpl;
import com.lanterel.yishibao.databinding.CompanyFragmentBindingImpl;
import com.lanterel.yishibao.databinding.GoodsFragmentBindingImpl;
import com.lanterel.yishibao.databinding.HomePageFragmentBindingImpl;
import com.lanterel.yishibao.databinding.MainActivityBindingImpl;
import com.lanterel.yishibao.databinding.MineFragmentBindingImpl;
import com.lanterel.yishibao.databinding.MsgFragmentBindingImpl;
import com.lanterel.yishibao.databinding.OldHomePageFragmentBindingImpl;
import com.lanterel.yishibao.databinding.ShowsFragmentBindingImpl;
import com.lanterel.yishibao.databinding.StoreFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads the static tables, so any number of instances behave
 * the same. Adding a layout means changing five places in step: an import, a new constant, its put
 * into INTERNAL_LAYOUT_ID_LOOKUP, a switch case in the single-view getDataBinder, and a tag entry
 * in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 upward with no gaps. Code 0 is left free because SparseIntArray.get
   * returns 0 for a missing key, and getDataBinder reads that 0 as a layout not handled here. Each
   * code must stay unique, or two layouts would land in the same switch case.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYADDPRODUCT = 2;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 3;

  private static final int LAYOUT_ACTIVITYCITYPICK = 4;

  private static final int LAYOUT_ACTIVITYCOMMONWEB = 5;

  private static final int LAYOUT_ACTIVITYCOMPANY = 6;

  private static final int LAYOUT_ACTIVITYCOMPANYDETAIL = 7;

  private static final int LAYOUT_ACTIVITYCOMPANYRELEASE = 8;

  private static final int LAYOUT_ACTIVITYCUSTOMER = 9;

  private static final int LAYOUT_ACTIVITYCUSTOMERRECORD = 10;

  private static final int LAYOUT_ACTIVITYCUSTOMERSERVICE = 11;

  private static final int LAYOUT_ACTIVITYGOODSDETAIL = 12;

  private static final int LAYOUT_ACTIVITYGOODSRELEASE = 13;

  private static final int LAYOUT_ACTIVITYLABELPRODUCT = 14;

  private static final int LAYOUT_ACTIVITYLABELTYPE = 15;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 16;

  private static final int LAYOUT_ACTIVITYLOGIN = 17;

  private static final int LAYOUT_ACTIVITYMSG = 18;

  private static final int LAYOUT_ACTIVITYMYPRODUCT = 19;

  private static final int LAYOUT_ACTIVITYMYREQIREMENT = 20;

  private static final int LAYOUT_ACTIVITYNEWCUSTOMER = 21;

  private static final int LAYOUT_ACTIVITYOPENNOTICE = 22;

  private static final int LAYOUT_ACTIVITYOTHERREQUIREMENT = 23;

  private static final int LAYOUT_ACTIVITYPAY = 24;

  private static final int LAYOUT_ACTIVITYPERSONALINFO = 25;

  private static final int LAYOUT_ACTIVITYPERSONALINFOOLD = 26;

  private static final int LAYOUT_ACTIVITYRELEASEREQUIREMENT = 27;

  private static final int LAYOUT_ACTIVITYSEARCH = 28;

  private static final int LAYOUT_ACTIVITYSEARCHMORE = 29;

  private static final int LAYOUT_ACTIVITYSELECTPRODUCT = 30;

  private static final int LAYOUT_ACTIVITYSETTTINS = 31;

  private static final int LAYOUT_ACTIVITYSHAREDINTRODUCE = 32;

  private static final int LAYOUT_ACTIVITYSHOWSDETAIL = 33;

  private static final int LAYOUT_ACTIVITYSHOWSRELEASE = 34;

  private static final int LAYOUT_ACTIVITYSTOREDETAIL = 35;

  private static final int LAYOUT_ACTIVITYSTORERELEASE = 36;

  private static final int LAYOUT_ACTIVITYSUGGEST = 37;

  private static final int LAYOUT_ACTIVITYVRAPPLY = 38;

  private static final int LAYOUT_COMPANYFRAGMENT = 39;

  private static final int LAYOUT_GOODSFRAGMENT = 40;

  private static final int LAYOUT_HOMEPAGEFRAGMENT = 41;

  private static final int LAYOUT_MAINACTIVITY = 42;

  private static final int LAYOUT_MINEFRAGMENT = 43;

  private static final int LAYOUT_MSGFRAGMENT = 44;

  private static final int LAYOUT_OLDHOMEPAGEFRAGMENT = 45;

  private static final int LAYOUT_SHOWSFRAGMENT = 46;

  /**
   * The highest code, 47, equals the number of layouts handled and the initial capacity given to
   * both lookup tables. Those capacities only size storage, so adding a 48th layout still works.
   */
  private static final int LAYOUT_STOREFRAGMENT = 47;

  /**
   * Maps R.layout ids to the local codes above, so the switch below branches on the fixed
   * constants declared in this class rather than on resource values. It is filled in the static
   * block that follows and never changed afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each put pairs one layout resource with its local code. A layout missing here makes
    // getDataBinder return null for it, even if the switch has a case for its code.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_product, LAYOUT_ACTIVITYADDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city_pick, LAYOUT_ACTIVITYCITYPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_web, LAYOUT_ACTIVITYCOMMONWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company, LAYOUT_ACTIVITYCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_detail, LAYOUT_ACTIVITYCOMPANYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_company_release, LAYOUT_ACTIVITYCOMPANYRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer, LAYOUT_ACTIVITYCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_record, LAYOUT_ACTIVITYCUSTOMERRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_customer_service, LAYOUT_ACTIVITYCUSTOMERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_detail, LAYOUT_ACTIVITYGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_release, LAYOUT_ACTIVITYGOODSRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_product, LAYOUT_ACTIVITYLABELPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_label_type, LAYOUT_ACTIVITYLABELTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg, LAYOUT_ACTIVITYMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_product, LAYOUT_ACTIVITYMYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_reqirement, LAYOUT_ACTIVITYMYREQIREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_customer, LAYOUT_ACTIVITYNEWCUSTOMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_open_notice, LAYOUT_ACTIVITYOPENNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_requirement, LAYOUT_ACTIVITYOTHERREQUIREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info, LAYOUT_ACTIVITYPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info_old, LAYOUT_ACTIVITYPERSONALINFOOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_release_requirement, LAYOUT_ACTIVITYRELEASEREQUIREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_more, LAYOUT_ACTIVITYSEARCHMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_product, LAYOUT_ACTIVITYSELECTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setttins, LAYOUT_ACTIVITYSETTTINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shared_introduce, LAYOUT_ACTIVITYSHAREDINTRODUCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shows_detail, LAYOUT_ACTIVITYSHOWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shows_release, LAYOUT_ACTIVITYSHOWSRELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_detail, LAYOUT_ACTIVITYSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_release, LAYOUT_ACTIVITYSTORERELEASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggest, LAYOUT_ACTIVITYSUGGEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vr_apply, LAYOUT_ACTIVITYVRAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.company_fragment, LAYOUT_COMPANYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.goods_fragment, LAYOUT_GOODSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_fragment, LAYOUT_HOMEPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mine_fragment, LAYOUT_MINEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.msg_fragment, LAYOUT_MSGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.old_home_page_fragment, LAYOUT_OLDHOMEPAGEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shows_fragment, LAYOUT_SHOWSFRAGMENT);
    // Last entry. The table now holds 47 pairs, matching the 47 cases in the switch and the 47 tag
    // entries in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_fragment, LAYOUT_STOREFRAGMENT);
  }

  /**
   * Builds the binding for one inflated root view. Example: layoutId R.layout.activity_login maps
   * to code 17. If the view's tag is exactly "layout/activity_login_0", an
   * ActivityLoginBindingImpl is returned; a tag such as "layout/activity_login_1" throws
   * IllegalArgumentException. A layoutId absent from the table skips every check and yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0 here, since SparseIntArray.get falls back to 0
    // for a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to the tag checks; unknown ones fall through to the null return at
    // the end without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by whichever case runs. It is compared with String.equals,
      // so it must be a String with the exact text; any other object type never matches and leads
      // to the IllegalArgumentException.
      final Object tag = view.getTag();
      // A null tag is rejected before the switch, so every case below can assume a tag is present.
      // This check runs for known layouts only; an unknown layout with a null tag still just
      // returns null.
      if(tag == null) {
        // This is thrown as a plain RuntimeException, unlike the IllegalArgumentException used for
        // a wrong tag, so a missing tag and a mismatched tag can be told apart by exception type.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: an exact tag match constructs that layout's binding class
      // with the given component and view, and any other tag throws. No case falls through to the
      // next, because each block either returns or throws.
      switch(localizedLayoutId) {
        // Code 1. The accepted tag is built as "layout/" plus the layout name plus "_0", the same
        // string that appears as a key in InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message embeds the received tag, so the view that was actually passed in can be
          // identified from the exception alone.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDPRODUCT: {
          if ("layout/activity_add_product_0".equals(tag)) {
            return new ActivityAddProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCITYPICK: {
          if ("layout/activity_city_pick_0".equals(tag)) {
            return new ActivityCityPickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_city_pick is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONWEB: {
          if ("layout/activity_common_web_0".equals(tag)) {
            return new ActivityCommonWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANY: {
          if ("layout/activity_company_0".equals(tag)) {
            return new ActivityCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYDETAIL: {
          if ("layout/activity_company_detail_0".equals(tag)) {
            return new ActivityCompanyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPANYRELEASE: {
          if ("layout/activity_company_release_0".equals(tag)) {
            return new ActivityCompanyReleaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_company_release is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMER: {
          if ("layout/activity_customer_0".equals(tag)) {
            return new ActivityCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERRECORD: {
          if ("layout/activity_customer_record_0".equals(tag)) {
            return new ActivityCustomerRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERSERVICE: {
          if ("layout/activity_customer_service_0".equals(tag)) {
            return new ActivityCustomerServiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_service is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSDETAIL: {
          if ("layout/activity_goods_detail_0".equals(tag)) {
            return new ActivityGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGOODSRELEASE: {
          if ("layout/activity_goods_release_0".equals(tag)) {
            return new ActivityGoodsReleaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_release is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLABELPRODUCT: {
          if ("layout/activity_label_product_0".equals(tag)) {
            return new ActivityLabelProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_label_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLABELTYPE: {
          if ("layout/activity_label_type_0".equals(tag)) {
            return new ActivityLabelTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_label_type is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        // Code 17, the case traced in the method comment: tag "layout/activity_login_0" yields
        // ActivityLoginBindingImpl, and anything else throws.
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSG: {
          if ("layout/activity_msg_0".equals(tag)) {
            return new ActivityMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYPRODUCT: {
          if ("layout/activity_my_product_0".equals(tag)) {
            return new ActivityMyProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYREQIREMENT: {
          if ("layout/activity_my_reqirement_0".equals(tag)) {
            return new ActivityMyReqirementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_reqirement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWCUSTOMER: {
          if ("layout/activity_new_customer_0".equals(tag)) {
            return new ActivityNewCustomerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_customer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOPENNOTICE: {
          if ("layout/activity_open_notice_0".equals(tag)) {
            return new ActivityOpenNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_open_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOTHERREQUIREMENT: {
          if ("layout/activity_other_requirement_0".equals(tag)) {
            return new ActivityOtherRequirementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_other_requirement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new ActivityPayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFO: {
          if ("layout/activity_personal_info_0".equals(tag)) {
            return new ActivityPersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONALINFOOLD: {
          if ("layout/activity_personal_info_old_0".equals(tag)) {
            return new ActivityPersonalInfoOldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_info_old is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRELEASEREQUIREMENT: {
          if ("layout/activity_release_requirement_0".equals(tag)) {
            return new ActivityReleaseRequirementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_release_requirement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHMORE: {
          if ("layout/activity_search_more_0".equals(tag)) {
            return new ActivitySearchMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_more is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPRODUCT: {
          if ("layout/activity_select_product_0".equals(tag)) {
            return new ActivitySelectProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_product is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTTINS: {
          if ("layout/activity_setttins_0".equals(tag)) {
            return new ActivitySetttinsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setttins is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREDINTRODUCE: {
          if ("layout/activity_shared_introduce_0".equals(tag)) {
            return new ActivitySharedIntroduceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shared_introduce is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWSDETAIL: {
          if ("layout/activity_shows_detail_0".equals(tag)) {
            return new ActivityShowsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shows_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWSRELEASE: {
          if ("layout/activity_shows_release_0".equals(tag)) {
            return new ActivityShowsReleaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shows_release is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTOREDETAIL: {
          if ("layout/activity_store_detail_0".equals(tag)) {
            return new ActivityStoreDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORERELEASE: {
          if ("layout/activity_store_release_0".equals(tag)) {
            return new ActivityStoreReleaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_store_release is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUGGEST: {
          if ("layout/activity_suggest_0".equals(tag)) {
            return new ActivitySuggestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_suggest is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVRAPPLY: {
          if ("layout/activity_vr_apply_0".equals(tag)) {
            return new ActivityVrApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vr_apply is invalid. Received: " + tag);
        }
        // From here on the layout names no longer start with activity_, but the tag rule is
        // unchanged: "layout/" plus the layout name plus "_0".
        case  LAYOUT_COMPANYFRAGMENT: {
          if ("layout/company_fragment_0".equals(tag)) {
            return new CompanyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for company_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_GOODSFRAGMENT: {
          if ("layout/goods_fragment_0".equals(tag)) {
            return new GoodsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for goods_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEFRAGMENT: {
          if ("layout/home_page_fragment_0".equals(tag)) {
            return new HomePageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINACTIVITY: {
          if ("layout/main_activity_0".equals(tag)) {
            return new MainActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_MINEFRAGMENT: {
          if ("layout/mine_fragment_0".equals(tag)) {
            return new MineFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MSGFRAGMENT: {
          if ("layout/msg_fragment_0".equals(tag)) {
            return new MsgFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for msg_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_OLDHOMEPAGEFRAGMENT: {
          if ("layout/old_home_page_fragment_0".equals(tag)) {
            return new OldHomePageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for old_home_page_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SHOWSFRAGMENT: {
          if ("layout/shows_fragment_0".equals(tag)) {
            return new ShowsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shows_fragment is invalid. Received: " + tag);
        }
        // Last case, code 47. A code that had an entry in the table but no case here would leave
        // the switch without returning and reach the null below.
        case  LAYOUT_STOREFRAGMENT: {
          if ("layout/store_fragment_0".equals(tag)) {
            return new StoreFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for store_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids not in the table, and for any looked-up code that has no matching
    // case.
    return null;
  }

  /**
   * Variant for a layout inflated into several root views. Null or empty arrays give null before
   * any lookup. For a known layout only views[0]'s tag is checked, and a null tag throws;
   * otherwise the method returns null for every input, since none of the 47 layouts has a
   * multi-view case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first, so the views[0] access below can never go out of range or dereference a null
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the other entries in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource. Tags such as "layout/msg_fragment_0"
   * return R.layout.msg_fragment, while null or any unknown tag returns 0. Feeding that 0 back
   * into getDataBinder lands on the not-handled path.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early also avoids initializing InnerLayoutIdLookup for a null tag. The result
    // would be 0 either way, because the map holds no null key.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static block, so the 47-entry map is built
    // on the first call here rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a missing entry would throw NullPointerException, hence the explicit null check
    // that turns it into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps ids 0, 1 and 2 to "_all", "viewClick" and "viewModel". Any other id, including a negative
   * one, returns null, as SparseArray.get does for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, the first call here triggers InnerBrLookup's static initializer.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list on every call, so a caller may modify the returned list without affecting
   * later calls. The order of the adds below is the order of the list.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three adds below; it is only a sizing hint.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each dependency is a class with the same simple name in another package, so each is written
    // with its full package name to avoid clashing with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.lanterel.lib_common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name pairs for convertBrIdToString. Because it is a nested static class, its
   * table is built on first use rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys go in ascending order, 0 then 1 then 2. SparseArray keeps its keys sorted for binary
      // search, so lookups over these three entries stay small and cheap.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewClick");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder. Each key is the exact tag string one case there
   * accepts, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to that same
   * case's code. Keeping both sides in agreement means getLayoutId(tag) passed back into
   * getDataBinder reaches the case that accepts that tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 47 rounds up to a 64-slot table with a resize threshold of 48 under the
     * default 0.75 load factor. All 47 entries therefore fit without rehashing; a 49th entry would
     * trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Example: "layout/activity_about_0" gives R.layout.activity_about, which
      // INTERNAL_LAYOUT_ID_LOOKUP turns into code 1, whose case accepts this same tag.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_add_product_0", R.layout.activity_add_product);
      sKeys.put("layout/activity_bind_phone_0", R.layout.activity_bind_phone);
      sKeys.put("layout/activity_city_pick_0", R.layout.activity_city_pick);
      sKeys.put("layout/activity_common_web_0", R.layout.activity_common_web);
      sKeys.put("layout/activity_company_0", R.layout.activity_company);
      sKeys.put("layout/activity_company_detail_0", R.layout.activity_company_detail);
      sKeys.put("layout/activity_company_release_0", R.layout.activity_company_release);
      sKeys.put("layout/activity_customer_0", R.layout.activity_customer);
      sKeys.put("layout/activity_customer_record_0", R.layout.activity_customer_record);
      sKeys.put("layout/activity_customer_service_0", R.layout.activity_customer_service);
      sKeys.put("layout/activity_goods_detail_0", R.layout.activity_goods_detail);
      sKeys.put("layout/activity_goods_release_0", R.layout.activity_goods_release);
      sKeys.put("layout/activity_label_product_0", R.layout.activity_label_product);
      sKeys.put("layout/activity_label_type_0", R.layout.activity_label_type);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_msg_0", R.layout.activity_msg);
      sKeys.put("layout/activity_my_product_0", R.layout.activity_my_product);
      sKeys.put("layout/activity_my_reqirement_0", R.layout.activity_my_reqirement);
      sKeys.put("layout/activity_new_customer_0", R.layout.activity_new_customer);
      sKeys.put("layout/activity_open_notice_0", R.layout.activity_open_notice);
      sKeys.put("layout/activity_other_requirement_0", R.layout.activity_other_requirement);
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
      sKeys.put("layout/activity_personal_info_0", R.layout.activity_personal_info);
      sKeys.put("layout/activity_personal_info_old_0", R.layout.activity_personal_info_old);
      sKeys.put("layout/activity_release_requirement_0", R.layout.activity_release_requirement);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_search_more_0", R.layout.activity_search_more);
      sKeys.put("layout/activity_select_product_0", R.layout.activity_select_product);
      sKeys.put("layout/activity_setttins_0", R.layout.activity_setttins);
      sKeys.put("layout/activity_shared_introduce_0", R.layout.activity_shared_introduce);
      sKeys.put("layout/activity_shows_detail_0", R.layout.activity_shows_detail);
      sKeys.put("layout/activity_shows_release_0", R.layout.activity_shows_release);
      sKeys.put("layout/activity_store_detail_0", R.layout.activity_store_detail);
      sKeys.put("layout/activity_store_release_0", R.layout.activity_store_release);
      sKeys.put("layout/activity_suggest_0", R.layout.activity_suggest);
      sKeys.put("layout/activity_vr_apply_0", R.layout.activity_vr_apply);
      sKeys.put("layout/company_fragment_0", R.layout.company_fragment);
      sKeys.put("layout/goods_fragment_0", R.layout.goods_fragment);
      sKeys.put("layout/home_page_fragment_0", R.layout.home_page_fragment);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/mine_fragment_0", R.layout.mine_fragment);
      sKeys.put("layout/msg_fragment_0", R.layout.msg_fragment);
      sKeys.put("layout/old_home_page_fragment_0", R.layout.old_home_page_fragment);
      sKeys.put("layout/shows_fragment_0", R.layout.shows_fragment);
      // Last of the 47 entries, pairing with code 47 and the store_fragment case in getDataBinder.
      sKeys.put("layout/store_fragment_0", R.layout.store_fragment);
    }
  }
}
