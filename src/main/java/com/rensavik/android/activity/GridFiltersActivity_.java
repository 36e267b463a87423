/*
 * Extends the grid filter screen with its wiring. It creates the preference, vibrator, bus, REST
 * client and analytics fields, reads the enter/exit animation flag from the launch intent, and
 * finds the filter views. It then hooks seven of those views to their open methods and maps the
 * apply and clear menu items. onCreate installs this activity's view-change notifier while the
 * parent's onCreate runs. Setting the layout then triggers onViewChanged, which fills the view
 * fields and ends in afterViews. The nested builder makes intents that carry the animation flag
 * and starts the screen from a context, an activity or a fragment.
 */
package com.rensavik.android.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.rensavik.android.R;
import com.rensavik.android.bus.BusProvider_;
import com.rensavik.android.bus.events.FilterUpdatedEvent;
import com.rensavik.android.bus.events.NewMessageEvent;
import com.rensavik.android.net.HornetRESTClient_;
import com.rensavik.android.utils.AnalyticsManager_;
import com.rensavik.android.utils.NotificationAndSoundPrefs_;
import com.rensavik.android.utils.Prefs_;
import com.rensavik.android.views.FilterItem;
import com.squareup.otto.Subscribe;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GridFiltersActivity_
    extends GridFiltersActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra key written by the builder's doEnterExitAnimations and read back by injectExtras_.
     */
    public final static String DO_ENTER_EXIT_ANIMATIONS_EXTRA = "doEnterExitAnimations";
    /**
     * Per-activity notifier; each setContentView variant fires it, so onViewChanged runs again for
     * the new content.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in before init_ so that the listener registration there lands on
        // this activity's notifier. The previous notifier is put back after the parent's onCreate,
        // so later code is not left pointing at this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Fields are filled before super.onCreate, so the parent's onCreate can already use them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here fires the notifier, which runs onViewChanged and then
        // afterViews.
        setContentView(R.layout.activity_grid_filters);
    }

    private void init_(Bundle savedInstanceState) {
        notificationAndSoundPrefs = new NotificationAndSoundPrefs_(this);
        prefs = new Prefs_(this);
        // Registers with whichever notifier onCreate made current, which is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        vibrator = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));
        bus = BusProvider_.getInstance_(this);
        client = HornetRESTClient_.getInstance_(this);
        analyticsManager = AnalyticsManager_.getInstance_(this);
        client = HornetRESTClient_.getInstance_(this);
        // Extras are read last, after the other fields are set.
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static GridFiltersActivity_.IntentBuilder_ intent(Context context) {
        return new GridFiltersActivity_.IntentBuilder_(context);
    }

    public static GridFiltersActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GridFiltersActivity_.IntentBuilder_(fragment);
    }

    public static GridFiltersActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GridFiltersActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null when the layout lacks that id, and the null checks below then
        // skip the listener for that view.
        age = ((FilterItem) hasViews.internalFindViewById(R.id.filter_age));
        ethnicity = ((FilterItem) hasViews.internalFindViewById(R.id.filter_ethnicity));
        height = ((FilterItem) hasViews.internalFindViewById(R.id.filter_height));
        weight = ((FilterItem) hasViews.internalFindViewById(R.id.filter_weight));
        sexualPreference = ((FilterItem) hasViews.internalFindViewById(R.id.filter_sexual_preference));
        // onlyPositiveKys, onlyOnline and upToDateKys are looked up but get no click listener
        // here.
        onlyPositiveKys = ((FilterItem) hasViews.internalFindViewById(R.id.filter_only_positive_kys));
        onlyOnline = ((FilterItem) hasViews.internalFindViewById(R.id.filter_online));
        lookingFor = ((FilterItem) hasViews.internalFindViewById(R.id.filter_looking_for));
        upToDateKys = ((FilterItem) hasViews.internalFindViewById(R.id.filter_up_to_date_kys));
        relationship = ((FilterItem) hasViews.internalFindViewById(R.id.filter_relationship));
        if (height!= null) {
            height.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GridFiltersActivity_.this.openHeight();
                }

            }
            );
        }
        if (weight!= null) {
            weight.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GridFiltersActivity_.this.openWeight();
                }

            }
            );
        }
        if (age!= null) {
            age.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GridFiltersActivity_.this.openAge();
                }

            }
            );
        }
        if (sexualPreference!= null) {
            sexualPreference.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GridFiltersActivity_.this.openSexualPreference();
                }

            }
            );
        }
        if (ethnicity!= null) {
            ethnicity.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GridFiltersActivity_.this.openEthnicity();
                }

            }
            );
        }
        if (lookingFor!= null) {
            lookingFor.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GridFiltersActivity_.this.openLooking();
                }

            }
            );
        }
        if (relationship!= null) {
            relationship.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    GridFiltersActivity_.this.openRelationship();
                }

            }
            );
        }
        // Runs only after every view field is assigned, so afterViews sees the found views.
        afterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Apply and clear items count as handled; any other item is passed to the parent, whose
        // answer is returned.
        boolean result_ = true;
        int itemId_ = item.getItemId();
        if (itemId_ == R.id.menu_apply_filters) {
            applyFilters();
        } else {
            if (itemId_ == R.id.menu_clear_filters) {
                clearFilters();
            } else {
                result_ = super.onOptionsItemSelected(item);
            }
        }
        return result_;
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // The flag is only overwritten when the key is present, so without it the field keeps the
        // value it already has.
        if (extras_!= null) {
            if (extras_.containsKey(DO_ENTER_EXIT_ANIMATIONS_EXTRA)) {
                doEnterExitAnimations = ((boolean) extras_.getBoolean(DO_ENTER_EXIT_ANIMATIONS_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so that a new intent replaces the flag; a new intent without the key
        // leaves the old value in place.
        injectExtras_();
    }

    @Override
    @Subscribe
    public void onNewMessageEvent(NewMessageEvent event) {
        super.onNewMessageEvent(event);
    }

    @Override
    @Subscribe
    public void onFilterUpdatedEvent(FilterUpdatedEvent event) {
        super.onFilterUpdatedEvent(event);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<GridFiltersActivity_.IntentBuilder_>
    {

        /**
         * At most one of the two fragment fields is set, by whichever constructor was used; both
         * null means the builder started from a plain context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GridFiltersActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the context, and the fragment is kept so that the
            // result returns to it.
            super(fragment.getActivity(), GridFiltersActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GridFiltersActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting order is support fragment, then platform fragment, then an activity
            // context. A non-activity context cannot receive a result, so it only starts the
            // screen and requestCode goes unused.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Launch options are only passed from Jelly Bean on; older versions start
                    // without them.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public GridFiltersActivity_.IntentBuilder_ doEnterExitAnimations(boolean doEnterExitAnimations) {
            // Stores the flag under the key that injectExtras_ reads, and returns the builder for
            // chaining.
            return super.extra(DO_ENTER_EXIT_ANIMATIONS_EXTRA, doEnterExitAnimations);
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected view type decides T, and a mismatch surfaces as a
        // ClassCastException where the result is assigned.
        return (T) findViewById(id);
    }
}
