package com.rensavik.android;

import android.util.SparseArray;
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.FixedCoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rensavik.android.adapter.PausableRecyclerView;
import com.rensavik.android.ads.BannerContainer;
import com.rensavik.android.commons.components.legacy.CustomProgressButton;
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
import com.rensavik.android.databinding.HornetToolbarCustomGridBinding;
import com.rensavik.android.databinding.LayoutFadingToolbarBinding;
import com.rensavik.android.user_video.consume.VideoPlayBarView;
import com.rensavik.android.views.BezelImageView;
import com.rensavik.android.views.FilterItem;
import com.rensavik.android.views.loaders.RotatingLoader;
import com.rensavik.android.views.profile.AutoloadingViewPager;
import com.rensavik.android.widget.ContentLoadingProgressView;
import com.rensavik.android.widget.VerticalTextView;
import com.rensavik.commons.ui.HornetButton;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import java.util.ArrayList;
import java.util.List;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Maps layout tags to the generated binding implementations and lists the dependent mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps BR ids to property names for convertBrIdToString. Id 0, "_all", is the data binding
   * library's id for "every property". Id 1 is the one named property. These ids must stay in step
   * with the BR constants they stand for.
   */
  public static class InnerBrLookup {
    /**
     * The initial capacity of 2 matches the two put calls below. A SparseArray still grows if more
     * keys are added.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "native_ad");
    }
  }

  /**
   * Builds the binding for one of fifty layouts, chosen by internalId from 1 to 50. Any other id
   * falls to the default branch and returns null instead of throwing, so callers must treat null
   * as "not handled here". Each branch first requires the view's tag to be exactly
   * "layout/<name>_0" and throws IllegalArgumentException otherwise. A null tag also throws,
   * because a literal's equals(null) is false, and the message then ends in "Received: null".
   */
  public static ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case 1: {
        // The match is exact: the "layout/" prefix, the name and the "_0" suffix must all be
        // present. A tag for any other variant of the same layout fails here.
        if (!"layout/activity_adhoc_campaign_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_adhoc_campaign is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityAdhocCampaignBindingImpl.sViewsWithIds;
        // The count passed to mapBindings is the length of the returned array. It must be greater
        // than the highest slot read below. Here it is 11, so valid indices run from 0 to 10 and
        // slot 10 is the last one read. If a view is added to the layout, this count and the slot
        // indices must change together. Otherwise the read throws ArrayIndexOutOfBoundsException
        // or a cast picks up the wrong view.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 11, null,
            ActivityAdhocCampaignBindingImpl.sViewsWithIds);
        // Each slot holds a fixed view from the layout, and the cast names that view's exact type.
        // If the layout changes a view's type or moves it to another slot, the cast here throws
        // ClassCastException when the view is bound.
        Button button = (Button) boundViews[8];
        ProgressBar bar = (ProgressBar) boundViews[1];
        ImageView view1 = (ImageView) boundViews[10];
        TextView view2 = (TextView) boundViews[9];
        ImageView view3 = (ImageView) boundViews[2];
        TextView view4 = (TextView) boundViews[6];
        TextView view5 = (TextView) boundViews[5];
        TextView view6 = (TextView) boundViews[7];
        ImageView view7 = (ImageView) boundViews[4];
        // The ConstraintLayout in slot 0 is the root. It reaches the binding as a constructor
        // argument and is cleared below through rootView.
        ConstraintLayout layout = (ConstraintLayout) boundViews[0];
        LinearLayout layout1 = (LinearLayout) boundViews[3];
        ActivityAdhocCampaignBindingImpl impl = new ActivityAdhocCampaignBindingImpl(component, view,
            button, bar, view1, view2, view3, view4, view5, view6, view7, layout, layout1);
        // -1L sets all 64 bits, so every binding expression starts out dirty and the first pass
        // evaluates all of them. Every branch that maps views itself sets the flags before the
        // tags are touched and before invalidateAll is called.
        impl.mDirtyFlags = -1L;
        // The marker string checked above lives in the root's plain tag, and that tag is cleared
        // here. setRootTag then attaches this binding to the root, so both steps come before
        // invalidateAll.
        impl.rootView.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding on that view returns
        // it later.
        impl.setRootTag(view);
        // Called last, once the fields, tags and root link are all in place, so the rebind it
        // requests sees a fully wired binding.
        impl.invalidateAll();
        return impl;
      }
      case 2: {
        if (!"layout/activity_buy_honey_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_buy_honey is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityBuyHoneyBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null,
            ActivityBuyHoneyBindingImpl.sViewsWithIds);
        RelativeLayout layout = (RelativeLayout) boundViews[2];
        LinearLayout layout1 = (LinearLayout) boundViews[0];
        Toolbar toolbar = (Toolbar) boundViews[1];
        ActivityBuyHoneyBindingImpl impl = new ActivityBuyHoneyBindingImpl(component, view, layout1,
            toolbar);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 3: {
        if (!"layout/activity_chat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityChatBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4, null,
            ActivityChatBindingImpl.sViewsWithIds);
        BannerContainer container = (BannerContainer) boundViews[3];
        KonfettiView view1 = (KonfettiView) boundViews[2];
        FragmentContainerView view2 = (FragmentContainerView) boundViews[1];
        ActivityChatBindingImpl impl = new ActivityChatBindingImpl(component, view, container, view1);
        impl.mDirtyFlags = -1L;
        ((RelativeLayout) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 4: {
        if (!"layout/activity_debug_settings_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_debug_settings is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityDebugSettingsBindingImpl.sViewsWithIds;
        // 39 slots give indices 0 to 38. Slot 0 is the root LinearLayout, which is only cleared,
        // and the highest slot read is 38.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 39, null,
            ActivityDebugSettingsBindingImpl.sViewsWithIds);
        EditText text = (EditText) boundViews[34];
        Button button = (Button) boundViews[36];
        Button button1 = (Button) boundViews[35];
        SwitchCompat compat = (SwitchCompat) boundViews[32];
        TextView view1 = (TextView) boundViews[33];
        TextView view2 = (TextView) boundViews[37];
        TextView view3 = (TextView) boundViews[17];
        TextView view4 = (TextView) boundViews[20];
        SwitchCompat compat1 = (SwitchCompat) boundViews[16];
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
        ActivityDebugSettingsBindingImpl impl = new ActivityDebugSettingsBindingImpl(component, view, text,
            button, button1, compat, view2, view3, view4, compat1, view5, compat2, compat3, view6,
            view7, view8, text1, text2, compat4, view10, view11, compat5, view12, view13, view14,
            view15, compat6, view16, toolbar, view17, compat7, compat8, compat9, compat10, view18,
            view19, view20, view21);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 5: {
        if (!"layout/activity_debug_settings_compose_preview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_debug_settings_compose_preview is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityDebugSettingsComposePreviewBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 2, null,
            ActivityDebugSettingsComposePreviewBindingImpl.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[1];
        ActivityDebugSettingsComposePreviewBindingImpl impl = new ActivityDebugSettingsComposePreviewBindingImpl(component,
            view, layout);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 6: {
        if (!"layout/activity_debug_show_content_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_debug_show_content_activity is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityDebugShowContentActivityBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4, null,
            ActivityDebugShowContentActivityBindingImpl.sViewsWithIds);
        ImageView view1 = (ImageView) boundViews[1];
        TextView view2 = (TextView) boundViews[3];
        TextView view3 = (TextView) boundViews[2];
        ActivityDebugShowContentActivityBindingImpl impl = new ActivityDebugShowContentActivityBindingImpl(component,
            view, view1, view2, view3);
        impl.mDirtyFlags = -1L;
        ((ScrollView) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 7: {
        if (!"layout/activity_discover_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_discover_profile is invalid. Received: " + tag);
        }
        Object sIncludes = ActivityDiscoverProfileBindingImpl.sIncludes;
        // Passing sIncludes rather than null makes mapBindings build the binding for the included
        // layout and put it in its slot. With null, slot 1 would not hold that binding, and the
        // cast to LayoutFadingToolbarBinding below relies on it.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4,
            ActivityDiscoverProfileBindingImpl.sIncludes,
            ActivityDiscoverProfileBindingImpl.sViewsWithIds);
        VideoPlayBarView view1 = (VideoPlayBarView) boundViews[3];
        LayoutFadingToolbarBinding binding = (LayoutFadingToolbarBinding) boundViews[1];
        AutoloadingViewPager pager = (AutoloadingViewPager) boundViews[2];
        RelativeLayout layout = (RelativeLayout) boundViews[0];
        ActivityDiscoverProfileBindingImpl impl = new ActivityDiscoverProfileBindingImpl(component, view,
            view1, binding, pager, layout);
        impl.mDirtyFlags = -1L;
        // Registers the included toolbar binding as a child of this one, so it is handled with the
        // parent rather than on its own. It runs after construction, once the fadingToolbar field
        // is set, and before the first rebind is requested.
        impl.setContainedBinding(impl.fadingToolbar);
        impl.rootView.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 8: {
        if (!"layout/activity_discover_standalone_members_grid_frame_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_discover_standalone_members_grid_frame is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityDiscoverStandaloneMembersGridFrameBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null,
            ActivityDiscoverStandaloneMembersGridFrameBindingImpl.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[2];
        FrameLayout layout1 = (FrameLayout) boundViews[3];
        ContentLoadingProgressView view1 = (ContentLoadingProgressView) boundViews[4];
        RelativeLayout layout2 = (RelativeLayout) boundViews[1];
        ActivityDiscoverStandaloneMembersGridFrameBindingImpl impl = new ActivityDiscoverStandaloneMembersGridFrameBindingImpl(component,
            view, layout, layout1, view1);
        impl.mDirtyFlags = -1L;
        ((CoordinatorLayout) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 9: {
        if (!"layout/activity_discover_stories_story_show_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_discover_stories_story_show is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityDiscoverStoriesStoryShowBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null,
            ActivityDiscoverStoriesStoryShowBindingImpl.sViewsWithIds);
        FloatingActionButton button = (FloatingActionButton) boundViews[4];
        ContentLoadingProgressBar bar = (ContentLoadingProgressBar) boundViews[3];
        // The root FixedCoordinatorLayout is in slot 0 and is passed to the constructor, so its
        // tag is cleared through rootView.
        FixedCoordinatorLayout layout = (FixedCoordinatorLayout) boundViews[0];
        RecyclerView view1 = (RecyclerView) boundViews[2];
        SwipeRefreshLayout layout1 = (SwipeRefreshLayout) boundViews[1];
        ActivityDiscoverStoriesStoryShowBindingImpl impl = new ActivityDiscoverStoriesStoryShowBindingImpl(component,
            view, button, bar, layout, view1, layout1);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 10: {
        if (!"layout/activity_edit_profile_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        // For this layout the constructor takes the view and component directly, in reverse order
        // to the mapping branches, and gets no pre-mapped views. No dirty flags, tag clearing or
        // invalidateAll happen in this method for it.
        return new ActivityEditProfileBindingImpl(view, component);
      }
      case 11: {
        if (!"layout/activity_edit_profile_about_you_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile_about_you is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityEditProfileAboutYouBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 8, null,
            ActivityEditProfileAboutYouBindingImpl.sViewsWithIds);
        TextInputEditText text = (TextInputEditText) boundViews[7];
        View view1 = (View) boundViews[5];
        TextInputEditText text1 = (TextInputEditText) boundViews[2];
        TextInputLayout layout = (TextInputLayout) boundViews[1];
        TextView view2 = (TextView) boundViews[6];
        TextInputEditText text2 = (TextInputEditText) boundViews[4];
        TextInputLayout layout1 = (TextInputLayout) boundViews[3];
        ActivityEditProfileAboutYouBindingImpl impl = new ActivityEditProfileAboutYouBindingImpl(component,
            view, text, view1, text1, view2, text2);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 12: {
        if (!"layout/activity_edit_profile_attributes_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile_attributes is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityEditProfileAttributesBindingImpl.sViewsWithIds;
        // The root goes to the constructor wrapped in a one-element array, and this method maps no
        // child views for it. The tag check above still runs first.
        View[] views = {view};
        return new ActivityEditProfileAttributesBindingImpl(component, views);
      }
      case 13: {
        if (!"layout/activity_edit_profile_featured_photos_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile_featured_photos is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityEditProfileFeaturedPhotosBindingImpl.sViewsWithIds;
        View[] views = {view};
        return new ActivityEditProfileFeaturedPhotosBindingImpl(component, views);
      }
      case 14: {
        if (!"layout/activity_edit_profile_hornetx_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile_hornetx is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityEditProfileHornetxBindingImpl.sViewsWithIds;
        View[] views = {view};
        return new ActivityEditProfileHornetxBindingImpl(component, views);
      }
      case 15: {
        if (!"layout/activity_edit_profile_private_photos_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile_private_photos is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityEditProfilePrivatePhotosBindingImpl.sViewsWithIds;
        View[] views = {view};
        return new ActivityEditProfilePrivatePhotosBindingImpl(component, views);
      }
      case 16: {
        if (!"layout/activity_edit_profile_profile_visibility_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_edit_profile_profile_visibility is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityEditProfileProfileVisibilityBindingImpl.sViewsWithIds;
        View[] views = {view};
        return new ActivityEditProfileProfileVisibilityBindingImpl(component, views);
      }
      case 17: {
        if (!"layout/activity_feature_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_feature_list is invalid. Received: " + tag);
        }
        return new ActivityFeatureListBindingImpl(view, component);
      }
      case 18: {
        if (!"layout/activity_follow_nearby_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_follow_nearby is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityFollowNearbyBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 7, null,
            ActivityFollowNearbyBindingImpl.sViewsWithIds);
        AppBarLayout layout = (AppBarLayout) boundViews[1];
        RecyclerView view1 = (RecyclerView) boundViews[3];
        // The root RelativeLayout is in slot 0 and is passed to the constructor. The AppBarLayout
        // in slot 1 is read here but is not one of the constructor's arguments.
        RelativeLayout layout1 = (RelativeLayout) boundViews[0];
        Toolbar toolbar = (Toolbar) boundViews[2];
        ImageView view2 = (ImageView) boundViews[5];
        LinearLayout layout2 = (LinearLayout) boundViews[4];
        TextView view3 = (TextView) boundViews[6];
        ActivityFollowNearbyBindingImpl impl = new ActivityFollowNearbyBindingImpl(component, view, view1,
            layout1, toolbar, view2, layout2, view3);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 19: {
        if (!"layout/activity_fullscreen_image_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_fullscreen_image is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityFullscreenImageBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 7, null,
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
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 20: {
        if (!"layout/activity_honey_streak_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_honey_streak is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityHoneyStreakBindingImpl.sViewsWithIds;
        // 13 slots give indices 0 to 12. The root ScrollView in slot 0 is also passed to the
        // constructor, so its tag is cleared through rootView rather than through the array.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 13, null,
            ActivityHoneyStreakBindingImpl.sViewsWithIds);
        TextView view1 = (TextView) boundViews[10];
        TextView view2 = (TextView) boundViews[11];
        ProgressBar bar = (ProgressBar) boundViews[1];
        ImageView view3 = (ImageView) boundViews[9];
        TextView view4 = (TextView) boundViews[4];
        ImageView view5 = (ImageView) boundViews[2];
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
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 21: {
        if (!"layout/activity_hornet_badge_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_hornet_badge is invalid. Received: " + tag);
        }
        return new ActivityHornetBadgeBindingImpl(view, component);
      }
      case 22: {
        if (!"layout/activity_insights_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_insights is invalid. Received: " + tag);
        }
        return new ActivityInsightsBindingImpl(view, component);
      }
      case 23: {
        if (!"layout/activity_live_feed_tabs_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_live_feed_tabs is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityLiveFeedTabsBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null,
            ActivityLiveFeedTabsBindingImpl.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[1];
        ProgressBar bar = (ProgressBar) boundViews[2];
        ConstraintLayout layout1 = (ConstraintLayout) boundViews[0];
        ActivityLiveFeedTabsBindingImpl impl = new ActivityLiveFeedTabsBindingImpl(component, view, layout,
            bar, layout1);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 24: {
        if (!"layout/activity_onboarding_select_photo_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_onboarding_select_photo is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityOnboardingSelectPhotoBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null,
            ActivityOnboardingSelectPhotoBindingImpl.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[1];
        LinearLayout layout1 = (LinearLayout) boundViews[0];
        ProgressBar bar = (ProgressBar) boundViews[2];
        ActivityOnboardingSelectPhotoBindingImpl impl = new ActivityOnboardingSelectPhotoBindingImpl(component,
            view, layout, layout1, bar);
        impl.mDirtyFlags = -1L;
        // The root LinearLayout from slot 0 is passed to the constructor and cleared through the
        // mainLayout field instead of through rootView.
        impl.mainLayout.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 25: {
        if (!"layout/activity_post_moment_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_post_moment is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityPostMomentBindingImpl.sViewsWithIds;
        // 19 slots give indices 0 to 18, with the root RelativeLayout at 0. Arguments are passed
        // in the constructor's parameter order, not the order in which the slots are read.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 19, null,
            ActivityPostMomentBindingImpl.sViewsWithIds);
        LinearLayout layout = (LinearLayout) boundViews[10];
        SwitchCompat compat = (SwitchCompat) boundViews[12];
        TextView view1 = (TextView) boundViews[11];
        ComposeView view2 = (ComposeView) boundViews[1];
        ComposeView view3 = (ComposeView) boundViews[9];
        AppCompatEditText text = (AppCompatEditText) boundViews[2];
        RelativeLayout layout1 = (RelativeLayout) boundViews[3];
        BezelImageView view4 = (BezelImageView) boundViews[4];
        ImageView view5 = (ImageView) boundViews[6];
        ContentLoadingProgressBar bar = (ContentLoadingProgressBar) boundViews[5];
        View view6 = (View) boundViews[7];
        ImageView view7 = (ImageView) boundViews[8];
        LinearLayout layout2 = (LinearLayout) boundViews[14];
        LinearLayout layout3 = (LinearLayout) boundViews[13];
        RelativeLayout layout4 = (RelativeLayout) boundViews[17];
        SwitchCompat compat1 = (SwitchCompat) boundViews[18];
        BezelImageView view8 = (BezelImageView) boundViews[15];
        TextView view9 = (TextView) boundViews[16];
        ActivityPostMomentBindingImpl impl = new ActivityPostMomentBindingImpl(component, view, layout,
            compat, view1, view2, view3, text, layout1, view4, view5, bar, view6, view7, layout2,
            layout3, view8, view9);
        impl.mDirtyFlags = -1L;
        ((RelativeLayout) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 26: {
        if (!"layout/activity_single_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_single_activity is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivitySingleActivityBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 6, null,
            ActivitySingleActivityBindingImpl.sViewsWithIds);
        View view1 = (View) boundViews[3];
        PausableRecyclerView view2 = (PausableRecyclerView) boundViews[5];
        LinearLayout layout = (LinearLayout) boundViews[2];
        FixedCoordinatorLayout layout1 = (FixedCoordinatorLayout) boundViews[0];
        SwipeRefreshLayout layout2 = (SwipeRefreshLayout) boundViews[4];
        ActivitySingleActivityBindingImpl impl = new ActivitySingleActivityBindingImpl(component, view,
            view1, view2, layout, layout1, layout2);
        impl.mDirtyFlags = -1L;
        ((RelativeLayout) boundViews[1]).setTag(null);
        impl.newCommentsDisplay.setTag(null);
        impl.rootView.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 27: {
        if (!"layout/activity_splash_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivitySplashBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null,
            ActivitySplashBindingImpl.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[2];
        ImageView view1 = (ImageView) boundViews[1];
        ActivitySplashBindingImpl impl = new ActivitySplashBindingImpl(component, view, layout, view1);
        impl.mDirtyFlags = -1L;
        ((RelativeLayout) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 28: {
        if (!"layout/activity_story_show_pager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_story_show_pager is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityStoryShowPagerBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 2, null,
            ActivityStoryShowPagerBindingImpl.sViewsWithIds);
        AutoloadingViewPager pager = (AutoloadingViewPager) boundViews[1];
        ActivityStoryShowPagerBindingImpl impl = new ActivityStoryShowPagerBindingImpl(component, view,
            pager);
        impl.mDirtyFlags = -1L;
        ((FixedCoordinatorLayout) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 29: {
        if (!"layout/activity_user_video_pager_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_user_video_pager is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityUserVideoPagerBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 2, null,
            ActivityUserVideoPagerBindingImpl.sViewsWithIds);
        AutoloadingViewPager pager = (AutoloadingViewPager) boundViews[1];
        RelativeLayout layout = (RelativeLayout) boundViews[0];
        ActivityUserVideoPagerBindingImpl impl = new ActivityUserVideoPagerBindingImpl(component, view,
            pager, layout);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 30: {
        if (!"layout/activity_user_video_recording_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_user_video_recording is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityUserVideoRecordingBindingImpl.sViewsWithIds;
        // 34 slots give indices 0 to 33, with the two outer LinearLayouts at 0 and 1. The
        // constructor's argument order follows its own parameter list, not the slot order, so each
        // argument must be matched by name when views change.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 34, null,
            ActivityUserVideoRecordingBindingImpl.sViewsWithIds);
        TextView view1 = (TextView) boundViews[18];
        LinearLayout layout = (LinearLayout) boundViews[12];
        LinearLayout layout1 = (LinearLayout) boundViews[26];
        RelativeLayout layout2 = (RelativeLayout) boundViews[2];
        ComposeView view2 = (ComposeView) boundViews[33];
        RelativeLayout layout3 = (RelativeLayout) boundViews[3];
        TextView view3 = (TextView) boundViews[25];
        ConstraintLayout layout4 = (ConstraintLayout) boundViews[22];
        RelativeLayout layout5 = (RelativeLayout) boundViews[6];
        ImageView view4 = (ImageView) boundViews[7];
        ImageView view5 = (ImageView) boundViews[8];
        TextView view6 = (TextView) boundViews[27];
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
        ActivityUserVideoRecordingBindingImpl impl = new ActivityUserVideoRecordingBindingImpl(component,
            view, view1, layout, layout1, layout2, view2, layout3, view3, layout5, view4, view5, s,
            view7, view8, view9, layout6, view10, bar, loader, layout7, view11, view12, layout8,
            layout9, view13, view14, view15, text, view16, view17);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) boundViews[0]).setTag(null);
        ((LinearLayout) boundViews[1]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 31: {
        if (!"layout/activity_webview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ActivityWebviewBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 4, null,
            ActivityWebviewBindingImpl.sViewsWithIds);
        ConstraintLayout layout = (ConstraintLayout) boundViews[3];
        ConstraintLayout layout1 = (ConstraintLayout) boundViews[0];
        Toolbar toolbar = (Toolbar) boundViews[2];
        WebView view1 = (WebView) boundViews[1];
        ActivityWebviewBindingImpl impl = new ActivityWebviewBindingImpl(component, view, layout, layout1,
            toolbar, view1);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 32: {
        if (!"layout/adapter_progress_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for adapter_progress_view is invalid. Received: " + tag);
        }
        // Same array form as the edit-profile branches. Only the root view is handed over, after
        // its tag has been checked.
        View[] views = {view};
        return new AdapterProgressViewBindingImpl(component, views);
      }
      case 33: {
        if (!"layout/chat_bottom_sheet_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for chat_bottom_sheet is invalid. Received: " + tag);
        }
        Object sViewsWithIds = ChatBottomSheetBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null,
            ChatBottomSheetBindingImpl.sViewsWithIds);
        LinearLayout layout = (LinearLayout) boundViews[0];
        View view1 = (View) boundViews[3];
        TextView view2 = (TextView) boundViews[2];
        TextView view3 = (TextView) boundViews[4];
        TextView view4 = (TextView) boundViews[1];
        ChatBottomSheetBindingImpl impl = new ChatBottomSheetBindingImpl(component, view, layout, view1,
            view2, view3, view4);
        impl.mDirtyFlags = -1L;
        // The root LinearLayout from slot 0 is cleared through the bottomSheet field.
        impl.bottomSheet.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 34: {
        if (!"layout/custom_profile_avatar_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for custom_profile_avatar is invalid. Received: " + tag);
        }
        Object sViewsWithIds = CustomProfileAvatarBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 6, null,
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
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 35: {
        if (!"layout/custom_progress_button_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for custom_progress_button is invalid. Received: " + tag);
        }
        Object sViewsWithIds = CustomProgressButtonBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null,
            CustomProgressButtonBindingImpl.sViewsWithIds);
        TextView view1 = (TextView) boundViews[1];
        ContentLoadingProgressBar bar = (ContentLoadingProgressBar) boundViews[2];
        FrameLayout layout = (FrameLayout) boundViews[0];
        CustomProgressButtonBindingImpl impl = new CustomProgressButtonBindingImpl(component, view, view1,
            bar, layout);
        impl.mDirtyFlags = -1L;
        // The root FrameLayout from slot 0 is cleared through the topView field.
        impl.topView.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 36: {
        if (!"layout/custom_recycler_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for custom_recycler_view is invalid. Received: " + tag);
        }
        View[] views = {view};
        return new CustomRecyclerViewBindingImpl(component, views);
      }
      case 37: {
        if (!"layout/custom_switch_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for custom_switch is invalid. Received: " + tag);
        }
        Object sViewsWithIds = CustomSwitchBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5, null,
            CustomSwitchBindingImpl.sViewsWithIds);
        ImageView view1 = (ImageView) boundViews[1];
        TextView view2 = (TextView) boundViews[3];
        SwitchCompat compat = (SwitchCompat) boundViews[4];
        TextView view3 = (TextView) boundViews[2];
        CustomSwitchBindingImpl impl = new CustomSwitchBindingImpl(component, view, view1, view2, compat,
            view3);
        impl.mDirtyFlags = -1L;
        ((ConstraintLayout) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 38: {
        if (!"layout/debug_applovin_ad_preview_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for debug_applovin_ad_preview_activity is invalid. Received: " + tag);
        }
        Object sViewsWithIds = DebugApplovinAdPreviewActivityBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 7, null,
            DebugApplovinAdPreviewActivityBindingImpl.sViewsWithIds);
        FrameLayout layout = (FrameLayout) boundViews[5];
        Button button = (Button) boundViews[3];
        LinearLayout layout1 = (LinearLayout) boundViews[0];
        TextView view1 = (TextView) boundViews[2];
        TextView view2 = (TextView) boundViews[1];
        FrameLayout layout2 = (FrameLayout) boundViews[6];
        Button button1 = (Button) boundViews[4];
        DebugApplovinAdPreviewActivityBindingImpl impl = new DebugApplovinAdPreviewActivityBindingImpl(component,
            view, layout, button, layout1, view2, layout2, button1);
        impl.mDirtyFlags = -1L;
        // The root LinearLayout from slot 0 is cleared through the layout field.
        impl.layout.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 39: {
        if (!"layout/debug_nimbus_ad_preview_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for debug_nimbus_ad_preview_activity is invalid. Received: " + tag);
        }
        Object sViewsWithIds = DebugNimbusAdPreviewActivityBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null,
            DebugNimbusAdPreviewActivityBindingImpl.sViewsWithIds);
        TextView view1 = (TextView) boundViews[1];
        FrameLayout layout = (FrameLayout) boundViews[2];
        LinearLayout layout1 = (LinearLayout) boundViews[0];
        DebugNimbusAdPreviewActivityBindingImpl impl = new DebugNimbusAdPreviewActivityBindingImpl(component,
            view, layout, layout1);
        impl.mDirtyFlags = -1L;
        // The root LinearLayout from slot 0 is cleared through the nimbusLayout field.
        impl.nimbusLayout.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 40: {
        if (!"layout/debug_ui_components_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for debug_ui_components is invalid. Received: " + tag);
        }
        Object sViewsWithIds = DebugUiComponentsBindingImpl.sViewsWithIds;
        // 15 slots give indices 0 to 14, with the root ScrollView at 0.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 15, null,
            DebugUiComponentsBindingImpl.sViewsWithIds);
        HornetButton button = (HornetButton) boundViews[6];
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
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 41: {
        if (!"layout/debug_yandex_native_ad_preview_activity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for debug_yandex_native_ad_preview_activity is invalid. Received: " + tag);
        }
        Object sViewsWithIds = DebugYandexNativeAdPreviewActivityBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 8, null,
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
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 42: {
        if (!"layout/dialog_report_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_report is invalid. Received: " + tag);
        }
        Object sViewsWithIds = DialogReportBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null,
            DialogReportBindingImpl.sViewsWithIds);
        EditText text = (EditText) boundViews[2];
        Spinner spinner = (Spinner) boundViews[1];
        DialogReportBindingImpl impl = new DialogReportBindingImpl(component, view, text, spinner);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 43: {
        if (!"layout/fragment_chat_location_view_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_chat_location_view is invalid. Received: " + tag);
        }
        Object sViewsWithIds = FragmentChatLocationViewBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 2, null,
            FragmentChatLocationViewBindingImpl.sViewsWithIds);
        Button button = (Button) boundViews[1];
        // This constructor takes the component, the root and a literal 0 instead of the mapped
        // views.
        FragmentChatLocationViewBindingImpl impl = new FragmentChatLocationViewBindingImpl(component, view,
            0);
        impl.mDirtyFlags = -1L;
        ((RelativeLayout) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 44: {
        if (!"layout/fragment_chat_user_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_chat_user is invalid. Received: " + tag);
        }
        Object sIncludes = FragmentChatUserBindingImpl.sIncludes;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 8, FragmentChatUserBindingImpl.sIncludes,
            FragmentChatUserBindingImpl.sViewsWithIds);
        LinearLayout layout = (LinearLayout) boundViews[4];
        ComposeView view1 = (ComposeView) boundViews[5];
        ContentLoadingProgressView view2 = (ContentLoadingProgressView) boundViews[7];
        FrameLayout layout1 = (FrameLayout) boundViews[1];
        RecyclerView view3 = (RecyclerView) boundViews[6];
        FragmentChatUserEmptyStateBinding binding = (FragmentChatUserEmptyStateBinding) boundViews[2];
        LinearLayout layout2 = (LinearLayout) boundViews[3];
        FragmentChatUserBindingImpl impl = new FragmentChatUserBindingImpl(component, view, layout, view1,
            view2, layout1, view3, binding);
        impl.mDirtyFlags = -1L;
        impl.conversationLayout.setTag(null);
        // The empty-state layout enters through sIncludes like the toolbar in the profile branch.
        // It is linked as a child before the root's tag is cleared and before setRootTag and
        // invalidateAll run.
        impl.setContainedBinding(impl.emptyStateContainer);
        ((RelativeLayout) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 45: {
        if (!"layout/fragment_chat_user_empty_state_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_chat_user_empty_state is invalid. Received: " + tag);
        }
        Object sViewsWithIds = FragmentChatUserEmptyStateBindingImpl.sViewsWithIds;
        View[] views = {view};
        return new FragmentChatUserEmptyStateBindingImpl(component, views);
      }
      case 46: {
        if (!"layout/fragment_discover_guys_grid_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_discover_guys_grid is invalid. Received: " + tag);
        }
        Object sViewsWithIds = FragmentDiscoverGuysGridBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null,
            FragmentDiscoverGuysGridBindingImpl.sViewsWithIds);
        RecyclerView view1 = (RecyclerView) boundViews[2];
        FrameLayout layout = (FrameLayout) boundViews[0];
        SwipeRefreshLayout layout1 = (SwipeRefreshLayout) boundViews[1];
        FragmentDiscoverGuysGridBindingImpl impl = new FragmentDiscoverGuysGridBindingImpl(component, view,
            view1, layout, layout1);
        impl.mDirtyFlags = -1L;
        impl.rootView.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 47: {
        if (!"layout/fragment_discover_guys_search_filters_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_discover_guys_search_filters is invalid. Received: " + tag);
        }
        Object sViewsWithIds = FragmentDiscoverGuysSearchFiltersBindingImpl.sViewsWithIds;
        // 14 slots give indices 0 to 13. The filter items fill slots 2 to 12 in a different order
        // from the constructor's parameters.
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 14, null,
            FragmentDiscoverGuysSearchFiltersBindingImpl.sViewsWithIds);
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
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 48: {
        if (!"layout/fragment_discover_guys_search_master_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_discover_guys_search_master is invalid. Received: " + tag);
        }
        Object sViewsWithIds = FragmentDiscoverGuysSearchMasterBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 3, null,
            FragmentDiscoverGuysSearchMasterBindingImpl.sViewsWithIds);
        ContentLoadingProgressView view1 = (ContentLoadingProgressView) boundViews[1];
        RecyclerView view2 = (RecyclerView) boundViews[2];
        FragmentDiscoverGuysSearchMasterBindingImpl impl = new FragmentDiscoverGuysSearchMasterBindingImpl(component,
            view, view1, view2);
        impl.mDirtyFlags = -1L;
        ((LinearLayout) boundViews[0]).setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 49: {
        if (!"layout/fragment_discover_hub_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_discover_hub is invalid. Received: " + tag);
        }
        Object sIncludes = FragmentDiscoverHubBindingImpl.sIncludes;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 5,
            FragmentDiscoverHubBindingImpl.sIncludes, FragmentDiscoverHubBindingImpl.sViewsWithIds);
        ViewPager pager = (ViewPager) boundViews[3];
        RelativeLayout layout = (RelativeLayout) boundViews[2];
        TabLayout layout1 = (TabLayout) boundViews[4];
        HornetToolbarCustomGridBinding binding = (HornetToolbarCustomGridBinding) boundViews[1];
        FixedCoordinatorLayout layout2 = (FixedCoordinatorLayout) boundViews[0];
        FragmentDiscoverHubBindingImpl impl = new FragmentDiscoverHubBindingImpl(component, view, pager,
            layout1, binding, layout2);
        impl.mDirtyFlags = -1L;
        // Links the included custom-grid toolbar binding from slot 1 as a child. As with the other
        // includes, this comes before the rebind is requested.
        impl.setContainedBinding(impl.includeToolbarCustomGrid);
        impl.rootView.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      case 50: {
        if (!"layout/fragment_discover_places_list_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_discover_places_list is invalid. Received: " + tag);
        }
        Object sViewsWithIds = FragmentDiscoverPlacesListBindingImpl.sViewsWithIds;
        Object[] boundViews = ViewDataBinding.mapBindings(component, view, 2, null,
            FragmentDiscoverPlacesListBindingImpl.sViewsWithIds);
        RecyclerView view1 = (RecyclerView) boundViews[1];
        SwipeRefreshLayout layout = (SwipeRefreshLayout) boundViews[0];
        // Unlike most branches, this constructor takes the root view before the component. The
        // root SwipeRefreshLayout in slot 0 is also passed in, and it is cleared through the
        // swipeRefreshLayout field.
        FragmentDiscoverPlacesListBindingImpl impl = new FragmentDiscoverPlacesListBindingImpl(view,
            component, view1, layout);
        impl.mDirtyFlags = -1L;
        impl.swipeRefreshLayout.setTag(null);
        impl.setRootTag(view);
        impl.invalidateAll();
        return impl;
      }
      // Ids outside 1 to 50 reach here, and null tells the caller this mapper has no layout for
      // that id.
      default:
        return null;
    }
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 6 matches the six entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.rensavik.commons.DataBinderMapperImpl());
    result.add(new com.rensavik.feature.chat.DataBinderMapperImpl());
    result.add(new com.rensavik.feature.discover.DataBinderMapperImpl());
    result.add(new com.rensavik.feature.purchases.DataBinderMapperImpl());
    result.add(new com.rensavik.feature.settings.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. Only ids 0 and 1 have names, so any other id
    // returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }
}
