/*
 * Runs a full-screen editor for the grid's search filters. It reads the current filters from the
 * REST client's filter kernel and writes a one-line summary into each FilterItem through
 * setFilters, which also runs whenever a FilterUpdatedEvent arrives. Clicking an item opens a
 * number-picker or multi-choice dialog whose OK button adds or deletes a filter in that kernel.
 * applyFilters pushes the kernel's filters to the server and is reached from the apply action, the
 * back key and the toolbar arrow; clearFilters asks the server to clear them. If a request fails,
 * the user can retry, or dismiss, which hands the snapshot taken in afterViews back to the kernel.
 * On Lollipop and later, entry and exit use a scrim fade and a circular reveal of the panel.
 */
package com.rensavik.android.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.NumberPicker;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensavik.android.R;
import com.rensavik.android.bus.events.FilterUpdatedEvent;
import com.rensavik.android.core.HornetActivity;
import com.rensavik.android.models.net.FilterList;
import com.rensavik.android.models.net.filters.BooleanFilter;
import com.rensavik.android.models.net.filters.FilterWrapper;
import com.rensavik.android.models.net.filters.MinMaxFilter;
import com.rensavik.android.models.net.filters.MultiSelectFilter;
import com.rensavik.android.models.net.lookup.Lookup;
import com.rensavik.android.models.net.lookup.LookupWrapper;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.net.HornetRESTClient;
import com.rensavik.android.utils.AppUtils;
import com.rensavik.android.utils.Prefs_;
import com.rensavik.android.utils.PremiumMembershipUtils;
import com.rensavik.android.utils.TextUtils;
import com.rensavik.android.utils.UnitsOfMeasure;
import com.rensavik.android.utils.bugs_collection.AndroidNumberPickerInitialStateBugWorkaround;
import com.rensavik.android.views.FilterItem;
import com.squareup.otto.Subscribe;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_grid_filters)
public class GridFiltersActivity extends HornetActivity implements View.OnClickListener {

    /**
     * Request code that callers may use when starting this screen for a result. The screen sets
     * RESULT_OK after a successful apply or clear, and RESULT_CANCELED when the user gives up from
     * the error dialog.
     */
    public static final int REQUEST_CODE = 666;

    /**
     * Joins the lower and upper bound labels with a spaced en dash, for example "18 – 30".
     */
    private static final String MIN_MAX_RANGE_FORMAT_STRING = "%s \u2013 %s";

    @Bean HornetRESTClient client;

    @Pref Prefs_ prefs;

    @ViewById(R.id.filter_age) FilterItem age;
    @ViewById(R.id.filter_height) FilterItem height;
    @ViewById(R.id.filter_weight) FilterItem weight;
    @ViewById(R.id.filter_sexual_preference) FilterItem sexualPreference;
    @ViewById(R.id.filter_ethnicity) FilterItem ethnicity;
    @ViewById(R.id.filter_looking_for) FilterItem lookingFor;
    @ViewById(R.id.filter_relationship) FilterItem relationship;
    @ViewById(R.id.filter_online) FilterItem onlyOnline;
    @ViewById(R.id.filter_up_to_date_kys) FilterItem upToDateKys;
    @ViewById(R.id.filter_only_positive_kys) FilterItem onlyPositiveKys;

    /**
     * Extra that turns the scrim fade and circular reveal on or off. Even when true, they run only
     * on Lollipop and later; see afterViews and dismiss.
     */
    @Extra boolean doEnterExitAnimations = true;

    /**
     * Copy of the filter list taken when the views are first bound. The error dialog's dismiss
     * button hands it back to the kernel, so edits made on this screen are dropped.
     */
    ArrayList<FilterWrapper> backedUpFilters = null;

    /**
     * Sends the kernel's current filters to the server while a spinner blocks input. A successful
     * response finishes the screen with RESULT_OK. An HTTP error or a network failure opens an
     * error dialog whose retry calls this method again, which makes a new request and logs the
     * analytics events again.
     */
    @OptionsItem(R.id.menu_apply_filters)
    void applyFilters() {
        FirebaseAnalytics.getInstance(this).logEvent("Nearby_applyFilters", null);
        Answers.getInstance().logCustom(new CustomEvent("Nearby: Apply Filters"));

        final ProgressDialog progressDialog = buildProgressDialog(R.string.filters_applying);
        progressDialog.show();
        client.getFilterKernel().setFilters(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Callbacks that arrive after the activity has started finishing are ignored, so
                // no dialog is shown or dismissed on a closing window.
                if (!AppUtils.isActivityReallyFinishing(GridFiltersActivity.this)) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // isSuccessful is true only for 2xx statuses; any other status gets the same
                    // retry dialog as a network failure.
                    if (response.isSuccessful()) {
                        // The result is set before dismiss starts finishing the activity, so the
                        // caller receives RESULT_OK.
                        setResult(RESULT_OK);
                        dismiss();
                    } else {
                        showErrorMessage(R.string.filters_applying_error, new Runnable() {
                           @Override
                           public void run() {
                               applyFilters();
                           }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    showErrorMessage(R.string.filters_applying_error, new Runnable() {
                        @Override
                        public void run() {
                            applyFilters();
                        }
                    });
                }
            }
        });
    }

