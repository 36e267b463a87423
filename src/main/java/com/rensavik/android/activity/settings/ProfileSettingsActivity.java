/*
 * Lets the signed-in member edit their profile and username, collecting the edits locally and
 * sending them only when the screen is left. afterViews fills the fields from the session's
 * profile and account and wires the listeners: text fields record a change when they lose focus,
 * and each picker dialog records its result through getCurrentProfileUpdate, which lazily creates
 * the shared ProfileSelectiveUpdateWrapper. A changed username is held apart in newUsername
 * because it is saved by its own request. Back and up both go through runOnExitProcedure, which
 * flushes the focused field, sends the profile update and then the username, and calls doFinish
 * only after success. afterViews reads the bound view fields and needs a live session, while prefs
 * is created in onCreate.
 */
package com.rensavik.android.activity.settings;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NavUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rensavik.android.GlideApp;
import com.rensavik.android.R;
import com.rensavik.android.analytics.Analytics;
import com.rensavik.android.analytics.EventIn;
import com.rensavik.android.analytics.EventParametersKt;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.core.HornetActivity;
import com.rensavik.android.discover.guys.profile.edit.reorder_photos.ReorderPublicAndPrivatePhotosActivity;
import com.rensavik.android.models.net.HashtagsListWrapper;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.models.net.lookup.EthnicityLookup;
import com.rensavik.android.models.net.lookup.HivLookup;
import com.rensavik.android.models.net.lookup.IdentityLookup;
import com.rensavik.android.models.net.lookup.LookingForLookup;
import com.rensavik.android.models.net.lookup.Lookup;
import com.rensavik.android.models.net.lookup.RelationshipLookup;
import com.rensavik.android.models.net.lookup.UOMLookup;
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.reactivex.AppObservable;
import com.rensavik.android.reactivex.CompletableHelpersKt;
import com.rensavik.android.utils.AppUtils;
import com.rensavik.android.utils.CustomLinkify;
import com.rensavik.android.utils.CustomPatterns;
import com.rensavik.android.utils.EditTextUtil;
import com.rensavik.android.utils.PrefsDecorator;
import com.rensavik.android.utils.SearchUtils;
import com.rensavik.android.utils.UnitsOfMeasure;
import com.rensavik.android.utils.WebUtilsKt;
import com.rensavik.android.utils.bugs_collection.AndroidBug5497Workaround;
import com.rensavik.android.utils.bugs_collection.AndroidNumberPickerInitialStateBugWorkaround;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import retrofit2.HttpException;

/**
 * Pending edits live in profileUpdateWrapper and newUsername until the user leaves. The cached
 * profile and account are changed only after the server accepts a request, so closing a failure
 * dialog leaves them as they were.
 */
@Deprecated
public class ProfileSettingsActivity extends HornetActivity {

    /**
     * Public request code for this screen; both exit paths in doFinish set RESULT_OK as the
     * result.
     */
    public static final int REQUEST_CODE = 1698;
    /**
     * Log tag for the Crashlytics messages written by this screen.
     */
    private static final String TAG = "HornetApp";

    /**
     * Default-locale formatter for the age picker's wheel labels, so those digits follow the
     * device locale, while getAgeString always prints Locale.US digits on the button.
     */
    private final NumberFormat numberFormat = java.text.NumberFormat.getNumberInstance();

    Toolbar toolbar;
    AppBarLayout appBarLayout;
    CollapsingToolbarLayout collapsingToolbarLayout;
    CoordinatorLayout coordinatorLayout;

    /**
     * Created in onCreate; the know-your-status date handler removes its stored last reminder
     * date.
     */
    PrefsDecorator prefs;

    ImageView profileImageView;
    EditText profileName;
    EditText profileUsername;
    EditText profileHeadline;
    EditText profileAbout;
    Button profileLookingFor;
    Button profileUnitsOfMeasure;

    Button profileAge;
    Button profileHeight;
    Button profileWeight;
    Button profileEthnicity;

    Button profileRelationshipStatus;
    Button profileIdentity;
    Button profileKys;

    TextView profileEditHashtagsTitle;
    TextView profileEditHashtags;

    TextView profileKysTitle;
    Button profileKysInfo;

    /**
     * Takes focus when the about field finishes editing, so the about field loses focus and its
     * focus listener records the text.
     */
    View focusTrapNo2;

    /**
     * Snapshot of the session profile taken in afterViews. Pickers preselect from it when no
     * change is pending, and triggerProfileUpdate applies accepted changes to this same object.
     */
    private FullMemberWrapper.FullMember profile;
    /**
     * Session account; its username is the baseline that decides whether newUsername is set, and
     * it changes only after the server accepts a new name.
     */
    private SessionData.Session.Account account;
    /**
     * Unit used right now for showing and picking height and weight: it starts as the profile's
     * unit and is replaced as soon as a new unit is confirmed, before that choice is saved. Id 1
     * is handled as imperial by the height dialog and the formatters.
     */
    private Lookup unitsOfMeasure;

    /**
     * Null until getCurrentProfileUpdate first runs. Any call creates it, including the read-only
     * checks made when a picker opens, so a non-null value means a picker was opened or a field
     * changed, not always that a value differs from the saved one.
     */
    private ProfileSelectiveUpdateWrapper profileUpdateWrapper = null;
    /**
     * Pending new username, or null when the field matches the account username or the change was
     * dropped from a username error dialog.
     */
    private String newUsername = null;

    /**
     * Chooses how doFinish leaves the screen: finish() for back, navigateUpFromSameTask for up.
     */
    private enum ExitStyle {
        BACK_BUTTON, UP_BUTTON
    }

    /**
     * Returns the lookup's title, or the ethnicity hint when none is set; the ethnicity dialog
     * passes null to show the hint after the user picks none.
     */
    private static CharSequence getEthnicityAsString(final Context context, final Lookup ethnicityLookup) {
        if (ethnicityLookup != null) {
            return ethnicityLookup.getTitle();
        } else {
            return context.getText(R.string.profile_ethnicity_hint);
        }
    }

    /**
     * Same null-means-hint rule as the ethnicity text, applied to relationship status.
     */
    private static CharSequence getRelationshipAsString(final Context context, final Lookup relationshipLookup) {
        if (relationshipLookup != null) {
            return relationshipLookup.getTitle();
        } else {
            return context.getText(R.string.profile_relationship_hint);
        }
    }

    /**
     * Ages below 1 count as unset and show the hint; otherwise the number is printed with
     * Locale.US digits, e.g. 34 gives "34" whatever the device locale.
     */
    private static CharSequence getAgeString(final Context context, int age) {
        if (age >= 1) {
            return String.format(Locale.US, "%d", age);
        } else {
            return context.getText(R.string.profile_age_hint);
        }
    }

    /**
     * A null or empty list gives the hint. Otherwise the titles are joined in list order with the
     * comma string resource between them, e.g. lookups titled A and B become A, then the comma
     * string, then B.
     */
    private static CharSequence getLookingForAsString(final Context context, final List<Lookup> lookingFor) {
        if (lookingFor == null || lookingFor.size() < 1) {
            return context.getText(R.string.profile_looking_for_hint);
        } else {
            final List<CharSequence> strings = new ArrayList<>(lookingFor.size());
            for (final Lookup lookingForLookup : lookingFor) {
                strings.add(lookingForLookup.getTitle());
            }
            return TextUtils.join(context.getString(R.string.comma), strings);
        }
    }

