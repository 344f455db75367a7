/*
 * Resolves Android data binding classes for this module's layouts. LAYOUT_IDS turns each R.layout
 * id into a local index from 1 to 35. getDataBinder switches on that index, checks the root view's
 * tag against the exact "layout/<name>_0" string and constructs the matching binding. Layout ids
 * outside the table give null, and collectDependencies supplies library mappers that the data
 * binding runtime also consults. getLayoutId works the other way, turning a tag back into a layout
 * id through reflection on R.layout and the same table.
 */
package com.dranonia.tormerex;

import android.util.SparseIntArray;
import android.view.View;

import com.dranonia.tormerex.databinding.ItemRatingBinding;
import com.dranonia.tormerex.databinding.ToggleTextBinding;
import com.dranonia.tormerex.databinding.ServiceShopItemBinding;
import com.dranonia.tormerex.databinding.TextViewDataBinding;
import com.dranonia.tormerex.databinding.ServiceShopDetailBinding2;
import com.dranonia.tormerex.databinding.CoBrandingBinding;
import com.dranonia.tormerex.databinding.CheckableItemBinding2;
import com.dranonia.tormerex.databinding.TextValueBinding;
import com.dranonia.tormerex.databinding.DraweeImageBinding;
import com.dranonia.tormerex.databinding.SubcategoryDetailBinding;
import com.dranonia.tormerex.databinding.ListItemTextBinding;
import com.dranonia.tormerex.databinding.ListItemBinding;
import com.dranonia.tormerex.databinding.ClickableTextBinding;
import com.dranonia.tormerex.databinding.ServiceShopsFilterBinding;
import com.dranonia.tormerex.databinding.SessionHandler;
import com.dranonia.tormerex.databinding.FoxLearnMoreBindingImpl;
import com.dranonia.tormerex.databinding.CheckedTextBindingImpl;
import com.dranonia.tormerex.databinding.ClickableTextBinding2;
import com.dranonia.tormerex.databinding.FoxLearnMoreBubbleBinding;
import com.dranonia.tormerex.databinding.ClickableButtonBinding2;
import com.dranonia.tormerex.databinding.ServiceShopBinding;
import com.dranonia.tormerex.databinding.CoBrandingDialogBinding;
import com.dranonia.tormerex.databinding.ClickableTextRowBinding;
import com.dranonia.tormerex.databinding.ServiceShopItemBinding3;
import com.dranonia.tormerex.databinding.ShopActionMapBinding;
import com.dranonia.tormerex.databinding.ServiceEventItemBinding;
import com.dranonia.tormerex.databinding.ClickableTextPairBinding;
import com.dranonia.tormerex.databinding.ShopCouponViewBinding;
import com.dranonia.tormerex.databinding.ShopListHeaderBinding2;
import com.dranonia.tormerex.databinding.SingleLabelBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

  /**
   * Keys are R.layout ids and values are the local indices used as switch cases.
   * SparseIntArray.get returns 0 for a missing key, so no layout is given index 0 and every lookup
   * tests for a value above 0. The 35 is only the initial capacity.
   */
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(35);

  static {
    // Indices run from 1 to 35 in alphabetical order of layout name. Each must equal the case
    // number in getDataBinder that builds that layout's binding, so a new layout needs both an
    // entry here and a case there with the same index.
    LAYOUT_IDS.put(R.layout.appbar_toolbar, 1);
    LAYOUT_IDS.put(R.layout.appbar_toolbar_multilined, 2);
    LAYOUT_IDS.put(R.layout.appbar_toolbar_search_shops, 3);
    LAYOUT_IDS.put(R.layout.appbar_toolbar_with_image, 4);
    LAYOUT_IDS.put(R.layout.appbar_toolbar_with_text, 5);
    LAYOUT_IDS.put(R.layout.dialog_co_branding_banner, 6);
    LAYOUT_IDS.put(R.layout.epoxy_holder_btn_blue, 7);
    LAYOUT_IDS.put(R.layout.epoxy_holder_find_shops_item, 8);
    LAYOUT_IDS.put(R.layout.epoxy_holder_get_directions, 9);
    LAYOUT_IDS.put(R.layout.epoxy_holder_item_find_more_shop, 10);
    LAYOUT_IDS.put(R.layout.epoxy_holder_item_header, 11);
    LAYOUT_IDS.put(R.layout.epoxy_holder_more_info_description, 12);
    LAYOUT_IDS.put(R.layout.epoxy_holder_more_info_service_hours, 13);
    LAYOUT_IDS.put(R.layout.epoxy_holder_more_info_sub_text, 14);
    LAYOUT_IDS.put(R.layout.epoxy_holder_more_info_title, 15);
    LAYOUT_IDS.put(R.layout.epoxy_holder_more_info_vehicle_make_logo, 16);
    LAYOUT_IDS.put(R.layout.epoxy_holder_schedule_il_list_item, 17);
    LAYOUT_IDS.put(R.layout.epoxy_holder_schedule_tl_list_item, 18);
    LAYOUT_IDS.put(R.layout.epoxy_holder_see_more_button, 19);
    LAYOUT_IDS.put(R.layout.epoxy_holder_service_shop, 20);
    LAYOUT_IDS.put(R.layout.epoxy_holder_service_shop_detailed, 21);
    LAYOUT_IDS.put(R.layout.epoxy_holder_shop_action, 22);
    LAYOUT_IDS.put(R.layout.epoxy_holder_shop_coupon, 23);
    LAYOUT_IDS.put(R.layout.epoxy_holder_shop_details_info, 24);
    LAYOUT_IDS.put(R.layout.fragment_co_branding_service_shop, 25);
    LAYOUT_IDS.put(R.layout.fragment_service_shops_filters, 26);
    LAYOUT_IDS.put(R.layout.holder_item_co_branding_banner, 27);
    LAYOUT_IDS.put(R.layout.holder_item_favorite_shop, 28);
    LAYOUT_IDS.put(R.layout.item_epoxy_fox_learn_more, 29);
    LAYOUT_IDS.put(R.layout.item_epoxy_fox_learn_more_bubble, 30);
    LAYOUT_IDS.put(R.layout.list_item_check_tires, 31);
    LAYOUT_IDS.put(R.layout.list_item_checkable, 32);
    LAYOUT_IDS.put(R.layout.list_item_rating_filter, 33);
    LAYOUT_IDS.put(R.layout.list_item_service_performed, 34);
    LAYOUT_IDS.put(R.layout.list_item_vertical_divider, 35);
  }

  /**
   * Returns the mappers for two libraries' layouts, the androidx base adapters and Epoxy's data
   * binding support, which the data binding runtime consults alongside this one.
   */
  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
    return result;
  }
  /**
   * Builds the binding for a single-root layout. Example: R.layout.epoxy_holder_shop_coupon maps
   * to index 23, and with the root tag "layout/epoxy_holder_shop_coupon_0" case 23 returns a new
   * ShopCouponViewBinding. Any other tag on that view throws IllegalArgumentException, and a
   * layout id missing from LAYOUT_IDS returns null without the tag ever being read.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout from another module or library gets 0 here and goes straight to the final return
    // null.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this module, so views of other
      // layouts need no tag.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag cannot be matched to a binding, so this throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      // There is no default case. Every index stored in LAYOUT_IDS has a case, and each case
      // either returns or throws, so control reaches the final return only for unknown layouts.
      switch(localizedLayoutId) {
        // Indices 1 to 5 name their binding classes fully qualified, and indices 6 to 35 use the
        // classes imported above; all of them come from the databinding package.
        case  1: {
          // Comparing from the string literal means a tag that is not a String just fails the
          // match and leads to the IllegalArgumentException below, with no cast needed.
          if ("layout/appbar_toolbar_0".equals(tag)) {
            return new com.dranonia.tormerex.databinding.AppbarToolbarBindingImpl(bindingComponent, view);
          }
          // The message names the expected layout and shows the tag actually received, which is
          // the first thing to compare when a layout and its binding disagree.
          throw new IllegalArgumentException("The tag for appbar_toolbar is invalid. Received: " + tag);
        }
        // From here on the binding class names do not follow the layout names, so this switch is
        // the only link between a layout and its class.
        case  2: {
          if ("layout/appbar_toolbar_multilined_0".equals(tag)) {
            return new com.dranonia.tormerex.databinding.ToolbarTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_toolbar_multilined is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/appbar_toolbar_search_shops_0".equals(tag)) {
            return new com.dranonia.tormerex.databinding.FindShopsToolbarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_toolbar_search_shops is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/appbar_toolbar_with_image_0".equals(tag)) {
            return new com.dranonia.tormerex.databinding.AppBarToolbarBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_toolbar_with_image is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/appbar_toolbar_with_text_0".equals(tag)) {
            return new com.dranonia.tormerex.databinding.AppBarToolbarBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for appbar_toolbar_with_text is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/dialog_co_branding_banner_0".equals(tag)) {
            return new CoBrandingDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_co_branding_banner is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/epoxy_holder_btn_blue_0".equals(tag)) {
            return new ClickableButtonBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_btn_blue is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/epoxy_holder_find_shops_item_0".equals(tag)) {
            return new ClickableTextRowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_find_shops_item is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/epoxy_holder_get_directions_0".equals(tag)) {
            return new ShopActionMapBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_get_directions is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/epoxy_holder_item_find_more_shop_0".equals(tag)) {
            return new ClickableTextPairBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_item_find_more_shop is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/epoxy_holder_item_header_0".equals(tag)) {
            return new ShopListHeaderBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_item_header is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/epoxy_holder_more_info_description_0".equals(tag)) {
            return new ToggleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_more_info_description is invalid. Received: " + tag);
        }
        // ServiceShopItemBinding here and ServiceShopItemBinding3 at index 21 are separate
        // classes, and each is accepted only with its own layout's tag.
        case  13: {
          if ("layout/epoxy_holder_more_info_service_hours_0".equals(tag)) {
            return new ServiceShopItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_more_info_service_hours is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/epoxy_holder_more_info_sub_text_0".equals(tag)) {
            return new TextViewDataBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_more_info_sub_text is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/epoxy_holder_more_info_title_0".equals(tag)) {
            return new TextValueBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_more_info_title is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/epoxy_holder_more_info_vehicle_make_logo_0".equals(tag)) {
            return new DraweeImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_more_info_vehicle_make_logo is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/epoxy_holder_schedule_il_list_item_0".equals(tag)) {
            return new ListItemTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_schedule_il_list_item is invalid. Received: " + tag);
        }
        // ClickableTextBinding belongs to index 18 and ClickableTextBinding2 to index 19; swapping
        // the two constructors would bind a view to the wrong class.
        case  18: {
          if ("layout/epoxy_holder_schedule_tl_list_item_0".equals(tag)) {
            return new ClickableTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_schedule_tl_list_item is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/epoxy_holder_see_more_button_0".equals(tag)) {
            return new ClickableTextBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_see_more_button is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/epoxy_holder_service_shop_0".equals(tag)) {
            return new ServiceShopBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_service_shop is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/epoxy_holder_service_shop_detailed_0".equals(tag)) {
            return new ServiceShopItemBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_service_shop_detailed is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/epoxy_holder_shop_action_0".equals(tag)) {
            return new ServiceEventItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_shop_action is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/epoxy_holder_shop_coupon_0".equals(tag)) {
            return new ShopCouponViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_shop_coupon is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/epoxy_holder_shop_details_info_0".equals(tag)) {
            return new SingleLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for epoxy_holder_shop_details_info is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_co_branding_service_shop_0".equals(tag)) {
            return new ServiceShopDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_co_branding_service_shop is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_service_shops_filters_0".equals(tag)) {
            return new ServiceShopsFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_shops_filters is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/holder_item_co_branding_banner_0".equals(tag)) {
            return new CoBrandingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_item_co_branding_banner is invalid. Received: " + tag);
        }
        // Index 28 returns SessionHandler, built like every other case from the bindingComponent
        // and the tagged root view passed in.
        case  28: {
          if ("layout/holder_item_favorite_shop_0".equals(tag)) {
            return new SessionHandler(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for holder_item_favorite_shop is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_epoxy_fox_learn_more_0".equals(tag)) {
            return new FoxLearnMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_epoxy_fox_learn_more is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_epoxy_fox_learn_more_bubble_0".equals(tag)) {
            return new FoxLearnMoreBubbleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_epoxy_fox_learn_more_bubble is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/list_item_check_tires_0".equals(tag)) {
            return new SubcategoryDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_check_tires is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/list_item_checkable_0".equals(tag)) {
            return new CheckedTextBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_checkable is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/list_item_rating_filter_0".equals(tag)) {
            return new ItemRatingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_rating_filter is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/list_item_service_performed_0".equals(tag)) {
            return new CheckableItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_service_performed is invalid. Received: " + tag);
        }
        // Index 35 is the last entry in the static table, so the next layout added would take
        // index 36 in both places.
        case  35: {
          if ("layout/list_item_vertical_divider_0".equals(tag)) {
            return new ListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_vertical_divider is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is missing from LAYOUT_IDS; null tells the caller that this
    // mapper does not own the layout.
    return null;
  }

  /**
   * Multi-root variant. A null or empty array returns null at once. For a known layout the first
   * view must carry a tag, or a RuntimeException is thrown. Every other path ends in null, because
   * no case builds a binding from several views.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a tag string back into the R.layout id, or 0 when the tag is malformed or names a layout
   * that is not in LAYOUT_IDS.
   */
  @Override
  public int getLayoutId(String tag) {
    // Tags are "layout/<name>_0"; only this module's layouts are known here.
    if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) {
      // 7 is the length of "layout/". That prefix has no '_', so a last '_' before index 7 means
      // -1, a tag with no suffix such as "layout/x".
      return 0;
    }
    try {
      // Trace: in "layout/epoxy_holder_shop_coupon_0" the last '_' sits just before "0", so the
      // name is "epoxy_holder_shop_coupon". That name is read as a static int field of R.layout,
      // which is why getInt takes null.
      int id = R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
      // An R.layout field that is not listed in LAYOUT_IDS still gives 0, so only layouts that
      // getDataBinder can build get an id back.
      return LAYOUT_IDS.get(id) > 0 ? id : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException and IllegalAccessException are both ReflectiveOperationException, so
      // a tag that names no R.layout field, such as "layout/_0" with its empty name, gives 0
      // instead of an exception.
      return 0;
    }
  }

  /**
   * Returns null for every localId passed in.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The module declares no bindable properties of its own (no BR class).
    return null;
  }
}
