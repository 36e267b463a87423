/*
 * Extends the membership settings screen with the wiring its annotations declare. Before the base
 * onCreate runs, onCreate installs a private view-change notifier, registers this activity with
 * it, copies intent extras into fields and calls afterInject. After the base onCreate it restores
 * the previous notifier and sets the layout. Setting the layout fires onViewChanged, which looks
 * up the views and calls init. IntentBuilder_ writes the same extra keys that injectExtras_ reads,
 * and consumePurchase moves the base work onto a background executor.
 */
package com.rensavik.android.activity.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavik.android.R;
import com.rensavik.android.models.net.request.TransactionWrapper;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PremiumMembershipSettingsActivityOld_ extends PremiumMembershipSettingsActivityOld
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance; every setContentView overload calls it, so view fields are
     * bound whenever a layout is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * These are the keys injectExtras_ reads. IntentBuilder_ writes the same literal strings, so a
     * key changed in only one place leaves its field at its prior value.
     */
    public final static String REFERRER_EXTRA = "referrer";
    public final static String SCREEN_EXTRA = "screen";
    public final static String SELECTED_FEATURE_EXTRA = "selectedFeature";
    public final static String AD_UNIT_EXTRA = "adUnit";
    public final static String HOUSE_AD_EXTRA = "houseAd";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is installed first so that the registration inside init_ attaches to it
        // and not to whichever notifier was current. The previous notifier is put back once the
        // base onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so onViewChanged, and with it init, runs only
        // after the base class has finished its own creation steps.
        setContentView(R.layout.activity_settings_premium_membership_old);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast. A view of the wrong class fails with ClassCastException where
        // the result is assigned in onViewChanged, and an unknown id yields null.
        return ((T) findViewById(id));
    }

    /**
     * Extras are injected and afterInject is called before any view exists, so afterInject can
     * rely on the extra fields but not on the view fields.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        afterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so calling setContentView again re-binds every view field and
        // runs init again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PremiumMembershipSettingsActivityOld_.IntentBuilder_ intent(Context context) {
        return new PremiumMembershipSettingsActivityOld_.IntentBuilder_(context);
    }

    public static PremiumMembershipSettingsActivityOld_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PremiumMembershipSettingsActivityOld_.IntentBuilder_(fragment);
    }

    public static PremiumMembershipSettingsActivityOld_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new PremiumMembershipSettingsActivityOld_.IntentBuilder_(fragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All six view fields are looked up by id before init is called, so init can use them.
        membershipsView = ((RecyclerView) hasViews.internalFindViewById(R.id.list_view));
        closeButton = ((ImageButton) hasViews.internalFindViewById(R.id.close));
        menuButton = ((ImageButton) hasViews.internalFindViewById(R.id.overflow_menu));
        subscribeButtonFrame = hasViews.internalFindViewById(R.id.subscribeButtonFrame);
        subscribeButton = ((Button) hasViews.internalFindViewById(R.id.subscribeButton));
        progressIndicator = ((ProgressBar) hasViews.internalFindViewById(R.id.progress_indicator));
        init();
    }

    private void injectExtras_() {
        // Only keys present in the extras overwrite their fields. Absent keys leave each field
        // with the value it already had, and a null bundle changes nothing.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(REFERRER_EXTRA)) {
                referrer = ((String) extras_.getString(REFERRER_EXTRA));
            }
            if (extras_.containsKey(SCREEN_EXTRA)) {
                screen = ((String) extras_.getString(SCREEN_EXTRA));
            }
            if (extras_.containsKey(SELECTED_FEATURE_EXTRA)) {
                selectedFeature = ((int) extras_.getInt(SELECTED_FEATURE_EXTRA));
            }
            if (extras_.containsKey(AD_UNIT_EXTRA)) {
                adUnit = ((String) extras_.getString(AD_UNIT_EXTRA));
            }
            if (extras_.containsKey(HOUSE_AD_EXTRA)) {
                houseAd = ((boolean) extras_.getBoolean(HOUSE_AD_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras lets a new intent update the fields. Keys the new intent lacks
        // keep the values from the earlier one.
        injectExtras_();
    }

    /**
     * consume purchase
     */
    @Override
    void consumePurchase(final TransactionWrapper.TransactionData transactionData) {
        // Runs the base consumePurchase off the calling thread; the caller returns at once and
        // gets no signal when the work finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("consume-purchase", 0, "") {


            @Override
            public void execute() {
                try {
                    PremiumMembershipSettingsActivityOld_.super.consumePurchase(transactionData);
                } catch (Throwable e) {
                    // Anything the base method throws is handed to the default uncaught-exception
                    // handler rather than staying inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builds the launching intent; each extra setter returns this builder so calls can be chained.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<PremiumMembershipSettingsActivityOld_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PremiumMembershipSettingsActivityOld_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity serves as the context. The fragment itself is kept so
            // that startForResult can launch from it and the result goes back to that fragment.
            super(fragment.getActivity(), PremiumMembershipSettingsActivityOld_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), PremiumMembershipSettingsActivityOld_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch target priority is the support fragment first, then the platform fragment,
            // then the context if it is an Activity. A context that is not an Activity can only
            // start the screen without a result, so requestCode goes unused on that path.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * The key must equal REFERRER_EXTRA; the same pairing holds for each setter below and its
         * constant.
         */
        public PremiumMembershipSettingsActivityOld_.IntentBuilder_ referrer(String referrer) {
            return super.extra("referrer", referrer);
        }

        public PremiumMembershipSettingsActivityOld_.IntentBuilder_ screen(String screen) {
            return super.extra("screen", screen);
        }

        public PremiumMembershipSettingsActivityOld_.IntentBuilder_ selectedFeature(int selectedFeature) {
            return super.extra("selectedFeature", selectedFeature);
        }

        public PremiumMembershipSettingsActivityOld_.IntentBuilder_ adUnit(String adUnit) {
            return super.extra("adUnit", adUnit);
        }

        public PremiumMembershipSettingsActivityOld_.IntentBuilder_ houseAd(boolean houseAd) {
            return super.extra("houseAd", houseAd);
        }

    }

}