    /**
     * Follows the same flow as applyFilters, but asks the kernel to clear the general filters on
     * the server. Retries call clearFilters again, and success likewise ends with RESULT_OK.
     */
    @OptionsItem(R.id.menu_clear_filters)
    void clearFilters() {
        FirebaseAnalytics.getInstance(this).logEvent("Nearby_clearFilters", null);
        Answers.getInstance().logCustom(new CustomEvent("Nearby: Clear Filters"));

        final ProgressDialog progressDialog = buildProgressDialog(R.string.filters_clearing);
        progressDialog.show();
        client.getFilterKernel().clearGeneral(new retrofit2.Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        setResult(RESULT_OK);
                        dismiss();
                    } else {
                        showErrorMessage(R.string.filters_clearing_error, new Runnable() {
                            @Override
                            public void run() {
                                clearFilters();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    showErrorMessage(R.string.filters_clearing_error, new Runnable() {
                        @Override
                        public void run() {
                            clearFilters();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds an indeterminate spinner that back and outside taps can't cancel, so the user waits
     * for the request's callback. The caller shows it and dismisses it.
     */
    ProgressDialog buildProgressDialog(@StringRes int message) {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(message));
        return progressDialog;
    }

    /**
     * Offers up to three choices: Retry runs the given callback; Dismiss restores the backup and
     * leaves with RESULT_CANCELED; and where the wide_dialogs resource flag is true, Cancel closes
     * only the dialog and keeps the screen open. Because the dialog is cancelable, back or an
     * outside tap also closes it without restoring anything.
     */
    void showErrorMessage(@StringRes int message, final Runnable callbackToRetry) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callbackToRetry.run();
                    }
                })
                .setNegativeButton(R.string.global_dismiss, dismissClickListener);
        if (getResources().getBoolean(R.bool.wide_dialogs)) {
            builder.setNeutralButton(android.R.string.cancel, null);
        }
        builder.show();
    }

    /**
     * Handler for the error dialog's dismiss button. It gives the kernel the backed-up list, which
     * discards the filters edited here. It closes the screen through dismiss, so the exit
     * animation still runs.
     */
    final DialogInterface.OnClickListener dismissClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            client.getFilterKernel().setFilters(restoreFilterList());
            setResult(RESULT_CANCELED);
            dismiss();
        }
    };

    /**
     * Wraps the snapshot in a new FilterList; the backup ArrayList itself is passed, not copied
     * again here.
     */
    private FilterList restoreFilterList() {
        FilterList restoredFilterList = new FilterList();
        restoredFilterList.setFilters(backedUpFilters);
        return restoredFilterList;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_grid_filters, menu);
        MenuItem applyFiltersItem = menu.findItem(R.id.menu_apply_filters);
        MenuItem clearFiltersItem = menu.findItem(R.id.menu_clear_filters);
        // The icons are wrapped so the tint is applied through DrawableCompat on every API level.
        // On M and later, the theme-aware getColor overload is used; older versions use the
        // deprecated one.
        Drawable applyIcon = DrawableCompat.wrap(applyFiltersItem.getIcon());
        Drawable clearIcon = DrawableCompat.wrap(clearFiltersItem.getIcon());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DrawableCompat.setTint(applyIcon, getResources().getColor(R.color.body_text_2, null));
            DrawableCompat.setTint(clearIcon, getResources().getColor(R.color.body_text_2, null));
        } else {
            //noinspection deprecation
            DrawableCompat.setTint(applyIcon, getResources().getColor(R.color.body_text_2));
            //noinspection deprecation
            DrawableCompat.setTint(clearIcon, getResources().getColor(R.color.body_text_2));
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs once the injected views exist. It takes the filter snapshot, fills in the summaries,
     * sets up the toolbar and starts the enter animation.
     */
    @AfterViews
    void afterViews() {
        // The null check keeps the first snapshot if this method runs again, so the backup keeps
        // the filters as they were before any edit on this screen.
        if (backedUpFilters == null) {
            // new ArrayList copies the list (the filter objects inside are shared), so later adds
            // and deletes on the kernel's list leave the backup's membership unchanged.
            backedUpFilters = new ArrayList<>(client.getFilterKernel().getFilters().getFilters());
        }
        setFilters();

        final Toolbar toolbar = (Toolbar) findViewById(R.id.filters_toolbar);
        setSupportActionBar(toolbar);
        Drawable up = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_black_24dp));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DrawableCompat.setTint(up, getResources().getColor(R.color.body_text_2, null));
        } else {
            //noinspection deprecation
            DrawableCompat.setTint(up, getResources().getColor(R.color.body_text_2));
        }
        toolbar.setNavigationIcon(up);
        // The back arrow saves, just as the back key does, rather than closing without applying.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyFilters();
            }
        });

        // ViewAnimationUtils.createCircularReveal needs API 21, hence the version check next to
        // the extra.
        if (doEnterExitAnimations && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            doEnterAnim();
        }
        // Turns off the system window transition, so the custom reveal, or nothing, is the only
        // entry animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Rebuilds every summary from the kernel's current filters and the lookup kernel's lists. Each
     * call rewrites the texts and, for premium accounts, re-binds the switch listeners, so it can
     * be run repeatedly.
     */
    public void setFilters() {

        MinMaxFilter ageFilter = client.getFilterKernel().getAgeFilter();
        setMinMaxFilter(this.age, ageFilter);

        MinMaxFilter heightFilter = client.getFilterKernel().getHeightFilter();
        setMinMaxFilter(this.height, heightFilter);

        MinMaxFilter weightFilter = client.getFilterKernel().getWeightFilter();
        setMinMaxFilter(this.weight, weightFilter);

        MultiSelectFilter sexualPreferenceFilter = client.getFilterKernel().getSexualPreferenceFilter();
        setMultiSelectFilter(this.sexualPreference, sexualPreferenceFilter, client.getLookupKernel().getLookups().getIdentities());

        MultiSelectFilter ethnicityFilter = client.getFilterKernel().getEthnicityFilter();
        setMultiSelectFilter(this.ethnicity, ethnicityFilter, client.getLookupKernel().getLookups().getEthnicities());

        MultiSelectFilter lookingForFilter = client.getFilterKernel().getLookingForFilter();
        setMultiSelectFilter(this.lookingFor, lookingForFilter, client.getLookupKernel().getLookups().getLookingFor());

        MultiSelectFilter relationshipFilter = client.getFilterKernel().getRelationshipFilter();
        setMultiSelectFilter(this.relationship, relationshipFilter, client.getLookupKernel().getLookups().getRelationships());

        SessionData.Session.Account account = client.getSessionKernel().getSession().getAccount();
        if (account.getPremium().isActive()) {
            setBooleanFilter(onlyOnline, client.getFilterKernel().getOnlineOnlyFilter(), "only_online");
            setBooleanFilter(upToDateKys, client.getFilterKernel().getKYSFilter(), "only_recent_kys");
        } else {
            // Each of these seven items gets this activity as its click listener, so a tap reaches
            // onClick and opens the premium screen. Their summaries were still written above.
            setPremiumOnlyFilters(this.height, this.weight, this.sexualPreference, this.onlyOnline, this.lookingFor, this.upToDateKys, this.relationship);
        }

        // The positive-only toggle is shown only to members whose own HIV status id is 3 or 5.
        FullMemberWrapper.FullMember profile = client.getSessionKernel().getSession().getProfile();
        if (profile.getKnowYourStatus() != null) {
            Lookup hivLookup = profile.getKnowYourStatus().getHivStatus();
            if (hivLookup == null || (hivLookup.getId() != 3 && hivLookup.getId() != 5)) {
                this.onlyPositiveKys.setVisibility(View.GONE);
            } else {
                setBooleanFilter(this.onlyPositiveKys, client.getFilterKernel().getOnlyPositiveKYSFilter(), "only_positive_kys");
            }
        } else {
            this.onlyPositiveKys.setVisibility(View.GONE);
        }
    }

    /**
     * Writes "min – max" into the item. A bound of 0, or a missing filter, means no limit and
     * shows the no-min or no-max string. Weight and height values go through the unit helpers with
     * the session's metric flag, while "age" and any other key print the raw integer. For example,
     * an age filter with min 0 and max 30 shows the no-min text, an en dash and "30".
     */
    void setMinMaxFilter(@NonNull FilterItem filterItem, @Nullable MinMaxFilter minMaxFilter) {
        String min, max;
        if (minMaxFilter != null) {
            if (minMaxFilter.getData().getMin() == 0) {
                min = getString(R.string.global_no_min);
            } else {
                switch (minMaxFilter.getKey()) {
                    case "weight":
                        min = TextUtils.getWeight(minMaxFilter.getData().getMin(), client.getSessionKernel().usesMetricUnitsOfMeasure(), getResources());
                        break;
                    case "height":
                        min = TextUtils.getHeight(minMaxFilter.getData().getMin(), client.getSessionKernel().usesMetricUnitsOfMeasure(), getResources());
                        break;
                    case "age":
                    default:
                        min = Integer.toString(minMaxFilter.getData().getMin());
                }
            }
            if (minMaxFilter.getData().getMax() == 0) {
                max = getString(R.string.global_no_max);
            } else {
                switch (minMaxFilter.getKey()) {
                    case "weight":
                        max = TextUtils.getWeight(minMaxFilter.getData().getMax(), client.getSessionKernel().usesMetricUnitsOfMeasure(), getResources());
                        break;
                    case "height":
                        max = TextUtils.getHeight(minMaxFilter.getData().getMax(), client.getSessionKernel().usesMetricUnitsOfMeasure(), getResources());
                        break;
                    case "age":
                    default:
                        max = Integer.toString(minMaxFilter.getData().getMax());
                }
            }
        } else {
            min = getString(R.string.global_no_min);
            max = getString(R.string.global_no_max);
        }
        filterItem.setSecondaryText(String.format(MIN_MAX_RANGE_FORMAT_STRING, min, max));
    }

    /**
     * The switch starts checked whenever a filter with that key exists, whatever its value.
     * Turning it on adds BooleanFilter(true, key), and turning it off deletes the key, so an
     * unchecked switch stores nothing rather than a false filter.
     */
    void setBooleanFilter(@NonNull FilterItem filterItem, @Nullable BooleanFilter filter, @NonNull final String key) {
        filterItem.setSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    client.getFilterKernel().addFilter(new BooleanFilter(true, key));
                } else {
                    client.getFilterKernel().deleteFilter(key);
                }
            }
        });
        filterItem.setSwitchChecked(filter != null);
    }

    /**
     * Gives each listed item the premium call to action, with this activity handling its clicks.
     */
    void setPremiumOnlyFilters(FilterItem... filterItems) {
        for (FilterItem filterItem : filterItems) {
            filterItem.showPremiumCtaWithOnClickListener(this);
        }
    }

    /**
     * Otto subscriber: whenever a FilterUpdatedEvent is posted, every summary and switch is
     * rebuilt from the kernel.
     */
    @Subscribe
    public void onFilterUpdatedEvent(FilterUpdatedEvent event) {
        setFilters();
    }

    /**
     * Hides the item when no lookup list is available. Otherwise, each selected id maps to the
     * title of every lookup carrying that id, in the order the ids appear in the filter, and the
     * titles are joined with the comma string. For example, data [4, 1] with lookups 1 "A" and 4
     * "B" gives B, then A. A missing filter or missing data shows the no-preference text.
     */
    void setMultiSelectFilter(@NonNull FilterItem item, @Nullable MultiSelectFilter filter, ArrayList<? extends LookupWrapper> localLookups) {
        if (localLookups == null) {
            item.setVisibility(View.GONE);
        } else {
            String result = null;
            if (filter != null && filter.getData() != null) {
                List<String> titles = new LinkedList<>();
                for (int value : filter.getData()) {
                    for (LookupWrapper lookupWrapper : localLookups) {
                        if (lookupWrapper.getLookup().getId() == value) {
                            titles.add(lookupWrapper.getLookup().getTitle());
                        }
                    }
                }
                result = android.text.TextUtils.join(getString(R.string.comma), titles);
            }
            if (result == null) {
                result = getString(R.string.filters_no_preference);
            }
            item.setSecondaryText(result);
        }
    }

    // Clicks

    final NumberPicker.Formatter feetFormatter = new NumberPicker.Formatter() {
        // The feet pickers start at 2, which is shown as a dash and means no bound, so every value
        // of 3 or more is a real foot count.
        @Override
        public String format(int value) {
            return value >= 3 ? getString(R.string.distance_units_imperial_ft, value) : getString(R.string.em_dash);
        }
    };
    /**
     * Inches are always labelled, even next to feet 2, where openHeight ignores them on save.
     */
    final NumberPicker.Formatter inchesFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return getString(R.string.distance_units_imperial_in, value);
        }
    };
    /**
     * The centimetre pickers start at 100, which is shown as a dash and means no bound; 101 and
     * above display as centimetres.
     */
    final NumberPicker.Formatter cmFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return value >= 101 ? getString(R.string.distance_units_metric_cm, value) : getString(R.string.em_dash);
        }
    };
    /**
     * The weight picker always counts kilograms. This formatter only converts each kilogram value
     * to pounds for display, so imperial users step in one-kilogram increments. The lowest value,
     * 44, shows a dash and means no bound.
     */
    final NumberPicker.Formatter poundsFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return value >= 45 ? getString(R.string.weight_units_imperial, UnitsOfMeasure.gramsToPounds(UnitsOfMeasure.kilogramsToGrams(value))) : getString(R.string.em_dash);
        }
    };
    /**
     * Uses the same 44/45 threshold as poundsFormatter, but shows the kilogram value directly.
     */
    final NumberPicker.Formatter kilogramsFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return value >= 45 ? getString(R.string.weight_units_metric, value) : getString(R.string.em_dash);
        }
    };

    /**
     * Opens the height dialog in the session's unit system and writes the choice to the kernel on
     * OK. Both branches store centimetres. The lowest slot on each side means no bound and becomes
     * 0, and when both sides are 0 the "height" filter is deleted instead of stored. Cancel leaves
     * the kernel untouched.
     */
    @SuppressLint("InflateParams")
    @Click(R.id.filter_height)
    public void openHeight() {
        MinMaxFilter heightFilter = client.getFilterKernel().getHeightFilter();
        if (client.getSessionKernel().usesImperialUnitsOfMeasure()) {
            ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_filter_min_max_with_two_number_pickers, null);
            final NumberPicker fromFeetPicker = (NumberPicker) view.findViewById(R.id.number_picker_from_1);
            final NumberPicker fromInchesPicker = (NumberPicker) view.findViewById(R.id.number_picker_from_2);
            final NumberPicker toFeetPicker = (NumberPicker) view.findViewById(R.id.number_picker_to_1);
            final NumberPicker toInchesPicker = (NumberPicker) view.findViewById(R.id.number_picker_to_2);
            fromFeetPicker.setMinValue(2);
            fromFeetPicker.setMaxValue(9);
            fromFeetPicker.setFormatter(feetFormatter);
            fromFeetPicker.setWrapSelectorWheel(false);
            fromInchesPicker.setMinValue(0);
            fromInchesPicker.setMaxValue(11);
            fromInchesPicker.setFormatter(inchesFormatter);
            fromInchesPicker.setWrapSelectorWheel(false);
            toFeetPicker.setMinValue(2);
            toFeetPicker.setMaxValue(9);
            toFeetPicker.setFormatter(feetFormatter);
            toFeetPicker.setWrapSelectorWheel(false);
            toInchesPicker.setMinValue(0);
            toInchesPicker.setMaxValue(11);
            toInchesPicker.setFormatter(inchesFormatter);
            toInchesPicker.setWrapSelectorWheel(false);
            // Stored centimetres are split back into feet and inches by cmToFt. A bound of 0
            // leaves that side's pickers where they are, on the no-bound slot.
            if (heightFilter != null) {
                if (heightFilter.getData().getMin() != 0) {
                    UnitsOfMeasure.Feet height = UnitsOfMeasure.cmToFt(heightFilter.getData().getMin());
                    fromFeetPicker.setValue(height.feet);
                    fromInchesPicker.setValue(height.inches);
                }
                if (heightFilter.getData().getMax() != 0) {
                    UnitsOfMeasure.Feet height = UnitsOfMeasure.cmToFt(heightFilter.getData().getMax());
                    toFeetPicker.setValue(height.feet);
                    toInchesPicker.setValue(height.inches);
                }
            }
            AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(fromFeetPicker);
            AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(fromInchesPicker);
            AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(toFeetPicker);
            AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(toInchesPicker);
            new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.filters_height_label)
                    .setView(view)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int newMin = 0, newMax = 0;
                            // Feet 2 is the no-bound slot, so the inch picker is ignored then. For
                            // example, from 5 ft 10 in to 2 ft stores MinMaxFilter("height",
                            // ftToCm(5, 10), 0).
                            if (fromFeetPicker.getValue() >= 3) {
                                newMin = UnitsOfMeasure.ftToCm(fromFeetPicker.getValue(), fromInchesPicker.getValue());
                            }
                            if (toFeetPicker.getValue() >= 3) {
                                newMax = UnitsOfMeasure.ftToCm(toFeetPicker.getValue(), toInchesPicker.getValue());
                            }
                            if (newMin == 0 && newMax == 0) {
                                client.getFilterKernel().deleteFilter("height");
                            } else {
                                client.getFilterKernel().addFilter(new MinMaxFilter("height", newMin, newMax));
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else {
            ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_filter_min_max_with_one_number_picker, null);
            final NumberPicker fromPicker = (NumberPicker) view.findViewById(R.id.number_picker_from);
            final NumberPicker toPicker = (NumberPicker) view.findViewById(R.id.number_picker_to);
            // The range is 100 to 261 with 100 as the no-bound slot, so real heights run from 101
            // to 261 cm.
            fromPicker.setMinValue(100);
            fromPicker.setMaxValue(261);
            fromPicker.setFormatter(cmFormatter);
            fromPicker.setWrapSelectorWheel(false);
            toPicker.setMinValue(100);
            toPicker.setMaxValue(261);
            toPicker.setFormatter(cmFormatter);
            toPicker.setWrapSelectorWheel(false);
            // Stored heights are already in centimetres, the same unit as these pickers, so they
            // can seed them directly.
            setNumberPickersInitialValuesFromFilter(fromPicker, toPicker, heightFilter);
            AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(fromPicker);
            AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(toPicker);
            new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.filters_height_label)
                    .setView(view)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            int newMin = 0, newMax = 0;
                            // For example, from 100 to 190 gives min 0 and max 190, which is
                            // stored as a filter with only an upper bound.
                            if (fromPicker.getValue() >= 101) newMin = fromPicker.getValue();
                            if (toPicker.getValue() >= 101) newMax = toPicker.getValue();
                            if (newMin == 0 && newMax == 0) {
                                client.getFilterKernel().deleteFilter("height");
                            } else {
                                client.getFilterKernel().addFilter(new MinMaxFilter("height", newMin, newMax));
                            }
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    /**
     * The picker values are kilograms from 44 to 293, with 44 as no bound, while the kernel stores
     * grams. On load, grams are converted to kilograms; on OK, kilograms are converted to grams.
     * For example, picking 70 and 44 stores MinMaxFilter("weight", kilogramsToGrams(70), 0), and
     * 44 on both sides deletes the "weight" filter.
     */
    @SuppressLint("InflateParams")
    @Click(R.id.filter_weight)
    public void openWeight() {
        MinMaxFilter weightFilter = client.getFilterKernel().getWeightFilter();
        ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_filter_min_max_with_one_number_picker, null);
        final NumberPicker fromPicker = (NumberPicker) view.findViewById(R.id.number_picker_from);
        final NumberPicker toPicker = (NumberPicker) view.findViewById(R.id.number_picker_to);
        fromPicker.setMinValue(44);
        fromPicker.setMaxValue(293);
        // The unit setting picks only the display formatter; the values read back are kilograms
        // either way.
        fromPicker.setFormatter(client.getSessionKernel().usesImperialUnitsOfMeasure() ? poundsFormatter : kilogramsFormatter);
        fromPicker.setWrapSelectorWheel(false);
        toPicker.setMinValue(44);
        toPicker.setMaxValue(293);
        toPicker.setFormatter(client.getSessionKernel().usesImperialUnitsOfMeasure() ? poundsFormatter : kilogramsFormatter);
        toPicker.setWrapSelectorWheel(false);
        if (weightFilter != null) {
            if (weightFilter.getData().getMin() != 0) {
                fromPicker.setValue(UnitsOfMeasure.gramsToKilograms(weightFilter.getData().getMin()));
            }
            if (weightFilter.getData().getMax() != 0) {
                toPicker.setValue(UnitsOfMeasure.gramsToKilograms(weightFilter.getData().getMax()));
            }
        }
        AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(fromPicker);
        AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(toPicker);
        new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.filters_weight_label)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int newMin = 0, newMax = 0;
                        if (fromPicker.getValue() >= 45) newMin = UnitsOfMeasure.kilogramsToGrams(fromPicker.getValue());
                        if (toPicker.getValue() >= 45) newMax = UnitsOfMeasure.kilogramsToGrams(toPicker.getValue());
                        if (newMin == 0 && newMax == 0) {
                            client.getFilterKernel().deleteFilter("weight");
                        } else {
                            client.getFilterKernel().addFilter(new MinMaxFilter("weight", newMin, newMax));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Locale-aware number formatter used by ageFormatter, created once with the default locale
     * when the activity object is built.
     */
    final NumberFormat numberFormat = NumberFormat.getNumberInstance();

    /**
     * Values of 18 and above display as formatted numbers; 17 shows a dash.
     */
    final NumberPicker.Formatter ageFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return value >= 18 ? numberFormat.format(value) : getString(R.string.em_dash);
        }
    };

    /**
     * Uses the same save rule as height: a picker left on 17 becomes 0, meaning no bound. For
     * example, from 17 to 30 stores MinMaxFilter("age", 0, 30), while 17 on both sides deletes the
     * "age" filter.
     */
    @SuppressLint("InflateParams")
    @Click(R.id.filter_age)
    public void openAge() {

        MinMaxFilter ageFilter = client.getFilterKernel().getAgeFilter();
        ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_filter_min_max_with_one_number_picker, null);
        final NumberPicker fromPicker = (NumberPicker) view.findViewById(R.id.number_picker_from);
        final NumberPicker toPicker = (NumberPicker) view.findViewById(R.id.number_picker_to);
        // The lowest value, 17, stands for "no limit" and is shown as a dash.
        fromPicker.setMinValue(17);
        fromPicker.setMaxValue(199);
        fromPicker.setFormatter(ageFormatter);
        fromPicker.setWrapSelectorWheel(false);
        toPicker.setMinValue(17);
        toPicker.setMaxValue(199);
        toPicker.setFormatter(ageFormatter);
        toPicker.setWrapSelectorWheel(false);
        // Ages are stored in years, the same unit as the pickers, so the filter can seed them
        // directly.
        setNumberPickersInitialValuesFromFilter(fromPicker, toPicker, ageFilter);
        AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(fromPicker);
        AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(toPicker);
        new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.filters_age_label)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int newMin = 0, newMax = 0;
                        if (fromPicker.getValue() >= 18) newMin = fromPicker.getValue();
                        if (toPicker.getValue() >= 18) newMax = toPicker.getValue();
                        if (newMin == 0 && newMax == 0) {
                            client.getFilterKernel().deleteFilter("age");
                        } else {
                            client.getFilterKernel().addFilter(new MinMaxFilter("age", newMin, newMax));
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Copies the stored bounds into the pickers without any conversion, so it suits only pickers
     * that count in the filter's own unit; here that is years for age and centimetres for height.
     * A missing filter, or a bound of 0, leaves that picker unchanged.
     */
    static void setNumberPickersInitialValuesFromFilter(@NonNull NumberPicker fromPicker,
                                                        @NonNull NumberPicker toPicker,
                                                        @Nullable MinMaxFilter filter) {
        if (filter != null) {
            if (filter.getData().getMin() != 0) {
                fromPicker.setValue(filter.getData().getMin());
            }
            if (filter.getData().getMax() != 0) {
                toPicker.setValue(filter.getData().getMax());
            }
        }
    }

    /**
     * Each of the four lookup openers passes the key under which showLookupDialog stores the new
     * selection, and which it deletes when nothing is ticked.
     */
    @Click(R.id.filter_sexual_preference)
    public void openSexualPreference() {
        showLookupDialog("identity", R.string.filters_sexual_preference_label, client.getFilterKernel().getSexualPreferenceFilter(), client.getLookupKernel().getLookups().getIdentities());
    }

    @Click(R.id.filter_ethnicity)
    public void openEthnicity() {
        showLookupDialog("ethnicity", R.string.filter_ethnicity, client.getFilterKernel().getEthnicityFilter(), client.getLookupKernel().getLookups().getEthnicities());
    }

    @Click(R.id.filter_looking_for)
    public void openLooking() {
        showLookupDialog("looking_fors", R.string.filters_looking_for_label, client.getFilterKernel().getLookingForFilter(), client.getLookupKernel().getLookups().getLookingFor());
    }

    @Click(R.id.filter_relationship)
    public void openRelationship() {
        showLookupDialog("relationship", R.string.filters_relationship_label, client.getFilterKernel().getRelationshipFilter(), client.getLookupKernel().getLookups().getRelationships());
    }

    /**
     * Shows a multi-choice list of the lookup titles, with each entry pre-ticked when its id is in
     * the current filter. On OK, the ticked ids are stored as a MultiSelectFilter under the key,
     * or the key is deleted when none are ticked. For example, lookups with ids 1, 2 and 4 and
     * filter data [4] start as false, false, true; ticking the first then stores [1, 4].
     */
    private void showLookupDialog(final String key, @StringRes int title, final MultiSelectFilter filter, final List<? extends LookupWrapper> lookups) {
        final CharSequence[] lookupStrings = new CharSequence[lookups.size()];
        final boolean[] checked = new boolean[lookups.size()];
        for (int i = 0, checkedLength = checked.length; i < checkedLength; i++) {
            // checked and lookupStrings are parallel to lookups, so index i in the dialog is
            // lookup i.
            checked[i] = filter != null && filter.getData() != null && arrayContains(filter.getData(), lookups.get(i).getLookup().getId());
            lookupStrings[i] = lookups.get(i).getLookup().getTitle();
        }
        new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                .setTitle(title)
                .setMultiChoiceItems(lookupStrings, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Only this local array changes while the dialog is open, so Cancel
                        // discards the taps without touching the kernel.
                        checked[which] = isChecked;
                    }
                })
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The ids are collected in lookup order, not in the order they were
                        // tapped.
                        List<Integer> newData = new ArrayList<>();
                        for (int i = 0, N = lookups.size(); i < N; i++) {
                            if (checked[i]) {
                                newData.add(lookups.get(i).getLookup().getId());
                            }
                        }
                        int[] data = new int[newData.size()];
                        for (int i = 0, N = newData.size(); i < N; i++) {
                            data[i] = newData.get(i);
                        }
                        // An empty selection deletes the key, which makes the summary show no
                        // preference rather than an empty filter.
                        if (!newData.isEmpty()) {
                            client.getFilterKernel().addFilter(new MultiSelectFilter("general", key, data));
                        } else {
                            client.getFilterKernel().deleteFilter(key);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Linear scan that stops at the first match; it returns false for an empty array.
     */
    private static boolean arrayContains(int[] array, int value) {
        boolean result = false;
        for (int aValue : array) {
            if (aValue == value) {
                result = true;
                break;
            }
        }
        return result;
    }

    // Premium CTAs

    @Override
    public void onClick(View v) {
        // Only the seven ids that setFilters gives the premium call to action open the premium
        // screen; any other view id is ignored here.
        switch (v.getId()) {
            case R.id.filter_height:
            case R.id.filter_weight:
            case R.id.filter_sexual_preference:
            case R.id.filter_online:
            case R.id.filter_looking_for:
            case R.id.filter_up_to_date_kys:
            case R.id.filter_relationship:
                PremiumMembershipUtils.showPremiumMembershipScreen(this, prefs);
                break;
        }
    }

    // Animation

    @Override
    protected void onPause() {
        // When the activity is finishing, the default close animation is turned off, so the exit
        // uses only doExitAnim or no animation at all.
        super.onPause();
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Back doesn't close the screen directly. It saves through applyFilters, and the screen closes
     * only after the request succeeds or the user picks Dismiss in the error dialog.
     */
    @Override
    public void onBackPressed() {
        applyFilters();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void doEnterAnim() {

        // Fade in the scrim:
        View scrim = findViewById(R.id.scrim);
        // The scrim fades up to full opacity over 500 ms while the panel is revealed.
        scrim
                .animate().alpha(1f)
                .setDuration(500)
                .setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.fast_out_slow_in))
                .start();

        // Circular reveal the panel from its top-right corner:
        final View filtersPanel = findViewById(R.id.filters_panel);
        if (filtersPanel != null) {
            // The pre-draw callback runs after layout, so getRight, getTop and the parent's height
            // hold real sizes when the reveal is built.
            filtersPanel.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The listener is removed first, so the reveal starts only once, not
                            // on every later draw.
                            filtersPanel.getViewTreeObserver().removeOnPreDrawListener(this);
                            // The parent's height is the final radius of the reveal, which starts
                            // from 0 at the panel's right and top coordinates.
                            int revealRadius = ((ViewGroup)filtersPanel.getParent()).getHeight();
                            Animator show = ViewAnimationUtils.createCircularReveal(
                                    filtersPanel, filtersPanel.getRight(), filtersPanel.getTop(), 0, revealRadius);
                            show.setDuration(300);
                            show.setInterpolator(AnimationUtils.loadInterpolator(GridFiltersActivity.this, android.R.interpolator.fast_out_slow_in));
                            show.start();
                            // Returning false cancels this frame's draw, so the panel isn't drawn
                            // in full for one frame before the reveal starts.
                            return false;
                        }
                    });
        }
    }

    /**
     * Closes the screen. With animations on and API 21 or later, doExitAnim finishes the activity
     * when its shrink ends; otherwise ActivityCompat.finishAfterTransition closes it at once.
     */
    public void dismiss() {
        if (doEnterExitAnimations && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            doExitAnim();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * Takes a View only to match a click handler's signature, and ignores it.
     */
    public void dismiss(View ignored) {
        dismiss();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void doExitAnim() {
        // The start radius is the panel's diagonal. For example, a 300 by 400 px panel gives
        // sqrt(90000 + 160000) = 500, which shrinks to 0 in 200 ms while the scrim fades out over
        // the same time.
        final View filtersPanel = findViewById(R.id.filters_panel);

        // Circular hide the panel:
        Animator shrink = ViewAnimationUtils.createCircularReveal(
                filtersPanel, filtersPanel.getRight(), filtersPanel.getTop(),
                (int) Math.sqrt(Math.pow(filtersPanel.getWidth(), 2)
                        + Math.pow(filtersPanel.getHeight(), 2)), 0);
        shrink.setDuration(200);
        shrink.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.fast_out_slow_in));
        shrink.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The panel is hidden before finishing; once the animator ends its clip is
                // removed, and without this the panel would show at full size again.
                filtersPanel.setVisibility(View.INVISIBLE);
                ActivityCompat.finishAfterTransition(GridFiltersActivity.this);
            }
        });
        shrink.start();

        // Fade out the scrim:
        findViewById(R.id.scrim)
                .animate()
                .alpha(0f)
                .setDuration(200)
                .setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.fast_out_slow_in))
                .start();
    }
}
