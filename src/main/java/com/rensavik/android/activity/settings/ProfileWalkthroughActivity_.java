/*
 * Subclass of the profile walkthrough screen that injects two launch extras before super.onCreate
 * and then inflates the layout. The setContentView override fires onViewChanged, which binds the
 * background image, three step indicators and the skip container. It then attaches the do-later
 * click handler and calls afterViews. setIntent re-reads the extras when the activity receives a
 * new intent. The nested builder writes the same two keys that injectExtras_ reads.
 */
package com.rensavik.android.activity.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.rensavik.android.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileWalkthroughActivity_ extends ProfileWalkthroughActivity implements HasViews, OnViewChangedListener {
   /**
    * Shared keys for the builder setters and injectExtras_; all three places must agree or the
    * value never arrives.
    */
   public static final String START_ON_FINISH_EXTRA = "startOnFinish";
   public static final String WITH_REQUEST_CODE_EXTRA = "withRequestCode";
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

   public void onCreate(Bundle savedInstanceState) {
      // Puts this activity's notifier in place while init_ registers the listener, and restores
      // the previous one after super.onCreate.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      this.setContentView(R.layout.activity_profile_walkthrough);
   }

   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Extras are injected before super.onCreate, so startOnFinish and withRequestCode are
      // already set when the superclass creates itself.
      this.injectExtras_();
   }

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

   public static ProfileWalkthroughActivity_.IntentBuilder_ intent(Context context) {
      return new ProfileWalkthroughActivity_.IntentBuilder_(context);
   }

   public static ProfileWalkthroughActivity_.IntentBuilder_ intent(Fragment fragment) {
      return new ProfileWalkthroughActivity_.IntentBuilder_(fragment);
   }

   public static ProfileWalkthroughActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
      return new ProfileWalkthroughActivity_.IntentBuilder_(fragmentSupport);
   }

   /**
    * Binds the step indicators as plain Views with no cast; any id absent from the layout leaves
    * its field null.
    */
   public void onViewChanged(HasViews hasViews) {
      this.backgroundImage = (ImageView) hasViews.internalFindViewById(R.id.background);
      this.step1Indicator = hasViews.internalFindViewById(R.id.step1_indicator);
      this.step2Indicator = hasViews.internalFindViewById(R.id.step2_indicator);
      this.step3Indicator = hasViews.internalFindViewById(R.id.step3_indicator);
      this.doLaterButtonContainer = hasViews.internalFindViewById(R.id.skip_container);
      // The handler is attached only when the do-later button exists in the layout.
      View view_doLaterButton = hasViews.internalFindViewById(R.id.button_do_later);
      if (view_doLaterButton != null) {
         view_doLaterButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               ProfileWalkthroughActivity_.this.onDoLaterClicked();
            }
         });
      }

      // Called last so afterViews sees every bound field.
      this.afterViews();
   }

   private void injectExtras_() {
      // Each field is assigned only when its key is present. For example, an intent carrying only
      // withRequestCode=7 sets that field and leaves startOnFinish at its prior value.
      // startOnFinish is read as a Parcelable and cast to Intent.
      Bundle extras_ = this.getIntent().getExtras();
      if (extras_ != null) {
         if (extras_.containsKey("startOnFinish")) {
            this.startOnFinish = (Intent)extras_.getParcelable("startOnFinish");
         }

         if (extras_.containsKey("withRequestCode")) {
            this.withRequestCode = extras_.getInt("withRequestCode");
         }
      }

   }

   /**
    * Replacing the intent re-injects its extras; keys missing from the new intent keep their
    * earlier values.
    */
   public void setIntent(Intent newIntent) {
      super.setIntent(newIntent);
      this.injectExtras_();
   }

   public static class IntentBuilder_ extends ActivityIntentBuilder<ProfileWalkthroughActivity_.IntentBuilder_> {
      private androidx.fragment.app.Fragment fragmentSupport;
      private Fragment fragment;

      public IntentBuilder_(Context context) {
         super(context, ProfileWalkthroughActivity_.class);
      }

      public IntentBuilder_(Fragment fragment) {
         super(fragment.getActivity(), ProfileWalkthroughActivity_.class);
         this.fragment = fragment;
      }

      public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
         super(fragmentSupport.getActivity(), ProfileWalkthroughActivity_.class);
         this.fragmentSupport = fragmentSupport;
      }

      /**
       * Result delivery goes to the support fragment, the platform fragment, or an Activity
       * context, in that order. Any other context starts the screen without a result.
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

      /**
       * Stores the Intent as a Parcelable extra under the key that injectExtras_ reads back.
       */
      public ProfileWalkthroughActivity_.IntentBuilder_ startOnFinish(Intent startOnFinish) {
         return (ProfileWalkthroughActivity_.IntentBuilder_)super.extra("startOnFinish", startOnFinish);
      }

      public ProfileWalkthroughActivity_.IntentBuilder_ withRequestCode(int withRequestCode) {
         return (ProfileWalkthroughActivity_.IntentBuilder_)super.extra("withRequestCode", withRequestCode);
      }
   }
}
