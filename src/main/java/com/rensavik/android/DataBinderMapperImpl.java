/*
 * Builds data binding objects for 115 layouts and translates between layout tags, layout resource
 * ids and binding-variable names. getDataBinder first turns a layout resource id into a dense
 * internal id through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag names the
 * same layout, and either hands construction to the binding class or collects the layout's views
 * with mapBindings, builds the binding, clears the used tags and schedules a full rebind. Internal
 * ids 1 to 50 go through internalGetViewDataBinding0, ids 51 to 115 through switches inside
 * getDataBinder, and multi-root layouts through the View[] overload. getLayoutId runs the
 * tag-to-resource direction and convertBrIdToString the variable-name direction. Every table is
 * filled once in a static initializer, and nothing in this class writes to it afterwards.
 */
package com.rensavik.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingAccess;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rd.PageIndicatorView;
import com.rensavik.android.adapter.PausableRecyclerView;
import com.rensavik.android.ads.BannerContainer;
import com.rensavik.android.commons.components.legacy.CustomProfileAvatar;
import com.rensavik.android.commons.components.legacy.CustomProgressButton;
import com.rensavik.android.commons.components.legacy.PremiumButtonView;
import com.rensavik.android.databinding.ActivityAdhocCampaignBindingImpl;
import com.rensavik.android.databinding.ActivityBuyHoneyBindingImpl;
import com.rensavik.android.databinding.ActivityChatBindingImpl;
import com.rensavik.android.databinding.ActivityDebugSettingsBindingImpl;
import com.rensavik.android.databinding.ActivityDebugSettingsComposePreviewBindingImpl;
import com.rensavik.android.databinding.ActivityDebugShowContentActivityBindingImpl;
import com.rensavik.android.databinding.ActivityDiscoverProfileBindingImpl;
import com.rensavik.android.databinding.ActivityDiscoverStandaloneMembersGridFrameBindingImpl;
import com.rensavik.android.databinding.ActivityDiscoverStoriesStoryShowBindingImpl;
import com.rensavik.android.databinding.ActivityEditProfileAboutYouBindingImpl;
import com.rensavik.android.databinding.ActivityEditProfileAttributesBindingImpl;
import com.rensavik.android.databinding.ActivityEditProfileBindingImpl;
import com.rensavik.android.databinding.ActivityEditProfileFeaturedPhotosBindingImpl;
import com.rensavik.android.databinding.ActivityEditProfileHornetxBindingImpl;
import com.rensavik.android.databinding.ActivityEditProfilePrivatePhotosBindingImpl;
import com.rensavik.android.databinding.ActivityEditProfileProfileVisibilityBindingImpl;
import com.rensavik.android.databinding.ActivityFeatureListBindingImpl;
import com.rensavik.android.databinding.ActivityFollowNearbyBindingImpl;
import com.rensavik.android.databinding.ActivityFullscreenImageBindingImpl;
import com.rensavik.android.databinding.ActivityHoneyStreakBindingImpl;
import com.rensavik.android.databinding.ActivityHornetBadgeBindingImpl;
import com.rensavik.android.databinding.ActivityInsightsBindingImpl;
import com.rensavik.android.databinding.ActivityLiveFeedTabsBindingImpl;
import com.rensavik.android.databinding.ActivityOnboardingSelectPhotoBindingImpl;
import com.rensavik.android.databinding.ActivityPostMomentBindingImpl;
import com.rensavik.android.databinding.ActivitySingleActivityBindingImpl;
import com.rensavik.android.databinding.ActivitySplashBindingImpl;
import com.rensavik.android.databinding.ActivityStoryShowPagerBindingImpl;
import com.rensavik.android.databinding.ActivityUserVideoPagerBindingImpl;
import com.rensavik.android.databinding.ActivityUserVideoRecordingBindingImpl;
import com.rensavik.android.databinding.ActivityWebviewBindingImpl;
import com.rensavik.android.databinding.AdapterProgressViewBindingImpl;
import com.rensavik.android.databinding.ChatBottomSheetBindingImpl;
import com.rensavik.android.databinding.CustomProfileAvatarBindingImpl;
import com.rensavik.android.databinding.CustomProgressButtonBindingImpl;
import com.rensavik.android.databinding.CustomRecyclerViewBindingImpl;
import com.rensavik.android.databinding.CustomSwitchBindingImpl;
import com.rensavik.android.databinding.DebugApplovinAdPreviewActivityBindingImpl;
import com.rensavik.android.databinding.DebugNimbusAdPreviewActivityBindingImpl;
import com.rensavik.android.databinding.DebugUiComponentsBindingImpl;
import com.rensavik.android.databinding.DebugYandexNativeAdPreviewActivityBindingImpl;
import com.rensavik.android.databinding.DialogReportBindingImpl;
import com.rensavik.android.databinding.FragmentChatLocationViewBindingImpl;
import com.rensavik.android.databinding.FragmentChatUserBindingImpl;
import com.rensavik.android.databinding.FragmentChatUserEmptyStateBinding;
import com.rensavik.android.databinding.FragmentChatUserEmptyStateBindingImpl;
import com.rensavik.android.databinding.FragmentDiscoverGuysGridBindingImpl;
import com.rensavik.android.databinding.FragmentDiscoverGuysSearchFiltersBindingImpl;
import com.rensavik.android.databinding.FragmentDiscoverGuysSearchMasterBindingImpl;
import com.rensavik.android.databinding.FragmentDiscoverHubBindingImpl;
import com.rensavik.android.databinding.FragmentDiscoverPlacesListBindingImpl;
import com.rensavik.android.databinding.FragmentDiscoverStoriesListBindingImpl;
import com.rensavik.android.databinding.FragmentExploreMapBindingImpl;
import com.rensavik.android.databinding.FragmentFanDemoBindingImpl;
import com.rensavik.android.databinding.FragmentForgotPasswordBindingImpl;
import com.rensavik.android.databinding.FragmentGenericGridBindingImpl;
import com.rensavik.android.databinding.FragmentHostingTabsBindingImpl;
import com.rensavik.android.databinding.FragmentInboxHubBindingImpl;
import com.rensavik.android.databinding.FragmentInterestsBindingImpl;
import com.rensavik.android.databinding.FragmentLoginAndSignupBindingImpl;
import com.rensavik.android.databinding.FragmentMyProfileHubBindingImpl;
import com.rensavik.android.databinding.FragmentNewLoginEmailBindingImpl;
import com.rensavik.android.databinding.FragmentNotificationsBindingImpl;
import com.rensavik.android.databinding.FragmentNotificationsHornetBindingImpl;
import com.rensavik.android.databinding.FragmentNotificationsLiveBindingImpl;
import com.rensavik.android.databinding.FragmentOnboardingAddPhotoBindingImpl;
import com.rensavik.android.databinding.FragmentOnboardingAgeSignupBindingImpl;
import com.rensavik.android.databinding.FragmentOnboardingAgeSignupErrorBindingImpl;
import com.rensavik.android.databinding.FragmentOnboardingNameSignupBindingImpl;
import com.rensavik.android.databinding.FragmentOnboardingPhotoRulesBindingImpl;
import com.rensavik.android.databinding.FragmentOnboardingStayUpToDateBindingImpl;
import com.rensavik.android.databinding.FragmentPhotosGridBindingImpl;
import com.rensavik.android.databinding.FragmentPrivatePhotosGridBindingImpl;
import com.rensavik.android.databinding.FragmentProfileAboutBindingImpl;
import com.rensavik.android.databinding.FragmentPurchaseHoneyBindingImpl;
import com.rensavik.android.databinding.FragmentSettingsBlockListBindingImpl;
import com.rensavik.android.databinding.FragmentSettingsNotificationsSoundsBindingImpl;
import com.rensavik.android.databinding.FragmentSettingsPhotoBindingImpl;
import com.rensavik.android.databinding.FragmentSettingsPhotoCropBindingImpl;
import com.rensavik.android.databinding.FragmentSettingsPhotoGridBindingImpl;
import com.rensavik.android.databinding.FragmentSettingsPrivacyBindingImpl;
import com.rensavik.android.databinding.FragmentTimelineFeedBindingImpl;
import com.rensavik.android.databinding.FragmentUserVideoFeedEntryBindingImpl;
import com.rensavik.android.databinding.FragmentWelcomeBindingImpl;
import com.rensavik.android.databinding.GetAwardsBottomsheetBindingImpl;
import com.rensavik.android.databinding.GiveAnAwardBottomsheetBindingImpl;
import com.rensavik.android.databinding.GridRecyclerViewBindingImpl;
import com.rensavik.android.databinding.HornetToolbarCustomGridBinding;
import com.rensavik.android.databinding.HornetToolbarCustomGridBindingImpl;
import com.rensavik.android.databinding.ItemFilterBindingImpl;
import com.rensavik.android.databinding.ItemFullscreenPhotoBindingImpl;
import com.rensavik.android.databinding.ItemMemberOnGridBindingImpl;
import com.rensavik.android.databinding.ItemPhotoGridBindingImpl;
import com.rensavik.android.databinding.ItemStickerBindingImpl;
import com.rensavik.android.databinding.ItemVideoPlayBarBindingImpl;
import com.rensavik.android.databinding.LayoutAiMusicBottomSheetBindingImpl;
import com.rensavik.android.databinding.LayoutFadingToolbarBinding;
import com.rensavik.android.databinding.LayoutFadingToolbarBindingImpl;
import com.rensavik.android.databinding.LayoutPremiumFeaturesBindingImpl;
import com.rensavik.android.databinding.LayoutProfileInfoBindingImpl;
import com.rensavik.android.databinding.LayoutProfileOwnPhotosBindingImpl;
import com.rensavik.android.databinding.LayoutProfilePhotosBindingImpl;
import com.rensavik.android.databinding.LayoutProfilePicturePagerBindingImpl;
import com.rensavik.android.databinding.LayoutVideoEntryHeaderBindingImpl;
import com.rensavik.android.databinding.MemberListItemBindingImpl;
import com.rensavik.android.databinding.MyAwardsBottomsheetBindingImpl;
import com.rensavik.android.databinding.NativeGridAdBindingImpl;
import com.rensavik.android.databinding.NewGuyProfileFragmentBindingImpl;
import com.rensavik.android.databinding.NewGuyProfilePicturePagerBindingImpl;
import com.rensavik.android.databinding.PremiumFeaturesBottomSheetActivityBindingImpl;
import com.rensavik.android.databinding.ProgressViewBindingImpl;
import com.rensavik.android.databinding.ScreenGuysGridBindingImpl;
import com.rensavik.android.databinding.SheetDiscoverFilterBindingImpl;
import com.rensavik.android.databinding.ViewChatBarBindingImpl;
import com.rensavik.android.databinding.ViewChatReplyContainerBindingImpl;
import com.rensavik.android.databinding.ViewProfileOverflowBottomSheetBindingImpl;
import com.rensavik.android.databinding.ViewTextWithImageBindingImpl;
import com.rensavik.android.databinding.ViewUserAwardsBottomSheetBindingImpl;
import com.rensavik.android.features.profile.v8.hub.ProfilePicturePager;
import com.rensavik.android.user_video.consume.VideoFeedEntryHeaderView;
import com.rensavik.android.user_video.consume.VideoPlayBarView;
import com.rensavik.android.views.BezelImageView;
import com.rensavik.android.views.FilterItem;
import com.rensavik.android.views.honey.TextWithImageView;
import com.rensavik.android.views.loaders.RotatingLoader;
import com.rensavik.android.views.profile.AutoloadingViewPager;
import com.rensavik.android.widget.ContentLoadingProgressView;
import com.rensavik.android.widget.SquareImageView;
import com.rensavik.android.widget.VerticalTextView;
import com.rensavik.commons.ui.HornetButton;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Maps layout tags to the generated binding implementations and lists the dependent mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource id from R.layout to a small internal id from 1 to 115, which the
   * switch statements use. SparseIntArray.get returns 0 for a key it does not hold, so 0 can never
   * be a real internal id. Both getDataBinder overloads read a 0 as "this mapper has no binding
   * for the layout" and return null. The capacity of 115 equals the number of put calls below, so
   * the array is sized for the whole table from the start.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(115);
  static {
    // Internal ids follow the alphabetical order of the layout names, starting at 1. Adding a
    // layout in the middle shifts every later number, and then every case label in both
    // getDataBinder overloads and in internalGetViewDataBinding0 has to move with it, or a layout
    // will be built by another layout's case.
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
    // 51 is the first id of the second block of 50. getDataBinder computes (51 - 1) / 50 = 1 for
    // it and sends it to the switch in its else branch, not to internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.fragment_discover_stories_list, 51);
    // Internal id 52 is the only layout whose expected tag and lookup key start with "layout-v17/"
    // and not "layout/". A mismatch in that prefix makes the tag check in getDataBinder throw for
    // this layout.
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
    // 101 opens the third block: (101 - 1) / 50 = 2, so getDataBinder handles ids 101 to 115 in
    // its group == 2 switch.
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
    // 115 is the highest internal id. (115 - 1) / 50 = 2, so no valid id yields a group above 2,
    // and the null return at the end of getDataBinder is reached only through a default case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.android.R.layout.view_user_awards_bottom_sheet, 115);
  }

  /**
   * Maps binding-variable ids to their names for convertBrIdToString. The table holds two entries,
   * filled once when the class is first loaded.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 2 matches the two put calls below. SparseArray.get returns null for any
     * other id.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 stands for "_all", the name the data binding library uses for a change to every
      // variable. Only id 1 is a real variable name.
      sKeys.put(0, "_all");
      // The only named variable this mapper can report. A lookup for 2 or any higher id returns
      // null.
      sKeys.put(1, "native_ad");
    }
  }

  /**
   * Builds the binding for internal ids 1 to 50. getDataBinder calls it only after it has found a
   * non-zero internal id and a non-null tag, but the method is public and checks neither itself.
   * Each case checks the tag, gathers the views and wires up a new binding. An id outside 1 to 50
   * falls to the default and yields null, not an exception.
   */
  public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case follows one of three shapes. Some delegate everything to a (view, component)
    // constructor. Some wrap the view in a one-element array for a multi-root constructor. The
    // rest call mapBindings, cast the slots, construct the binding and run the same four setup
    // steps. Case 1 shows the full shape.
    switch(internalId) {
      // Layout activity_adhoc_campaign. Each case first checks the tag written into the root view
      // at inflation, so a view inflated from another layout cannot be bound with this layout's
      // view slots.
      case 1: {
        // The comparison is an exact string match against "layout/<name>_0". Calling equals on the
        // literal means a null tag fails the match instead of throwing NullPointerException, so a
        // direct call with a null tag throws IllegalArgumentException ending in "Received: null".
        if (!"layout/activity_adhoc_campaign_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_adhoc_campaign is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityAdhocCampaignBindingImpl.sViewsWithIds;
        // Asks mapBindings for 11 slots. The casts below read indices 0 through 10, so the count
        // must cover the highest index used, or the array read fails.
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 11, null,
            ActivityAdhocCampaignBindingImpl.sViewsWithIds);
        // Each cast checks the view in that slot at run time. If the layout XML changes the view
        // type behind an index, this line throws ClassCastException here instead of failing later
        // inside the binding.
        Button button = (Button) boundViews[8];
        ProgressBar bar = (ProgressBar) boundViews[1];
        ImageView view1 = (ImageView) boundViews[10];
        TextView view2 = (TextView) boundViews[9];
        ImageView view3 = (ImageView) boundViews[2];
        TextView view4 = (TextView) boundViews[6];
        TextView view5 = (TextView) boundViews[5];
        TextView view6 = (TextView) boundViews[7];
        ImageView view7 = (ImageView) boundViews[4];
        // Slot 0 is the layout's root, here a ConstraintLayout. Several other cases cast slot 0
        // only on the line that clears its tag.
        ConstraintLayout layout = (ConstraintLayout) boundViews[0];
        LinearLayout layout1 = (LinearLayout) boundViews[3];
        // The constructor receives the views in its own parameter order, which differs from the
        // slot order. Slot 10 is passed third and slot 9 fourth, so an edit must follow the
        // parameter list and not the index sequence.
        ActivityAdhocCampaignBindingImpl impl = new ActivityAdhocCampaignBindingImpl(component, view,
            button, bar, view1, view2, view3, view4, view5, view6, view7, layout, layout1);
        // -1L has all 64 bits set, so every dirty flag the binding tests reads as set, and the
        // first executeBindings evaluates every expression, not only ones changed later.
        impl.mDirtyFlags = -1L;
        // The root view's tag held the layout string checked above. Clearing it frees the tag for
        // other use. If this root is the view that was passed in, a second getDataBinder call on
        // it will throw "view must have a tag".
        impl.rootView.setTag(null);
        // Links the new binding to the root view so that the binding can be found again from that
        // view. This runs only after the tags are cleared, so the tag slot is free when the link
        // is made.
        ViewDataBindingAccess.setRootTag(impl, view);
        // invalidateAll marks every expression for re-evaluation and asks for a rebind. It runs
        // last, so the rebind sees a fully wired binding with its root registered.
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_buy_honey: mapBindings gets 3 slots, indices 0 to 2. Slot 0 is the
      // LinearLayout root and slot 1 the Toolbar.
      case 2: {
        if (!"layout/activity_buy_honey_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_buy_honey is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityBuyHoneyBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 3, null,
            ActivityBuyHoneyBindingImpl.sViewsWithIds);
        // The cast of slot 2 still checks that slot's type. A view of another type there throws
        // ClassCastException, even though the constructor below does not take this variable.
        RelativeLayout layout = (RelativeLayout) boundViews[2];
        LinearLayout layout1 = (LinearLayout) boundViews[0];
        Toolbar toolbar = (Toolbar) boundViews[1];
        // The constructor takes the slot-0 root first and the Toolbar second.
        ActivityBuyHoneyBindingImpl impl = new ActivityBuyHoneyBindingImpl(component, view, layout1,
            toolbar);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_chat: 4 slots. Slot 3 is a BannerContainer and slot 2 a KonfettiView, both
      // passed to the constructor.
      case 3: {
        if (!"layout/activity_chat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityChatBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 4, null,
            ActivityChatBindingImpl.sViewsWithIds);
        BannerContainer container = (BannerContainer) boundViews[3];
        KonfettiView view1 = (KonfettiView) boundViews[2];
        // The FragmentContainerView in slot 1 is type-checked by this cast but is not a
        // constructor argument.
        FragmentContainerView view2 = (FragmentContainerView) boundViews[1];
        ActivityChatBindingImpl impl = new ActivityChatBindingImpl(component, view, container, view1);
        // In this case the root's tag is cleared through an inline cast of slot 0 to
        // RelativeLayout, on the next line, and not through a field of the binding.
        impl.mDirtyFlags = -1L;
        ((RelativeLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_debug_settings, the largest case in this block: 39 slots, indices 0 to 38,
      // with slot 0 the LinearLayout root cleared after construction.
      case 4: {
        if (!"layout/activity_debug_settings_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_debug_settings is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityDebugSettingsBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 39, null,
            ActivityDebugSettingsBindingImpl.sViewsWithIds);
        // The slots are not read in index order. Slot 34 comes first because the constructor's
        // parameter order drives the order of these locals.
        EditText text = (EditText) boundViews[34];
        Button button = (Button) boundViews[36];
        Button button1 = (Button) boundViews[35];
        SwitchCompat compat = (SwitchCompat) boundViews[32];
        // The TextViews in slots 33 and 38 (view1 and view9) are cast and type-checked here but
        // left out of the constructor call below.
        TextView view1 = (TextView) boundViews[33];
        TextView view2 = (TextView) boundViews[37];
        TextView view3 = (TextView) boundViews[17];
        TextView view4 = (TextView) boundViews[20];
        SwitchCompat compat1 = (SwitchCompat) boundViews[16];
        // A ComposeView sits in slot 4 and another in slot 8. Both reach the constructor, so the
        // binding owns two Compose hosts.
        ComposeView view5 = (ComposeView) boundViews[4];
        SwitchCompat compat2 = (SwitchCompat) boundViews[23];
        SwitchCompat compat3 = (SwitchCompat) boundViews[31];
        TextView view6 = (TextView) boundViews[11];
        TextView view7 = (TextView) boundViews[2];
        TextView view8 = (TextView) boundViews[14];
        EditText text1 = (EditText) boundViews[12];
        EditText text2 = (EditText) boundViews[13];
        SwitchCompat compat4 = (SwitchCompat) boundViews[30];
        TextView view9 = (TextView) boundViews[38];
        TextView view10 = (TextView) boundViews[19];
        TextView view11 = (TextView) boundViews[15];
        SwitchCompat compat5 = (SwitchCompat) boundViews[3];
        TextView view12 = (TextView) boundViews[21];
        TextView view13 = (TextView) boundViews[26];
        TextView view14 = (TextView) boundViews[28];
        TextView view15 = (TextView) boundViews[27];
        SwitchCompat compat6 = (SwitchCompat) boundViews[25];
        ComposeView view16 = (ComposeView) boundViews[8];
        Toolbar toolbar = (Toolbar) boundViews[1];
        TextView view17 = (TextView) boundViews[22];
        SwitchCompat compat7 = (SwitchCompat) boundViews[24];
        SwitchCompat compat8 = (SwitchCompat) boundViews[5];
        SwitchCompat compat9 = (SwitchCompat) boundViews[7];
        SwitchCompat compat10 = (SwitchCompat) boundViews[6];
        TextView view18 = (TextView) boundViews[9];
        TextView view19 = (TextView) boundViews[10];
        TextView view20 = (TextView) boundViews[29];
        TextView view21 = (TextView) boundViews[18];
        // The constructor gets 36 views after component and view. An added or removed view in the
        // layout means checking the slot count, this list and the parameter order together.
        ActivityDebugSettingsBindingImpl impl = new ActivityDebugSettingsBindingImpl(component, view, text,
            button, button1, compat, view2, view3, view4, compat1, view5, compat2, compat3, view6,
            view7, view8, text1, text2, compat4, view10, view11, compat5, view12, view13, view14,
            view15, compat6, view16, toolbar, view17, compat7, compat8, compat9, compat10, view18,
            view19, view20, view21);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_debug_settings_compose_preview: 2 slots. Slot 1 is a FrameLayout and slot
      // 0 the LinearLayout root, whose tag is cleared after construction.
      case 5: {
        if (!"layout/activity_debug_settings_compose_preview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_debug_settings_compose_preview is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityDebugSettingsComposePreviewBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 2, null,
            ActivityDebugSettingsComposePreviewBindingImpl.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[1];
        ActivityDebugSettingsComposePreviewBindingImpl impl = new ActivityDebugSettingsComposePreviewBindingImpl(component,
            view, layout);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_debug_show_content_activity: 4 slots. An ImageView and two TextViews in
      // slots 1 to 3, under a ScrollView root.
      case 6: {
        if (!"layout/activity_debug_show_content_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_debug_show_content_activity is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityDebugShowContentActivityBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 4, null,
            ActivityDebugShowContentActivityBindingImpl.sViewsWithIds);
        ImageView view1 = (ImageView) boundViews[1];
        // Slot 3 is passed before slot 2, so view2 and view3 reach the constructor in reverse slot
        // order.
        TextView view2 = (TextView) boundViews[3];
        TextView view3 = (TextView) boundViews[2];
        ActivityDebugShowContentActivityBindingImpl impl = new ActivityDebugShowContentActivityBindingImpl(component,
            view, view1, view2, view3);
        impl.mDirtyFlags = -1L;
        ((ScrollView) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_discover_profile uses an included layout, so mapBindings also receives
      // sIncludes. The slot for the include then holds a child binding instead of a view.
      case 7: {
        if (!"layout/activity_discover_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_discover_profile is invalid. Received: " + tag);
        }
        Object sIncludes = ActivityDiscoverProfileBindingImpl.sIncludes;
        // With sIncludes given, slot 1 comes back as a LayoutFadingToolbarBinding object. The cast
        // two lines down depends on that.
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 4,
            ActivityDiscoverProfileBindingImpl.sIncludes,
            ActivityDiscoverProfileBindingImpl.sViewsWithIds);
        VideoPlayBarView view1 = (VideoPlayBarView) boundViews[3];
        // Casting slot 1 to a binding type and not a View works only because sIncludes was passed
        // above. With null there, this slot would hold a view and the cast would throw.
        LayoutFadingToolbarBinding binding = (LayoutFadingToolbarBinding) boundViews[1];
        AutoloadingViewPager pager = (AutoloadingViewPager) boundViews[2];
        RelativeLayout layout = (RelativeLayout) boundViews[0];
        ActivityDiscoverProfileBindingImpl impl = new ActivityDiscoverProfileBindingImpl(component, view,
            view1, binding, pager, layout);
        impl.mDirtyFlags = -1L;
        // Registers the included toolbar binding as a child of impl. This runs after construction,
        // because impl.fadingToolbar is set by the constructor, and before invalidateAll, so the
        // first full rebind already covers the child.
        ViewDataBindingAccess.setContainedBinding(impl, impl.fadingToolbar);
        impl.rootView.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_discover_standalone_members_grid_frame: 5 slots. Slot 0 is a
      // CoordinatorLayout root, cleared after construction, and slots 2 to 4 go to the
      // constructor.
      case 8: {
        if (!"layout/activity_discover_standalone_members_grid_frame_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_discover_standalone_members_grid_frame is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityDiscoverStandaloneMembersGridFrameBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 5, null,
            ActivityDiscoverStandaloneMembersGridFrameBindingImpl.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[2];
        FrameLayout layout1 = (FrameLayout) boundViews[3];
        ContentLoadingProgressView view1 = (ContentLoadingProgressView) boundViews[4];
        // The RelativeLayout in slot 1 is cast here, which checks its type, but it is not a
        // constructor argument.
        RelativeLayout layout2 = (RelativeLayout) boundViews[1];
        ActivityDiscoverStandaloneMembersGridFrameBindingImpl impl = new ActivityDiscoverStandaloneMembersGridFrameBindingImpl(component,
            view, layout, layout1, view1);
        impl.mDirtyFlags = -1L;
        ((CoordinatorLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_discover_stories_story_show: 5 slots. A FloatingActionButton, a progress
      // bar, a RecyclerView and a SwipeRefreshLayout sit under a FixedCoordinatorLayout root.
      case 9: {
        if (!"layout/activity_discover_stories_story_show_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_discover_stories_story_show is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityDiscoverStoriesStoryShowBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 5, null,
            ActivityDiscoverStoriesStoryShowBindingImpl.sViewsWithIds);
        FloatingActionButton button = (FloatingActionButton) boundViews[4];
        ContentLoadingProgressBar bar = (ContentLoadingProgressBar) boundViews[3];
        // Slot 0, the root, is passed to the constructor, and impl.rootView is cleared below, so
        // the root reaches the binding as a field here.
        FixedCoordinatorLayout layout = (FixedCoordinatorLayout) boundViews[0];
        RecyclerView view1 = (RecyclerView) boundViews[2];
        SwipeRefreshLayout layout1 = (SwipeRefreshLayout) boundViews[1];
        ActivityDiscoverStoriesStoryShowBindingImpl impl = new ActivityDiscoverStoriesStoryShowBindingImpl(component,
            view, button, bar, layout, view1, layout1);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_edit_profile: after the tag check, all view lookup and setup is left to
      // the binding's own (view, component) constructor, so none of the mapBindings or
      // tag-clearing steps run in this method.
      case 10: {
        if (!"layout/activity_edit_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        // The argument order is view first, then component, the reverse of the mapBindings cases.
        // Both types are fixed, so swapping them would not compile.
        return new ActivityEditProfileBindingImpl(view, component);
      }
      // Layout activity_edit_profile_about_you: 8 slots, with slot 0 a LinearLayout root cleared
      // after construction.
      case 11: {
        if (!"layout/activity_edit_profile_about_you_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile_about_you is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityEditProfileAboutYouBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 8, null,
            ActivityEditProfileAboutYouBindingImpl.sViewsWithIds);
        TextInputEditText text = (TextInputEditText) boundViews[7];
        View view1 = (View) boundViews[5];
        TextInputEditText text1 = (TextInputEditText) boundViews[2];
        // The TextInputLayouts in slots 1 and 3 are cast, which checks their types, but they are
        // not constructor arguments. Their TextInputEditTexts in slots 2 and 4 are.
        TextInputLayout layout = (TextInputLayout) boundViews[1];
        TextView view2 = (TextView) boundViews[6];
        TextInputEditText text2 = (TextInputEditText) boundViews[4];
        TextInputLayout layout1 = (TextInputLayout) boundViews[3];
        ActivityEditProfileAboutYouBindingImpl impl = new ActivityEditProfileAboutYouBindingImpl(component,
            view, text, view1, text1, view2, text2);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_edit_profile_attributes is one of the layouts that also have a multi-root
      // constructor. The single-view path reuses it with a one-element array.
      case 12: {
        if (!"layout/activity_edit_profile_attributes_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile_attributes is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityEditProfileAttributesBindingImpl.sViewsWithIds;
        // Wrapping the view as views[0] reuses the constructor that the View[] overload of
        // getDataBinder calls for internal id 12. Both paths build the same binding class, and its
        // tag is read from element 0.
        View[] views = {view};
        return new ActivityEditProfileAttributesBindingImpl(component, views);
      }
      // Layout activity_edit_profile_featured_photos: same one-element-array form as case 12. It
      // matches case 13 of the View[] overload.
      case 13: {
        if (!"layout/activity_edit_profile_featured_photos_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile_featured_photos is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityEditProfileFeaturedPhotosBindingImpl.sViewsWithIds;
        View[] views = {view};
        return new ActivityEditProfileFeaturedPhotosBindingImpl(component, views);
      }
      // Layout activity_edit_profile_hornetx: again the multi-root constructor, reached with just
      // the one view.
      case 14: {
        if (!"layout/activity_edit_profile_hornetx_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile_hornetx is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityEditProfileHornetxBindingImpl.sViewsWithIds;
        View[] views = {view};
        return new ActivityEditProfileHornetxBindingImpl(component, views);
      }
      // Layout activity_edit_profile_private_photos: one-element array, same binding class as case
      // 15 of the View[] overload.
      case 15: {
        if (!"layout/activity_edit_profile_private_photos_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile_private_photos is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityEditProfilePrivatePhotosBindingImpl.sViewsWithIds;
        View[] views = {view};
        return new ActivityEditProfilePrivatePhotosBindingImpl(component, views);
      }
      // Layout activity_edit_profile_profile_visibility: the last of five consecutive layouts, ids
      // 12 to 16, that take this array form.
      case 16: {
        if (!"layout/activity_edit_profile_profile_visibility_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile_profile_visibility is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityEditProfileProfileVisibilityBindingImpl.sViewsWithIds;
        View[] views = {view};
        return new ActivityEditProfileProfileVisibilityBindingImpl(component, views);
      }
      // Layout activity_feature_list: after the tag check, construction and setup are left
      // entirely to the (view, component) constructor.
      case 17: {
        if (!"layout/activity_feature_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_feature_list is invalid. Received: " + tag);
        }
        return new ActivityFeatureListBindingImpl(view, component);
      }
      // Layout activity_follow_nearby: 7 slots. The RelativeLayout in slot 0 is the root, passed
      // to the constructor and cleared through impl.rootView.
      case 18: {
        if (!"layout/activity_follow_nearby_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_follow_nearby is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityFollowNearbyBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 7, null,
            ActivityFollowNearbyBindingImpl.sViewsWithIds);
        // The AppBarLayout in slot 1 is type-checked but not a constructor argument. The other six
        // slots are passed, starting with the RecyclerView in slot 3.
        AppBarLayout layout = (AppBarLayout) boundViews[1];
        RecyclerView view1 = (RecyclerView) boundViews[3];
        RelativeLayout layout1 = (RelativeLayout) boundViews[0];
        Toolbar toolbar = (Toolbar) boundViews[2];
        ImageView view2 = (ImageView) boundViews[5];
        LinearLayout layout2 = (LinearLayout) boundViews[4];
        TextView view3 = (TextView) boundViews[6];
        ActivityFollowNearbyBindingImpl impl = new ActivityFollowNearbyBindingImpl(component, view, view1,
            layout1, toolbar, view2, layout2, view3);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_fullscreen_image: 7 slots. A PhotoView in slot 1, a Toolbar in slot 2 and
      // a VerticalTextView in slot 6 are among the six views the constructor takes.
      case 19: {
        if (!"layout/activity_fullscreen_image_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_fullscreen_image is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityFullscreenImageBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 7, null,
            ActivityFullscreenImageBindingImpl.sViewsWithIds);
        PhotoView view1 = (PhotoView) boundViews[1];
        LinearLayout layout = (LinearLayout) boundViews[5];
        ProgressBar bar = (ProgressBar) boundViews[3];
        ImageButton button = (ImageButton) boundViews[4];
        VerticalTextView view2 = (VerticalTextView) boundViews[6];
        Toolbar toolbar = (Toolbar) boundViews[2];
        ActivityFullscreenImageBindingImpl impl = new ActivityFullscreenImageBindingImpl(component, view,
            view1, layout, bar, button, view2, toolbar);
        impl.mDirtyFlags = -1L;
        ((RelativeLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_honey_streak: 13 slots. Slot 0, a ScrollView, is both the root and a
      // constructor argument. Plain View slots 5 and 7 are passed as View, so any view type is
      // accepted there.
      case 20: {
        if (!"layout/activity_honey_streak_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_honey_streak is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityHoneyStreakBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 13, null,
            ActivityHoneyStreakBindingImpl.sViewsWithIds);
        TextView view1 = (TextView) boundViews[10];
        TextView view2 = (TextView) boundViews[11];
        ProgressBar bar = (ProgressBar) boundViews[1];
        ImageView view3 = (ImageView) boundViews[9];
        TextView view4 = (TextView) boundViews[4];
        ImageView view5 = (ImageView) boundViews[2];
        // The ScrollView root goes into the constructor as view6, and impl.rootView is cleared
        // below, so the root's tag is cleared through the binding's field.
        ScrollView view6 = (ScrollView) boundViews[0];
        TextView view7 = (TextView) boundViews[6];
        Button button = (Button) boundViews[12];
        ConstraintLayout layout = (ConstraintLayout) boundViews[3];
        TextView view8 = (TextView) boundViews[8];
        View view9 = (View) boundViews[5];
        View view10 = (View) boundViews[7];
        ActivityHoneyStreakBindingImpl impl = new ActivityHoneyStreakBindingImpl(component, view, view1,
            view2, bar, view3, view4, view5, view6, view7, button, view8, view9, view10);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_hornet_badge: handled entirely by the (view, component) constructor after
      // the tag check.
      case 21: {
        if (!"layout/activity_hornet_badge_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_hornet_badge is invalid. Received: " + tag);
        }
        return new ActivityHornetBadgeBindingImpl(view, component);
      }
      // Layout activity_insights: same delegated form. No slots are mapped here.
      case 22: {
        if (!"layout/activity_insights_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_insights is invalid. Received: " + tag);
        }
        return new ActivityInsightsBindingImpl(view, component);
      }
      // Layout activity_live_feed_tabs: 3 slots. A FrameLayout and a ProgressBar sit under a
      // ConstraintLayout root, and all three are passed.
      case 23: {
        if (!"layout/activity_live_feed_tabs_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_live_feed_tabs is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityLiveFeedTabsBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 3, null,
            ActivityLiveFeedTabsBindingImpl.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[1];
        ProgressBar bar = (ProgressBar) boundViews[2];
        ConstraintLayout layout1 = (ConstraintLayout) boundViews[0];
        ActivityLiveFeedTabsBindingImpl impl = new ActivityLiveFeedTabsBindingImpl(component, view, layout,
            bar, layout1);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_onboarding_select_photo: 3 slots. Slot 0 is the LinearLayout root, passed
      // as the second view argument and cleared through impl.mainLayout.
      case 24: {
        if (!"layout/activity_onboarding_select_photo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_onboarding_select_photo is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityOnboardingSelectPhotoBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 3, null,
            ActivityOnboardingSelectPhotoBindingImpl.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[1];
        LinearLayout layout1 = (LinearLayout) boundViews[0];
        ProgressBar bar = (ProgressBar) boundViews[2];
        ActivityOnboardingSelectPhotoBindingImpl impl = new ActivityOnboardingSelectPhotoBindingImpl(component,
            view, layout, layout1, bar);
        impl.mDirtyFlags = -1L;
        // The root is reached through the mainLayout field, not rootView, because that is the
        // field this binding exposes for the slot-0 view.
        impl.mainLayout.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_post_moment: 19 slots. The RelativeLayout root in slot 0 is cleared inline
      // after construction, and slots 1 to 18 are cast.
      case 25: {
        if (!"layout/activity_post_moment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_post_moment is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityPostMomentBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 19, null,
            ActivityPostMomentBindingImpl.sViewsWithIds);
        LinearLayout layout = (LinearLayout) boundViews[10];
        SwitchCompat compat = (SwitchCompat) boundViews[12];
        TextView view1 = (TextView) boundViews[11];
        ComposeView view2 = (ComposeView) boundViews[1];
        ComposeView view3 = (ComposeView) boundViews[9];
        // An AppCompatEditText in slot 2. Slots 1 and 9 are ComposeViews, so this binding holds
        // two Compose hosts next to the classic views.
        AppCompatEditText text = (AppCompatEditText) boundViews[2];
        RelativeLayout layout1 = (RelativeLayout) boundViews[3];
        BezelImageView view4 = (BezelImageView) boundViews[4];
        ImageView view5 = (ImageView) boundViews[6];
        ContentLoadingProgressBar bar = (ContentLoadingProgressBar) boundViews[5];
        View view6 = (View) boundViews[7];
        ImageView view7 = (ImageView) boundViews[8];
        LinearLayout layout2 = (LinearLayout) boundViews[14];
        LinearLayout layout3 = (LinearLayout) boundViews[13];
        // The RelativeLayout in slot 17 and the SwitchCompat in slot 18 are type-checked here but
        // not passed to the constructor.
        RelativeLayout layout4 = (RelativeLayout) boundViews[17];
        SwitchCompat compat1 = (SwitchCompat) boundViews[18];
        BezelImageView view8 = (BezelImageView) boundViews[15];
        TextView view9 = (TextView) boundViews[16];
        ActivityPostMomentBindingImpl impl = new ActivityPostMomentBindingImpl(component, view, layout,
            compat, view1, view2, view3, text, layout1, view4, view5, bar, view6, view7, layout2,
            layout3, view8, view9);
        impl.mDirtyFlags = -1L;
        ((RelativeLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_single_activity: 6 slots. Three views have their tags cleared: the
      // RelativeLayout in slot 1, impl.newCommentsDisplay and impl.rootView. All three carried
      // tags that mapBindings needed.
      case 26: {
        if (!"layout/activity_single_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_single_activity is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivitySingleActivityBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 6, null,
            ActivitySingleActivityBindingImpl.sViewsWithIds);
        View view1 = (View) boundViews[3];
        PausableRecyclerView view2 = (PausableRecyclerView) boundViews[5];
        LinearLayout layout = (LinearLayout) boundViews[2];
        // The FixedCoordinatorLayout in slot 0 is passed to the constructor, which is how
        // impl.rootView is set for the clear below.
        FixedCoordinatorLayout layout1 = (FixedCoordinatorLayout) boundViews[0];
        SwipeRefreshLayout layout2 = (SwipeRefreshLayout) boundViews[4];
        ActivitySingleActivityBindingImpl impl = new ActivitySingleActivityBindingImpl(component, view,
            view1, view2, layout, layout1, layout2);
        impl.mDirtyFlags = -1L;
        ((RelativeLayout) boundViews[1]).setTag(null);
        // newCommentsDisplay is a constructor field, so clearing its tag must come after
        // construction. Doing it earlier would mean a null dereference.
        impl.newCommentsDisplay.setTag(null);
        impl.rootView.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_splash: 3 slots. A FrameLayout in slot 2 and an ImageView in slot 1 under
      // a RelativeLayout root.
      case 27: {
        if (!"layout/activity_splash_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivitySplashBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 3, null,
            ActivitySplashBindingImpl.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[2];
        ImageView view1 = (ImageView) boundViews[1];
        ActivitySplashBindingImpl impl = new ActivitySplashBindingImpl(component, view, layout, view1);
        impl.mDirtyFlags = -1L;
        ((RelativeLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_story_show_pager: 2 slots. One AutoloadingViewPager under a
      // FixedCoordinatorLayout root, whose tag is cleared inline.
      case 28: {
        if (!"layout/activity_story_show_pager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_story_show_pager is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityStoryShowPagerBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 2, null,
            ActivityStoryShowPagerBindingImpl.sViewsWithIds);
        AutoloadingViewPager pager = (AutoloadingViewPager) boundViews[1];
        ActivityStoryShowPagerBindingImpl impl = new ActivityStoryShowPagerBindingImpl(component, view,
            pager);
        impl.mDirtyFlags = -1L;
        ((FixedCoordinatorLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_user_video_pager: 2 slots. The RelativeLayout root is passed as the second
      // view and cleared through impl.rootView.
      case 29: {
        if (!"layout/activity_user_video_pager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_user_video_pager is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityUserVideoPagerBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 2, null,
            ActivityUserVideoPagerBindingImpl.sViewsWithIds);
        AutoloadingViewPager pager = (AutoloadingViewPager) boundViews[1];
        RelativeLayout layout = (RelativeLayout) boundViews[0];
        ActivityUserVideoPagerBindingImpl impl = new ActivityUserVideoPagerBindingImpl(component, view,
            pager, layout);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_user_video_recording: 34 slots. Both slot 0 and slot 1 are LinearLayouts
      // whose tags are cleared after construction, which points to a nested LinearLayout directly
      // under the root.
      case 30: {
        if (!"layout/activity_user_video_recording_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_user_video_recording is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityUserVideoRecordingBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 34, null,
            ActivityUserVideoRecordingBindingImpl.sViewsWithIds);
        TextView view1 = (TextView) boundViews[18];
        LinearLayout layout = (LinearLayout) boundViews[12];
        LinearLayout layout1 = (LinearLayout) boundViews[26];
        RelativeLayout layout2 = (RelativeLayout) boundViews[2];
        ComposeView view2 = (ComposeView) boundViews[33];
        RelativeLayout layout3 = (RelativeLayout) boundViews[3];
        TextView view3 = (TextView) boundViews[25];
        // The ConstraintLayout in slot 22 is type-checked but left out of the constructor. So are
        // the TextView in slot 27 and the ProgressBar in slot 21.
        ConstraintLayout layout4 = (ConstraintLayout) boundViews[22];
        RelativeLayout layout5 = (RelativeLayout) boundViews[6];
        ImageView view4 = (ImageView) boundViews[7];
        ImageView view5 = (ImageView) boundViews[8];
        TextView view6 = (TextView) boundViews[27];
        // A framework Switch, not the SwitchCompat used elsewhere. The cast requires
        // android.widget.Switch or a subclass of it in slot 28.
        Switch s = (Switch) boundViews[28];
        ImageView view7 = (ImageView) boundViews[19];
        ImageView view8 = (ImageView) boundViews[9];
        ImageView view9 = (ImageView) boundViews[10];
        RelativeLayout layout6 = (RelativeLayout) boundViews[29];
        TextView view10 = (TextView) boundViews[30];
        ProgressBar bar = (ProgressBar) boundViews[31];
        RotatingLoader loader = (RotatingLoader) boundViews[15];
        FrameLayout layout7 = (FrameLayout) boundViews[14];
        ImageView view11 = (ImageView) boundViews[13];
        TextView view12 = (TextView) boundViews[16];
        RelativeLayout layout8 = (RelativeLayout) boundViews[11];
        ConstraintLayout layout9 = (ConstraintLayout) boundViews[4];
        VideoPlayBarView view13 = (VideoPlayBarView) boundViews[5];
        ImageView view14 = (ImageView) boundViews[17];
        ScrollView view15 = (ScrollView) boundViews[20];
        EditText text = (EditText) boundViews[24];
        TextView view16 = (TextView) boundViews[32];
        ProgressBar bar1 = (ProgressBar) boundViews[21];
        ImageView view17 = (ImageView) boundViews[23];
        // 29 views follow component and view. The order follows the parameter list, so slot 33's
        // ComposeView comes fifth.
        ActivityUserVideoRecordingBindingImpl impl = new ActivityUserVideoRecordingBindingImpl(component,
            view, view1, layout, layout1, layout2, view2, layout3, view3, layout5, view4, view5, s,
            view7, view8, view9, layout6, view10, bar, loader, layout7, view11, view12, layout8,
            layout9, view13, view14, view15, text, view16, view17);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) boundViews[0]).setTag(null);
        ((LinearLayout) boundViews[1]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout activity_webview: 4 slots. A WebView in slot 1 and a Toolbar in slot 2, with the
      // ConstraintLayout root in slot 0 passed too.
      case 31: {
        if (!"layout/activity_webview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityWebviewBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 4, null,
            ActivityWebviewBindingImpl.sViewsWithIds);
        ConstraintLayout layout = (ConstraintLayout) boundViews[3];
        ConstraintLayout layout1 = (ConstraintLayout) boundViews[0];
        Toolbar toolbar = (Toolbar) boundViews[2];
        WebView view1 = (WebView) boundViews[1];
        ActivityWebviewBindingImpl impl = new ActivityWebviewBindingImpl(component, view, layout, layout1,
            toolbar, view1);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout adapter_progress_view: single view wrapped for the multi-root constructor, matching
      // case 32 of the View[] overload.
      case 32: {
        if (!"layout/adapter_progress_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for adapter_progress_view is invalid. Received: " + tag);
        }
        View[] views = {view};
        return new AdapterProgressViewBindingImpl(component, views);
      }
      // Layout chat_bottom_sheet: 5 slots. The LinearLayout in slot 0 is exposed as
      // impl.bottomSheet and cleared through that field.
      case 33: {
        if (!"layout/chat_bottom_sheet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for chat_bottom_sheet is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ChatBottomSheetBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 5, null,
            ChatBottomSheetBindingImpl.sViewsWithIds);
        LinearLayout layout = (LinearLayout) boundViews[0];
        View view1 = (View) boundViews[3];
        TextView view2 = (TextView) boundViews[2];
        TextView view3 = (TextView) boundViews[4];
        TextView view4 = (TextView) boundViews[1];
        ChatBottomSheetBindingImpl impl = new ChatBottomSheetBindingImpl(component, view, layout, view1,
            view2, view3, view4);
        impl.mDirtyFlags = -1L;
        impl.bottomSheet.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout custom_profile_avatar: 6 slots. The BezelImageViews in slots 2 and 3 are
      // type-checked but not passed, and the ConstraintLayout root is cleared inline.
      case 34: {
        if (!"layout/custom_profile_avatar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for custom_profile_avatar is invalid. Received: " + tag);
        }
        Object sViewsWithIds = CustomProfileAvatarBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 6, null,
            CustomProfileAvatarBindingImpl.sViewsWithIds);
        ImageView view1 = (ImageView) boundViews[5];
        ImageView view2 = (ImageView) boundViews[4];
        View view3 = (View) boundViews[1];
        BezelImageView view4 = (BezelImageView) boundViews[2];
        BezelImageView view5 = (BezelImageView) boundViews[3];
        CustomProfileAvatarBindingImpl impl = new CustomProfileAvatarBindingImpl(component, view, view1,
            view2, view3);
        impl.mDirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout custom_progress_button: 3 slots. The FrameLayout root in slot 0 becomes
      // impl.topView, whose tag is cleared after construction.
      case 35: {
        if (!"layout/custom_progress_button_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for custom_progress_button is invalid. Received: " + tag);
        }
        Object sViewsWithIds = CustomProgressButtonBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 3, null,
            CustomProgressButtonBindingImpl.sViewsWithIds);
        TextView view1 = (TextView) boundViews[1];
        ContentLoadingProgressBar bar = (ContentLoadingProgressBar) boundViews[2];
        FrameLayout layout = (FrameLayout) boundViews[0];
        CustomProgressButtonBindingImpl impl = new CustomProgressButtonBindingImpl(component, view, view1,
            bar, layout);
        impl.mDirtyFlags = -1L;
        impl.topView.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout custom_recycler_view: one-element array for the multi-root constructor, matching
      // case 36 of the View[] overload.
      case 36: {
        if (!"layout/custom_recycler_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for custom_recycler_view is invalid. Received: " + tag);
        }
        View[] views = {view};
        return new CustomRecyclerViewBindingImpl(component, views);
      }
      // Layout custom_switch: 5 slots, with slots 1 to 4 all passed and the ConstraintLayout root
      // cleared inline.
      case 37: {
        if (!"layout/custom_switch_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for custom_switch is invalid. Received: " + tag);
        }
        Object sViewsWithIds = CustomSwitchBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 5, null,
            CustomSwitchBindingImpl.sViewsWithIds);
        ImageView view1 = (ImageView) boundViews[1];
        TextView view2 = (TextView) boundViews[3];
        SwitchCompat compat = (SwitchCompat) boundViews[4];
        TextView view3 = (TextView) boundViews[2];
        CustomSwitchBindingImpl impl = new CustomSwitchBindingImpl(component, view, view1, view2, compat,
            view3);
        impl.mDirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout debug_applovin_ad_preview_activity: 7 slots. The slot-0 LinearLayout is stored as
      // impl.layout and cleared through it.
      case 38: {
        if (!"layout/debug_applovin_ad_preview_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for debug_applovin_ad_preview_activity is invalid. Received: " + tag);
        }
        Object sViewsWithIds = DebugApplovinAdPreviewActivityBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 7, null,
            DebugApplovinAdPreviewActivityBindingImpl.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[5];
        Button button = (Button) boundViews[3];
        LinearLayout layout1 = (LinearLayout) boundViews[0];
        // The TextView in slot 2 is cast but not passed to the constructor. Slot 1's TextView is
        // passed instead.
        TextView view1 = (TextView) boundViews[2];
        TextView view2 = (TextView) boundViews[1];
        FrameLayout layout2 = (FrameLayout) boundViews[6];
        Button button1 = (Button) boundViews[4];
        DebugApplovinAdPreviewActivityBindingImpl impl = new DebugApplovinAdPreviewActivityBindingImpl(component,
            view, layout, button, layout1, view2, layout2, button1);
        impl.mDirtyFlags = -1L;
        impl.layout.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout debug_nimbus_ad_preview_activity: 3 slots. The root LinearLayout becomes
      // impl.nimbusLayout. The TextView in slot 1 is type-checked but not passed.
      case 39: {
        if (!"layout/debug_nimbus_ad_preview_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for debug_nimbus_ad_preview_activity is invalid. Received: " + tag);
        }
        Object sViewsWithIds = DebugNimbusAdPreviewActivityBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 3, null,
            DebugNimbusAdPreviewActivityBindingImpl.sViewsWithIds);
        TextView view1 = (TextView) boundViews[1];
        FrameLayout layout = (FrameLayout) boundViews[2];
        LinearLayout layout1 = (LinearLayout) boundViews[0];
        DebugNimbusAdPreviewActivityBindingImpl impl = new DebugNimbusAdPreviewActivityBindingImpl(component,
            view, layout, layout1);
        impl.mDirtyFlags = -1L;
        impl.nimbusLayout.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout debug_ui_components: 15 slots under a ScrollView root, cleared inline.
      case 40: {
        if (!"layout/debug_ui_components_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for debug_ui_components is invalid. Received: " + tag);
        }
        Object sViewsWithIds = DebugUiComponentsBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 15, null,
            DebugUiComponentsBindingImpl.sViewsWithIds);
        HornetButton button = (HornetButton) boundViews[6];
        // Slots 7, 11 and 12 (a button, a ContentLoadingProgressBar and a FloatingActionButton)
        // are type-checked but not passed to the constructor.
        HornetButton button1 = (HornetButton) boundViews[7];
        TextView view1 = (TextView) boundViews[2];
        ComposeView view2 = (ComposeView) boundViews[13];
        FrameLayout layout = (FrameLayout) boundViews[14];
        CustomProgressButton button2 = (CustomProgressButton) boundViews[10];
        TextView view3 = (TextView) boundViews[8];
        TextView view4 = (TextView) boundViews[5];
        TextView view5 = (TextView) boundViews[4];
        ContentLoadingProgressBar bar = (ContentLoadingProgressBar) boundViews[11];
        TextView view6 = (TextView) boundViews[9];
        FloatingActionButton button3 = (FloatingActionButton) boundViews[12];
        Toolbar toolbar = (Toolbar) boundViews[1];
        TextView view7 = (TextView) boundViews[3];
        DebugUiComponentsBindingImpl impl = new DebugUiComponentsBindingImpl(component, view, button, view1,
            view2, layout, button2, view3, view4, view5, view6, toolbar, view7);
        impl.mDirtyFlags = -1L;
        ((ScrollView) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout debug_yandex_native_ad_preview_activity: 8 slots. A NativeBannerView from the ads
      // library sits in slot 3 and is only type-checked.
      case 41: {
        if (!"layout/debug_yandex_native_ad_preview_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for debug_yandex_native_ad_preview_activity is invalid. Received: " + tag);
        }
        Object sViewsWithIds = DebugYandexNativeAdPreviewActivityBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 8, null,
            DebugYandexNativeAdPreviewActivityBindingImpl.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[4];
        FrameLayout layout1 = (FrameLayout) boundViews[6];
        Button button = (Button) boundViews[5];
        Button button1 = (Button) boundViews[7];
        Button button2 = (Button) boundViews[2];
        TextView view1 = (TextView) boundViews[1];
        NativeBannerView view2 = (NativeBannerView) boundViews[3];
        DebugYandexNativeAdPreviewActivityBindingImpl impl = new DebugYandexNativeAdPreviewActivityBindingImpl(component,
            view, layout, layout1, button, button2, view1);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout dialog_report: 3 slots. An EditText in slot 2 and a Spinner in slot 1, passed in
      // that order, under a LinearLayout root.
      case 42: {
        if (!"layout/dialog_report_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
        }
        Object sViewsWithIds = DialogReportBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 3, null,
            DialogReportBindingImpl.sViewsWithIds);
        EditText text = (EditText) boundViews[2];
        Spinner spinner = (Spinner) boundViews[1];
        DialogReportBindingImpl impl = new DialogReportBindingImpl(component, view, text, spinner);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout fragment_chat_location_view: 2 slots. The constructor receives component, view and
      // the int 0, not the Button in slot 1, which is only type-checked.
      case 43: {
        if (!"layout/fragment_chat_location_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_chat_location_view is invalid. Received: " + tag);
        }
        Object sViewsWithIds = FragmentChatLocationViewBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 2, null,
            FragmentChatLocationViewBindingImpl.sViewsWithIds);
        Button button = (Button) boundViews[1];
        FragmentChatLocationViewBindingImpl impl = new FragmentChatLocationViewBindingImpl(component, view,
            0);
        impl.mDirtyFlags = -1L;
        ((RelativeLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout fragment_chat_user: 8 slots with an include. Slot 2 comes back as a
      // FragmentChatUserEmptyStateBinding.
      case 44: {
        if (!"layout/fragment_chat_user_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_chat_user is invalid. Received: " + tag);
        }
        Object sIncludes = FragmentChatUserBindingImpl.sIncludes;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 8, FragmentChatUserBindingImpl.sIncludes,
            FragmentChatUserBindingImpl.sViewsWithIds);
        LinearLayout layout = (LinearLayout) boundViews[4];
        ComposeView view1 = (ComposeView) boundViews[5];
        ContentLoadingProgressView view2 = (ContentLoadingProgressView) boundViews[7];
        FrameLayout layout1 = (FrameLayout) boundViews[1];
        RecyclerView view3 = (RecyclerView) boundViews[6];
        // The include in slot 2 is the same layout that internal id 45 builds on its own. Here it
        // arrives as an already-built child binding.
        FragmentChatUserEmptyStateBinding binding = (FragmentChatUserEmptyStateBinding) boundViews[2];
        LinearLayout layout2 = (LinearLayout) boundViews[3];
        FragmentChatUserBindingImpl impl = new FragmentChatUserBindingImpl(component, view, layout, view1,
            view2, layout1, view3, binding);
        impl.mDirtyFlags = -1L;
        // conversationLayout is cleared first and the slot-0 RelativeLayout root after it. Both
        // clears and the child registration come after construction because they go through
        // constructor-set fields.
        impl.conversationLayout.setTag(null);
        // Registers the empty-state child binding with impl, so it takes part in impl's rebinds
        // from the first invalidateAll on.
        ViewDataBindingAccess.setContainedBinding(impl, impl.emptyStateContainer);
        ((RelativeLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout fragment_chat_user_empty_state: when inflated on its own, it is built through the
      // multi-root constructor with a one-element array.
      case 45: {
        if (!"layout/fragment_chat_user_empty_state_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_chat_user_empty_state is invalid. Received: " + tag);
        }
        Object sViewsWithIds = FragmentChatUserEmptyStateBindingImpl.sViewsWithIds;
        View[] views = {view};
        return new FragmentChatUserEmptyStateBindingImpl(component, views);
      }
      // Layout fragment_discover_guys_grid: 3 slots. A RecyclerView inside a SwipeRefreshLayout
      // under a FrameLayout root, all three passed.
      case 46: {
        if (!"layout/fragment_discover_guys_grid_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_discover_guys_grid is invalid. Received: " + tag);
        }
        Object sViewsWithIds = FragmentDiscoverGuysGridBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 3, null,
            FragmentDiscoverGuysGridBindingImpl.sViewsWithIds);
        RecyclerView view1 = (RecyclerView) boundViews[2];
        FrameLayout layout = (FrameLayout) boundViews[0];
        SwipeRefreshLayout layout1 = (SwipeRefreshLayout) boundViews[1];
        FragmentDiscoverGuysGridBindingImpl impl = new FragmentDiscoverGuysGridBindingImpl(component, view,
            view1, layout, layout1);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout fragment_discover_guys_search_filters: 14 slots. Eleven of them are FilterItem
      // views, slots 2 to 12.
      case 47: {
        if (!"layout/fragment_discover_guys_search_filters_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_discover_guys_search_filters is invalid. Received: " + tag);
        }
        Object sViewsWithIds = FragmentDiscoverGuysSearchFiltersBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 14, null,
            FragmentDiscoverGuysSearchFiltersBindingImpl.sViewsWithIds);
        // The FilterItem locals go in slot order 2, 3, 5, 12, 10, 9, 8, 11, 7, 4, 6, which is the
        // constructor's parameter order, not the layout order.
        FilterItem item = (FilterItem) boundViews[2];
        ContentLoadingProgressView view1 = (ContentLoadingProgressView) boundViews[1];
        ComposeView view2 = (ComposeView) boundViews[13];
        FilterItem item1 = (FilterItem) boundViews[3];
        FilterItem item2 = (FilterItem) boundViews[5];
        FilterItem item3 = (FilterItem) boundViews[12];
        FilterItem item4 = (FilterItem) boundViews[10];
        FilterItem item5 = (FilterItem) boundViews[9];
        FilterItem item6 = (FilterItem) boundViews[8];
        FilterItem item7 = (FilterItem) boundViews[11];
        FilterItem item8 = (FilterItem) boundViews[7];
        FilterItem item9 = (FilterItem) boundViews[4];
        FilterItem item10 = (FilterItem) boundViews[6];
        FragmentDiscoverGuysSearchFiltersBindingImpl impl = new FragmentDiscoverGuysSearchFiltersBindingImpl(component,
            view, item, view1, view2, item1, item2, item3, item4, item5, item6, item7, item8, item9,
            item10);
        impl.mDirtyFlags = -1L;
        ((ScrollView) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout fragment_discover_guys_search_master: 3 slots. A ContentLoadingProgressView and a
      // RecyclerView under a LinearLayout root.
      case 48: {
        if (!"layout/fragment_discover_guys_search_master_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_discover_guys_search_master is invalid. Received: " + tag);
        }
        Object sViewsWithIds = FragmentDiscoverGuysSearchMasterBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 3, null,
            FragmentDiscoverGuysSearchMasterBindingImpl.sViewsWithIds);
        ContentLoadingProgressView view1 = (ContentLoadingProgressView) boundViews[1];
        RecyclerView view2 = (RecyclerView) boundViews[2];
        FragmentDiscoverGuysSearchMasterBindingImpl impl = new FragmentDiscoverGuysSearchMasterBindingImpl(component,
            view, view1, view2);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) boundViews[0]).setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout fragment_discover_hub: 5 slots with an include. Slot 1 comes back as the custom
      // grid toolbar binding, which internal id 87 also builds on its own.
      case 49: {
        if (!"layout/fragment_discover_hub_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_discover_hub is invalid. Received: " + tag);
        }
        Object sIncludes = FragmentDiscoverHubBindingImpl.sIncludes;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 5,
            FragmentDiscoverHubBindingImpl.sIncludes, FragmentDiscoverHubBindingImpl.sViewsWithIds);
        ViewPager pager = (ViewPager) boundViews[3];
        // The RelativeLayout in slot 2 is type-checked but not passed. Slots 3, 4, 1 and 0 are
        // passed in that order.
        RelativeLayout layout = (RelativeLayout) boundViews[2];
        TabLayout layout1 = (TabLayout) boundViews[4];
        HornetToolbarCustomGridBinding binding = (HornetToolbarCustomGridBinding) boundViews[1];
        FixedCoordinatorLayout layout2 = (FixedCoordinatorLayout) boundViews[0];
        FragmentDiscoverHubBindingImpl impl = new FragmentDiscoverHubBindingImpl(component, view, pager,
            layout1, binding, layout2);
        impl.mDirtyFlags = -1L;
        // Registers the included toolbar binding as impl's child before the root tag is cleared
        // and before invalidateAll.
        ViewDataBindingAccess.setContainedBinding(impl, impl.includeToolbarCustomGrid);
        impl.rootView.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Layout fragment_discover_places_list: 2 slots, and the last id of the first block. Id 51
      // and beyond are handled in getDataBinder.
      case 50: {
        if (!"layout/fragment_discover_places_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_discover_places_list is invalid. Received: " + tag);
        }
        Object sViewsWithIds = FragmentDiscoverPlacesListBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBindingAccess.mapBindings(component, view, 2, null,
            FragmentDiscoverPlacesListBindingImpl.sViewsWithIds);
        RecyclerView view1 = (RecyclerView) boundViews[1];
        SwipeRefreshLayout layout = (SwipeRefreshLayout) boundViews[0];
        // This constructor takes view before component, unlike most mapBindings cases, and then
        // the RecyclerView and the SwipeRefreshLayout root.
        FragmentDiscoverPlacesListBindingImpl impl = new FragmentDiscoverPlacesListBindingImpl(view,
            component, view1, layout);
        impl.mDirtyFlags = -1L;
        // The SwipeRefreshLayout in slot 0 is the root here, cleared through the
        // swipeRefreshLayout field.
        impl.swipeRefreshLayout.setTag(null);
        ViewDataBindingAccess.setRootTag(impl, view);
        impl.invalidateAll();
        return impl;
      }
      // Reached for any id other than 1 to 50. Returning null and not throwing lets a caller tell
      // "no binding here" apart from a tag mismatch.
      default:
        return null;
    }
  }

  /**
   * Lists six more mappers whose layouts this one does not handle. Each call builds new instances
   * and a new list, so callers may keep or change the result.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity 6 matches the six add calls, so the list is never resized.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The base adapters mapper from the data binding library comes first. The other five come from
    // the app's own modules, in a fixed order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rensavik.commons.DataBinderMapperImpl());
    result.add(new com.rensavik.feature.chat.DataBinderMapperImpl());
    result.add(new com.rensavik.feature.discover.DataBinderMapperImpl());
    result.add(new com.rensavik.feature.purchases.DataBinderMapperImpl());
    result.add(new com.rensavik.feature.settings.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the name for a binding-variable id from InnerBrLookup.sKeys: 0 gives "_all", 1 gives
   * "native_ad", and any other id, negative ones included, gives null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a key it does not hold, so unknown ids come back as null
    // without an exception.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds the binding for a single-root layout. An unknown id gives null. A known id on a view
   * with no tag throws RuntimeException. A tag that does not match the layout throws
   * IllegalArgumentException. Otherwise the result is a new binding with its root registered and a
   * full rebind requested.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layoutId this mapper does not know gives 0 from SparseIntArray.get, which skips the whole
    // block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the passed view. Each case compares it with its own "layout/<name>_0"
      // string.
      final Object tag = view.getTag();
      // A missing tag throws RuntimeException before any case is chosen, so
      // internalGetViewDataBinding0 and the switches below never see a null tag through this path.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are handled in groups of 50; the first group is resolved by internalGetViewDataBinding0.
      int group = (localizedLayoutId - 1) / 50;
      // Worked values: id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 =
      // 1, id 100 gives 99 / 50 = 1, id 101 gives 100 / 50 = 2, and id 115 gives 114 / 50 = 2.
      if (group == 0) {
        return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
      }
      // The branches are inverted: group 1 (ids 51 to 100) is handled in the else branch further
      // down, group 2 in the nested if, and any other group value falls through to return null.
      if (group != 1) {
        if (group == 2) {
          // Handles ids 101 to 115. Ids below 101 cannot arrive here, because group 2 needs (id -
          // 1) / 50 == 2.
          switch(localizedLayoutId) {
            // Layout layout_video_entry_header: 10 slots. Slot 8 is a Guideline, type-checked but
            // not passed. The LinearLayout root in slot 0 is cleared inline.
            case 101: {
              if (!"layout/layout_video_entry_header_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for layout_video_entry_header is invalid. Received: " + tag);
              }
              Object viewsWithIds = LayoutVideoEntryHeaderBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 10, null,
                  LayoutVideoEntryHeaderBindingImpl.sViewsWithIds);
              ComposeView view3 = (ComposeView) bindings[3];
              FrameLayout view2 = (FrameLayout) bindings[2];
              ComposeView view7 = (ComposeView) bindings[7];
              ImageView view9 = (ImageView) bindings[9];
              Guideline view8 = (Guideline) bindings[8];
              LinearLayout view1 = (LinearLayout) bindings[1];
              TextView view6 = (TextView) bindings[6];
              ConstraintLayout view4 = (ConstraintLayout) bindings[4];
              TextView view5 = (TextView) bindings[5];
              // Nine views follow bindingComponent and view, in parameter order, starting with the
              // ComposeView in slot 3.
              LayoutVideoEntryHeaderBindingImpl binding = new LayoutVideoEntryHeaderBindingImpl(bindingComponent,
                  view, view3, view2, view7, view9, view1, view6, view4, view5);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              ViewDataBindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // Layout member_list_item: 4 slots, but the constructor takes only the slot-0
            // LinearLayout root. Slots 1 to 3 are only type-checked.
            case 102: {
              if (!"layout/member_list_item_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for member_list_item is invalid. Received: " + tag);
              }
              Object viewsWithIds = MemberListItemBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 4, null,
                  MemberListItemBindingImpl.sViewsWithIds);
              ImageButton view3 = (ImageButton) bindings[3];
              ComposeView view1 = (ComposeView) bindings[1];
              TextView view2 = (TextView) bindings[2];
              LinearLayout view0 = (LinearLayout) bindings[0];
              MemberListItemBindingImpl binding = new MemberListItemBindingImpl(bindingComponent, view, view0);
              binding.mDirtyFlags = -1L;
              // The root reaches the binding as layoutContainer, and its tag is cleared through
              // that field.
              binding.layoutContainer.setTag(null);
              ViewDataBindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // Layout my_awards_bottomsheet: 6 slots. The FrameLayout root becomes frameLayout. The
            // LinearLayout in slot 1 is type-checked but not passed.
            case 103: {
              if (!"layout/my_awards_bottomsheet_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for my_awards_bottomsheet is invalid. Received: " + tag);
              }
              Object viewsWithIds = MyAwardsBottomsheetBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 6, null,
                  MyAwardsBottomsheetBindingImpl.sViewsWithIds);
              RecyclerView view4 = (RecyclerView) bindings[4];
              LinearLayout view1 = (LinearLayout) bindings[1];
              ImageView view2 = (ImageView) bindings[2];
              FrameLayout view0 = (FrameLayout) bindings[0];
              TextView view3 = (TextView) bindings[3];
              ProgressBar view5 = (ProgressBar) bindings[5];
              MyAwardsBottomsheetBindingImpl binding = new MyAwardsBottomsheetBindingImpl(bindingComponent,
                  view, view4, view2, view0, view3, view5);
              binding.mDirtyFlags = -1L;
              binding.frameLayout.setTag(null);
              ViewDataBindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // Layout native_grid_ad: a one-element array for the multi-root constructor, matching
            // case 104 of the View[] overload.
            case 104: {
              if (!"layout/native_grid_ad_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for native_grid_ad is invalid. Received: " + tag);
              }
              Object viewsWithIds = NativeGridAdBindingImpl.sViewsWithIds;
              View[] views = {view};
              return new NativeGridAdBindingImpl(bindingComponent, views);
            }
            // Layout new_guy_profile_fragment: 18 slots, all passed. Slot 0 is a
            // FixedCoordinatorLayout root, and slot 3 a ProfilePicturePager.
            case 105: {
              if (!"layout/new_guy_profile_fragment_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for new_guy_profile_fragment is invalid. Received: " + tag);
              }
              Object viewsWithIds = NewGuyProfileFragmentBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 18, null,
                  NewGuyProfileFragmentBindingImpl.sViewsWithIds);
              ComposeView view4 = (ComposeView) bindings[4];
              AppBarLayout view1 = (AppBarLayout) bindings[1];
              ComposeView view6 = (ComposeView) bindings[6];
              ImageView view8 = (ImageView) bindings[8];
              LinearLayout view7 = (LinearLayout) bindings[7];
              TextView view9 = (TextView) bindings[9];
              ComposeView view12 = (ComposeView) bindings[12];
              CollapsingToolbarLayout view2 = (CollapsingToolbarLayout) bindings[2];
              // Slots 4, 5, 6, 12 and 15 are all ComposeViews, so this binding holds five Compose
              // hosts.
              ComposeView view15 = (ComposeView) bindings[15];
              ContentLoadingProgressView view17 = (ContentLoadingProgressView) bindings[17];
              NestedScrollView view14 = (NestedScrollView) bindings[14];
              ComposeView view5 = (ComposeView) bindings[5];
              TextWithImageView view11 = (TextWithImageView) bindings[11];
              LinearLayout view10 = (LinearLayout) bindings[10];
              View view16 = (View) bindings[16];
              ProfilePicturePager view3 = (ProfilePicturePager) bindings[3];
              FixedCoordinatorLayout view0 = (FixedCoordinatorLayout) bindings[0];
              Toolbar view13 = (Toolbar) bindings[13];
              // The parameter order starts with slot 4 and ends with the root in slot 0 and the
              // Toolbar in slot 13. An edit must follow this list, not slot order.
              NewGuyProfileFragmentBindingImpl binding = new NewGuyProfileFragmentBindingImpl(bindingComponent,
                  view, view4, view1, view6, view8, view7, view9, view12, view2, view15, view17,
                  view14, view5, view11, view10, view16, view3, view0, view13);
              binding.mDirtyFlags = -1L;
              binding.rootView.setTag(null);
              ViewDataBindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // Layout new_guy_profile_picture_pager: after the tag check, setup is left to the
            // binding's (view, bindingComponent) constructor.
            case 106: {
              if (!"layout/new_guy_profile_picture_pager_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for new_guy_profile_picture_pager is invalid. Received: " + tag);
              }
              return new NewGuyProfilePicturePagerBindingImpl(view, bindingComponent);
            }
            // Layout premium_features_bottom_sheet_activity: 8 slots. The ConstraintLayout in slot
            // 3 is type-checked but not passed. The WebView in slot 6 is passed.
            case 107: {
              if (!"layout/premium_features_bottom_sheet_activity_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for premium_features_bottom_sheet_activity is invalid. Received: " + tag);
              }
              Object viewsWithIds = PremiumFeaturesBottomSheetActivityBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 8, null,
                  PremiumFeaturesBottomSheetActivityBindingImpl.sViewsWithIds);
              AppCompatImageView view4 = (AppCompatImageView) bindings[4];
              View view2 = (View) bindings[2];
              View view1 = (View) bindings[1];
              ProgressBar view7 = (ProgressBar) bindings[7];
              AppCompatTextView view5 = (AppCompatTextView) bindings[5];
              ConstraintLayout view3 = (ConstraintLayout) bindings[3];
              WebView view6 = (WebView) bindings[6];
              PremiumFeaturesBottomSheetActivityBindingImpl binding = new PremiumFeaturesBottomSheetActivityBindingImpl(bindingComponent,
                  view, view4, view2, view1, view7, view5, view6);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              ViewDataBindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // Layout progress_view: 5 slots. Slots 1 to 4 are passed in index order, under a
            // RelativeLayout root cleared inline.
            case 108: {
              if (!"layout/progress_view_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for progress_view is invalid. Received: " + tag);
              }
              Object viewsWithIds = ProgressViewBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 5, null,
                  ProgressViewBindingImpl.sViewsWithIds);
              LinearLayout view1 = (LinearLayout) bindings[1];
              ImageView view2 = (ImageView) bindings[2];
              ProgressBar view3 = (ProgressBar) bindings[3];
              TextView view4 = (TextView) bindings[4];
              ProgressViewBindingImpl binding = new ProgressViewBindingImpl(bindingComponent, view, view1,
                  view2, view3, view4);
              binding.mDirtyFlags = -1L;
              ((RelativeLayout) bindings[0]).setTag(null);
              ViewDataBindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // Layout screen_guys_grid: 2 slots, a single ComposeView in slot 1 under a
            // ConstraintLayout root.
            case 109: {
              if (!"layout/screen_guys_grid_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for screen_guys_grid is invalid. Received: " + tag);
              }
              Object viewsWithIds = ScreenGuysGridBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 2, null,
                  ScreenGuysGridBindingImpl.sViewsWithIds);
              ComposeView view1 = (ComposeView) bindings[1];
              ScreenGuysGridBindingImpl binding = new ScreenGuysGridBindingImpl(bindingComponent, view, view1);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              ViewDataBindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // Layout sheet_discover_filter: same shape as case 109, one ComposeView in slot 1 and
            // a ConstraintLayout root.
            case 110: {
              if (!"layout/sheet_discover_filter_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for sheet_discover_filter is invalid. Received: " + tag);
              }
              Object viewsWithIds = SheetDiscoverFilterBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 2, null,
                  SheetDiscoverFilterBindingImpl.sViewsWithIds);
              ComposeView view1 = (ComposeView) bindings[1];
              SheetDiscoverFilterBindingImpl binding = new SheetDiscoverFilterBindingImpl(bindingComponent,
                  view, view1);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              ViewDataBindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // Layout view_chat_bar: one-element array for the multi-root constructor, matching
            // case 111 of the View[] overload.
            case 111: {
              if (!"layout/view_chat_bar_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_chat_bar is invalid. Received: " + tag);
              }
              Object viewsWithIds = ViewChatBarBindingImpl.sViewsWithIds;
              View[] views = {view};
              return new ViewChatBarBindingImpl(bindingComponent, views);
            }
            // Layout view_chat_reply_container: one-element array for the multi-root constructor,
            // matching case 112 of the View[] overload.
            case 112: {
              if (!"layout/view_chat_reply_container_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_chat_reply_container is invalid. Received: " + tag);
              }
              Object viewsWithIds = ViewChatReplyContainerBindingImpl.sViewsWithIds;
              View[] views = {view};
              return new ViewChatReplyContainerBindingImpl(bindingComponent, views);
            }
            // Layout view_profile_overflow_bottom_sheet: 11 slots with alternating LinearLayout
            // and TextView pairs. Slots 8 and 10 are type-checked but not passed.
            case 113: {
              if (!"layout/view_profile_overflow_bottom_sheet_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_profile_overflow_bottom_sheet is invalid. Received: " + tag);
              }
              Object viewsWithIds = ViewProfileOverflowBottomSheetBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 11, null,
                  ViewProfileOverflowBottomSheetBindingImpl.sViewsWithIds);
              LinearLayout view1 = (LinearLayout) bindings[1];
              TextView view2 = (TextView) bindings[2];
              LinearLayout view3 = (LinearLayout) bindings[3];
              TextView view4 = (TextView) bindings[4];
              LinearLayout view7 = (LinearLayout) bindings[7];
              TextView view8 = (TextView) bindings[8];
              LinearLayout view5 = (LinearLayout) bindings[5];
              TextView view6 = (TextView) bindings[6];
              LinearLayout view9 = (LinearLayout) bindings[9];
              TextView view10 = (TextView) bindings[10];
              // Eight views follow bindingComponent and view. Slot 7 comes before slots 5 and 6,
              // so the order differs from the slot order.
              ViewProfileOverflowBottomSheetBindingImpl binding = new ViewProfileOverflowBottomSheetBindingImpl(bindingComponent,
                  view, view1, view2, view3, view4, view7, view5, view6, view9);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              ViewDataBindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // Layout view_text_with_image: 3 slots. An ImageView and a TextView under a
            // LinearLayout root.
            case 114: {
              if (!"layout/view_text_with_image_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_text_with_image is invalid. Received: " + tag);
              }
              Object viewsWithIds = ViewTextWithImageBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 3, null,
                  ViewTextWithImageBindingImpl.sViewsWithIds);
              ImageView view1 = (ImageView) bindings[1];
              TextView view2 = (TextView) bindings[2];
              ViewTextWithImageBindingImpl binding = new ViewTextWithImageBindingImpl(bindingComponent, view,
                  view1, view2);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              ViewDataBindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // Layout view_user_awards_bottom_sheet, the highest internal id. The constructor takes
            // component, view and the int 0, and the two casts only check slot types.
            case 115: {
              if (!"layout/view_user_awards_bottom_sheet_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_user_awards_bottom_sheet is invalid. Received: " + tag);
              }
              Object viewsWithIds = ViewUserAwardsBottomSheetBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 3, null,
                  ViewUserAwardsBottomSheetBindingImpl.sViewsWithIds);
              TextView view1 = (TextView) bindings[1];
              RecyclerView view2 = (RecyclerView) bindings[2];
              ViewUserAwardsBottomSheetBindingImpl binding = new ViewUserAwardsBottomSheetBindingImpl(bindingComponent,
                  view, 0);
              binding.mDirtyFlags = -1L;
              ((CoordinatorLayout) bindings[0]).setTag(null);
              ViewDataBindingAccess.setRootTag(binding, view);
              binding.invalidateAll();
              return binding;
            }
            // An unmatched id in group 2 breaks out of the switch and reaches the final return
            // null, not an exception.
            default:
              break;
          }
        }
      } else {
        // Handles ids 51 to 100, reached because group is 1.
        switch(localizedLayoutId) {
          // Layout fragment_discover_stories_list: same shape as internal id 50. The view comes
          // first, then bindingComponent, then a RecyclerView and the SwipeRefreshLayout root.
          case 51: {
            if (!"layout/fragment_discover_stories_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_discover_stories_list is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentDiscoverStoriesListBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 2, null,
                FragmentDiscoverStoriesListBindingImpl.sViewsWithIds);
            RecyclerView view1 = (RecyclerView) bindings[1];
            SwipeRefreshLayout view0 = (SwipeRefreshLayout) bindings[0];
            FragmentDiscoverStoriesListBindingImpl binding = new FragmentDiscoverStoriesListBindingImpl(view,
                bindingComponent, view1, view0);
            binding.mDirtyFlags = -1L;
            binding.swipeRefreshLayout.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout fragment_explore_map: its expected tag has the "layout-v17/" prefix, so the
          // same file inflated from a plain layout folder would have a different tag and fail
          // here.
          case 52: {
            // The compared string must stay identical to the key used in InnerLayoutIdLookup, so
            // that getLayoutId and this check agree on the tag.
            if (!"layout-v17/fragment_explore_map_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_explore_map is invalid. Received: " + tag);
            }
            return new FragmentExploreMapBindingImpl(view, bindingComponent);
          }
          // Layout fragment_fan_demo: after the tag check, construction is left entirely to the
          // (view, bindingComponent) constructor.
          case 53: {
            if (!"layout/fragment_fan_demo_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_fan_demo is invalid. Received: " + tag);
            }
            return new FragmentFanDemoBindingImpl(view, bindingComponent);
          }
          // Layout fragment_forgot_password: same delegated form.
          case 54: {
            if (!"layout/fragment_forgot_password_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
            }
            return new FragmentForgotPasswordBindingImpl(view, bindingComponent);
          }
          // Layout fragment_generic_grid: 8 slots. The SwipeRefreshLayout in slot 0 is the root,
          // passed as view0 and cleared through rootView.
          case 55: {
            if (!"layout/fragment_generic_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_generic_grid is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentGenericGridBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 8, null,
                FragmentGenericGridBindingImpl.sViewsWithIds);
            RecyclerView view1 = (RecyclerView) bindings[1];
            TextView view6 = (TextView) bindings[6];
            ProgressBar view7 = (ProgressBar) bindings[7];
            SwipeRefreshLayout view0 = (SwipeRefreshLayout) bindings[0];
            LinearLayout view2 = (LinearLayout) bindings[2];
            FloatingActionButton view5 = (FloatingActionButton) bindings[5];
            TextView view4 = (TextView) bindings[4];
            TextView view3 = (TextView) bindings[3];
            FragmentGenericGridBindingImpl binding = new FragmentGenericGridBindingImpl(bindingComponent, view,
                view1, view6, view7, view0, view2, view5, view4, view3);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout fragment_hosting_tabs: construction delegated to the binding's own constructor.
          case 56: {
            if (!"layout/fragment_hosting_tabs_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_hosting_tabs is invalid. Received: " + tag);
            }
            return new FragmentHostingTabsBindingImpl(view, bindingComponent);
          }
          // Layout fragment_inbox_hub: 12 slots. The ConstraintLayout in slot 2 and the
          // LinearLayout in slot 6 are type-checked but not passed. A FixedCoordinatorLayout in
          // slot 0 is the root.
          case 57: {
            if (!"layout/fragment_inbox_hub_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_inbox_hub is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentInboxHubBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 12, null,
                FragmentInboxHubBindingImpl.sViewsWithIds);
            ComposeView view10 = (ComposeView) bindings[10];
            ConstraintLayout view2 = (ConstraintLayout) bindings[2];
            TextView view8 = (TextView) bindings[8];
            TextView view7 = (TextView) bindings[7];
            RelativeLayout view5 = (RelativeLayout) bindings[5];
            LinearLayout view6 = (LinearLayout) bindings[6];
            TextView view9 = (TextView) bindings[9];
            RecyclerView view4 = (RecyclerView) bindings[4];
            ComposeView view1 = (ComposeView) bindings[1];
            View view11 = (View) bindings[11];
            SwipeRefreshLayout view3 = (SwipeRefreshLayout) bindings[3];
            FixedCoordinatorLayout view0 = (FixedCoordinatorLayout) bindings[0];
            FragmentInboxHubBindingImpl binding = new FragmentInboxHubBindingImpl(bindingComponent, view, view10,
                view8, view7, view5, view9, view4, view1, view11, view3, view0);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout fragment_interests: delegated construction after the tag check.
          case 58: {
            if (!"layout/fragment_interests_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_interests is invalid. Received: " + tag);
            }
            return new FragmentInterestsBindingImpl(view, bindingComponent);
          }
          // Layout fragment_login_and_signup: delegated construction after the tag check.
          case 59: {
            if (!"layout/fragment_login_and_signup_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_login_and_signup is invalid. Received: " + tag);
            }
            return new FragmentLoginAndSignupBindingImpl(view, bindingComponent);
          }
          // Layout fragment_my_profile_hub: 3 slots with an include. Slot 1 is a
          // LayoutFadingToolbarBinding, the same include type as in internal id 7.
          case 60: {
            if (!"layout/fragment_my_profile_hub_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_my_profile_hub is invalid. Received: " + tag);
            }
            Object includes = FragmentMyProfileHubBindingImpl.sIncludes;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 3,
                FragmentMyProfileHubBindingImpl.sIncludes,
                FragmentMyProfileHubBindingImpl.sViewsWithIds);
            FrameLayout view2 = (FrameLayout) bindings[2];
            LayoutFadingToolbarBinding toolbarBinding = (LayoutFadingToolbarBinding) bindings[1];
            FixedCoordinatorLayout view0 = (FixedCoordinatorLayout) bindings[0];
            FragmentMyProfileHubBindingImpl binding = new FragmentMyProfileHubBindingImpl(bindingComponent, view,
                view2, toolbarBinding, view0);
            binding.mDirtyFlags = -1L;
            // The child toolbar binding is registered before the root tag is cleared and before
            // invalidateAll, matching the order in internal id 7.
            ViewDataBindingAccess.setContainedBinding(binding, binding.fadingToolbar);
            binding.rootView.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout fragment_new_login_email: delegated construction.
          case 61: {
            if (!"layout/fragment_new_login_email_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_new_login_email is invalid. Received: " + tag);
            }
            return new FragmentNewLoginEmailBindingImpl(view, bindingComponent);
          }
          // Layout fragment_notifications: 6 slots, all passed, with a LinearProgressIndicator in
          // slot 1 and a Toolbar in slot 5.
          case 62: {
            if (!"layout/fragment_notifications_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentNotificationsBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 6, null,
                FragmentNotificationsBindingImpl.sViewsWithIds);
            ImageView view2 = (ImageView) bindings[2];
            LinearProgressIndicator view1 = (LinearProgressIndicator) bindings[1];
            RecyclerView view4 = (RecyclerView) bindings[4];
            ConstraintLayout view0 = (ConstraintLayout) bindings[0];
            SwipeRefreshLayout view3 = (SwipeRefreshLayout) bindings[3];
            Toolbar view5 = (Toolbar) bindings[5];
            FragmentNotificationsBindingImpl binding = new FragmentNotificationsBindingImpl(bindingComponent,
                view, view2, view1, view4, view0, view3, view5);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout fragment_notifications_hornet: 5 slots. A ComposeView replaces the ImageView
          // and Toolbar of case 62, under the same ConstraintLayout root.
          case 63: {
            if (!"layout/fragment_notifications_hornet_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_notifications_hornet is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentNotificationsHornetBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 5, null,
                FragmentNotificationsHornetBindingImpl.sViewsWithIds);
            ComposeView view4 = (ComposeView) bindings[4];
            LinearProgressIndicator view1 = (LinearProgressIndicator) bindings[1];
            RecyclerView view3 = (RecyclerView) bindings[3];
            ConstraintLayout view0 = (ConstraintLayout) bindings[0];
            SwipeRefreshLayout view2 = (SwipeRefreshLayout) bindings[2];
            FragmentNotificationsHornetBindingImpl binding = new FragmentNotificationsHornetBindingImpl(bindingComponent,
                view, view4, view1, view3, view0, view2);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout fragment_notifications_live: the same slot types and order as case 63. Only the
          // tag string and the binding class differ.
          case 64: {
            if (!"layout/fragment_notifications_live_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_notifications_live is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentNotificationsLiveBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 5, null,
                FragmentNotificationsLiveBindingImpl.sViewsWithIds);
            ComposeView view4 = (ComposeView) bindings[4];
            LinearProgressIndicator view1 = (LinearProgressIndicator) bindings[1];
            RecyclerView view3 = (RecyclerView) bindings[3];
            ConstraintLayout view0 = (ConstraintLayout) bindings[0];
            SwipeRefreshLayout view2 = (SwipeRefreshLayout) bindings[2];
            FragmentNotificationsLiveBindingImpl binding = new FragmentNotificationsLiveBindingImpl(bindingComponent,
                view, view4, view1, view3, view0, view2);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout fragment_onboarding_add_photo: delegated construction.
          case 65: {
            if (!"layout/fragment_onboarding_add_photo_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_onboarding_add_photo is invalid. Received: " + tag);
            }
            return new FragmentOnboardingAddPhotoBindingImpl(view, bindingComponent);
          }
          // Layout fragment_onboarding_age_signup: delegated construction.
          case 66: {
            if (!"layout/fragment_onboarding_age_signup_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_onboarding_age_signup is invalid. Received: " + tag);
            }
            return new FragmentOnboardingAgeSignupBindingImpl(view, bindingComponent);
          }
          // Layout fragment_onboarding_age_signup_error: delegated construction. Its tag is a
          // separate string, so it cannot pass case 66's check.
          case 67: {
            if (!"layout/fragment_onboarding_age_signup_error_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_onboarding_age_signup_error is invalid. Received: " + tag);
            }
            return new FragmentOnboardingAgeSignupErrorBindingImpl(view, bindingComponent);
          }
          // Layout fragment_onboarding_name_signup: delegated construction.
          case 68: {
            if (!"layout/fragment_onboarding_name_signup_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_onboarding_name_signup is invalid. Received: " + tag);
            }
            return new FragmentOnboardingNameSignupBindingImpl(view, bindingComponent);
          }
          // Layout fragment_onboarding_photo_rules: delegated construction.
          case 69: {
            if (!"layout/fragment_onboarding_photo_rules_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_onboarding_photo_rules is invalid. Received: " + tag);
            }
            return new FragmentOnboardingPhotoRulesBindingImpl(view, bindingComponent);
          }
          // Layout fragment_onboarding_stay_up_to_date: delegated construction.
          case 70: {
            if (!"layout/fragment_onboarding_stay_up_to_date_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_onboarding_stay_up_to_date is invalid. Received: " + tag);
            }
            return new FragmentOnboardingStayUpToDateBindingImpl(view, bindingComponent);
          }
          // Layout fragment_photos_grid: delegated construction.
          case 71: {
            if (!"layout/fragment_photos_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_photos_grid is invalid. Received: " + tag);
            }
            return new FragmentPhotosGridBindingImpl(view, bindingComponent);
          }
          // Layout fragment_private_photos_grid: delegated construction.
          case 72: {
            if (!"layout/fragment_private_photos_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_private_photos_grid is invalid. Received: " + tag);
            }
            return new FragmentPrivatePhotosGridBindingImpl(view, bindingComponent);
          }
          // Layout fragment_profile_about: delegated construction.
          case 73: {
            if (!"layout/fragment_profile_about_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_profile_about is invalid. Received: " + tag);
            }
            return new FragmentProfileAboutBindingImpl(view, bindingComponent);
          }
          // Layout fragment_purchase_honey: delegated construction.
          case 74: {
            if (!"layout/fragment_purchase_honey_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_purchase_honey is invalid. Received: " + tag);
            }
            return new FragmentPurchaseHoneyBindingImpl(view, bindingComponent);
          }
          // Layout fragment_settings_block_list: delegated construction.
          case 75: {
            if (!"layout/fragment_settings_block_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_settings_block_list is invalid. Received: " + tag);
            }
            return new FragmentSettingsBlockListBindingImpl(view, bindingComponent);
          }
          // Layout fragment_settings_notifications_sounds: delegated construction.
          case 76: {
            if (!"layout/fragment_settings_notifications_sounds_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_settings_notifications_sounds is invalid. Received: " + tag);
            }
            return new FragmentSettingsNotificationsSoundsBindingImpl(view, bindingComponent);
          }
          // Layout fragment_settings_photo: 2 slots. The root in slot 0 is a ViewPager, and the
          // TabLayout in slot 1 is only type-checked.
          case 77: {
            if (!"layout/fragment_settings_photo_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_settings_photo is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentSettingsPhotoBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 2, null,
                FragmentSettingsPhotoBindingImpl.sViewsWithIds);
            ViewPager view0 = (ViewPager) bindings[0];
            TabLayout view1 = (TabLayout) bindings[1];
            FragmentSettingsPhotoBindingImpl binding = new FragmentSettingsPhotoBindingImpl(bindingComponent,
                view, view0);
            binding.mDirtyFlags = -1L;
            // The ViewPager root is stored as pager, so its tag is cleared through that field.
            binding.pager.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout fragment_settings_photo_crop: delegated construction.
          case 78: {
            if (!"layout/fragment_settings_photo_crop_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_settings_photo_crop is invalid. Received: " + tag);
            }
            return new FragmentSettingsPhotoCropBindingImpl(view, bindingComponent);
          }
          // Layout fragment_settings_photo_grid: delegated construction.
          case 79: {
            if (!"layout/fragment_settings_photo_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_settings_photo_grid is invalid. Received: " + tag);
            }
            return new FragmentSettingsPhotoGridBindingImpl(view, bindingComponent);
          }
          // Layout fragment_settings_privacy: delegated construction.
          case 80: {
            if (!"layout/fragment_settings_privacy_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_settings_privacy is invalid. Received: " + tag);
            }
            return new FragmentSettingsPrivacyBindingImpl(view, bindingComponent);
          }
          // Layout fragment_timeline_feed: 10 slots, all passed. The LinearLayout root is in slot
          // 0, and a PausableRecyclerView in slot 3.
          case 81: {
            if (!"layout/fragment_timeline_feed_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_timeline_feed is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentTimelineFeedBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 10, null,
                FragmentTimelineFeedBindingImpl.sViewsWithIds);
            NestedScrollView view4 = (NestedScrollView) bindings[4];
            PausableRecyclerView view3 = (PausableRecyclerView) bindings[3];
            TextView view9 = (TextView) bindings[9];
            FrameLayout view1 = (FrameLayout) bindings[1];
            LinearLayout view0 = (LinearLayout) bindings[0];
            LinearLayout view5 = (LinearLayout) bindings[5];
            FloatingActionButton view8 = (FloatingActionButton) bindings[8];
            TextView view7 = (TextView) bindings[7];
            SwipeRefreshLayout view2 = (SwipeRefreshLayout) bindings[2];
            TextView view6 = (TextView) bindings[6];
            FragmentTimelineFeedBindingImpl binding = new FragmentTimelineFeedBindingImpl(bindingComponent, view,
                view4, view3, view9, view1, view0, view5, view8, view7, view2, view6);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout fragment_user_video_feed_entry: 25 slots. The ConstraintLayout in slot 13 and
          // the LinearLayout in slot 11 are type-checked but not passed.
          case 82: {
            if (!"layout/fragment_user_video_feed_entry_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_user_video_feed_entry is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentUserVideoFeedEntryBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 25, null,
                FragmentUserVideoFeedEntryBindingImpl.sViewsWithIds);
            LinearLayout view10 = (LinearLayout) bindings[10];
            ImageView view20 = (ImageView) bindings[20];
            LinearLayout view19 = (LinearLayout) bindings[19];
            TextView view21 = (TextView) bindings[21];
            ComposeView view22 = (ComposeView) bindings[22];
            LinearLayout view8 = (LinearLayout) bindings[8];
            ImageView view17 = (ImageView) bindings[17];
            LinearLayout view16 = (LinearLayout) bindings[16];
            TextView view18 = (TextView) bindings[18];
            ComposeView view24 = (ComposeView) bindings[24];
            VideoFeedEntryHeaderView view5 = (VideoFeedEntryHeaderView) bindings[5];
            ImageView view14 = (ImageView) bindings[14];
            ConstraintLayout view13 = (ConstraintLayout) bindings[13];
            TextView view15 = (TextView) bindings[15];
            LinearLayout view23 = (LinearLayout) bindings[23];
            LinearLayout view11 = (LinearLayout) bindings[11];
            ImageView view12 = (ImageView) bindings[12];
            ImageView view2 = (ImageView) bindings[2];
            ImageView view1 = (ImageView) bindings[1];
            LinearLayout view6 = (LinearLayout) bindings[6];
            ConstraintLayout view0 = (ConstraintLayout) bindings[0];
            View view4 = (View) bindings[4];
            TextView view9 = (TextView) bindings[9];
            // Slot 3 must be a TextureView. Any other view type there throws ClassCastException on
            // this line.
            TextureView view3 = (TextureView) bindings[3];
            TextView view7 = (TextView) bindings[7];
            // 23 views follow bindingComponent and view, with the root in slot 0 placed near the
            // end of the list.
            FragmentUserVideoFeedEntryBindingImpl binding = new FragmentUserVideoFeedEntryBindingImpl(bindingComponent,
                view, view10, view20, view19, view21, view22, view17, view16, view18, view24, view5,
                view14, view15, view23, view12, view2, view1, view6, view0, view4, view9,
                view3, view7);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout fragment_welcome: delegated construction.
          case 83: {
            if (!"layout/fragment_welcome_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
            }
            return new FragmentWelcomeBindingImpl(view, bindingComponent);
          }
          // Layout get_awards_bottomsheet: 8 slots. The FrameLayout root is stored as frameLayout.
          // Slots 1 and 3 are type-checked but not passed.
          case 84: {
            if (!"layout/get_awards_bottomsheet_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for get_awards_bottomsheet is invalid. Received: " + tag);
            }
            Object viewsWithIds = GetAwardsBottomsheetBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 8, null,
                GetAwardsBottomsheetBindingImpl.sViewsWithIds);
            RecyclerView view5 = (RecyclerView) bindings[5];
            LinearLayout view1 = (LinearLayout) bindings[1];
            ImageView view2 = (ImageView) bindings[2];
            FrameLayout view0 = (FrameLayout) bindings[0];
            AppCompatButton view6 = (AppCompatButton) bindings[6];
            TextView view3 = (TextView) bindings[3];
            TextWithImageView view4 = (TextWithImageView) bindings[4];
            ProgressBar view7 = (ProgressBar) bindings[7];
            GetAwardsBottomsheetBindingImpl binding = new GetAwardsBottomsheetBindingImpl(bindingComponent, view,
                view5, view2, view0, view6, view4, view7);
            binding.mDirtyFlags = -1L;
            binding.frameLayout.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout give_an_award_bottomsheet: the same slot types, order and constructor shape as
          // case 84. Only the tag and the binding class differ.
          case 85: {
            if (!"layout/give_an_award_bottomsheet_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for give_an_award_bottomsheet is invalid. Received: " + tag);
            }
            Object viewsWithIds = GiveAnAwardBottomsheetBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 8, null,
                GiveAnAwardBottomsheetBindingImpl.sViewsWithIds);
            RecyclerView view5 = (RecyclerView) bindings[5];
            LinearLayout view1 = (LinearLayout) bindings[1];
            ImageView view2 = (ImageView) bindings[2];
            FrameLayout view0 = (FrameLayout) bindings[0];
            AppCompatButton view6 = (AppCompatButton) bindings[6];
            TextView view3 = (TextView) bindings[3];
            TextWithImageView view4 = (TextWithImageView) bindings[4];
            ProgressBar view7 = (ProgressBar) bindings[7];
            GiveAnAwardBottomsheetBindingImpl binding = new GiveAnAwardBottomsheetBindingImpl(bindingComponent,
                view, view5, view2, view0, view6, view4, view7);
            binding.mDirtyFlags = -1L;
            binding.frameLayout.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout grid_recycler_view: delegated construction.
          case 86: {
            if (!"layout/grid_recycler_view_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for grid_recycler_view is invalid. Received: " + tag);
            }
            return new GridRecyclerViewBindingImpl(view, bindingComponent);
          }
          // Layout hornet_toolbar_custom_grid: a one-element array for the multi-root constructor.
          // The same layout is also the include in internal id 49.
          case 87: {
            if (!"layout/hornet_toolbar_custom_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for hornet_toolbar_custom_grid is invalid. Received: " + tag);
            }
            Object viewsWithIds = HornetToolbarCustomGridBindingImpl.sViewsWithIds;
            View[] views = {view};
            return new HornetToolbarCustomGridBindingImpl(bindingComponent, views);
          }
          // Layout item_filter: one-element array, matching case 88 of the View[] overload.
          case 88: {
            if (!"layout/item_filter_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
            }
            Object viewsWithIds = ItemFilterBindingImpl.sViewsWithIds;
            View[] views = {view};
            return new ItemFilterBindingImpl(bindingComponent, views);
          }
          // Layout item_fullscreen_photo: 4 slots. The constructor takes bindingComponent, view
          // and the int 0. The three casts only check slot types.
          case 89: {
            if (!"layout/item_fullscreen_photo_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_fullscreen_photo is invalid. Received: " + tag);
            }
            Object viewsWithIds = ItemFullscreenPhotoBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 4, null,
                ItemFullscreenPhotoBindingImpl.sViewsWithIds);
            PhotoView view1 = (PhotoView) bindings[1];
            ContentLoadingProgressBar view3 = (ContentLoadingProgressBar) bindings[3];
            TextView view2 = (TextView) bindings[2];
            ItemFullscreenPhotoBindingImpl binding = new ItemFullscreenPhotoBindingImpl(bindingComponent, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout item_member_on_grid: one-element array, matching case 90 of the View[]
          // overload.
          case 90: {
            if (!"layout/item_member_on_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_member_on_grid is invalid. Received: " + tag);
            }
            Object viewsWithIds = ItemMemberOnGridBindingImpl.sViewsWithIds;
            View[] views = {view};
            return new ItemMemberOnGridBindingImpl(bindingComponent, views);
          }
          // Layout item_photo_grid: delegated construction.
          case 91: {
            if (!"layout/item_photo_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_photo_grid is invalid. Received: " + tag);
            }
            return new ItemPhotoGridBindingImpl(view, bindingComponent);
          }
          // Layout item_sticker: 2 slots, a SquareImageView in slot 1 under a RelativeLayout root.
          case 92: {
            if (!"layout/item_sticker_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_sticker is invalid. Received: " + tag);
            }
            Object viewsWithIds = ItemStickerBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 2, null,
                ItemStickerBindingImpl.sViewsWithIds);
            SquareImageView view1 = (SquareImageView) bindings[1];
            ItemStickerBindingImpl binding = new ItemStickerBindingImpl(bindingComponent, view, view1);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout item_video_play_bar: one-element array, matching case 93 of the View[]
          // overload.
          case 93: {
            if (!"layout/item_video_play_bar_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_video_play_bar is invalid. Received: " + tag);
            }
            Object viewsWithIds = ItemVideoPlayBarBindingImpl.sViewsWithIds;
            View[] views = {view};
            return new ItemVideoPlayBarBindingImpl(bindingComponent, views);
          }
          // Layout layout_ai_music_bottom_sheet: 13 slots, but only slots 7 and 3 are passed. The
          // other ten casts only check slot types.
          case 94: {
            if (!"layout/layout_ai_music_bottom_sheet_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_ai_music_bottom_sheet is invalid. Received: " + tag);
            }
            Object viewsWithIds = LayoutAiMusicBottomSheetBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 13, null,
                LayoutAiMusicBottomSheetBindingImpl.sViewsWithIds);
            ImageView view7 = (ImageView) bindings[7];
            ImageView view3 = (ImageView) bindings[3];
            TextView view4 = (TextView) bindings[4];
            TextView view5 = (TextView) bindings[5];
            RotatingLoader view2 = (RotatingLoader) bindings[2];
            RecyclerView view12 = (RecyclerView) bindings[12];
            TextView view8 = (TextView) bindings[8];
            ConstraintLayout view6 = (ConstraintLayout) bindings[6];
            ConstraintLayout view1 = (ConstraintLayout) bindings[1];
            RelativeLayout view9 = (RelativeLayout) bindings[9];
            Switch view11 = (Switch) bindings[11];
            TextView view10 = (TextView) bindings[10];
            LayoutAiMusicBottomSheetBindingImpl binding = new LayoutAiMusicBottomSheetBindingImpl(bindingComponent,
                view, view7, view3);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout layout_fading_toolbar: 10 slots, all passed. LayoutFadingToolbarBinding, which
          // cases 7 and 60 receive as an included child, is the type of this layout's binding.
          case 95: {
            if (!"layout/layout_fading_toolbar_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_fading_toolbar is invalid. Received: " + tag);
            }
            Object viewsWithIds = LayoutFadingToolbarBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 10, null,
                LayoutFadingToolbarBindingImpl.sViewsWithIds);
            BezelImageView view1 = (BezelImageView) bindings[1];
            ImageView view3 = (ImageView) bindings[3];
            ImageView view2 = (ImageView) bindings[2];
            BezelImageView view8 = (BezelImageView) bindings[8];
            ImageView view9 = (ImageView) bindings[9];
            PremiumButtonView view4 = (PremiumButtonView) bindings[4];
            ComposeView view5 = (ComposeView) bindings[5];
            ConstraintLayout view0 = (ConstraintLayout) bindings[0];
            TextView view7 = (TextView) bindings[7];
            View view6 = (View) bindings[6];
            LayoutFadingToolbarBindingImpl binding = new LayoutFadingToolbarBindingImpl(bindingComponent, view,
                view1, view3, view2, view8, view9, view4, view5, view0, view7, view6);
            binding.mDirtyFlags = -1L;
            // The ConstraintLayout root in slot 0 becomes toolbarContainer, and its tag is cleared
            // through that field.
            binding.toolbarContainer.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout layout_premium_features: 3 slots. A PageIndicatorView in slot 2 is only
          // type-checked, and the ViewPager in slot 1 is passed.
          case 96: {
            if (!"layout/layout_premium_features_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_premium_features is invalid. Received: " + tag);
            }
            Object viewsWithIds = LayoutPremiumFeaturesBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 3, null,
                LayoutPremiumFeaturesBindingImpl.sViewsWithIds);
            PageIndicatorView view2 = (PageIndicatorView) bindings[2];
            ViewPager view1 = (ViewPager) bindings[1];
            LayoutPremiumFeaturesBindingImpl binding = new LayoutPremiumFeaturesBindingImpl(bindingComponent,
                view, view1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout layout_profile_info: 19 slots, but only slots 18, 1, 14 and 6 reach the
          // constructor. The rest are only type-checked.
          case 97: {
            if (!"layout/layout_profile_info_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_profile_info is invalid. Received: " + tag);
            }
            Object viewsWithIds = LayoutProfileInfoBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 19, null,
                LayoutProfileInfoBindingImpl.sViewsWithIds);
            RecyclerView view18 = (RecyclerView) bindings[18];
            CustomProfileAvatar view1 = (CustomProfileAvatar) bindings[1];
            TextView view14 = (TextView) bindings[14];
            TextView view8 = (TextView) bindings[8];
            TextView view9 = (TextView) bindings[9];
            TextView view11 = (TextView) bindings[11];
            TextView view12 = (TextView) bindings[12];
            TextView view5 = (TextView) bindings[5];
            TextView view4 = (TextView) bindings[4];
            TextView view2 = (TextView) bindings[2];
            TextView view3 = (TextView) bindings[3];
            ImageView view6 = (ImageView) bindings[6];
            TextView view15 = (TextView) bindings[15];
            TextView view16 = (TextView) bindings[16];
            TextView view17 = (TextView) bindings[17];
            LinearLayout view7 = (LinearLayout) bindings[7];
            LinearLayout view10 = (LinearLayout) bindings[10];
            LinearLayout view13 = (LinearLayout) bindings[13];
            LayoutProfileInfoBindingImpl binding = new LayoutProfileInfoBindingImpl(bindingComponent, view, view18,
                view1, view14, view6);
            binding.mDirtyFlags = -1L;
            ((LinearLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout layout_profile_own_photos: 19 slots. The ConstraintLayout root is stored as
          // ownPhotoLayout. Slots 1, 3, 10 and 12 are type-checked but not passed.
          case 98: {
            if (!"layout/layout_profile_own_photos_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_profile_own_photos is invalid. Received: " + tag);
            }
            Object viewsWithIds = LayoutProfileOwnPhotosBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 19, null,
                LayoutProfileOwnPhotosBindingImpl.sViewsWithIds);
            LinearLayout view3 = (LinearLayout) bindings[3];
            ConstraintLayout view0 = (ConstraintLayout) bindings[0];
            LinearLayout view12 = (LinearLayout) bindings[12];
            TextView view18 = (TextView) bindings[18];
            BezelImageView view17 = (BezelImageView) bindings[17];
            TextView view11 = (TextView) bindings[11];
            BezelImageView view13 = (BezelImageView) bindings[13];
            BezelImageView view14 = (BezelImageView) bindings[14];
            BezelImageView view15 = (BezelImageView) bindings[15];
            BezelImageView view16 = (BezelImageView) bindings[16];
            TextView view1 = (TextView) bindings[1];
            TextView view10 = (TextView) bindings[10];
            TextView view2 = (TextView) bindings[2];
            TextView view9 = (TextView) bindings[9];
            BezelImageView view8 = (BezelImageView) bindings[8];
            BezelImageView view4 = (BezelImageView) bindings[4];
            BezelImageView view5 = (BezelImageView) bindings[5];
            BezelImageView view6 = (BezelImageView) bindings[6];
            BezelImageView view7 = (BezelImageView) bindings[7];
            LayoutProfileOwnPhotosBindingImpl binding = new LayoutProfileOwnPhotosBindingImpl(bindingComponent,
                view, view0, view18, view17, view11, view13, view14, view15, view16, view2, view9,
                view8, view4, view5, view6, view7);
            binding.mDirtyFlags = -1L;
            binding.ownPhotoLayout.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout layout_profile_photos: 9 slots. The LinearLayout root is stored as photoLayout,
          // and slot 1 is only type-checked.
          case 99: {
            if (!"layout/layout_profile_photos_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_profile_photos is invalid. Received: " + tag);
            }
            Object viewsWithIds = LayoutProfilePhotosBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 9, null,
                LayoutProfilePhotosBindingImpl.sViewsWithIds);
            LinearLayout view1 = (LinearLayout) bindings[1];
            TextView view7 = (TextView) bindings[7];
            BezelImageView view6 = (BezelImageView) bindings[6];
            LinearLayout view0 = (LinearLayout) bindings[0];
            BezelImageView view2 = (BezelImageView) bindings[2];
            BezelImageView view3 = (BezelImageView) bindings[3];
            BezelImageView view4 = (BezelImageView) bindings[4];
            BezelImageView view5 = (BezelImageView) bindings[5];
            TextView view8 = (TextView) bindings[8];
            LayoutProfilePhotosBindingImpl binding = new LayoutProfilePhotosBindingImpl(bindingComponent, view,
                view7, view6, view0, view2, view3, view4, view5, view8);
            binding.mDirtyFlags = -1L;
            binding.photoLayout.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          // Layout layout_profile_picture_pager, the last id of the second block. It is handed to
          // its own constructor after the tag check.
          case 100: {
            if (!"layout/layout_profile_picture_pager_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_profile_picture_pager is invalid. Received: " + tag);
            }
            return new LayoutProfilePicturePagerBindingImpl(view, bindingComponent);
          }
          // An unmatched id in group 1 breaks out and reaches the final return null.
          default:
            break;
        }
      }
    }
    // Reached when the layout id is unknown (internal id 0) or a group switch has no case for the
    // id. The result is null either way.
    return null;
  }

  /**
   * Converts a layout tag such as "layout/activity_chat_0" back to its R.layout resource id. A
   * null tag or an unknown tag both give 0, so callers get no exception.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Checking for null first keeps it from being passed into the HashMap lookup.
    if (tag == null) {
      return 0;
    }
    // Exact string match: "layout/fragment_explore_map_0" gives nothing, because that layout's key
    // starts with "layout-v17/".
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key returns null from HashMap.get. Returning 0 here keeps the automatic unboxing
    // on the next line from seeing null.
    if (layoutId == null) {
      return 0;
    }
    // The Integer is unboxed to int. The null check above is what keeps this from throwing
    // NullPointerException.
    return layoutId;
  }

  /**
   * Holds the reverse table for getLayoutId: tag string to R.layout id, with one entry for each of
   * the 115 layouts in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  public static class InnerLayoutIdLookup {
    /**
     * The capacity argument of 115 matches the number of entries. It sets the map's initial size,
     * not a limit on entries.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(115);

    static {
      // Keys have the form "<resource folder>/<layout name>_0", the same strings the getDataBinder
      // cases compare against. Each key here must equal its case's string, or getLayoutId and
      // getDataBinder will disagree about the layout.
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
      // The one key with the "layout-v17/" folder prefix, matching the tag check for internal id
      // 52.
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
      // The last of 115 entries, in the same alphabetical order as the internal ids.
      sKeys.put("layout/view_user_awards_bottom_sheet_0", R.layout.view_user_awards_bottom_sheet);
    }
  }

  // Multi-root layouts: the first root view carries the layout tag.
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent mComponent, View[] views,
      int layoutId) {
    // Guards against a missing array and an empty one. Both give null before views[0] is read, so
    // neither throws.
    if(views == null || views.length == 0) {
      return null;
    }
    // An unknown layout id gives 0 here, as in the single-view overload, and the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked. Tags on views[1] and later are not read by this
      // method.
      final Object tag = views[0].getTag();
      // A null tag on views[0] throws RuntimeException, the same as in the single-view overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only 15 internal ids have a case here: 12 to 16, 32, 36, 45, 87, 88, 90, 93, 104, 111 and
      // 112. A known id outside this set, such as 1, leaves the switch without a match and returns
      // null.
      switch(localizedLayoutId) {
        // The match test is the positive form of the single-view check: a matching tag returns the
        // binding, and anything else falls to the throw below.
        case  12: {
          if ("layout/activity_edit_profile_attributes_0".equals(tag)) {
            return new ActivityEditProfileAttributesBindingImpl(mComponent, views);
          }
          // Thrown only when views[0] has a tag for another layout. The message includes the
          // received tag.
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
        // Layout adapter_progress_view: the same constructor the single-view path reaches with a
        // one-element array.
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
        // Layout fragment_chat_user_empty_state, which internal id 44 also receives as an include.
        case  45: {
          if ("layout/fragment_chat_user_empty_state_0".equals(tag)) {
            return new FragmentChatUserEmptyStateBindingImpl(mComponent, views);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_user_empty_state is invalid. Received: " + tag);
        }
        // Layout hornet_toolbar_custom_grid, which internal id 49 also receives as an include.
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
        // Layout native_grid_ad: handled here and, with a one-element array, in the single-view
        // path.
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
    // Reached when the layout id is unknown or has no multi-root case. A wrong tag on a listed id
    // throws before this line.
    return null;
  }
}
