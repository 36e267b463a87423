package com.rensavik.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.rensavik.android.databinding.ActivityEditProfileAttributesBindingImpl;
import com.rensavik.android.databinding.ActivityEditProfileFeaturedPhotosBindingImpl;
import com.rensavik.android.databinding.ActivityEditProfileHornetxBindingImpl;
import com.rensavik.android.databinding.ActivityEditProfilePrivatePhotosBindingImpl;
import com.rensavik.android.databinding.ActivityEditProfileProfileVisibilityBindingImpl;
import com.rensavik.android.databinding.AdapterProgressViewBindingImpl;
import com.rensavik.android.databinding.CustomRecyclerViewBindingImpl;
import com.rensavik.android.databinding.FragmentChatUserEmptyStateBindingImpl;
import com.rensavik.android.databinding.HornetToolbarCustomGridBindingImpl;
import com.rensavik.android.databinding.ItemFilterBindingImpl;
import com.rensavik.android.databinding.ItemMemberOnGridBindingImpl;
import com.rensavik.android.databinding.ItemVideoPlayBarBindingImpl;
import com.rensavik.android.databinding.NativeGridAdBindingImpl;
import com.rensavik.android.databinding.ViewChatBarBindingImpl;
import com.rensavik.android.databinding.ViewChatReplyContainerBindingImpl;
import java.util.HashMap;

