package com.rensavik.android;
import android.util.SparseIntArray;
import android.view.TextureView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.rensavik.android.adapter.PausableRecyclerView;
import com.rensavik.android.commons.components.legacy.CustomProfileAvatar;
import com.rensavik.android.commons.components.legacy.PremiumButtonView;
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
import com.rensavik.android.views.BezelImageView;
import com.rensavik.android.views.honey.TextWithImageView;
import com.rensavik.android.views.loaders.RotatingLoader;
import com.rensavik.android.widget.ContentLoadingProgressView;
import com.rensavik.android.widget.SquareImageView;
import com.rd.PageIndicatorView;

/**
 * Maps a public layout resource id to a new binding object for an inflated root view. Every layout
 * is first turned into a dense internal id, which then selects exactly one case that checks the
 * root tag and builds the matching binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids, and values are internal ids that must be positive and unique.
   * Each value needs a matching case below or in the group-0 resolver, or lookups return null. The
   * initial capacity of 115 equals the highest internal id handled here.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(115);

  /**
   * Returns a new binding, or null when the layout id is unknown or has no case. Throws
   * RuntimeException for an untagged root, and IllegalArgumentException for a tag that does not
   * match the layout. Nothing is cached, so each call builds a fresh binding object.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so an unknown layout id gives 0.
    // The stored values are the dense internal ids 1..115.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout id is not in the lookup table. That case, and any negative value,
    // skips every check and returns null, even when the view has no tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing root tag fails here, before any tag comparison. An untagged view therefore
        // gets a RuntimeException, not the IllegalArgumentException thrown for a wrong tag.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are handled in groups of 50; the first group is resolved by internalGetViewDataBinding0.
      int group = (localizedLayoutId - 1) / 50;
      // Example: internal id 50 gives 49 / 50 = 0, id 51 gives 50 / 50 = 1, and id 101 gives 100 /
      // 50 = 2. Ids 1..50 fall in group 0, 51..100 in group 1 and 101..150 in group 2.
      if (group == 0) {
        return internalGetViewDataBinding0(bindingComponent, view, localizedLayoutId, tag);
      }
      // Group 1 (ids 51..100) is handled in the else branch further down. Group 2 (ids 101..115)
      // is handled inline. Any group of 3 or more matches neither and falls through to the final
      // null.
      if (group != 1) {
        if (group == 2) {
          // Internal ids 101 to 115. Each case checks the tag, collects the views, builds the
          // binding and runs the first pass.
          switch(localizedLayoutId) {
            case 101: {
              // The tag is compared as a literal string, so a tag that is not a String, or that
              // names another layout or variant, is rejected. It is never cast into the wrong
              // binding class.
              if (!"layout/layout_video_entry_header_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for layout_video_entry_header is invalid. Received: " + tag);
              }
              Object viewsWithIds = LayoutVideoEntryHeaderBindingImpl.sViewsWithIds;
              // The count must be one more than the highest index read below. Here 10 gives slots
              // 0..9, and slot 0 is the root. A count that is too small makes the reads below go
              // out of bounds. The null argument means this layout has no included layouts.
              Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 10, null,
                  LayoutVideoEntryHeaderBindingImpl.sViewsWithIds);
              // Each cast fixes the widget class at that slot. If a view in the layout changes
              // type, this case throws ClassCastException rather than returning a binding.
              ComposeView view3 = (ComposeView) bindings[3];
              FrameLayout view2 = (FrameLayout) bindings[2];
              ComposeView view7 = (ComposeView) bindings[7];
              ImageView view9 = (ImageView) bindings[9];
              Guideline view8 = (Guideline) bindings[8];
              LinearLayout view1 = (LinearLayout) bindings[1];
              TextView view6 = (TextView) bindings[6];
              ConstraintLayout view4 = (ConstraintLayout) bindings[4];
              TextView view5 = (TextView) bindings[5];
              LayoutVideoEntryHeaderBindingImpl binding = new LayoutVideoEntryHeaderBindingImpl(bindingComponent,
                  view, view3, view2, view7, view9, view1, view6, view4, view5);
              // -1L sets all 64 bits of the dirty mask, so every tracked expression counts as
              // changed on the first pass. A narrower starting value would leave some views never
              // bound until their variable changed.
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              // This runs after the dirty mask and the root tag are in place, so the first pass
              // covers every expression on a fully linked binding.
              binding.invalidateAll();
              return binding;
            }
            case 102: {
              if (!"layout/member_list_item_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for member_list_item is invalid. Received: " + tag);
              }
              Object viewsWithIds = MemberListItemBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null,
                  MemberListItemBindingImpl.sViewsWithIds);
              ImageButton view3 = (ImageButton) bindings[3];
              ComposeView view1 = (ComposeView) bindings[1];
              TextView view2 = (TextView) bindings[2];
              LinearLayout view0 = (LinearLayout) bindings[0];
              MemberListItemBindingImpl binding = new MemberListItemBindingImpl(bindingComponent, view, view0);
              binding.mDirtyFlags = -1L;
              binding.layoutContainer.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 103: {
              if (!"layout/my_awards_bottomsheet_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for my_awards_bottomsheet is invalid. Received: " + tag);
              }
              Object viewsWithIds = MyAwardsBottomsheetBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null,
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
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 104: {
              if (!"layout/native_grid_ad_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for native_grid_ad is invalid. Received: " + tag);
              }
              Object viewsWithIds = NativeGridAdBindingImpl.sViewsWithIds;
              // This binding is built from the root alone. Unlike the cases that call mapBindings,
              // it sets no dirty mask, clears no tag and calls no invalidateAll here, so any
              // first-pass setup is up to its constructor.
              View[] views = {view};
              return new NativeGridAdBindingImpl(bindingComponent, views);
            }
            case 105: {
              if (!"layout/new_guy_profile_fragment_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for new_guy_profile_fragment is invalid. Received: " + tag);
              }
              Object viewsWithIds = NewGuyProfileFragmentBindingImpl.sViewsWithIds;
              // A count of 18 gives slots 0..17, with slot 0 the FixedCoordinatorLayout root
              // passed to the constructor.
              Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 18, null,
                  NewGuyProfileFragmentBindingImpl.sViewsWithIds);
              ComposeView view4 = (ComposeView) bindings[4];
              AppBarLayout view1 = (AppBarLayout) bindings[1];
              ComposeView view6 = (ComposeView) bindings[6];
              ImageView view8 = (ImageView) bindings[8];
              LinearLayout view7 = (LinearLayout) bindings[7];
              TextView view9 = (TextView) bindings[9];
              ComposeView view12 = (ComposeView) bindings[12];
              CollapsingToolbarLayout view2 = (CollapsingToolbarLayout) bindings[2];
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
              NewGuyProfileFragmentBindingImpl binding = new NewGuyProfileFragmentBindingImpl(bindingComponent,
                  view, view4, view1, view6, view8, view7, view9, view12, view2, view15, view17,
                  view14, view5, view11, view10, view16, view3, view0, view13);
              binding.mDirtyFlags = -1L;
              binding.rootView.setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 106: {
              if (!"layout/new_guy_profile_picture_pager_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for new_guy_profile_picture_pager is invalid. Received: " + tag);
              }
              // The whole setup is left to the constructor, which takes the view first and the
              // component second, the reverse of the other constructors.
              return new NewGuyProfilePicturePagerBindingImpl(view, bindingComponent);
            }
            case 107: {
              if (!"layout/premium_features_bottom_sheet_activity_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for premium_features_bottom_sheet_activity is invalid. Received: " + tag);
              }
              Object viewsWithIds = PremiumFeaturesBottomSheetActivityBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null,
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
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 108: {
              if (!"layout/progress_view_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for progress_view is invalid. Received: " + tag);
              }
              Object viewsWithIds = ProgressViewBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null,
                  ProgressViewBindingImpl.sViewsWithIds);
              LinearLayout view1 = (LinearLayout) bindings[1];
              ImageView view2 = (ImageView) bindings[2];
              ProgressBar view3 = (ProgressBar) bindings[3];
              TextView view4 = (TextView) bindings[4];
              ProgressViewBindingImpl binding = new ProgressViewBindingImpl(bindingComponent, view, view1,
                  view2, view3, view4);
              binding.mDirtyFlags = -1L;
              ((RelativeLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 109: {
              if (!"layout/screen_guys_grid_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for screen_guys_grid is invalid. Received: " + tag);
              }
              Object viewsWithIds = ScreenGuysGridBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null,
                  ScreenGuysGridBindingImpl.sViewsWithIds);
              ComposeView view1 = (ComposeView) bindings[1];
              ScreenGuysGridBindingImpl binding = new ScreenGuysGridBindingImpl(bindingComponent, view, view1);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 110: {
              if (!"layout/sheet_discover_filter_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for sheet_discover_filter is invalid. Received: " + tag);
              }
              Object viewsWithIds = SheetDiscoverFilterBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null,
                  SheetDiscoverFilterBindingImpl.sViewsWithIds);
              ComposeView view1 = (ComposeView) bindings[1];
              SheetDiscoverFilterBindingImpl binding = new SheetDiscoverFilterBindingImpl(bindingComponent,
                  view, view1);
              binding.mDirtyFlags = -1L;
              ((ConstraintLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 111: {
              if (!"layout/view_chat_bar_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_chat_bar is invalid. Received: " + tag);
              }
              Object viewsWithIds = ViewChatBarBindingImpl.sViewsWithIds;
              View[] views = {view};
              return new ViewChatBarBindingImpl(bindingComponent, views);
            }
            case 112: {
              if (!"layout/view_chat_reply_container_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_chat_reply_container is invalid. Received: " + tag);
              }
              Object viewsWithIds = ViewChatReplyContainerBindingImpl.sViewsWithIds;
              View[] views = {view};
              return new ViewChatReplyContainerBindingImpl(bindingComponent, views);
            }
            case 113: {
              if (!"layout/view_profile_overflow_bottom_sheet_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_profile_overflow_bottom_sheet is invalid. Received: " + tag);
              }
              Object viewsWithIds = ViewProfileOverflowBottomSheetBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 11, null,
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
              ViewProfileOverflowBottomSheetBindingImpl binding = new ViewProfileOverflowBottomSheetBindingImpl(bindingComponent,
                  view, view1, view2, view3, view4, view7, view5, view6, view9);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 114: {
              if (!"layout/view_text_with_image_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_text_with_image is invalid. Received: " + tag);
              }
              Object viewsWithIds = ViewTextWithImageBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null,
                  ViewTextWithImageBindingImpl.sViewsWithIds);
              ImageView view1 = (ImageView) bindings[1];
              TextView view2 = (TextView) bindings[2];
              ViewTextWithImageBindingImpl binding = new ViewTextWithImageBindingImpl(bindingComponent, view,
                  view1, view2);
              binding.mDirtyFlags = -1L;
              ((LinearLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            case 115: {
              if (!"layout/view_user_awards_bottom_sheet_0".equals(tag)) {
                throw new IllegalArgumentException("The tag for view_user_awards_bottom_sheet is invalid. Received: " + tag);
              }
              Object viewsWithIds = ViewUserAwardsBottomSheetBindingImpl.sViewsWithIds;
              Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null,
                  ViewUserAwardsBottomSheetBindingImpl.sViewsWithIds);
              TextView view1 = (TextView) bindings[1];
              RecyclerView view2 = (RecyclerView) bindings[2];
              ViewUserAwardsBottomSheetBindingImpl binding = new ViewUserAwardsBottomSheetBindingImpl(bindingComponent,
                  view, 0);
              binding.mDirtyFlags = -1L;
              ((CoordinatorLayout) bindings[0]).setTag(null);
              binding.setRootTag(view);
              binding.invalidateAll();
              return binding;
            }
            // An id in 101..150 with no case here leaves the switch and reaches the final null.
            default:
              break;
          }
        }
      } else {
        // Internal ids 51 to 100, the second group of 50.
        switch(localizedLayoutId) {
          case 51: {
            if (!"layout/fragment_discover_stories_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_discover_stories_list is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentDiscoverStoriesListBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null,
                FragmentDiscoverStoriesListBindingImpl.sViewsWithIds);
            RecyclerView view1 = (RecyclerView) bindings[1];
            SwipeRefreshLayout view0 = (SwipeRefreshLayout) bindings[0];
            FragmentDiscoverStoriesListBindingImpl binding = new FragmentDiscoverStoriesListBindingImpl(view,
                bindingComponent, view1, view0);
            binding.mDirtyFlags = -1L;
            // Clearing goes through the binding's own field for the root, filled from view0 above,
            // rather than through slot 0.
            binding.swipeRefreshLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 52: {
            // This tag carries the "layout-v17" resource qualifier, so only a root inflated from
            // that directory passes. A root tagged "layout/fragment_explore_map_0" is rejected
            // here.
            if (!"layout-v17/fragment_explore_map_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_explore_map is invalid. Received: " + tag);
            }
            return new FragmentExploreMapBindingImpl(view, bindingComponent);
          }
          case 53: {
            // Layouts that need no extra setup go straight to a constructor taking the root view
            // and the component, in that order.
            if (!"layout/fragment_fan_demo_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_fan_demo is invalid. Received: " + tag);
            }
            return new FragmentFanDemoBindingImpl(view, bindingComponent);
          }
          case 54: {
            if (!"layout/fragment_forgot_password_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
            }
            return new FragmentForgotPasswordBindingImpl(view, bindingComponent);
          }
          case 55: {
            if (!"layout/fragment_generic_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_generic_grid is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentGenericGridBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null,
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
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 56: {
            if (!"layout/fragment_hosting_tabs_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_hosting_tabs is invalid. Received: " + tag);
            }
            return new FragmentHostingTabsBindingImpl(view, bindingComponent);
          }
          case 57: {
            if (!"layout/fragment_inbox_hub_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_inbox_hub is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentInboxHubBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 12, null,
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
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 58: {
            if (!"layout/fragment_interests_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_interests is invalid. Received: " + tag);
            }
            return new FragmentInterestsBindingImpl(view, bindingComponent);
          }
          case 59: {
            if (!"layout/fragment_login_and_signup_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_login_and_signup is invalid. Received: " + tag);
            }
            return new FragmentLoginAndSignupBindingImpl(view, bindingComponent);
          }
          case 60: {
            if (!"layout/fragment_my_profile_hub_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_my_profile_hub is invalid. Received: " + tag);
            }
            // This is the only layout here with an included layout. Because sIncludes is passed to
            // mapBindings, slot 1 comes back as a LayoutFadingToolbarBinding rather than a View,
            // and the cast at index 1 depends on that.
            Object includes = FragmentMyProfileHubBindingImpl.sIncludes;
            // A count of 3 gives slots 0..2: slot 0 is the root, slot 1 the included toolbar
            // binding and slot 2 a FrameLayout.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3,
                FragmentMyProfileHubBindingImpl.sIncludes,
                FragmentMyProfileHubBindingImpl.sViewsWithIds);
            FrameLayout view2 = (FrameLayout) bindings[2];
            LayoutFadingToolbarBinding toolbarBinding = (LayoutFadingToolbarBinding) bindings[1];
            FixedCoordinatorLayout view0 = (FixedCoordinatorLayout) bindings[0];
            FragmentMyProfileHubBindingImpl binding = new FragmentMyProfileHubBindingImpl(bindingComponent, view,
                view2, toolbarBinding, view0);
            binding.mDirtyFlags = -1L;
            // Registers the included toolbar binding as a child of this one, so it is refreshed
            // along with the parent. It has to run before invalidateAll, or the first pass would
            // not reach the toolbar.
            binding.setContainedBinding(binding.fadingToolbar);
            binding.rootView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 61: {
            if (!"layout/fragment_new_login_email_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_new_login_email is invalid. Received: " + tag);
            }
            return new FragmentNewLoginEmailBindingImpl(view, bindingComponent);
          }
          case 62: {
            if (!"layout/fragment_notifications_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentNotificationsBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 6, null,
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
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 63: {
            if (!"layout/fragment_notifications_hornet_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_notifications_hornet is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentNotificationsHornetBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null,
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
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 64: {
            if (!"layout/fragment_notifications_live_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_notifications_live is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentNotificationsLiveBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 5, null,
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
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 65: {
            if (!"layout/fragment_onboarding_add_photo_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_onboarding_add_photo is invalid. Received: " + tag);
            }
            return new FragmentOnboardingAddPhotoBindingImpl(view, bindingComponent);
          }
          case 66: {
            if (!"layout/fragment_onboarding_age_signup_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_onboarding_age_signup is invalid. Received: " + tag);
            }
            return new FragmentOnboardingAgeSignupBindingImpl(view, bindingComponent);
          }
          case 67: {
            if (!"layout/fragment_onboarding_age_signup_error_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_onboarding_age_signup_error is invalid. Received: " + tag);
            }
            return new FragmentOnboardingAgeSignupErrorBindingImpl(view, bindingComponent);
          }
          case 68: {
            if (!"layout/fragment_onboarding_name_signup_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_onboarding_name_signup is invalid. Received: " + tag);
            }
            return new FragmentOnboardingNameSignupBindingImpl(view, bindingComponent);
          }
          case 69: {
            if (!"layout/fragment_onboarding_photo_rules_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_onboarding_photo_rules is invalid. Received: " + tag);
            }
            return new FragmentOnboardingPhotoRulesBindingImpl(view, bindingComponent);
          }
          case 70: {
            if (!"layout/fragment_onboarding_stay_up_to_date_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_onboarding_stay_up_to_date is invalid. Received: " + tag);
            }
            return new FragmentOnboardingStayUpToDateBindingImpl(view, bindingComponent);
          }
          case 71: {
            if (!"layout/fragment_photos_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_photos_grid is invalid. Received: " + tag);
            }
            return new FragmentPhotosGridBindingImpl(view, bindingComponent);
          }
          case 72: {
            if (!"layout/fragment_private_photos_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_private_photos_grid is invalid. Received: " + tag);
            }
            return new FragmentPrivatePhotosGridBindingImpl(view, bindingComponent);
          }
          case 73: {
            if (!"layout/fragment_profile_about_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_profile_about is invalid. Received: " + tag);
            }
            return new FragmentProfileAboutBindingImpl(view, bindingComponent);
          }
          case 74: {
            if (!"layout/fragment_purchase_honey_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_purchase_honey is invalid. Received: " + tag);
            }
            return new FragmentPurchaseHoneyBindingImpl(view, bindingComponent);
          }
          case 75: {
            if (!"layout/fragment_settings_block_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_settings_block_list is invalid. Received: " + tag);
            }
            return new FragmentSettingsBlockListBindingImpl(view, bindingComponent);
          }
          case 76: {
            if (!"layout/fragment_settings_notifications_sounds_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_settings_notifications_sounds is invalid. Received: " + tag);
            }
            return new FragmentSettingsNotificationsSoundsBindingImpl(view, bindingComponent);
          }
          case 77: {
            if (!"layout/fragment_settings_photo_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_settings_photo is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentSettingsPhotoBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null,
                FragmentSettingsPhotoBindingImpl.sViewsWithIds);
            ViewPager view0 = (ViewPager) bindings[0];
            TabLayout view1 = (TabLayout) bindings[1];
            FragmentSettingsPhotoBindingImpl binding = new FragmentSettingsPhotoBindingImpl(bindingComponent,
                view, view0);
            binding.mDirtyFlags = -1L;
            // Here the ViewPager is itself the root at slot 0, so the tag is cleared on the pager.
            binding.pager.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 78: {
            if (!"layout/fragment_settings_photo_crop_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_settings_photo_crop is invalid. Received: " + tag);
            }
            return new FragmentSettingsPhotoCropBindingImpl(view, bindingComponent);
          }
          case 79: {
            if (!"layout/fragment_settings_photo_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_settings_photo_grid is invalid. Received: " + tag);
            }
            return new FragmentSettingsPhotoGridBindingImpl(view, bindingComponent);
          }
          case 80: {
            if (!"layout/fragment_settings_privacy_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_settings_privacy is invalid. Received: " + tag);
            }
            return new FragmentSettingsPrivacyBindingImpl(view, bindingComponent);
          }
          case 81: {
            if (!"layout/fragment_timeline_feed_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_timeline_feed is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentTimelineFeedBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 10, null,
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
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 82: {
            if (!"layout/fragment_user_video_feed_entry_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_user_video_feed_entry is invalid. Received: " + tag);
            }
            Object viewsWithIds = FragmentUserVideoFeedEntryBindingImpl.sViewsWithIds;
            // A count of 25 gives slots 0..24. Every index read below must stay under 25.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 25, null,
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
            TextureView view3 = (TextureView) bindings[3];
            TextView view7 = (TextView) bindings[7];
            FragmentUserVideoFeedEntryBindingImpl binding = new FragmentUserVideoFeedEntryBindingImpl(bindingComponent,
                view, view10, view20, view19, view21, view22, view17, view16, view18, view24, view5,
                view14, view15, view23, view12, view2, view1, view6, view0, view4, view9,
                view3, view7);
            binding.mDirtyFlags = -1L;
            binding.rootView.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 83: {
            if (!"layout/fragment_welcome_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_welcome is invalid. Received: " + tag);
            }
            return new FragmentWelcomeBindingImpl(view, bindingComponent);
          }
          case 84: {
            if (!"layout/get_awards_bottomsheet_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for get_awards_bottomsheet is invalid. Received: " + tag);
            }
            Object viewsWithIds = GetAwardsBottomsheetBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null,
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
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 85: {
            if (!"layout/give_an_award_bottomsheet_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for give_an_award_bottomsheet is invalid. Received: " + tag);
            }
            Object viewsWithIds = GiveAnAwardBottomsheetBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 8, null,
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
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 86: {
            if (!"layout/grid_recycler_view_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for grid_recycler_view is invalid. Received: " + tag);
            }
            return new GridRecyclerViewBindingImpl(view, bindingComponent);
          }
          case 87: {
            if (!"layout/hornet_toolbar_custom_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for hornet_toolbar_custom_grid is invalid. Received: " + tag);
            }
            Object viewsWithIds = HornetToolbarCustomGridBindingImpl.sViewsWithIds;
            // Like the other single-view cases, only the root is passed, so the dirty mask, tag
            // clearing and first pass are not done here.
            View[] views = {view};
            return new HornetToolbarCustomGridBindingImpl(bindingComponent, views);
          }
          case 88: {
            if (!"layout/item_filter_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
            }
            Object viewsWithIds = ItemFilterBindingImpl.sViewsWithIds;
            View[] views = {view};
            return new ItemFilterBindingImpl(bindingComponent, views);
          }
          case 89: {
            if (!"layout/item_fullscreen_photo_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_fullscreen_photo is invalid. Received: " + tag);
            }
            Object viewsWithIds = ItemFullscreenPhotoBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 4, null,
                ItemFullscreenPhotoBindingImpl.sViewsWithIds);
            PhotoView view1 = (PhotoView) bindings[1];
            ContentLoadingProgressBar view3 = (ContentLoadingProgressBar) bindings[3];
            TextView view2 = (TextView) bindings[2];
            // The constructor takes only the component, the root and a flag. The root at slot 0
            // must still be a ConstraintLayout for the tag clearing below.
            ItemFullscreenPhotoBindingImpl binding = new ItemFullscreenPhotoBindingImpl(bindingComponent, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 90: {
            if (!"layout/item_member_on_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_member_on_grid is invalid. Received: " + tag);
            }
            Object viewsWithIds = ItemMemberOnGridBindingImpl.sViewsWithIds;
            View[] views = {view};
            return new ItemMemberOnGridBindingImpl(bindingComponent, views);
          }
          case 91: {
            if (!"layout/item_photo_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_photo_grid is invalid. Received: " + tag);
            }
            return new ItemPhotoGridBindingImpl(view, bindingComponent);
          }
          case 92: {
            if (!"layout/item_sticker_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_sticker is invalid. Received: " + tag);
            }
            Object viewsWithIds = ItemStickerBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 2, null,
                ItemStickerBindingImpl.sViewsWithIds);
            SquareImageView view1 = (SquareImageView) bindings[1];
            ItemStickerBindingImpl binding = new ItemStickerBindingImpl(bindingComponent, view, view1);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 93: {
            if (!"layout/item_video_play_bar_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_video_play_bar is invalid. Received: " + tag);
            }
            Object viewsWithIds = ItemVideoPlayBarBindingImpl.sViewsWithIds;
            View[] views = {view};
            return new ItemVideoPlayBarBindingImpl(bindingComponent, views);
          }
          case 94: {
            if (!"layout/layout_ai_music_bottom_sheet_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_ai_music_bottom_sheet is invalid. Received: " + tag);
            }
            Object viewsWithIds = LayoutAiMusicBottomSheetBindingImpl.sViewsWithIds;
            // A count of 13 gives slots 0..12, and the root at slot 0 must be a ConstraintLayout
            // for the tag clearing below.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 13, null,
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
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 95: {
            if (!"layout/layout_fading_toolbar_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_fading_toolbar is invalid. Received: " + tag);
            }
            Object viewsWithIds = LayoutFadingToolbarBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 10, null,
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
            // Clearing goes through the binding's field for the root container; the root itself
            // was passed to the constructor as view0.
            binding.toolbarContainer.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 96: {
            if (!"layout/layout_premium_features_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_premium_features is invalid. Received: " + tag);
            }
            Object viewsWithIds = LayoutPremiumFeaturesBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 3, null,
                LayoutPremiumFeaturesBindingImpl.sViewsWithIds);
            PageIndicatorView view2 = (PageIndicatorView) bindings[2];
            ViewPager view1 = (ViewPager) bindings[1];
            LayoutPremiumFeaturesBindingImpl binding = new LayoutPremiumFeaturesBindingImpl(bindingComponent,
                view, view1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 97: {
            if (!"layout/layout_profile_info_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_profile_info is invalid. Received: " + tag);
            }
            Object viewsWithIds = LayoutProfileInfoBindingImpl.sViewsWithIds;
            // A count of 19 gives slots 0..18, with slot 0 the LinearLayout root whose tag is
            // cleared below.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 19, null,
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
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 98: {
            if (!"layout/layout_profile_own_photos_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_profile_own_photos is invalid. Received: " + tag);
            }
            Object viewsWithIds = LayoutProfileOwnPhotosBindingImpl.sViewsWithIds;
            // A count of 19 gives slots 0..18, with slot 0 the ConstraintLayout passed to the
            // constructor as view0.
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 19, null,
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
            // Clearing goes through the binding's field for the root container; the root itself
            // was passed to the constructor as view0.
            binding.ownPhotoLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 99: {
            if (!"layout/layout_profile_photos_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_profile_photos is invalid. Received: " + tag);
            }
            Object viewsWithIds = LayoutProfilePhotosBindingImpl.sViewsWithIds;
            Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, view, 9, null,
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
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          case 100: {
            if (!"layout/layout_profile_picture_pager_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for layout_profile_picture_pager is invalid. Received: " + tag);
            }
            return new LayoutProfilePicturePagerBindingImpl(view, bindingComponent);
          }
          // An id in 51..100 with no case here leaves the switch and reaches the final null.
          default:
            break;
        }
      }
    }
    // Reached for an unknown layout id, for a group of 3 or more, or for an id in groups 1 or 2
    // with no matching case. Group 0 always returns from its resolver above.
    return null;
  }

}
