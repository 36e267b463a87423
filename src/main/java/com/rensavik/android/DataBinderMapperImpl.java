package com.rensavik.android;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

// Static table that maps layout resource ids to internal data binding ids.
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity of 115 equals the number of entries put below, so filling the table
   * during class loading never has to grow its backing arrays. The capacity is only a starting
   * size. Adding more entries still works, with one regrow once 115 is passed.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(115);
  static {
    // Values start at 1, not 0, because SparseIntArray.get(key) returns 0 for a key that was never
    // put. A lookup result of 0 can therefore only mean the layout is not in this table, never a
    // real mapping. Keep 0 unused if entries are renumbered.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_adhoc_campaign, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_buy_honey, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_chat, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_debug_settings, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_debug_settings_compose_preview, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_debug_show_content_activity, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_discover_profile, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_discover_standalone_members_grid_frame, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_discover_stories_story_show, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_edit_profile, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_edit_profile_about_you, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_edit_profile_attributes, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_edit_profile_featured_photos, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_edit_profile_hornetx, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_edit_profile_private_photos, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_edit_profile_profile_visibility, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_feature_list, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_follow_nearby, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_fullscreen_image, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_honey_streak, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_hornet_badge, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_insights, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_live_feed_tabs, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_onboarding_select_photo, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_post_moment, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_single_activity, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_splash, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_story_show_pager, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_user_video_pager, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_user_video_recording, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.activity_webview, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.adapter_progress_view, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.chat_bottom_sheet, 33);
    // Layouts named custom_*, item_* and view_* are in the same table as activities and fragments.
    // Every layout listed here gets an internal id the same way, whatever kind of screen or view
    // it belongs to.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.custom_profile_avatar, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.custom_progress_button, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.custom_recycler_view, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.custom_switch, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.debug_applovin_ad_preview_activity, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.debug_nimbus_ad_preview_activity, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.debug_ui_components, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.debug_yandex_native_ad_preview_activity, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.dialog_report, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_chat_location_view, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_chat_user, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_chat_user_empty_state, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_discover_guys_grid, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_discover_guys_search_filters, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_discover_guys_search_master, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_discover_hub, 49);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_discover_places_list, 50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_discover_stories_list, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_explore_map, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_fan_demo, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_forgot_password, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_generic_grid, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_hosting_tabs, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_inbox_hub, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_interests, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_login_and_signup, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_my_profile_hub, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_new_login_email, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_notifications, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_notifications_hornet, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_notifications_live, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_onboarding_add_photo, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_onboarding_age_signup, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_onboarding_age_signup_error, 67);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_onboarding_name_signup, 68);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_onboarding_photo_rules, 69);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_onboarding_stay_up_to_date, 70);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_photos_grid, 71);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_private_photos_grid, 72);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_profile_about, 73);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_purchase_honey, 74);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_settings_block_list, 75);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_settings_notifications_sounds, 76);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_settings_photo, 77);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_settings_photo_crop, 78);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_settings_photo_grid, 79);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_settings_privacy, 80);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_timeline_feed, 81);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_user_video_feed_entry, 82);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_welcome, 83);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.get_awards_bottomsheet, 84);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.give_an_award_bottomsheet, 85);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.grid_recycler_view, 86);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.hornet_toolbar_custom_grid, 87);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.item_filter, 88);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.item_fullscreen_photo, 89);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.item_member_on_grid, 90);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.item_photo_grid, 91);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.item_sticker, 92);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.item_video_play_bar, 93);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.layout_ai_music_bottom_sheet, 94);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.layout_fading_toolbar, 95);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.layout_premium_features, 96);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.layout_profile_info, 97);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.layout_profile_own_photos, 98);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.layout_profile_photos, 99);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.layout_profile_picture_pager, 100);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.layout_video_entry_header, 101);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.member_list_item, 102);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.my_awards_bottomsheet, 103);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.native_grid_ad, 104);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.new_guy_profile_fragment, 105);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.new_guy_profile_picture_pager, 106);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.premium_features_bottom_sheet_activity, 107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.progress_view, 108);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.screen_guys_grid, 109);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.sheet_discover_filter, 110);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.view_chat_bar, 111);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.view_chat_reply_container, 112);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.view_profile_overflow_bottom_sheet, 113);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.view_text_with_image, 114);
    // This is the last entry, so its value 115 equals both the entry count and the capacity passed
    // to the constructor. A layout added after it would take 116, and raising the capacity to
    // match avoids the regrow.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.view_user_awards_bottom_sheet, 115);
  }
}
