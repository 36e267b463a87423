/*
 * Subclass of the profile settings screen that binds its views once the layout is set. onCreate
 * registers this activity as a listener under its own notifier, calls super.onCreate and then
 * inflates the layout, whose setContentView override fires onViewChanged. That method looks up the
 * app bar, the toolbar, the editable profile fields and the attribute buttons. It then attaches
 * the photo button click handler and finally calls afterViews. The nested builder launches the
 * screen without adding any extras of its own.
 */
package com.rensavik.android.activity.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rensavik.android.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * The deprecation marker makes callers of intent() and the builder see compiler deprecation
 * warnings.
 */
@Deprecated
public final class ProfileSettingsActivity_ extends ProfileSettingsActivity implements HasViews, OnViewChangedListener {
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

   public void onCreate(Bundle savedInstanceState) {
      // Swaps in this activity's notifier so that init_ registers the listener on it rather than
      // on one left by another screen, then restores the previous notifier once super.onCreate
      // returns.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      this.init_(savedInstanceState);
      // Nothing is injected from the intent, so the superclass runs onCreate with only its own
      // default field values.
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // Inflating here triggers onViewChanged through the overridden setContentView, so no view
      // field is usable until this call completes.
      this.setContentView(R.layout.activity_settings_profile);
   }

   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
   }

   /**
    * Every overload notifies after the super call. Setting content a second time rebinds every
    * field and calls afterViews again.
    */
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   public void setContentView(View view) {
      super.setContentView(view);
      this.onViewChangedNotifier_.notifyViewChanged(this);
   }

   /**
    * Launch entry points. The fragment forms take the fragment's activity as context and keep the
    * fragment, so startForResult delivers the result to that fragment.
    */
   public static ProfileSettingsActivity_.IntentBuilder_ intent(Context context) {
      return new ProfileSettingsActivity_.IntentBuilder_(context);
   }

   public static ProfileSettingsActivity_.IntentBuilder_ intent(Fragment supportFragment) {
      return new ProfileSettingsActivity_.IntentBuilder_(supportFragment);
   }

   public static ProfileSettingsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
      return new ProfileSettingsActivity_.IntentBuilder_(supportFragment);
   }

   /**
    * Each lookup returns null if the id is absent from the current layout, and the cast then
    * leaves the field null rather than failing.
    */
   public void onViewChanged(HasViews hasViews) {
      this.appBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.app_bar_layout);
      this.coordinatorLayout = (CoordinatorLayout) hasViews.internalFindViewById(R.id.coordinator_layout);
      this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
      this.profileImageView = (ImageView) hasViews.internalFindViewById(R.id.profile_image);
      this.profileName = (EditText) hasViews.internalFindViewById(R.id.profile_edit_name);
      this.profileUsername = (EditText) hasViews.internalFindViewById(R.id.profile_edit_username);
      this.profileHeadline = (EditText) hasViews.internalFindViewById(R.id.profile_edit_headline);
      this.profileAbout = (EditText) hasViews.internalFindViewById(R.id.profile_edit_about);
      this.profileEditHashtagsTitle = (TextView) hasViews.internalFindViewById(R.id.profile_edit_hashtags_title);
      this.profileEditHashtags = (TextView) hasViews.internalFindViewById(R.id.profile_edit_hashtags);
      // Kept as a plain View with no cast, so any view type may carry this id.
      this.focusTrapNo2 = hasViews.internalFindViewById(R.id.profile_edit_focus_trap_2);
      this.profileAge = (Button) hasViews.internalFindViewById(R.id.profile_edit_age);
      this.profileHeight = (Button) hasViews.internalFindViewById(R.id.profile_edit_height);
      this.profileWeight = (Button) hasViews.internalFindViewById(R.id.profile_edit_weight);
      this.profileLookingFor = (Button) hasViews.internalFindViewById(R.id.profile_edit_looking_for);
      this.profileEthnicity = (Button) hasViews.internalFindViewById(R.id.profile_edit_ethnicity);
      this.profileRelationshipStatus = (Button) hasViews.internalFindViewById(R.id.profile_edit_relationship_status);
      this.profileIdentity = (Button) hasViews.internalFindViewById(R.id.profile_edit_identity);
      this.profileKysTitle = (TextView) hasViews.internalFindViewById(R.id.profile_edit_kys_title);
      this.profileKysInfo = (Button) hasViews.internalFindViewById(R.id.profile_edit_kys_info);
      this.profileKys = (Button) hasViews.internalFindViewById(R.id.profile_edit_kys);
      this.profileUnitsOfMeasure = (Button) hasViews.internalFindViewById(R.id.profile_units_of_measure);
      this.collapsingToolbarLayout = (CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.collapsing_toolbar);
      // The click handler is attached only when the layout contains the button; without it,
      // fabPhotoClick is never triggered from here.
      View view_fabButton = hasViews.internalFindViewById(R.id.fab_button);
      if (view_fabButton != null) {
         view_fabButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               ProfileSettingsActivity_.this.fabPhotoClick();
            }
         });
      }

      // Runs after every lookup so afterViews can rely on all bound fields, including the
      // collapsing toolbar.
      this.afterViews();
   }

   public static class IntentBuilder_ extends ActivityIntentBuilder<ProfileSettingsActivity_.IntentBuilder_> {
      private androidx.fragment.app.Fragment fragmentSupport;
      private Fragment fragment;

      public IntentBuilder_(Context context) {
         super(context, ProfileSettingsActivity_.class);
      }

      public IntentBuilder_(Fragment fragment) {
         super(fragment.getActivity(), ProfileSettingsActivity_.class);
         this.fragment = fragment;
      }

      public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
         super(fragmentSupport.getActivity(), ProfileSettingsActivity_.class);
         this.fragmentSupport = fragmentSupport;
      }

      /**
       * Prefers the support fragment, then the platform fragment, then an Activity context. A
       * non-Activity context falls back to startActivity, which ignores the request code.
       */
      public PostActivityStarter startForResult(int requestCode) {
         if (this.fragmentSupport != null) {
            this.fragmentSupport.startActivityForResult(this.intent, requestCode);
         } else if (this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, requestCode, this.lastOptions);
         } else if (this.context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, this.lastOptions);
         } else {
            this.context.startActivity(this.intent, this.lastOptions);
         }

         return new PostActivityStarter(this.context);
      }
   }
}