    /**
     * Height is in centimetres, as every height picker stores it. Below 1 shows the hint;
     * otherwise the flag passed on is unit.getId() != 1, so unit id 1 passes false. unit must be
     * non-null whenever height is at least 1.
     */
    private static CharSequence getHeightAsString(final Context context, int height, final Lookup unit) {
        if (height >= 1) {
            return com.rensavik.android.utils.TextUtils.getHeight(height, unit.getId() != 1, context.getResources());
        } else {
            return context.getText(R.string.profile_height_hint);
        }
    }

    /**
     * Identity title or the identity hint, by the same null rule as the other lookup fields.
     */
    private static CharSequence getIdentityAsString(final Context context, final Lookup identityLookup) {
        if (identityLookup != null) {
            return identityLookup.getTitle();
        } else {
            return context.getText(R.string.profile_identity_hint);
        }
    }

    /**
     * Formats one feet value for the imperial height wheel; the feet formatter calls it for 3 and
     * above.
     */
    private static CharSequence getFeetAsString(final Context context, int height) {
        return context.getString(R.string.distance_units_imperial_ft, height);
    }

    /**
     * Inches counterpart, called for each inch label from 0 to 11.
     */
    private static CharSequence getInchesAsString(final Context context, int height) {
        return context.getString(R.string.distance_units_imperial_in, height);
    }

    /**
     * Weight arrives in grams, the unit the weight dialog stores. Below 1 shows the hint; unit id
     * 1 converts with gramsToPounds and any other id with gramsToKilograms, so the text follows
     * the unit currently in unitsOfMeasure.
     */
    private static CharSequence getWeightAsString(final Context context, int weight, final Lookup unit) {
        if (weight >= 1) {
            if (unit.getId() == 1) { // imperial
                return context.getString(R.string.weight_units_imperial, UnitsOfMeasure.gramsToPounds(weight));
            } else { // metric
                return context.getString(R.string.weight_units_metric, UnitsOfMeasure.gramsToKilograms(weight));
            }
        } else {
            return context.getText(R.string.profile_weight_hint);
        }
    }