/**
 * Resolves layout tags to layout resource ids and builds view bindings for the multi-root layouts
 * handled in getDataBinder. Every miss is reported as 0 or null rather than thrown, except a tag
 * that is missing or does not match a known layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys are layout resource ids and values are the 1-based positions used by the switch in
   * getDataBinder. The 115 is only an initial capacity.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(115);

  @Override
  public final int getLayoutId(String tag) {
    // A view with no tag cannot be looked up, so it is reported as 0, the same as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The key must match exactly, including the "layout/" folder prefix and the "_0" suffix. Any
    // other spelling returns null.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // Android resource ids are never 0, so 0 can stand for "not found" without colliding with a
    // real layout.
    if (layoutId == null) {
      return 0;
    }
    // Unboxing is safe here because the null case has already returned.
    return layoutId;
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds 115 entries. With the default load factor of 0.75, a capacity of 115 rounds up to 128
     * buckets with a threshold of 96, so filling the map causes one resize to 256.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(115);

    static {
      // Entries stay in alphabetical order by layout name. The case numbers in getDataBinder count
      // positions in this order, so inserting a layout shifts every later number.
      sKeys.put("layout/activity_adhoc_campaign_0", R.layout.activity_adhoc_campaign);
      sKeys.put("layout/activity_buy_honey_0", R.layout.activity_buy_honey);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_debug_settings_0", R.layout.activity_debug_settings);
      sKeys.put("layout/activity_debug_settings_compose_preview_0", R.layout.activity_debug_settings_compose_preview);
      sKeys.put("layout/activity_debug_show_content_activity_0", R.layout.activity_debug_show_content_activity);
      sKeys.put("layout/activity_discover_profile_0", R.layout.activity_discover_profile);
      sKeys.put("layout/activity_discover_standalone_members_grid_frame_0", R.layout.activity_discover_standalone_members_grid_frame);
      sKeys.put("layout/activity_discover_stories_story_show_0", R.layout.activity_discover_stories_story_show);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/activity_edit_profile_about_you_0", R.layout.activity_edit_profile_about_you);
      sKeys.put("layout/activity_edit_profile_attributes_0", R.layout.activity_edit_profile_attributes);
      sKeys.put("layout/activity_edit_profile_featured_photos_0", R.layout.activity_edit_profile_featured_photos);
      sKeys.put("layout/activity_edit_profile_hornetx_0", R.layout.activity_edit_profile_hornetx);
      sKeys.put("layout/activity_edit_profile_private_photos_0", R.layout.activity_edit_profile_private_photos);
      sKeys.put("layout/activity_edit_profile_profile_visibility_0", R.layout.activity_edit_profile_profile_visibility);
      sKeys.put("layout/activity_feature_list_0", R.layout.activity_feature_list);
      sKeys.put("layout/activity_follow_nearby_0", R.layout.activity_follow_nearby);
      sKeys.put("layout/activity_fullscreen_image_0", R.layout.activity_fullscreen_image);
      sKeys.put("layout/activity_honey_streak_0", R.layout.activity_honey_streak);
      sKeys.put("layout/activity_hornet_badge_0", R.layout.activity_hornet_badge);
      sKeys.put("layout/activity_insights_0", R.layout.activity_insights);
      sKeys.put("layout/activity_live_feed_tabs_0", R.layout.activity_live_feed_tabs);
      sKeys.put("layout/activity_onboarding_select_photo_0", R.layout.activity_onboarding_select_photo);
      sKeys.put("layout/activity_post_moment_0", R.layout.activity_post_moment);
      sKeys.put("layout/activity_single_activity_0", R.layout.activity_single_activity);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_story_show_pager_0", R.layout.activity_story_show_pager);
      sKeys.put("layout/activity_user_video_pager_0", R.layout.activity_user_video_pager);
      sKeys.put("layout/activity_user_video_recording_0", R.layout.activity_user_video_recording);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/adapter_progress_view_0", R.layout.adapter_progress_view);
      sKeys.put("layout/chat_bottom_sheet_0", R.layout.chat_bottom_sheet);
      sKeys.put("layout/custom_profile_avatar_0", R.layout.custom_profile_avatar);
      sKeys.put("layout/custom_progress_button_0", R.layout.custom_progress_button);
      sKeys.put("layout/custom_recycler_view_0", R.layout.custom_recycler_view);
      sKeys.put("layout/custom_switch_0", R.layout.custom_switch);
      sKeys.put("layout/debug_applovin_ad_preview_activity_0", R.layout.debug_applovin_ad_preview_activity);
      sKeys.put("layout/debug_nimbus_ad_preview_activity_0", R.layout.debug_nimbus_ad_preview_activity);
      sKeys.put("layout/debug_ui_components_0", R.layout.debug_ui_components);
      sKeys.put("layout/debug_yandex_native_ad_preview_activity_0", R.layout.debug_yandex_native_ad_preview_activity);
      sKeys.put("layout/dialog_report_0", R.layout.dialog_report);
      sKeys.put("layout/fragment_chat_location_view_0", R.layout.fragment_chat_location_view);
      sKeys.put("layout/fragment_chat_user_0", R.layout.fragment_chat_user);
      sKeys.put("layout/fragment_chat_user_empty_state_0", R.layout.fragment_chat_user_empty_state);
      sKeys.put("layout/fragment_discover_guys_grid_0", R.layout.fragment_discover_guys_grid);
      sKeys.put("layout/fragment_discover_guys_search_filters_0", R.layout.fragment_discover_guys_search_filters);
      sKeys.put("layout/fragment_discover_guys_search_master_0", R.layout.fragment_discover_guys_search_master);
      sKeys.put("layout/fragment_discover_hub_0", R.layout.fragment_discover_hub);
      sKeys.put("layout/fragment_discover_places_list_0", R.layout.fragment_discover_places_list);
      sKeys.put("layout/fragment_discover_stories_list_0", R.layout.fragment_discover_stories_list);
      // This key keeps the "layout-v17" folder qualifier, and lookup is by exact string. A view
      // tagged "layout/fragment_explore_map_0" would not match it and would get 0.
      sKeys.put("layout-v17/fragment_explore_map_0", R.layout.fragment_explore_map);
      sKeys.put("layout/fragment_fan_demo_0", R.layout.fragment_fan_demo);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_generic_grid_0", R.layout.fragment_generic_grid);
      sKeys.put("layout/fragment_hosting_tabs_0", R.layout.fragment_hosting_tabs);
      sKeys.put("layout/fragment_inbox_hub_0", R.layout.fragment_inbox_hub);
      sKeys.put("layout/fragment_interests_0", R.layout.fragment_interests);
      sKeys.put("layout/fragment_login_and_signup_0", R.layout.fragment_login_and_signup);
      sKeys.put("layout/fragment_my_profile_hub_0", R.layout.fragment_my_profile_hub);
      sKeys.put("layout/fragment_new_login_email_0", R.layout.fragment_new_login_email);
      sKeys.put("layout/fragment_notifications_0", R.layout.fragment_notifications);
      sKeys.put("layout/fragment_notifications_hornet_0", R.layout.fragment_notifications_hornet);
      sKeys.put("layout/fragment_notifications_live_0", R.layout.fragment_notifications_live);
      sKeys.put("layout/fragment_onboarding_add_photo_0", R.layout.fragment_onboarding_add_photo);
      sKeys.put("layout/fragment_onboarding_age_signup_0", R.layout.fragment_onboarding_age_signup);
      sKeys.put("layout/fragment_onboarding_age_signup_error_0", R.layout.fragment_onboarding_age_signup_error);
      sKeys.put("layout/fragment_onboarding_name_signup_0", R.layout.fragment_onboarding_name_signup);
      sKeys.put("layout/fragment_onboarding_photo_rules_0", R.layout.fragment_onboarding_photo_rules);
      sKeys.put("layout/fragment_onboarding_stay_up_to_date_0", R.layout.fragment_onboarding_stay_up_to_date);
      sKeys.put("layout/fragment_photos_grid_0", R.layout.fragment_photos_grid);
      sKeys.put("layout/fragment_private_photos_grid_0", R.layout.fragment_private_photos_grid);
      sKeys.put("layout/fragment_profile_about_0", R.layout.fragment_profile_about);
      sKeys.put("layout/fragment_purchase_honey_0", R.layout.fragment_purchase_honey);
      sKeys.put("layout/fragment_settings_block_list_0", R.layout.fragment_settings_block_list);
      sKeys.put("layout/fragment_settings_notifications_sounds_0", R.layout.fragment_settings_notifications_sounds);
      sKeys.put("layout/fragment_settings_photo_0", R.layout.fragment_settings_photo);
      sKeys.put("layout/fragment_settings_photo_crop_0", R.layout.fragment_settings_photo_crop);
      sKeys.put("layout/fragment_settings_photo_grid_0", R.layout.fragment_settings_photo_grid);
      sKeys.put("layout/fragment_settings_privacy_0", R.layout.fragment_settings_privacy);
      sKeys.put("layout/fragment_timeline_feed_0", R.layout.fragment_timeline_feed);
      sKeys.put("layout/fragment_user_video_feed_entry_0", R.layout.fragment_user_video_feed_entry);
      sKeys.put("layout/fragment_welcome_0", R.layout.fragment_welcome);
      sKeys.put("layout/get_awards_bottomsheet_0", R.layout.get_awards_bottomsheet);
      sKeys.put("layout/give_an_award_bottomsheet_0", R.layout.give_an_award_bottomsheet);
      sKeys.put("layout/grid_recycler_view_0", R.layout.grid_recycler_view);
      sKeys.put("layout/hornet_toolbar_custom_grid_0", R.layout.hornet_toolbar_custom_grid);
      sKeys.put("layout/item_filter_0", R.layout.item_filter);
      sKeys.put("layout/item_fullscreen_photo_0", R.layout.item_fullscreen_photo);
      sKeys.put("layout/item_member_on_grid_0", R.layout.item_member_on_grid);
      sKeys.put("layout/item_photo_grid_0", R.layout.item_photo_grid);
      sKeys.put("layout/item_sticker_0", R.layout.item_sticker);
      sKeys.put("layout/item_video_play_bar_0", R.layout.item_video_play_bar);
      sKeys.put("layout/layout_ai_music_bottom_sheet_0", R.layout.layout_ai_music_bottom_sheet);
      sKeys.put("layout/layout_fading_toolbar_0", R.layout.layout_fading_toolbar);
      sKeys.put("layout/layout_premium_features_0", R.layout.layout_premium_features);
      sKeys.put("layout/layout_profile_info_0", R.layout.layout_profile_info);
      sKeys.put("layout/layout_profile_own_photos_0", R.layout.layout_profile_own_photos);
      sKeys.put("layout/layout_profile_photos_0", R.layout.layout_profile_photos);
      sKeys.put("layout/layout_profile_picture_pager_0", R.layout.layout_profile_picture_pager);
      sKeys.put("layout/layout_video_entry_header_0", R.layout.layout_video_entry_header);
      sKeys.put("layout/member_list_item_0", R.layout.member_list_item);
      sKeys.put("layout/my_awards_bottomsheet_0", R.layout.my_awards_bottomsheet);
      sKeys.put("layout/native_grid_ad_0", R.layout.native_grid_ad);
      sKeys.put("layout/new_guy_profile_fragment_0", R.layout.new_guy_profile_fragment);
      sKeys.put("layout/new_guy_profile_picture_pager_0", R.layout.new_guy_profile_picture_pager);
      sKeys.put("layout/premium_features_bottom_sheet_activity_0", R.layout.premium_features_bottom_sheet_activity);
      sKeys.put("layout/progress_view_0", R.layout.progress_view);
      sKeys.put("layout/screen_guys_grid_0", R.layout.screen_guys_grid);
      sKeys.put("layout/sheet_discover_filter_0", R.layout.sheet_discover_filter);
      sKeys.put("layout/view_chat_bar_0", R.layout.view_chat_bar);
      sKeys.put("layout/view_chat_reply_container_0", R.layout.view_chat_reply_container);
      sKeys.put("layout/view_profile_overflow_bottom_sheet_0", R.layout.view_profile_overflow_bottom_sheet);
      sKeys.put("layout/view_text_with_image_0", R.layout.view_text_with_image);
      sKeys.put("layout/view_user_awards_bottom_sheet_0", R.layout.view_user_awards_bottom_sheet);
    }
  }

  // Multi-root layouts: the first root view carries the layout tag.
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mComponent, View[] views,
      int layoutId) {
    // Checked before any element is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException on views[0].
    if(views == null || views.length == 0) {
      return null;
    }
    // The switch values are 1-based positions of each layout in the alphabetical list above:
    // activity_edit_profile_attributes is the 12th key, adapter_progress_view the 32nd and
    // view_chat_reply_container the 112th. Position 0 is never used, because SparseIntArray.get
    // returns 0 for an id that was never put.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 means the layout id is unknown here, so views[0] is never read for it and the
    // method falls through to return null.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other roots in the array are passed to the
      // binding constructor unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // A tagged layout is expected here, so a missing tag fails fast instead of being treated
        // as an unknown layout.
        throw new RuntimeException("view must have a tag");
      }
      // A positive position with no case below leaves the switch and returns null, the same result
      // as an unknown layout id.
      switch(localizedLayoutId) {
        case  12: {
          // The tag is compared as an Object, so a tag that is not a String gives false and
          // reaches the throw below instead of a ClassCastException.
          if ("layout/activity_edit_profile_attributes_0".equals(tag)) {
            return new ActivityEditProfileAttributesBindingImpl(mComponent, views);
          }
          // A wrong tag throws rather than returning null, so a mismatch between the inflated
          // views and the requested layout id fails at bind time instead of yielding no binding.
          throw new IllegalArgumentException("The tag for activity_edit_profile_attributes is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_edit_profile_featured_photos_0".equals(tag)) {
            return new ActivityEditProfileFeaturedPhotosBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile_featured_photos is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_edit_profile_hornetx_0".equals(tag)) {
            return new ActivityEditProfileHornetxBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile_hornetx is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_edit_profile_private_photos_0".equals(tag)) {
            return new ActivityEditProfilePrivatePhotosBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile_private_photos is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_edit_profile_profile_visibility_0".equals(tag)) {
            return new ActivityEditProfileProfileVisibilityBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile_profile_visibility is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/adapter_progress_view_0".equals(tag)) {
            return new AdapterProgressViewBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for adapter_progress_view is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/custom_recycler_view_0".equals(tag)) {
            return new CustomRecyclerViewBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for custom_recycler_view is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_chat_user_empty_state_0".equals(tag)) {
            return new FragmentChatUserEmptyStateBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_user_empty_state is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/hornet_toolbar_custom_grid_0".equals(tag)) {
            return new HornetToolbarCustomGridBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for hornet_toolbar_custom_grid is invalid. Received: " + tag);
        }
        case  88: {
          if ("layout/item_filter_0".equals(tag)) {
            return new ItemFilterBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  90: {
          if ("layout/item_member_on_grid_0".equals(tag)) {
            return new ItemMemberOnGridBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for item_member_on_grid is invalid. Received: " + tag);
        }
        case  93: {
          if ("layout/item_video_play_bar_0".equals(tag)) {
            return new ItemVideoPlayBarBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for item_video_play_bar is invalid. Received: " + tag);
        }
        case  104: {
          if ("layout/native_grid_ad_0".equals(tag)) {
            return new NativeGridAdBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for native_grid_ad is invalid. Received: " + tag);
        }
        case  111: {
          if ("layout/view_chat_bar_0".equals(tag)) {
            return new ViewChatBarBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_chat_bar is invalid. Received: " + tag);
        }
        case  112: {
          if ("layout/view_chat_reply_container_0".equals(tag)) {
            return new ViewChatReplyContainerBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_chat_reply_container is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Maps binding variable ids to their names. Ids are dense from 0, matching the capacity of 2.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is paired with "_all"; the other variable names take ids after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "native_ad");
    }
  }
}
