/*
 * Resolves this module's twelve data-bound layouts into binding objects and translates between
 * layout tags, layout resource IDs and bindable property names. The single-view getDataBinder
 * turns a layout resource ID into a local index 1–12 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the expected "layout/<name>_0" string, collects the layout's
 * views with ViewDataBindingAccess.mapBindings, and builds the matching binding class. getLayoutId
 * runs the other way, from tag string to resource ID, through InnerLayoutIdLookup.
 * collectDependencies chains in the base adapters mapper, so the resource IDs, tag strings and
 * case numbers here must be kept in step by hand.
 */
package com.rensavik.commons;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingAccess;
import androidx.media3.ui.PlayerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.imageview.ShapeableImageView;
import com.rensavik.commons.ads.yandex.YandexNativeFullScreenView;
import com.rensavik.commons.ads.yandex.YandexNativeView;
import com.rensavik.commons.databinding.AdNativeLandscapeBindingImpl;
import com.rensavik.commons.databinding.AdNativeLandscapeMrecBindingImpl;
import com.rensavik.commons.databinding.AdNativeLandscapeOthersBindingImpl;
import com.rensavik.commons.databinding.FragmentComposeLayoutBindingImpl;
import com.rensavik.commons.databinding.FragmentMediaPlayerBindingImpl;
import com.rensavik.commons.databinding.GenericErrorFragmentBindingImpl;
import com.rensavik.commons.databinding.ImageCropperFragmentBindingImpl;
import com.rensavik.commons.databinding.ImagePickerActivityBindingImpl;
import com.rensavik.commons.databinding.ItemNativeAdBindingImpl;
import com.rensavik.commons.databinding.ScreenLoginAndSignupBindingImpl;
import com.rensavik.commons.databinding.YandexNativeFullScreenViewBindingImpl;
import com.rensavik.commons.databinding.YandexNativeViewBindingImpl;
import com.rensavik.commons.feature.photo.component.PhotoCropperView;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for this module's layouts only; a layout it does not know makes both getDataBinder
 * overloads return null rather than throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so local indices start at 1 and 0 means "not
   * one of ours"; capacity 12 matches the twelve entries below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    // Each value here is the case label in getDataBinder; adding a layout needs an entry here, a
    // new case there and a tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.commons.R.layout.ad_native_landscape, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.commons.R.layout.ad_native_landscape_mrec, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.commons.R.layout.ad_native_landscape_others, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.commons.R.layout.fragment_compose_layout, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.commons.R.layout.fragment_media_player, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.commons.R.layout.generic_error_fragment, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.commons.R.layout.image_cropper_fragment, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.commons.R.layout.image_picker_activity, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.commons.R.layout.item_native_ad, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.commons.R.layout.screen_login_and_signup, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.commons.R.layout.yandex_native_full_screen_view, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.rensavik.commons.R.layout.yandex_native_view, 12);
  }

  /**
   * Builds the binding for one inflated root view; the result depends on both layoutId and the
   * root's tag string, and a known layout with a wrong or missing tag fails loudly instead of
   * returning null.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.generic_error_fragment gives 6 and reaches case 6; any resource ID not put
    // above gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for layouts this mapper owns, so untagged views of foreign layouts
      // still get null, not an exception.
      final Object tag = view.getTag();
      // A root view of an owned layout without any tag throws RuntimeException here.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so reaching the final return null is only
      // possible for unknown layouts.
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag is accepted; any other tag value for this layout reaches the
          // IllegalArgumentException below.
          if ("layout/ad_native_landscape_0".equals(tag)) {
            // Fills an array of 15 slots, indices 0–14, with views found under the root; index 0
            // is the root itself, here the RelativeLayout container.
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 15, null,
                AdNativeLandscapeBindingImpl.sViewsWithIds);
            // Each cast must match the view type at that index in the inflated layout, otherwise a
            // ClassCastException is thrown; the index-to-variable mapping is fixed by the layout,
            // not by these names.
            TextView textView13 = (TextView) bindings[13];
            ConstraintLayout layout8 = (ConstraintLayout) bindings[8];
            TextView body = (TextView) bindings[3];
            RelativeLayout container = (RelativeLayout) bindings[0];
            TextView cta = (TextView) bindings[4];
            TextView textView14 = (TextView) bindings[14];
            ShapeableImageView icon = (ShapeableImageView) bindings[1];
            ConstraintLayout layout11 = (ConstraintLayout) bindings[11];
            MediaView mediaView = (MediaView) bindings[9];
            NativeAdView nativeAdView = (NativeAdView) bindings[7];
            TextView primary = (TextView) bindings[2];
            RatingBar ratingBar = (RatingBar) bindings[10];
            LinearLayout layout5 = (LinearLayout) bindings[5];
            ConstraintLayout layout12 = (ConstraintLayout) bindings[12];
            YandexNativeView yandexNativeView = (YandexNativeView) bindings[6];
            // Arguments are positional, so their order must follow the
            // AdNativeLandscapeBindingImpl constructor exactly; only twelve of the fifteen
            // looked-up views are handed over.
            AdNativeLandscapeBindingImpl binding = new AdNativeLandscapeBindingImpl(bindingComponent, view, body,
                container, cta, textView14, icon, mediaView, nativeAdView, primary, layout5, yandexNativeView);
            // -1L has all 64 bits set, marking every bindable expression as dirty so the first
            // rebind updates all of them.
            binding.mDirtyFlags = -1L;
            // Clears the tags of the views the binding holds as fields once they have been
            // located; views read from the array but not passed on keep their tags.
            binding.body.setTag(null);
            binding.container.setTag(null);
            binding.cta.setTag(null);
            binding.icon.setTag(null);
            binding.primary.setTag(null);
            // Records the binding on the root view so it can later be retrieved from that view.
            ViewDataBindingAccess.setRootTag(binding, view);
            // Requests a full rebind; together with the all-ones dirty flags this makes the first
            // pass refresh every bound view.
            binding.invalidateAll();
            return binding;
          }
          // Reports the tag that was received, which helps spot a layout whose tag does not match
          // this mapper.
          throw new IllegalArgumentException("The tag for ad_native_landscape is invalid. Received: " + tag);
        }
        case  2: {
          // Same sequence as case 1 with 14 slots, indices 0–13; the view types sit at different
          // indices than in ad_native_landscape, so the two cases cannot share casts.
          if ("layout/ad_native_landscape_mrec_0".equals(tag)) {
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 14, null,
                AdNativeLandscapeMrecBindingImpl.sViewsWithIds);
            TextView textView12 = (TextView) bindings[12];
            ConstraintLayout layout7 = (ConstraintLayout) bindings[7];
            TextView body = (TextView) bindings[3];
            RelativeLayout container = (RelativeLayout) bindings[0];
            TextView cta = (TextView) bindings[4];
            TextView textView13 = (TextView) bindings[13];
            ShapeableImageView icon = (ShapeableImageView) bindings[1];
            ConstraintLayout layout10 = (ConstraintLayout) bindings[10];
            MediaView mediaView = (MediaView) bindings[8];
            NativeAdView nativeAdView = (NativeAdView) bindings[6];
            TextView primary = (TextView) bindings[2];
            RatingBar ratingBar = (RatingBar) bindings[9];
            LinearLayout layout5 = (LinearLayout) bindings[5];
            ConstraintLayout layout11 = (ConstraintLayout) bindings[11];
            // Only five views reach this constructor, the same five whose tags are cleared next.
            AdNativeLandscapeMrecBindingImpl binding = new AdNativeLandscapeMrecBindingImpl(bindingComponent, view,
                body, container, cta, icon, primary);
            binding.mDirtyFlags = -1L;
            binding.body.setTag(null);
            binding.container.setTag(null);
            binding.cta.setTag(null);
            binding.icon.setTag(null);
            binding.primary.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for ad_native_landscape_mrec is invalid. Received: " + tag);
        }
        case  3: {
          // Shares the slot count and index layout of case 2; only the binding class and the
          // expected tag differ.
          if ("layout/ad_native_landscape_others_0".equals(tag)) {
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 14, null,
                AdNativeLandscapeOthersBindingImpl.sViewsWithIds);
            TextView textView12 = (TextView) bindings[12];
            ConstraintLayout layout7 = (ConstraintLayout) bindings[7];
            TextView body = (TextView) bindings[3];
            RelativeLayout container = (RelativeLayout) bindings[0];
            TextView cta = (TextView) bindings[4];
            TextView textView13 = (TextView) bindings[13];
            ShapeableImageView icon = (ShapeableImageView) bindings[1];
            ConstraintLayout layout10 = (ConstraintLayout) bindings[10];
            MediaView mediaView = (MediaView) bindings[8];
            NativeAdView nativeAdView = (NativeAdView) bindings[6];
            TextView primary = (TextView) bindings[2];
            RatingBar ratingBar = (RatingBar) bindings[9];
            LinearLayout layout5 = (LinearLayout) bindings[5];
            ConstraintLayout layout11 = (ConstraintLayout) bindings[11];
            // Argument order matches case 2: body, container, cta, icon, primary.
            AdNativeLandscapeOthersBindingImpl binding = new AdNativeLandscapeOthersBindingImpl(bindingComponent,
                view, body, container, cta, icon, primary);
            binding.mDirtyFlags = -1L;
            binding.body.setTag(null);
            binding.container.setTag(null);
            binding.cta.setTag(null);
            binding.icon.setTag(null);
            binding.primary.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for ad_native_landscape_others is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_compose_layout_0".equals(tag)) {
            // Skips mapBindings, dirty flags and root tagging here and passes the view before the
            // component, the reverse of the other constructors' order.
            return new FragmentComposeLayoutBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for fragment_compose_layout is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_media_player_0".equals(tag)) {
            // Three slots: the root RelativeLayout at 0, the PlayerView at 1 and the playerLayout
            // at 2.
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 3, null,
                FragmentMediaPlayerBindingImpl.sViewsWithIds);
            RelativeLayout playerLayout = (RelativeLayout) bindings[2];
            PlayerView playerView = (PlayerView) bindings[1];
            FragmentMediaPlayerBindingImpl binding = new FragmentMediaPlayerBindingImpl(bindingComponent, view,
                playerLayout, playerView);
            // The root at index 0 is not a field of this binding, so its tag is cleared through
            // the array on the next line instead of through the binding.
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_media_player is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/generic_error_fragment_0".equals(tag)) {
            // Two slots: the root ConstraintLayout at 0 and the ImageView at 1.
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 2, null,
                GenericErrorFragmentBindingImpl.sViewsWithIds);
            ImageView imageView = (ImageView) bindings[1];
            GenericErrorFragmentBindingImpl binding = new GenericErrorFragmentBindingImpl(bindingComponent, view,
                imageView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for generic_error_fragment is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/image_cropper_fragment_0".equals(tag)) {
            // Six slots; index 1 is cast only to View, so any view type placed there in the layout
            // is accepted.
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 6, null,
                ImageCropperFragmentBindingImpl.sViewsWithIds);
            Button firstButton = (Button) bindings[4];
            Button secondButton = (Button) bindings[5];
            PhotoCropperView cropperView = (PhotoCropperView) bindings[2];
            TextView textView = (TextView) bindings[3];
            View topView = (View) bindings[1];
            ImageCropperFragmentBindingImpl binding = new ImageCropperFragmentBindingImpl(bindingComponent, view,
                firstButton, secondButton, cropperView, textView, topView);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for image_cropper_fragment is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/image_picker_activity_0".equals(tag)) {
            // Here the root at index 0 is the LinearLayout kept as mainLayout, so its tag is
            // cleared through the binding field below; the ProgressBar at 2 is cast but not passed
            // on.
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 3, null,
                ImagePickerActivityBindingImpl.sViewsWithIds);
            FrameLayout frameLayout = (FrameLayout) bindings[1];
            LinearLayout mainLayout = (LinearLayout) bindings[0];
            ProgressBar progressBar = (ProgressBar) bindings[2];
            ImagePickerActivityBindingImpl binding = new ImagePickerActivityBindingImpl(bindingComponent, view,
                frameLayout, mainLayout);
            binding.mDirtyFlags = -1L;
            binding.mainLayout.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for image_picker_activity is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_native_ad_0".equals(tag)) {
            // Sixteen slots, indices 0–15; the root at 0 is a LinearLayout that is not passed to
            // the constructor.
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 16, null,
                ItemNativeAdBindingImpl.sViewsWithIds);
            TextView textView6 = (TextView) bindings[6];
            ConstraintLayout layout12 = (ConstraintLayout) bindings[12];
            TextView body = (TextView) bindings[3];
            CardView cardView = (CardView) bindings[14];
            AppCompatButton cta = (AppCompatButton) bindings[4];
            TextView textView15 = (TextView) bindings[15];
            ConstraintLayout layout5 = (ConstraintLayout) bindings[5];
            ShapeableImageView icon = (ShapeableImageView) bindings[1];
            MediaView mediaView = (MediaView) bindings[13];
            NativeAdView nativeAdView = (NativeAdView) bindings[11];
            TextView primary = (TextView) bindings[2];
            TextView textView7 = (TextView) bindings[7];
            LinearLayout layout8 = (LinearLayout) bindings[8];
            NativeBannerView nativeBannerView = (NativeBannerView) bindings[9];
            // The view at index 10 is cast to YandexNativeFullScreenView, so the layout must place
            // that type there.
            YandexNativeFullScreenView yandexNativeView = (YandexNativeFullScreenView) bindings[10];
            // Twelve views are passed, including textView6 and textView7 ahead of and after the ad
            // fields; order is positional.
            ItemNativeAdBindingImpl binding = new ItemNativeAdBindingImpl(bindingComponent, view, textView6, body,
                cta, icon, mediaView, nativeAdView, primary, textView7, layout8, yandexNativeView);
            binding.mDirtyFlags = -1L;
            binding.body.setTag(null);
            binding.cta.setTag(null);
            binding.icon.setTag(null);
            ((LinearLayout) bindings[0]).setTag(null);
            binding.primary.setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for item_native_ad is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/screen_login_and_signup_0".equals(tag)) {
            // A single slot and a null id table mean only the root view is collected.
            Object[] bindings = ViewDataBindingAccess.mapBindings(bindingComponent, view, 1, null, null);
            // No child views are passed; the third constructor argument is the literal 0.
            ScreenLoginAndSignupBindingImpl binding = new ScreenLoginAndSignupBindingImpl(bindingComponent, view, 0);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            ViewDataBindingAccess.setRootTag(binding, view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for screen_login_and_signup is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/yandex_native_full_screen_view_0".equals(tag)) {
            // Like case 4, built straight from view and component with no mapping or root tagging
            // in this method.
            return new YandexNativeFullScreenViewBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for yandex_native_full_screen_view is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/yandex_native_view_0".equals(tag)) {
            // Same direct construction as case 11, for the yandex_native_view layout.
            return new YandexNativeViewBindingImpl(view, bindingComponent);
          }
          throw new IllegalArgumentException("The tag for yandex_native_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Multi-root variant: every path returns null, but for an owned layout it still throws if the
   * first view has no tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root tag string back into a layout resource ID, with 0 meaning "unknown".
   */
  @Override
  public final int getLayoutId(String tag) {
    // Null is rejected first because HashMap accepts a null key, and the method must return 0 for
    // it.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_native_ad_0" yields R.layout.item_native_ad; "layout/item_native_ad_1"
    // is not a key and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids a NullPointerException when unboxing the Integer for tags not in the
    // map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a bindable ID, or null for unknown IDs: 1 gives "native_ad", 2
   * gives null.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list and a fresh base-adapters mapper on every call; capacity 1 matches the
   * single dependency.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Bindable property names by ID for this module; only IDs 0 and 1 are defined.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "native_ad");
    }
  }

  /**
   * Keys must equal the tag strings compared in getDataBinder, so renaming a tag there needs the
   * same change here.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 12 matches the twelve layout entries put below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/ad_native_landscape_0", com.rensavik.commons.R.layout.ad_native_landscape);
      sKeys.put("layout/ad_native_landscape_mrec_0", com.rensavik.commons.R.layout.ad_native_landscape_mrec);
      sKeys.put("layout/ad_native_landscape_others_0", com.rensavik.commons.R.layout.ad_native_landscape_others);
      sKeys.put("layout/fragment_compose_layout_0", com.rensavik.commons.R.layout.fragment_compose_layout);
      sKeys.put("layout/fragment_media_player_0", com.rensavik.commons.R.layout.fragment_media_player);
      sKeys.put("layout/generic_error_fragment_0", com.rensavik.commons.R.layout.generic_error_fragment);
      sKeys.put("layout/image_cropper_fragment_0", com.rensavik.commons.R.layout.image_cropper_fragment);
      sKeys.put("layout/image_picker_activity_0", com.rensavik.commons.R.layout.image_picker_activity);
      sKeys.put("layout/item_native_ad_0", com.rensavik.commons.R.layout.item_native_ad);
      sKeys.put("layout/screen_login_and_signup_0", com.rensavik.commons.R.layout.screen_login_and_signup);
      sKeys.put("layout/yandex_native_full_screen_view_0", com.rensavik.commons.R.layout.yandex_native_full_screen_view);
      sKeys.put("layout/yandex_native_view_0", com.rensavik.commons.R.layout.yandex_native_view);
    }
  }
}