    /**
     * Fills the profile fields from the session and wires the listeners; returns early without
     * touching any view when no session is available.
     */
    void afterViews() {
        // Without a session there is no profile or account to read below, so the screen closes and
        // logs a warning before either is used.
        if(!client.isSessionAvailable()) {
            supportFinishAfterTransition();
            Crashlytics.log(Log.WARN, TAG, "Cowardly refusing to continue running profile settings without session");
            return;
        }

        setSupportActionBar(toolbar);
        // The up arrow enabled here arrives as android.R.id.home in onOptionsItemSelected, which
        // routes it through the save path.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbarLayout.setTitle(getString(R.string.settings_profile_edit));

        fixAndroidBullshit();

        // profile, account and unitsOfMeasure must be set before any field text or listener below,
        // since all of them read these fields.
        profile = client.getSessionKernel().getSession().getProfile();
        account = client.getSessionKernel().getSession().getAccount();
        unitsOfMeasure = profile.getUnitsOfMeasure();

        loadProfilePrimaryPhoto();

        // Fields show saved values here; no pending change exists yet at this point.
        profileName.setText(profile.getDisplayName());
        profileUsername.setText(account.getUsername());
        profileHeadline.setText(profile.getHeadline());
        profileAbout.setText(profile.getAbout());
        profileLookingFor.setText(getLookingForAsString(this, profile.getLookingFor()));
        profileUnitsOfMeasure.setText(profile.getUnitsOfMeasure().getTitle());
        profileAge.setText(getAgeString(this, profile.getAge()));
        // Called before any edit exists, so profileUpdateWrapper is still null and the saved
        // height and weight are shown in the profile's unit.
        updateUnitsOfMeasureDependentFields(profile.getUnitsOfMeasure());
        profileEthnicity.setText(getEthnicityAsString(this, profile.getEthnicity()));
        profileRelationshipStatus.setText(getRelationshipAsString(this, profile.getRelationshipStatus()));
        profileIdentity.setText(getIdentityAsString(this, profile.getIdentity()));
        profileKys.setText(getKYSAsString(this, profile.getKnowYourStatus()));

        // Focusing a text field collapses the app bar; losing focus records the text when it
        // differs from the saved value.
        profileName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    appBarLayout.setExpanded(false);
                } else {
                    maybeUpdateProfileName();
                }
            }
        });

        // The username is not put into the profile update: it is compared with the account
        // username and held in newUsername, so typing the original name back clears the pending
        // change.
        profileUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    appBarLayout.setExpanded(false);
                } else {
                    final String oldUsername = account.getUsername();
                    final String newUsername = profileUsername.getText().toString();

                    if(!oldUsername.equals(newUsername)) {
                        ProfileSettingsActivity.this.newUsername = newUsername;
                    } else {
                        ProfileSettingsActivity.this.newUsername = null;
                    }
                }
            }
        });

        profileHeadline.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    appBarLayout.setExpanded(false);
                } else {
                    maybeUpdateProfileHeadline();
                }
            }
        });

        profileAbout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    appBarLayout.setExpanded(false);
                } else {
                    maybeUpdateProfileAbout();
                }
            }
        });

        // Done, or a back key event, in the about field moves focus to focusTrapNo2, which fires
        // the about focus listener, then hides the keyboard; returning true consumes the action.
        // Any other action returns false and is handled normally.
        profileAbout.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (EditTextUtil.editorActionIsDone(actionId, event)) {
                    focusTrapNo2.requestFocus();

                    EditTextUtil.hideSoftKeyboard(ProfileSettingsActivity.this);
                    return true;
                } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    focusTrapNo2.requestFocus();

                    EditTextUtil.hideSoftKeyboard(ProfileSettingsActivity.this);
                    return true;
                } else {
                    return false;
                }
            }
        });
        // Loads popular hashtags and offers them as tappable suggestions. Results are handled on
        // the main thread because they change views, and the subscription is added to
        // compositeDisposable with the other requests.
        compositeDisposable.add(client.getPopularHashtags()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<HashtagsListWrapper>() {
                    @Override
                    public void onSuccess(HashtagsListWrapper hashtagsListWrapper) {
                        List<String> hashtagsTitle = new ArrayList<>();
                        for(HashtagsListWrapper.HashtagWrapper hashtag : hashtagsListWrapper.hashtags) {
                            // Each title is passed through sanitizeHashtagsQuery before it is
                            // shown, and the titles are joined with three spaces.
                            hashtagsTitle.add(SearchUtils.INSTANCE.sanitizeHashtagsQuery(hashtag.hashtag.title));
                        }
                        // With no titles the suggestion views keep whatever visibility they had;
                        // they are made visible only when at least one tag arrives.
                        if(hashtagsTitle.size() >= 1) {
                            profileEditHashtags.setText(TextUtils.join("   ", hashtagsTitle));
                            // Tapping a linked tag appends a space and the tag to the about text
                            // and records it under about_you at once, since the about field may
                            // not have focus. The result may be at most 400 characters: 395
                            // characters plus " #tag" makes 400 and is accepted, while 401 shows a
                            // toast and leaves the text unchanged.
                            CustomLinkify.Companion.with(CustomPatterns.HASHTAG_PATTERN, new Function1<String, Unit>() {
                                @Override
                                public Unit invoke(String s) {
                                    String about = profileAbout.getText().toString() + " " + s;
                                    if(about.length()<= 400) {
                                        profileAbout.setText(about);
                                        getCurrentProfileUpdate().addChange("about_you", about);
                                    } else {
                                        Toast.makeText(ProfileSettingsActivity.this,
                                                getString(R.string.profile_settings_hashtag_suggestions_adding_exceeds, s),
                                                Toast.LENGTH_LONG).show();
                                    }
                                    return Unit.INSTANCE;
                                }
                            }).into(profileEditHashtags);
                            profileEditHashtagsTitle.setVisibility(View.VISIBLE);
                            profileEditHashtags.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A cancelled load ends quietly: nothing is logged and the suggestion
                        // views stay as they are.
                        if (error instanceof CancellationException) return;
                        Crashlytics.log(Log.ERROR, TAG, "Could not load popular hashtags, error: " + error.getMessage());
                        Crashlytics.logException(error);
                        // Any other error is logged and reported, and the suggestion area is
                        // hidden.
                        profileEditHashtagsTitle.setVisibility(View.GONE);
                        profileEditHashtags.setVisibility(View.GONE);
                    }
                })
        );
        // Age picker. Value 17 is the unset slot, shown as an em dash, and confirming it clears
        // the age.
        profileAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final ViewGroup dialogView = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_with_one_number_picker, null);
                final NumberPicker age = dialogView.findViewById(R.id.number_picker);
                // Range 17 to 199 without wrapping, so the unset slot sits at the bottom end of
                // the wheel.
                age.setMinValue(17);
                age.setMaxValue(199);
                age.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        if (value >= 18) {
                            return numberFormat.format(value);
                        } else {
                            return getString(R.string.em_dash);
                        }
                    }
                });
                age.setWrapSelectorWheel(false);
                int ageValue;
                // Opening value: the pending age if one exists, 17 for a pending clear, else the
                // saved age when it is 18 or more, else 25. E.g. a profile with age 0 and no
                // pending change opens on 25.
                if (getCurrentProfileUpdate().containsChangeOf("age")) {
                    final Object newValue = getCurrentProfileUpdate().getNewValueOf("age");
                    if (newValue != null) {
                        ageValue = (int) newValue;
                    } else {
                        ageValue = 17;
                    }
                } else {
                    if (profile.getAge() >= 18) {
                        ageValue = profile.getAge();
                    } else {
                        ageValue = 25;
                    }
                }
                // Values below 17 would fall outside the range, so they are not set and the picker
                // keeps its own start value.
                if (ageValue >= 17) {
                    age.setValue(ageValue);
                }
                new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                        .setTitle(R.string.profile_age)
                        .setView(dialogView)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // 18 or more is stored as the int and shown; the unset slot stores
                                // null and restores the hint text.
                                if (age.getValue() >= 18) {
                                    profileAge.setText(getAgeString(ProfileSettingsActivity.this, age.getValue()));
                                    getCurrentProfileUpdate().addChange("age", age.getValue());
                                } else {
                                    profileAge.setText(R.string.profile_age_hint);
                                    getCurrentProfileUpdate().addChange("age", null);
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });

        // Unit id 1 uses separate feet and inches wheels; any other unit uses one centimetre
        // wheel. Both branches store centimetres under height.
        profileHeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (unitsOfMeasure.getId() == 1) { // imperial = feet & inches
                    final ViewGroup dialogView = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_with_two_number_pickers, null);
                    final NumberPicker feet = dialogView.findViewById(R.id.number_picker1);
                    final NumberPicker inches = dialogView.findViewById(R.id.number_picker2);
                    // Feet 2 to 9 and inches 0 to 11; feet 2 is the unset slot and is shown as an
                    // em dash.
                    feet.setMinValue(2);
                    feet.setMaxValue(9);
                    inches.setMinValue(0);
                    inches.setMaxValue(11);
                    feet.setFormatter(new NumberPicker.Formatter() {
                        @Override
                        public String format(final int value) {
                            if (value >= 3) {
                                return getFeetAsString(ProfileSettingsActivity.this, value).toString();
                            } else {
                                return getString(R.string.em_dash);
                            }
                        }
                    });
                    inches.setFormatter(new NumberPicker.Formatter() {
                        @Override
                        public String format(final int value) {
                            return getInchesAsString(ProfileSettingsActivity.this, value).toString();
                        }
                    });
                    feet.setWrapSelectorWheel(false);
                    inches.setWrapSelectorWheel(false);

                    // Opening value: a pending height converted with cmToFt, 2 ft 0 in for a
                    // pending clear, the saved height converted, or 5 ft 5 in when none is saved.
                    if (getCurrentProfileUpdate().containsChangeOf("height")) {
                        final Object newValue = getCurrentProfileUpdate().getNewValueOf("height");
                        if (newValue != null) {
                            final UnitsOfMeasure.Feet realHeight = UnitsOfMeasure.cmToFt((int) newValue);
                            feet.setValue(realHeight.feet);
                            inches.setValue(realHeight.inches);
                        } else {
                            feet.setValue(2);
                            inches.setValue(0);
                        }
                    } else {
                        if (profile.getHeight() >= 1) {
                            final UnitsOfMeasure.Feet realHeight = UnitsOfMeasure.cmToFt(profile.getHeight());
                            feet.setValue(realHeight.feet);
                            inches.setValue(realHeight.inches);
                        } else {
                            feet.setValue(5);
                            inches.setValue(5);
                        }
                    }

                    // Applied to each picker after its value is set and before the dialog is
                    // shown.
                    AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(feet);
                    AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(inches);

                    new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                            .setTitle(R.string.profile_height)
                            .setView(dialogView)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    // Feet of 3 or more are converted with ftToCm and stored; feet
                                    // 2 stores null whatever the inches wheel shows.
                                    if (feet.getValue() >= 3) {
                                        final int height = UnitsOfMeasure.ftToCm(feet.getValue(), inches.getValue());
                                        profileHeight.setText(getHeightAsString(ProfileSettingsActivity.this, height, unitsOfMeasure));
                                        getCurrentProfileUpdate().addChange("height", height);
                                    } else {
                                        profileHeight.setText(R.string.profile_height_hint);
                                        getCurrentProfileUpdate().addChange("height", null);
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                } else { // metric = cm
                    // Centimetre picker from 100 to 261; 100 is the unset slot, and labels from
                    // 101 up go through getHeightAsString with the current unit.
                    final ViewGroup dialogView = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_with_one_number_picker, null);
                    final NumberPicker height = dialogView.findViewById(R.id.number_picker);
                    height.setMinValue(100);
                    height.setMaxValue(261);
                    height.setFormatter(new NumberPicker.Formatter() {
                        @Override
                        public String format(final int value) {
                            if (value >= 101) {
                                return getHeightAsString(ProfileSettingsActivity.this, value, unitsOfMeasure).toString();
                            } else {
                                return getString(R.string.em_dash);
                            }
                        }
                    });
                    height.setWrapSelectorWheel(false);
                    int heightValue;
                    // Opening value: the pending height, 100 for a pending clear, the saved
                    // height, or 165 when none is saved.
                    if (getCurrentProfileUpdate().containsChangeOf("height")) {
                        final Object newValue = getCurrentProfileUpdate().getNewValueOf("height");
                        if (newValue != null) {
                            heightValue = (int) newValue;
                        } else {
                            heightValue = 100;
                        }
                    } else {
                        if (profile.getHeight() >= 1) {
                            heightValue = profile.getHeight();
                        } else {
                            heightValue = 165;
                        }
                    }
                    // Heights below 100 fall outside the range and are not set.
                    if (heightValue >= 100) {
                        height.setValue(heightValue);
                    }

                    AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(height);

                    new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                            .setTitle(R.string.profile_height)
                            .setView(dialogView)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    // 101 or more is stored as centimetres; 100 stores null and
                                    // restores the hint.
                                    if (height.getValue() >= 101) {
                                        profileHeight.setText(getHeightAsString(ProfileSettingsActivity.this, height.getValue(), unitsOfMeasure));
                                        getCurrentProfileUpdate().addChange("height", height.getValue());
                                    } else {
                                        profileHeight.setText(R.string.profile_height_hint);
                                        getCurrentProfileUpdate().addChange("height", null);
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
            }
        });

        // Weight picker in whole kilograms from 44 to 293, with 44 as the unset slot. Labels and
        // the stored value go through kilogramsToGrams, so with an imperial unit each kilogram
        // step is labelled in pounds while the saved value stays in grams.
        profileWeight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final ViewGroup dialogView = (ViewGroup) getLayoutInflater().inflate(R.layout.dialog_with_one_number_picker, null);
                final NumberPicker weight = dialogView.findViewById(R.id.number_picker);
                weight.setMinValue(44);
                weight.setMaxValue(293);
                weight.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(final int value) {
                        if (value >= 45) {
                            return getWeightAsString(ProfileSettingsActivity.this, UnitsOfMeasure.kilogramsToGrams(value), unitsOfMeasure).toString();
                        } else {
                            return getString(R.string.em_dash);
                        }
                    }
                });
                weight.setWrapSelectorWheel(false);
                int weightValue;
                // Opening value: pending grams converted to kilograms, 44 for a pending clear, the
                // saved weight converted, or 80 when none is saved.
                if (getCurrentProfileUpdate().containsChangeOf("weight")) {
                    final Object newValue = getCurrentProfileUpdate().getNewValueOf("weight");
                    if (newValue != null) {
                        weightValue = UnitsOfMeasure.gramsToKilograms((int) newValue);
                    } else {
                        weightValue = 44;
                    }
                } else {
                    if (profile.getWeight() >= 1) {
                        weightValue = UnitsOfMeasure.gramsToKilograms(profile.getWeight());
                    } else {
                        weightValue = 80;
                    }
                }
                // Values below 44 fall outside the range and are not set.
                if (weightValue >= 44) {
                    weight.setValue(weightValue);
                }

                AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(weight);

                new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                        .setTitle(R.string.profile_weight)
                        .setView(dialogView)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // 45 or more stores grams; the unset slot stores null and restores
                                // the hint.
                                if (weight.getValue() >= 45) {
                                    profileWeight.setText(getWeightAsString(ProfileSettingsActivity.this, UnitsOfMeasure.kilogramsToGrams(weight.getValue()), unitsOfMeasure));
                                    getCurrentProfileUpdate().addChange("weight", UnitsOfMeasure.kilogramsToGrams(weight.getValue()));
                                } else {
                                    profileWeight.setText(R.string.profile_weight_hint);
                                    getCurrentProfileUpdate().addChange("weight", null);
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });

        // Multi-choice dialog for looking-for lookups. Selections are kept in a set ordered by
        // title string, so two lookups with the same title count as one entry and the confirmed
        // text lists titles in that order.
        profileLookingFor.setOnClickListener(new View.OnClickListener() {
            private SortedSet<LookingForLookup> checkedLookingFors = new TreeSet<>(new Comparator<LookingForLookup>() {
                @Override
                public int compare(LookingForLookup o1, LookingForLookup o2) {
                    return o1.getLookup().getTitle().compareTo(o2.getLookup().getTitle());
                }
            });
            // Not reset when the dialog reopens, so once any toggle has happened, each later OK
            // records the current set.
            private boolean madeChange = false;

            @Override
            public void onClick(final View v) {
                // Rebuilds titles and checked flags on each opening; checkedLookingFors is cleared
                // first so it matches the flags shown.
                final List<LookingForLookup> lookups = client.getLookupKernel().getLookups().getLookingFor();
                final CharSequence[] list = new CharSequence[lookups.size()];
                final boolean[] checked = new boolean[lookups.size()];
                checkedLookingFors.clear();
                for (int i = 0, l = lookups.size(); i < l; i++) {
                    final Lookup lookup = lookups.get(i).getLookup();
                    list[i] = lookup.getTitle();
                    checked[i] = false;
                    // With no pending looking_fors change, preselection comes from the saved list
                    // matched by id; otherwise from the pending value, which is read only as a
                    // Collection of LookingForLookup.
                    if (!getCurrentProfileUpdate().containsChangeOf("looking_fors")) {
                        for (final Lookup lookingFor : profile.getLookingFor()) {
                            if (lookingFor.getId() == lookup.getId()) {
                                checked[i] = true;
                                checkedLookingFors.add(lookups.get(i));
                                break;
                            }
                        }
                    } else {
                        final Object object = getCurrentProfileUpdate().getNewValueOf("looking_fors");
                        if (object instanceof Collection) {
                            for (final Object object1 : (Collection) object) {
                                if (object1 instanceof LookingForLookup && ((LookingForLookup) object1).getLookup().getId() == lookup.getId()) {
                                    checked[i] = true;
                                    checkedLookingFors.add(lookups.get(i));
                                    break;
                                }
                            }
                        }
                    }
                }
                new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                        .setTitle(getString(R.string.profile_looking_for))
                        .setMultiChoiceItems(list, checked, new DialogInterface.OnMultiChoiceClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which, final boolean isChecked) {
                                // which indexes lookups directly, since this list has no hint
                                // slot.
                                final LookingForLookup lookingForLookup = lookups.get(which);
                                madeChange = true;
                                if (isChecked) {
                                    checkedLookingFors.add(lookingForLookup);
                                } else {
                                    checkedLookingFors.remove(lookingForLookup);
                                }
                            }
                        })
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                if (madeChange) {
                                    // Stores a HashSet copy of the LookingForLookup objects, while
                                    // the button text is built from their inner Lookups in title
                                    // order. An empty set is stored as well and shows the hint.
                                    getCurrentProfileUpdate().addChange("looking_fors", new HashSet<>(checkedLookingFors));
                                    final List<Lookup> lookingFors = new ArrayList<>();
                                    for (final LookingForLookup lookingForLookup : checkedLookingFors) {
                                        lookingFors.add(lookingForLookup.getLookup());
                                    }
                                    profileLookingFor.setText(getLookingForAsString(ProfileSettingsActivity.this, lookingFors));
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });

        // Single-choice dialog for ethnicity. Slot 0 is the hint and means none; lookups fill
        // slots 1 to n, so slot i maps to lookups.get(i - 1), e.g. slot 3 is lookups.get(2).
        profileEthnicity.setOnClickListener(new View.OnClickListener() {
            private int selectedLookup = 0;
            private boolean madeChange = false;

            @Override
            public void onClick(final View v) {
                final List<EthnicityLookup> lookups = client.getLookupKernel().getLookups().getEthnicities();
                // Both are reset on each opening, so pressing OK without tapping an item records
                // nothing.
                selectedLookup = 0;
                madeChange = false;
                final CharSequence[] list = new CharSequence[lookups.size() + 1];
                int selected = 0;
                list[0] = getString(R.string.profile_ethnicity_hint);
                int i = 0;
                for (final EthnicityLookup lookup_ : lookups) {
                    final Lookup lookup = lookup_.getLookup();
                    list[++i] = lookup.getTitle();
                    // Preselects by id from the pending ethnicity if one exists, else from the
                    // saved one; with no match, slot 0 stays selected.
                    if (!getCurrentProfileUpdate().containsChangeOf("ethnicity")) {
                        if (profile.getEthnicity() != null && profile.getEthnicity().getId() == lookup.getId()) {
                            selected = i;
                            selectedLookup = i;
                        }
                    } else {
                        final Object object = getCurrentProfileUpdate().getNewValueOf("ethnicity");
                        if (object != null && object instanceof Lookup && ((Lookup) object).getId() == lookup.getId()) {
                            selected = i;
                            selectedLookup = i;
                        }
                    }
                }
                new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                        .setTitle(getString(R.string.profile_ethnicity))
                        .setSingleChoiceItems(list, selected, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                selectedLookup = which;
                                madeChange = true;
                            }
                        })
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                if (madeChange) {
                                    // Slot 1 or more stores that Lookup; slot 0 stores null and
                                    // shows the hint.
                                    if (selectedLookup >= 1) {
                                        final Lookup selectedLookup_ = lookups.get(selectedLookup - 1).getLookup();
                                        getCurrentProfileUpdate().addChange("ethnicity", selectedLookup_);
                                        profileEthnicity.setText(getEthnicityAsString(ProfileSettingsActivity.this, selectedLookup_));
                                    } else {
                                        getCurrentProfileUpdate().addChange("ethnicity", null);
                                        profileEthnicity.setText(getEthnicityAsString(ProfileSettingsActivity.this, null));
                                    }
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });

        // Relationship status dialog, built like the ethnicity one with slot 0 as none, under the
        // relationship key.
        profileRelationshipStatus.setOnClickListener(new View.OnClickListener() {
            private int selectedLookup = 0;
            private boolean madeChange = false;

            @Override
            public void onClick(final View v) {
                final List<RelationshipLookup> lookups = client.getLookupKernel().getLookups().getRelationships();
                selectedLookup = 0;
                madeChange = false;
                final CharSequence[] list = new CharSequence[lookups.size() + 1];
                int selected = 0;
                list[0] = getString(R.string.profile_relationship_hint);
                int i = 0;
                for (final RelationshipLookup lookup_ : lookups) {
                    final Lookup lookup = lookup_.getLookup();
                    list[++i] = lookup.getTitle();
                    if (!getCurrentProfileUpdate().containsChangeOf("relationship")) {
                        if (profile.getRelationshipStatus() != null && profile.getRelationshipStatus().getId() == lookup.getId()) {
                            selected = i;
                            selectedLookup = i;
                        }
                    } else {
                        final Object object = getCurrentProfileUpdate().getNewValueOf("relationship");
                        if (object != null && object instanceof Lookup && ((Lookup) object).getId() == lookup.getId()) {
                            selected = i;
                            selectedLookup = i;
                        }
                    }
                }
                new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                        .setTitle(getString(R.string.profile_relationship))
                        .setSingleChoiceItems(list, selected, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                selectedLookup = which;
                                madeChange = true;
                            }
                        })
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                if (madeChange) {
                                    if (selectedLookup >= 1) {
                                        final Lookup selectedLookup_ = lookups.get(selectedLookup - 1).getLookup();
                                        getCurrentProfileUpdate().addChange("relationship", selectedLookup_);
                                        profileRelationshipStatus.setText(getRelationshipAsString(ProfileSettingsActivity.this, selectedLookup_));
                                    } else {
                                        getCurrentProfileUpdate().addChange("relationship", null);
                                        profileRelationshipStatus.setText(getRelationshipAsString(ProfileSettingsActivity.this, null));
                                    }
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });

        // Identity dialog with the same slot layout as ethnicity, under the identity key.
        profileIdentity.setOnClickListener(new View.OnClickListener() {
            private int selectedLookup = 0;
            private boolean madeChange = false;

            @Override
            public void onClick(final View v) {
                final List<IdentityLookup> lookups = client.getLookupKernel().getLookups().getIdentities();
                selectedLookup = 0;
                madeChange = false;
                // When identity lookups are not loaded yet, lookup loading is started and no
                // dialog opens; a later tap can show it once the list is available.
                if (lookups == null) {
                    client.getLookupKernel().initialize().subscribe();
                } else {
                    final CharSequence[] list = new CharSequence[lookups.size() + 1];
                    int selected = 0;
                    list[0] = getString(R.string.profile_identity_hint);
                    int i = 0;
                    for (final IdentityLookup lookup_ : lookups) {
                        final Lookup lookup = lookup_.getLookup();
                        list[++i] = lookup.getTitle();
                        if (!getCurrentProfileUpdate().containsChangeOf("identity")) {
                            if (profile.getIdentity() != null && profile.getIdentity().getId() == lookup.getId()) {
                                selected = i;
                                selectedLookup = i;
                            }
                        } else {
                            final Object object = getCurrentProfileUpdate().getNewValueOf("identity");
                            if (object != null && object instanceof Lookup && ((Lookup) object).getId() == lookup.getId()) {
                                selected = i;
                                selectedLookup = i;
                            }
                        }
                    }
                    new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                            .setTitle(getString(R.string.profile_identity))
                            .setSingleChoiceItems(list, selected, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    selectedLookup = which;
                                    madeChange = true;
                                }
                            })
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    if (madeChange) {
                                        if (selectedLookup >= 1) {
                                            final Lookup selectedLookup_ = lookups.get(selectedLookup - 1).getLookup();
                                            getCurrentProfileUpdate().addChange("identity", selectedLookup_);
                                            profileIdentity.setText(getIdentityAsString(ProfileSettingsActivity.this, selectedLookup_));
                                        } else {
                                            getCurrentProfileUpdate().addChange("identity", null);
                                            profileIdentity.setText(getIdentityAsString(ProfileSettingsActivity.this, null));
                                        }
                                    }
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                }
            }
        });

        // The know-your-status title and its info button both open the URL from the kys_url string
        // resource.
        View.OnClickListener openKysUrlListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebUtilsKt.openWebUrl(ProfileSettingsActivity.this, Uri.parse(getString(R.string.kys_url)), true);

            }
        };
        profileKysTitle.setOnClickListener(openKysUrlListener);
        profileKysInfo.setOnClickListener(openKysUrlListener);
        // Know-your-status dialog. Slot 0 is the hint and HIV status lookups fill slots 1 to n.
        // There is no madeChange flag here, so OK always acts on the slot currently selected, even
        // if it was never tapped.
        profileKys.setOnClickListener(new View.OnClickListener() {
            private int selectedLookup = -1;

            @Override
            public void onClick(final View v) {
                // Returns without a dialog when the client or its lookups are missing.
                if (client == null || client.getLookupKernel().getLookups() == null) return;
                selectedLookup = 0;

                final List<HivLookup> lookups = client.getLookupKernel().getLookups().getHivStatuses();
                final CharSequence[] list = new CharSequence[lookups.size() + 1];
                int selected = 0;
                list[0] = getString(R.string.profile_kys_hint);
                int i = 0;
                // Saved status, read when the dialog opens; the OK handler compares against this
                // value, not against a pending change.
                Lookup profileLookup = profile.getKnowYourStatus() != null ? profile.getKnowYourStatus().getHivStatus() : null;

                for (final HivLookup lookup_ : lookups) {
                    final Lookup lookup = lookup_.getHiv();
                    list[++i] = lookup.getTitle();
                    if (!getCurrentProfileUpdate().containsChangeOf("know_your_status")) {
                        if (profileLookup != null && profileLookup.getId() == lookup.getId()) {
                            selected = i;
                            selectedLookup = i;
                        }
                    } else {
                        // A pending know_your_status value is cast to KnowYourStatus and its HIV
                        // status matched by id.
                        final FullMemberWrapper.FullMember.KnowYourStatus object = (FullMemberWrapper.FullMember.KnowYourStatus) getCurrentProfileUpdate().getNewValueOf("know_your_status");
                        if (object.getHivStatus() != null
                                && object.getHivStatus().getId() == lookup.getId()) {
                            selected = i;
                            selectedLookup = i;
                        }
                    }
                }
                new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                        .setTitle(R.string.profile_know_your_status)
                        .setSingleChoiceItems(list, selected, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                selectedLookup = which;
                            }
                        })
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // Slot 1 or more picks a status; statusRequiresDate then decides
                                // between storing it directly and asking for a test date first.
                                if (selectedLookup >= 1) {
                                    final Lookup kyStatus = lookups.get(selectedLookup - 1).getHiv();
                                    // A status that needs no test date is stored with a null date,
                                    // but only when it differs from the saved status or a pending
                                    // status exists.
                                    if (!HivLookup.statusRequiresDate(kyStatus.getId())) {
                                        if (profileLookup == null || profileLookup.getId() != kyStatus.getId()
                                                || getCurrentProfileUpdate().containsChangeOf("know_your_status")) {
                                            FullMemberWrapper.FullMember.KnowYourStatus knowYourStatus = new FullMemberWrapper.FullMember.KnowYourStatus(kyStatus, null);
                                            getCurrentProfileUpdate().addChange("know_your_status", knowYourStatus);
                                            profileKys.setText(getKYSAsString(ProfileSettingsActivity.this, knowYourStatus));
                                        }
                                    } else {
                                        // For a status that needs a date, the date picker opens on
                                        // the pending last-tested date when there is one, else
                                        // today. The change is recorded only in onDateSet, so
                                        // cancelling the date picker leaves the status and text as
                                        // they were.
                                        Calendar calendar = Calendar.getInstance(); // now
                                        if (getCurrentProfileUpdate().containsChangeOf("know_your_status")) {
                                            FullMemberWrapper.FullMember.KnowYourStatus knowYourStatus = (FullMemberWrapper.FullMember.KnowYourStatus) getCurrentProfileUpdate().getNewValueOf("know_your_status");
                                            if (knowYourStatus.getLastTested() != null) {
                                                calendar.setTimeInMillis(knowYourStatus.getLastTested().toInstant().toEpochMilli());
                                            }
                                        }

                                        DatePickerDialog datePickerDialog = new DatePickerDialog(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog, new DatePickerDialog.OnDateSetListener() {
                                            @Override
                                            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                                // Built at midnight in the device's zone; e.g.
                                                // picking 5 March gives month 2 from the picker and
                                                // month 3 here.
                                                ZonedDateTime lastTested = ZonedDateTime.of(
                                                        year,
                                                        // from "0" to "11" in calendar
                                                        month + 1,
                                                        day, 0, 0, 0, 0, ZoneId.systemDefault());
                                                // If canShowKys accepts this status and date, the
                                                // stored last reminder date in prefs is removed.
                                                if (HivLookup.canShowKys(kyStatus.getId(), lastTested))
                                                    prefs.lastDateKysReminderWasShown().remove();


                                                // The new status and its date replace any pending
                                                // know_your_status value.
                                                FullMemberWrapper.FullMember.KnowYourStatus knowYourStatus = new FullMemberWrapper.FullMember.KnowYourStatus(kyStatus, lastTested);
                                                // update data
                                                getCurrentProfileUpdate().addChange("know_your_status", knowYourStatus);
                                                profileKys.setText(getKYSAsString(ProfileSettingsActivity.this, knowYourStatus));
                                            }
                                        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                                                datePickerDialog.setTitle(R.string.profile_edit_last_tested);
                                        // The maximum date is now, so a test date in the future
                                        // cannot be picked.
                                        datePickerDialog.getDatePicker().setMaxDate(Instant.now().toEpochMilli());
                                        datePickerDialog.show();
                                    }
                                } else {
                                    // Choosing slot 0 clears the status only when a status is
                                    // saved or pending. An empty KnowYourStatus is recorded for that.
                                    if (profileLookup != null || getCurrentProfileUpdate().containsChangeOf("know_your_status")) {
                                        getCurrentProfileUpdate().addChange("know_your_status", new FullMemberWrapper.FullMember.KnowYourStatus(null, null));
                                        profileKys.setText(getKYSAsString(ProfileSettingsActivity.this, null));
                                    }
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });

        // Units dialog with no hint slot. It preselects unitsOfMeasure, which may already hold an
        // unsaved choice; selectedLookup and madeChange are not reset between openings.
        profileUnitsOfMeasure.setOnClickListener(new View.OnClickListener() {
            private int selectedLookup = -1;
            private boolean madeChange = false;

            @Override
            public void onClick(final View v) {
                final List<UOMLookup> lookups = client.getLookupKernel().getLookups().getUnits();
                final CharSequence[] list = new CharSequence[lookups.size()];
                int selected = -1;
                int i = 0;
                for (final UOMLookup lookup_ : lookups) {
                    final Lookup lookup = lookup_.getUnit();
                    list[i] = lookup.getTitle();
                    if (unitsOfMeasure.getId() == lookup.getId()) {
                        selected = i;
                        selectedLookup = i;
                    }
                    i++;
                }

                new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                        .setTitle(getString(R.string.profile_unit_of_measure))
                        .setSingleChoiceItems(list, selected, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                selectedLookup = which;
                                madeChange = true;
                            }
                        })
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // Confirming a unit records it, switches unitsOfMeasure and
                                // redraws the height and weight text. Stored height and weight
                                // stay in centimetres and grams, so only their display changes.
                                if (madeChange) {
                                    // selectedLookup indexes lookups directly, since this list has
                                    // no hint slot.
                                    final Lookup uom = lookups.get(selectedLookup).getUnit();
                                    getCurrentProfileUpdate().addChange("unit_of_measure", uom);
                                    profileUnitsOfMeasure.setText(uom.getTitle());
                                    unitsOfMeasure = uom;
                                    updateUnitsOfMeasureDependentFields(uom);
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        });
    }

    /**
     * Applies AndroidBug5497Workaround on API 19 and above only.
     */
    private void fixAndroidBullshit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AndroidBug5497Workaround.assistActivity(this);
        }
    }

    /**
     * Up goes through runOnExitProcedure so pending edits are saved before navigating; other items
     * go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            runOnExitProcedure(ExitStyle.UP_BUTTON);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // prefs is created here for the know-your-status date handler.
        super.onCreate(savedInstanceState);
        prefs = new PrefsDecorator(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The focused text field is flushed first so the last typed text joins the update, then a
     * progress dialog appears if anything is pending. onSuccess hides it and leaves with the given
     * style; onError only hides it, so the user stays on the screen with the edits intact.
     */
    private void runOnExitProcedure(final ExitStyle exitStyle) {
        checkCurrentlyFocusedInputForChanges();

        final ProgressDialog progressDialog = createAndShowProgressDialogIfNeeded();

        final Runnable onSuccess = new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                doFinish(exitStyle);
            }
        };

        final Runnable onError = new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };

        // With a profile update, it is sent first and the username only after it succeeds; with
        // only a username, that alone is sent; with neither, the screen finishes at once.
        if (profileUpdateWrapper != null) {
            if (newUsername != null) {
                triggerProfileUpdate(new Runnable() {
                    @Override
                    public void run() {
                        // The username step takes the place of onSuccess in the profile request,
                        // so leaving waits for both, and a failed profile update never sends the
                        // username.
                        triggerUpdateUsername(account.getUsername(), newUsername, onSuccess, onError);
                    }
                }, onError);
            } else {
                triggerProfileUpdate(onSuccess, onError);
            }
            // Analytics uses the pending about and headline when changed, else the saved ones, and
            // is logged right after the requests start, not after they succeed.
            String about = profile.getAbout();
            if (getCurrentProfileUpdate().containsChangeOf("about_you")) {
                about = getCurrentProfileUpdate().getNewValueOf("about_you").toString();
            }
            String headline = profile.getHeadline();
            if (getCurrentProfileUpdate().containsChangeOf("headline")) {
               headline = getCurrentProfileUpdate().getNewValueOf("headline").toString();
            }
            // Logs the hashtags found in about plus headline and the about length, 0 when about is
            // null.
            Analytics.INSTANCE.log(
                    new EventIn.MyProfile.TapOnSaveChanges(
                            new Pair<>(EventParametersKt.getString().getId(), extractHashtags(about + " " + headline)),
                            new Pair<>(EventParametersKt.getLength().getId(), about != null ? about.length() : 0)
                    )
            );
        } else if (newUsername != null) {
            // No profile edit is pending here, so the saved about and headline feed the analytics
            // event.
            triggerUpdateUsername(account.getUsername(), newUsername, onSuccess, onError);
            Analytics.INSTANCE.log(
                    new EventIn.MyProfile.TapOnSaveChanges(
                            new Pair<>(EventParametersKt.getString().getId(), extractHashtags(profile.getAbout() + " " + profile.getHeadline())),
                            new Pair<>(EventParametersKt.getLength().getId(), profile.getAbout() != null ? profile.getAbout().length() : 0)
                    )
            );
        } else  {
            doFinish(exitStyle);
        }
    }

    /**
     * Collects each # followed by a run of non-space characters, keeping the #. The run is greedy,
     * so "love #beach,#sun now" gives the single entry "#beach,#sun", and a lone # before a space
     * gives nothing.
     */
    private List<String> extractHashtags(String about) {
        Pattern pattern = Pattern.compile("#(\\S+)");
        Matcher matcher = pattern.matcher(about);

        List<String> hashtags = new ArrayList<>();
        while(matcher.find()) {
            hashtags.add("#" + matcher.group(1));
        }

        return hashtags;
    }


    /**
     * Text fields record changes only on focus loss, so leaving while one has focus would drop its
     * text. Name, headline and about are flushed directly by view id.
     */
    private void checkCurrentlyFocusedInputForChanges() {
        final View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            switch (currentFocus.getId()) {
                case R.id.profile_edit_name:
                    maybeUpdateProfileName();
                    break;
                case R.id.profile_edit_headline:
                    maybeUpdateProfileHeadline();
                    break;
                case R.id.profile_edit_about:
                    maybeUpdateProfileAbout();
                    break;
            }
            // Clearing focus also ends focus on fields without a case above, such as the username,
            // whose focus listener then sets or clears newUsername.
            currentFocus.clearFocus();
        }
    }

    private ProgressDialog createAndShowProgressDialogIfNeeded() {
        // Same condition as the send branches in runOnExitProcedure, so no dialog appears when the
        // screen finishes at once. The dialog is indeterminate and outside touches do not dismiss
        // it.
        if (profileUpdateWrapper != null || newUsername != null) {
            final ProgressDialog progressDialog = new ProgressDialog(this);

            progressDialog.setIndeterminate(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(getString(R.string.global_saving));

            progressDialog.show();

            return progressDialog;
        }
        return null;
    }

    /**
     * isActivityReallyFinishing guards against leaving a second time. Both styles set RESULT_OK;
     * afterwards the walkthrough conditions are recomputed from the session profile and primary
     * photo.
     */
    private void doFinish(ExitStyle exitStyle) {
        if(!AppUtils.INSTANCE.isActivityReallyFinishing(this)) {
            switch (exitStyle) {
                case BACK_BUTTON: {
                    setResult(RESULT_OK);
                    finish();
                    break;
                }
                case UP_BUTTON: {
                    setResult(RESULT_OK);
                    // navigateUpFromSameTask goes to this screen's declared parent rather than
                    // just finishing.
                    NavUtils.navigateUpFromSameTask(this);
                    break;
                }
            }

            ProfileWalkthroughActivity.updateConditionsToShow(
                    client.getSessionKernel().getSession().getProfile(),
                    client.getSessionKernel().getPrimaryPhoto()
            );
        }
    }

    /**
     * Records display_name only when isTextChanged reports a difference from the saved name;
     * typing the saved text back does not remove a change already recorded.
     */
    private void maybeUpdateProfileName() {
        final String newText = profileName.getText().toString();
        if (EditTextUtil.isTextChanged(newText, profile.getDisplayName())) {
            getCurrentProfileUpdate().addChange("display_name", newText);
        }
    }

    /**
     * Same rule for the headline, stored under headline.
     */
    private void maybeUpdateProfileHeadline() {
        final String newText = profileHeadline.getText().toString();
        if (EditTextUtil.isTextChanged(newText, profile.getHeadline())) {
            getCurrentProfileUpdate().addChange("headline", newText);
        }
    }

    /**
     * Same rule for the about text, stored under about_you, the key the hashtag suggestions also
     * write.
     */
    private void maybeUpdateProfileAbout() {
        final String newText = profileAbout.getText().toString();
        if (EditTextUtil.isTextChanged(newText, profile.getAbout())) {
            getCurrentProfileUpdate().addChange("about_you", newText);
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the same save-then-leave path as up.
        runOnExitProcedure(ExitStyle.BACK_BUTTON);
    }

    /**
     * Logs the tap and opens the photo reorder screen; onResume reloads the primary photo when
     * this screen comes back.
     */
    void fabPhotoClick() {
        Analytics.INSTANCE.log(new EventIn.MyProfile.TapOnEditPhotos());

        ReorderPublicAndPrivatePhotosActivity.Companion.startIntent(this);
    }

    /**
     * Shows the hint when there is no status object or it has no HIV status. The last-tested date
     * is appended in the device's medium date format only when the status requires a date and a
     * date exists; otherwise only the title is shown.
     */
    private CharSequence getKYSAsString(Context context, FullMemberWrapper.FullMember.KnowYourStatus knowYourStatus) {
        String kyStatusString;
        if (knowYourStatus != null) {
            Lookup hivStatus = knowYourStatus != null ? knowYourStatus.getHivStatus() : null;
            if (hivStatus != null) {
                if (HivLookup.statusRequiresDate(hivStatus.getId()) && knowYourStatus.getLastTested() != null) {
                    kyStatusString = context.getString(R.string.profile_kys_detail_with_date, hivStatus.getTitle(),
                            DateFormat.getMediumDateFormat(context).format(new Date(knowYourStatus.getLastTested().toInstant().toEpochMilli())));
                } else {
                    kyStatusString = hivStatus.getTitle();
                }
            } else  {
                kyStatusString = context.getString(R.string.profile_kys_hint);
            }
        } else {
            kyStatusString = context.getString(R.string.profile_kys_hint);
        }
        return kyStatusString;
    }

    /**
     * Uses the pending height and weight when there are any, and the saved profile values
     * otherwise.
     */
    private void updateUnitsOfMeasureDependentFields(final Lookup unitsOfMeasure) {
        int height = profile.getHeight();
        int weight = profile.getWeight();
        // The wrapper is checked first because getCurrentProfileUpdate would create it; a pending
        // clear becomes 0, which shows the hint.
        if (profileUpdateWrapper != null && getCurrentProfileUpdate().containsChangeOf("height")) {
            final Object newValue = getCurrentProfileUpdate().getNewValueOf("height");
            height = newValue != null ? (int) newValue : 0;
        }
        if (profileUpdateWrapper != null && getCurrentProfileUpdate().containsChangeOf("weight")) {
            final Object newValue = getCurrentProfileUpdate().getNewValueOf("weight");
            weight = newValue != null ? (int) newValue : 0;
        }
        profileHeight.setText(getHeightAsString(this, height, unitsOfMeasure));
        profileWeight.setText(getWeightAsString(this, weight, unitsOfMeasure));
    }

    /**
     * Shows the primary photo's square URL, or the placeholder image when that URL is empty.
     */
    void loadProfilePrimaryPhoto() {
        final PhotoWrapper.Photo primaryPhoto = client.getSessionKernel().getPrimaryPhoto();
        // Both choices are cast to Object so the conditional has one type to pass to load.
        GlideApp
                .with(this)
                .load(!(TextUtils.isEmpty(primaryPhoto.getSquareUrl())) ? (Object) primaryPhoto.getSquareUrl() : (Object) R.mipmap.global_button_user_placeholder)
                .into(profileImageView);
    }

    /**
     * Creates the wrapper on first use and returns its update; later edits accumulate in the same
     * object until the screen closes.
     */
    private ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate getCurrentProfileUpdate() {
        if (profileUpdateWrapper == null) {
            profileUpdateWrapper = new ProfileSelectiveUpdateWrapper();
        }
        return profileUpdateWrapper.getProfileSelectiveUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, so photo changes made on the reorder screen show on return.
        this.loadProfilePrimaryPhoto();
    }

    /**
     * Sends the whole wrapper. update is captured first so doOnComplete applies exactly these
     * changes to the cached profile and saves the session before the observer hears of completion.
     */
    private void triggerProfileUpdate(final Runnable onSuccess, final Runnable onError) {
        final ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate update = profileUpdateWrapper.getProfileSelectiveUpdate();

       Disposable disposable = CompletableHelpersKt.completeInBackground(
                client
                    .updateProfile(profileUpdateWrapper)
                    .toCompletable()
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            // Runs only on success, so a failed save leaves the cached profile
                            // untouched.
                            profile.update(update);
                            client.getSessionKernel().saveKernel(client.getSessionKernel().getSession());
                        }
                    })
        )
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                // Callbacks run only when ACTIVITY_VALIDATOR accepts this activity.
                if (AppObservable.ACTIVITY_VALIDATOR.test(ProfileSettingsActivity.this)) {
                    onSuccess.run();
                }
            }

            @Override
            public void onError(final Throwable error) {
                if (AppObservable.ACTIVITY_VALIDATOR.test(ProfileSettingsActivity.this)) {
                    onError.run();

                    // Failure dialog that cannot be cancelled by back: retry resends the same
                    // wrapper with the same callbacks, cancel keeps the user here, and discard
                    // runs onSuccess, which closes the screen or, when a username is pending, goes
                    // on to the username request.
                    new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                            .setMessage(R.string.global_saving_failed)
                            .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    triggerProfileUpdate(onSuccess, onError);
                                }
                            })
                            .setNeutralButton(android.R.string.cancel, null)
                            .setNegativeButton(R.string.global_discard_changes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int which) {
                                    onSuccess.run();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
            }
        });

        compositeDisposable.add(disposable);
    }

    /**
     * Checks the name against RAW_USERNAME_PATTERN first; a mismatch shows an error and sends
     * nothing.
     */
    private void triggerUpdateUsername(final String oldUsername, final String newUsername, final Runnable onSuccess, final Runnable onError) {
        if (!CustomPatterns.RAW_USERNAME_PATTERN.matcher(newUsername).matches()) {
            onError.run();

            new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                    .setMessage(R.string.username_invalid)
                    .setNeutralButton(android.R.string.ok, null)
                    .setCancelable(false)
                    .show();

            return;
        }


        Disposable disposable = CompletableHelpersKt.completeInBackground(client.setAccountUsername(newUsername))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new DisposableCompletableObserver() {
                @Override
                public void onComplete() {
                    // Only here does the account take the new name, and the session is saved
                    // before onSuccess leaves the screen.
                    account.setUsername(newUsername);
                    client.getSessionKernel().saveKernel(client.getSessionKernel().getSession());

                    onSuccess.run();
                }

                @Override
                public void onError(final Throwable error) {
                    onError.run();

                    // Status 422 is shown as a name already in use. OK keeps newUsername pending
                    // so the user can edit and leave again; cancel restores the old name in the
                    // field and drops the pending change.
                    if (error instanceof HttpException && ((HttpException) error).code() == 422) {
                        onError.run();

                        new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                                .setMessage(R.string.username_in_use)
                                .setPositiveButton(android.R.string.ok, null)
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        profileUsername.setText(oldUsername);
                                        ProfileSettingsActivity.this.newUsername = null;
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    } else {
                        onError.run();

                        // Other failures offer retry with the same name and callbacks, or cancel,
                        // which restores the old name and drops the pending change.
                        new AlertDialog.Builder(ProfileSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                                .setMessage(R.string.global_saving_failed)
                                .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        triggerUpdateUsername(oldUsername, newUsername, onSuccess, onError);
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        profileUsername.setText(oldUsername);
                                        ProfileSettingsActivity.this.newUsername = null;
                                    }
                                })
                                .setCancelable(false)
                                .show();
                    }
                }
            });


        compositeDisposable.add(disposable);
    }
}
