/*
 * Subclass of the walkthrough photo screen that injects a photo file from the launch intent before
 * super.onCreate and then inflates its layout. The setContentView override fires onViewChanged,
 * which binds the toolbar and calls afterViews. setIntent re-reads the file when a new intent
 * arrives. The nested builder supplies the file under the same key.
 */
package com.rensavik.android.activity.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.rensavik.android.R;

import java.io.File;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileWalkthroughPhotoActivity_ extends ProfileWalkthroughPhotoActivity implements HasViews, OnViewChangedListener {
   /**
    * Key shared by the builder setter and injectExtras_.
    */
   public static final String PHOTO_FILE_EXTRA = "photoFile";
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

   public void onCreate(Bundle savedInstanceState) {
      // Swaps in this activity's notifier during listener registration and restores the previous
      // one once super.onCreate has run.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      this.setContentView(R.layout.activity_profile_walkthrough_photo);
   }

   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      // Injection runs before super.onCreate, so photoFile is already set during creation.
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

   public static ProfileWalkthroughPhotoActivity_.IntentBuilder_ intent(Context context) {
      return new ProfileWalkthroughPhotoActivity_.IntentBuilder_(context);
   }

   public static ProfileWalkthroughPhotoActivity_.IntentBuilder_ intent(Fragment fragment) {
      return new ProfileWalkthroughPhotoActivity_.IntentBuilder_(fragment);
   }

   public static ProfileWalkthroughPhotoActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
      return new ProfileWalkthroughPhotoActivity_.IntentBuilder_(fragmentSupport);
   }

   /**
    * Binds only the toolbar, and afterViews runs after it is set.
    */
   public void onViewChanged(HasViews hasViews) {
      this.toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
      this.afterViews();
   }

   private void injectExtras_() {
      Bundle extras_ = this.getIntent().getExtras();
      // The file travels as a Serializable and is cast back to File. A missing bundle or key
      // leaves photoFile unchanged.
      if (extras_ != null && extras_.containsKey("photoFile")) {
         this.photoFile = (File)extras_.getSerializable("photoFile");
      }

   }

   /**
    * A new intent overwrites photoFile only if it carries the key.
    */
   public void setIntent(Intent newIntent) {
      super.setIntent(newIntent);
      this.injectExtras_();
   }

   public static class IntentBuilder_ extends ActivityIntentBuilder<ProfileWalkthroughPhotoActivity_.IntentBuilder_> {
      private androidx.fragment.app.Fragment fragmentSupport;
      private Fragment fragment;

      public IntentBuilder_(Context context) {
         super(context, ProfileWalkthroughPhotoActivity_.class);
      }

      public IntentBuilder_(Fragment fragment) {
         super(fragment.getActivity(), ProfileWalkthroughPhotoActivity_.class);
         this.fragment = fragment;
      }

      public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
         super(fragmentSupport.getActivity(), ProfileWalkthroughPhotoActivity_.class);
         this.fragmentSupport = fragmentSupport;
      }

      /**
       * Same dispatch order as the other screens: support fragment, platform fragment, Activity
       * context, then plain startActivity without a result.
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
       * Stores the File as a Serializable extra under "photoFile" and returns this builder for
       * chaining.
       */
      public ProfileWalkthroughPhotoActivity_.IntentBuilder_ photoFile(File photoFile) {
         return (ProfileWalkthroughPhotoActivity_.IntentBuilder_)super.extra("photoFile", photoFile);
      }
   }
}
