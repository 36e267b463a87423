/*
 * Subclass of the premium membership settings screen that fills it in at runtime. On creation it
 * copies the launch extras into fields and runs afterInject. It then inflates the layout, and
 * setContentView fires onViewChanged, which binds the list, close button, overflow menu and
 * progress bar before calling init. A static intent builder launches the screen using the same
 * extra keys. consumePurchase is moved off the calling thread onto the AndroidAnnotations
 * BackgroundExecutor.
 */
package com.rensavik.android.activity.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;
import com.rensavik.android.models.net.product.PlaystoreTransactionData;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PremiumMembershipSettingsActivity_ extends PremiumMembershipSettingsActivity implements HasViews, OnViewChangedListener {
   /**
    * These keys match the literal strings in injectExtras_ and in the builder setters. Renaming
    * one without the others means that value is silently never read.
    */
   public static final String AD_UNIT_EXTRA = "adUnit";
   public static final String HOUSE_AD_EXTRA = "houseAd";
   public static final String REFERRER_EXTRA = "referrer";
   public static final String SCREEN_EXTRA = "screen";
   public static final String SELECTED_FEATURE_EXTRA = "selectedFeature";
   private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

   public void onCreate(Bundle savedInstanceState) {
      // Makes this activity's notifier the current static one while init_ registers the listener,
      // so the registration lands here. The previous notifier is restored right after
      // super.onCreate.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
      // Extras and afterInject run before super.onCreate, so the superclass already sees its
      // intent-derived fields during creation, although no views exist yet.
      this.init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
      // Inflating after the notifier is restored still reaches onViewChanged, because
      // setContentView notifies the instance notifier directly.
      this.setContentView(R.layout.activity_settings_premium_membership);
   }

   public <T extends View> T internalFindViewById(int id) {
      return this.findViewById(id);
   }

   private void init_(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      this.injectExtras_();
      this.afterInject();
   }

   /**
    * Each setContentView overload notifies after the super call, so onViewChanged always sees the
    * new hierarchy. Setting content again rebinds the fields and runs init again.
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

   public static PremiumMembershipSettingsActivity_.IntentBuilder_ intent(Context context) {
      return new PremiumMembershipSettingsActivity_.IntentBuilder_(context);
   }

   public static PremiumMembershipSettingsActivity_.IntentBuilder_ intent(Fragment fragment) {
      return new PremiumMembershipSettingsActivity_.IntentBuilder_(fragment);
   }

   public static PremiumMembershipSettingsActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
      return new PremiumMembershipSettingsActivity_.IntentBuilder_(fragmentSupport);
   }

   /**
    * Binds the view fields first and calls init last, so init can rely on them. An id missing from
    * the layout leaves its field null.
    */
   public void onViewChanged(HasViews hasViews) {
      this.membershipsView = (RecyclerView) hasViews.internalFindViewById(R.id.list_view);
      this.closeButton = (ImageButton) hasViews.internalFindViewById(R.id.button_close);
      this.menuButton = (ImageButton) hasViews.internalFindViewById(R.id.overflow_menu);
      this.progressIndicator = (ProgressBar) hasViews.internalFindViewById(R.id.progress_indicator);
      this.init();
   }

   private void injectExtras_() {
      // Only keys that are present are read, so an absent key leaves its field as it was. For
      // example, an intent with only screen="x" and selectedFeature=3 sets those two fields and
      // leaves referrer, adUnit and houseAd untouched. A null bundle skips everything.
      Bundle extras_ = this.getIntent().getExtras();
      if (extras_ != null) {
         if (extras_.containsKey("referrer")) {
            this.referrer = extras_.getString("referrer");
         }

         if (extras_.containsKey("screen")) {
            this.screen = extras_.getString("screen");
         }

         if (extras_.containsKey("selectedFeature")) {
            this.selectedFeature = extras_.getInt("selectedFeature");
         }

         if (extras_.containsKey("adUnit")) {
            this.adUnit = extras_.getString("adUnit");
         }

         if (extras_.containsKey("houseAd")) {
            this.houseAd = extras_.getBoolean("houseAd");
         }
      }

   }

   /**
    * Re-reads extras when the intent is replaced. Values in the new intent overwrite the old ones,
    * while keys the new intent lacks keep their earlier values.
    */
   public void setIntent(Intent newIntent) {
      super.setIntent(newIntent);
      this.injectExtras_();
   }

   /**
    * Returns at once; the superclass consumePurchase runs later on the background executor under
    * task id "consume-purchase", with zero delay and an empty serial. Callers must not assume the
    * purchase has been consumed when this returns.
    */
   void consumePurchase(final PlaystoreTransactionData purchase) {
      BackgroundExecutor.execute(new BackgroundExecutor.Task("consume-purchase", 0L, "") {
         public void execute() {
            try {
               PremiumMembershipSettingsActivity_.super.consumePurchase(purchase);
            } catch (Throwable e) {
               // Anything thrown during the background run is passed to the default uncaught
               // exception handler rather than dropped.
               Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
            }

         }
      });
   }

   public static class IntentBuilder_ extends ActivityIntentBuilder<PremiumMembershipSettingsActivity_.IntentBuilder_> {
      private androidx.fragment.app.Fragment fragmentSupport;
      private Fragment fragment;

      public IntentBuilder_(Context context) {
         super(context, PremiumMembershipSettingsActivity_.class);
      }

      public IntentBuilder_(Fragment fragment) {
         super(fragment.getActivity(), PremiumMembershipSettingsActivity_.class);
         this.fragment = fragment;
      }

      public IntentBuilder_(androidx.fragment.app.Fragment fragmentSupport) {
         super(fragmentSupport.getActivity(), PremiumMembershipSettingsActivity_.class);
         this.fragmentSupport = fragmentSupport;
      }

      /**
       * Dispatch order is support fragment first, then platform fragment, then an Activity
       * context. Any other context gets a plain startActivity, where the request code is unused
       * and no result comes back.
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
       * Each setter stores one extra under the key injectExtras_ reads and returns this builder
       * for chaining, as in intent(ctx).referrer("menu").houseAd(true).
       */
      public PremiumMembershipSettingsActivity_.IntentBuilder_ referrer(String referrer) {
         return (PremiumMembershipSettingsActivity_.IntentBuilder_)super.extra("referrer", referrer);
      }

      public PremiumMembershipSettingsActivity_.IntentBuilder_ screen(String screen) {
         return (PremiumMembershipSettingsActivity_.IntentBuilder_)super.extra("screen", screen);
      }

      public PremiumMembershipSettingsActivity_.IntentBuilder_ selectedFeature(int selectedFeature) {
         return (PremiumMembershipSettingsActivity_.IntentBuilder_)super.extra("selectedFeature", selectedFeature);
      }

      public PremiumMembershipSettingsActivity_.IntentBuilder_ adUnit(String adUnit) {
         return (PremiumMembershipSettingsActivity_.IntentBuilder_)super.extra("adUnit", adUnit);
      }

      public PremiumMembershipSettingsActivity_.IntentBuilder_ houseAd(boolean houseAd) {
         return (PremiumMembershipSettingsActivity_.IntentBuilder_)super.extra("houseAd", houseAd);
      }
   }
}
