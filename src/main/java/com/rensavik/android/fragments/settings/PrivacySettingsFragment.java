/*
 * Shows and edits the signed-in member's privacy settings, which are read from the session kept by
 * the client's session kernel. The three profile switches (activity sharing, distance,
 * invisibility) only record changes in one selective update, and that update is sent when the user
 * leaves through back or the home button. The two account switches (public profile, email opt-out)
 * each send their own request as soon as they are toggled. Every successful save writes the new
 * value into the in-memory session and then persists the session. The screen also opens a consent
 * manager, a premium upsell and a mailto request for personal data that carries a SHA-256 user
 * hash.
 */
package com.rensavik.android.fragments.settings;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.rensavik.android.R;
import com.rensavik.android.analytics.Analytics;
import com.rensavik.android.analytics.Referrer;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.commons.functions.SessionFunctionsKt;
import com.rensavik.android.core.BackButtonAwareFragment;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.discover.guys.commons.DialogHelper;
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressViewImpl;
import com.rensavik.android.features.gdpr_consent.GDPRConsentHelper;
import com.rensavik.android.features.gdpr_consent.SourcePointSharedPrefs;
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.reactivex.CompletableHelpersKt;
import com.rensavik.android.utils.PrefsDecorator;
import com.rensavik.android.utils.PremiumMembershipUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.observers.DisposableCompletableObserver;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

public class PrivacySettingsFragment extends HornetFragment implements BackButtonAwareFragment, View.OnClickListener {

    private static final String TAG = "HornetApp";
    
    /**
     * Package-private view fields that are dereferenced without null checks, so all of them must
     * be assigned before init runs.
     */
    SwitchCompat activitiesShareWithFriends;
    SwitchCompat profileShowDistance;
    SwitchCompat profileInvisible;
    SwitchCompat profileShareProfile;
    SwitchCompat newsletterReceiveEmail;
    PrefsDecorator prefs;
    private GDPRConsentHelper gdprHelper;
    View manageConsentTextView;

    View profileInvisibleLabel;
    View profileInvisibleOff;
    View profilePersonalDataLabel;

    /**
     * Taken from the current session in init. The switch listeners compare against these objects,
     * and successful saves update them in place.
     */
    private FullMemberWrapper.FullMember profile;
    private SessionData.Session.Account account;

    /**
     * Stays null until the first profile switch records a change. A non-null value is the only
     * sign, both here and in createAndShowProgressDialogIfNeeded, that there are unsaved profile
     * changes to send on exit.
     */
    private ProfileSelectiveUpdateWrapper profileUpdateWrapper = null;
    /**
     * Set only by the onSuccess callback in runOnExitProcedure, so that the back press it
     * re-issues can pass through onBackPressed instead of starting another save.
     */
    private boolean canFinishWithoutFurtherAdo = false;

    @Override
    public boolean onBackPressed() {
        // Once a save has finished or been discarded, returns false without running the exit
        // procedure. Otherwise the result is whatever runOnExitProcedure reports.
        return !canFinishWithoutFurtherAdo && runOnExitProcedure();
    }

    /**
     * Fills the switches from the session first and attaches the listeners afterwards, so the
     * initial setChecked calls do not fire listeners and record changes nobody made.
     */
    void init() {
        getBaseActivity().getSupportActionBar().setTitle(getString(R.string.settings_privacy_title));
        setHasOptionsMenu(true);

        this.profile = client.getSessionKernel().getSession().getProfile();
        this.account = client.getSessionKernel().getSession().getAccount();

        activitiesShareWithFriends.setChecked(this.profile.shouldPostActivityToFans());
        profileShowDistance.setChecked(profile.showDistancePreference());
        profileInvisible.setChecked(!this.profile.isVisible());
        // Resolves the theme's selectable-item background so the clickable labels get touch
        // feedback. The array is recycled once both labels have been given the resource.
        TypedArray array = getContext().obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        int resId = array.getResourceId(0, 0);
        // Members with an active premium subscription, or whose session grants free invisibility,
        // get the real switch. Everyone else sees the placeholder "off" view, and both it and the
        // label open the premium screen through onClick.
        if (account.getPremium().isActive() || SessionFunctionsKt.sessionHasFreeInvisibleFeature(getActivity())) {
            profileInvisible.setVisibility(View.VISIBLE);
            profileInvisibleOff.setVisibility(View.GONE);
        } else {
            Analytics.logPremiumViewed("privacy_invisible");
            profileInvisible.setVisibility(View.GONE);
            profileInvisibleLabel.setOnClickListener(this);
            profileInvisibleOff.setVisibility(View.VISIBLE);
            profileInvisibleOff.setOnClickListener(this);
            profileInvisibleLabel.setBackgroundResource(resId);
        }
        profilePersonalDataLabel.setOnClickListener(this);
        profilePersonalDataLabel.setBackgroundResource(resId);
        array.recycle();
        profileShareProfile.setChecked(this.account.isPublic());
        newsletterReceiveEmail.setChecked(!this.account.isEmailOptedOut());

        activitiesShareWithFriends.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change is recorded only when the new state differs from the value held in the
                // session profile.
                if (isChecked != profile.shouldPostActivityToFans()) {
                    getCurrentProfileUpdate().addChange("post_activity_to_fans", isChecked);
                }
            }
        });

        profileShowDistance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked != profile.showDistancePreference()) {
                    getCurrentProfileUpdate().addChange("show_distance", isChecked);
                }
            }
        });

        profileInvisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch is checked when the profile is invisible, so the stored flag is
                // inverted. For example, with a visible profile the switch starts unchecked, and
                // checking it gives true != false, which records visible=false.
                if (isChecked != !profile.isVisible()) {
                    getCurrentProfileUpdate().addChange("visible", !isChecked);
                }
            }
        });

        profileShareProfile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the profile switches, this saves at once with its own request instead of
                // joining the pending selective update.
                if (isChecked != account.isPublic()) {
                    triggerUpdateProfileIsPublic(isChecked);
                }
            }
        });

        newsletterReceiveEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch means "receive email", the opposite of the opt-out flag, so equality
                // here means the state changed. For example, with optedOut=true the switch starts
                // unchecked, and checking it gives true == true, which sends optedOut=false.
                if (isChecked == account.isEmailOptedOut()) {
                    triggerUpdateEmailedOptedOut(!isChecked);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // With no pending changes this returns false and does not call super, so the home
                // event is reported as not handled.
                return runOnExitProcedure();
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Creates the wrapper lazily on first use, which also marks the screen as having unsaved
     * profile changes.
     */
    private ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate getCurrentProfileUpdate() {
        if (profileUpdateWrapper == null) {
            profileUpdateWrapper = new ProfileSelectiveUpdateWrapper();
        }
        return profileUpdateWrapper.getProfileSelectiveUpdate();
    }

    /**
     * @return true if some event was consumed (cancel or save), false if
     * event should propagate to other listeners
     */
    private boolean runOnExitProcedure() {
        // The dialog is null when there is nothing to save, so both callbacks must check for null
        // before dismissing it.
        final ProgressDialog dialog = createAndShowProgressDialogIfNeeded();
        final Runnable onSuccess = () -> {
            if (dialog != null)
                dialog.dismiss();
            // The flag has to be set before calling the activity's onBackPressed, so that if that
            // call reaches this fragment's onBackPressed, it returns false and the screen closes
            // instead of saving again.
            canFinishWithoutFurtherAdo = true;
            if (getActivity() != null)
                getActivity().onBackPressed();
        };
        final Runnable onError = () -> {
            if (dialog != null)
                dialog.dismiss();
        };
        if (profileUpdateWrapper != null) {
            triggerProfileUpdate(onSuccess, onError);
            return true;
        } else {
            return false;
        }
    }

    private void triggerProfileUpdate(final Runnable onSuccess, final Runnable onError) {
        // The update object is captured up front so the same set of changes is applied to the
        // local profile once the server accepts it.
        final ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate update = profileUpdateWrapper.getProfileSelectiveUpdate();
        compositeDisposable.add(
                CompletableHelpersKt.completeInBackground(client.updateProfile(profileUpdateWrapper)
                        .toCompletable())
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                // Runs in doOnComplete, before observeOn, so the local profile and
                                // the persisted session change only after a successful request and
                                // before the UI callbacks run.
                                profile.update(update);
                                client.getSessionKernel().saveKernel(
                                        client.getSessionKernel().getSession());
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                onSuccess.run();
                            }

                            @Override
                            public void onError(Throwable e) {

                                // A cancelled request is ignored without dismissing the progress
                                // dialog or showing an error.
                                if (e instanceof CancellationException) {
                                    return;
                                }

                                Crashlytics.log(Log.ERROR, TAG, "Failed to update profile");
                                Crashlytics.logException(e);
                                // The progress dialog is closed before the error dialog appears. A
                                // retry sends the request again without showing a new progress
                                // dialog.
                                onError.run();
                                new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                                        .setMessage(R.string.global_saving_failed)
                                        .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                triggerProfileUpdate(onSuccess, onError);
                                            }
                                        })
                                        .setNeutralButton(android.R.string.cancel, null)
                                        .setNegativeButton(R.string.global_discard_changes, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Discard reuses onSuccess, so the screen closes
                                                // without saving while profileUpdateWrapper is still
                                                // set. The flag set in onSuccess keeps the re-issued
                                                // back press from saving.
                                                onSuccess.run();
                                            }
                                        })
                                        .setCancelable(false)
                                        .show();
                            }
                        })
        );
    }

    private void triggerUpdateProfileIsPublic(final boolean isPublic) {
        compositeDisposable.add(
                CompletableHelpersKt.completeInBackground(client.setAccountPublic(isPublic)
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                // The account and persisted session are updated only after the
                                // server confirms. Success needs no other action, so the success
                                // handler is empty.
                                account.setPublic(isPublic);
                                client.getSessionKernel().saveKernel(
                                        client.getSessionKernel().getSession());
                            }
                        }))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Functions.EMPTY_ACTION, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                if (e instanceof CancellationException) {
                                    return;
                                }
                                Crashlytics.log(Log.ERROR, TAG, "Failed to update profile");
                                Crashlytics.logException(e);
                                new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                                        .setMessage(R.string.global_saving_failed)
                                        .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                triggerUpdateProfileIsPublic(isPublic);
                                            }
                                        })
                                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Restores the switch to its old state. The account
                                                // still holds !isPublic, so the listener sees no
                                                // difference and does not send another request.
                                                profileShareProfile.setChecked(!isPublic);
                                            }
                                        })
                                        .setCancelable(false)
                                        .show();
                            }
                        })
        );
    }

    private void triggerUpdateEmailedOptedOut(final boolean isEmailOptedOut) {
        compositeDisposable.add(
                CompletableHelpersKt.completeInBackground(client.setEmailOptedOut(isEmailOptedOut)
                        .doOnComplete(new Action() {
                            @Override
                            public void run() throws Exception {
                                // Same pattern as the public-profile save: the local account
                                // changes only once the request completes.
                                account.setEmailOptedOut(isEmailOptedOut);
                                client.getSessionKernel().saveKernel(
                                        client.getSessionKernel().getSession());
                            }
                        }))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Functions.EMPTY_ACTION, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                if (e instanceof CancellationException) {
                                    return;
                                }
                                Crashlytics.log(Log.ERROR, TAG, "Failed to update profile");
                                Crashlytics.logException(e);
                                new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
                                        .setMessage(R.string.global_saving_failed)
                                        .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                triggerUpdateEmailedOptedOut(isEmailOptedOut);
                                            }
                                        })
                                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Putting isEmailOptedOut back on the "receive
                                                // email" switch restores its old checked state. The
                                                // account still holds !isEmailOptedOut, so the
                                                // listener's equality test fails and no request is
                                                // sent.
                                                newsletterReceiveEmail.setChecked(isEmailOptedOut);
                                            }
                                        })
                                        .setCancelable(false)
                                        .show();
                            }
                        })
        );
    }

    /**
     * Uses the same null test as runOnExitProcedure, so a dialog is shown exactly when a save is
     * about to start.
     */
    private ProgressDialog createAndShowProgressDialogIfNeeded() {
        if (profileUpdateWrapper != null) {
            final ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setIndeterminate(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(getString(R.string.global_saving));
            dialog.show();
            return dialog;
        }
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.settings_privacy_profile_invisible_profile_label:
            case R.id.settings_privacy_profile_invisible_profile_switch_off:
                // Both the invisibility label and the placeholder "off" view only receive clicks
                // when invisibility is unavailable, so this path always leads to the premium
                // upsell.
                PremiumMembershipUtils.showPremiumMembershipScreen(getActivity(), prefs, new Referrer("Privacy invisible"), R.string.settings_premium_feature_invisible_mode);
                break;
            case R.id.settings_privacy_profile_personal_data_label:
                onRequestPersonalDataClick();
                break;
        }
    }

    /**
     * Builds a mailto URI whose subject holds the username and whose body holds the account id and
     * a hash of the account and profile ids, then hands it to any app that can view it.
     */
    private void onRequestPersonalDataClick() {
        try {
            String accountId = account.getId().toString();
            String userHash = createUserHash(accountId, profile.getId().toString());
            Uri uri = Uri.parse(String.format("mailto:%s?subject=%s&body=%s",
                    getString(R.string.settings_privacy_profile_personal_data_email_address),
                    getString(R.string.settings_privacy_profile_personal_data_email_subject, account.getUsername()),
                    getString(R.string.settings_privacy_profile_personal_data_email_body).concat("\n").concat(getString(R.string.settings_privacy_profile_personal_data_email_data, accountId, userHash))
            ));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        } catch (NoSuchAlgorithmException nsae) {
            Crashlytics.log(Log.ERROR, TAG, "No such algorithm found.");
        } catch (ActivityNotFoundException anf) {
            Crashlytics.log(Log.ERROR, TAG, "No Activity found to handle intent");
        }
    }

    private String createUserHash(String accountId, String profileId) throws NoSuchAlgorithmException {
        // The input to be hashed comes from a formatted string resource that combines both ids
        // with a salt string resource.
        String hash = getString(R.string.settings_privacy_profile_personal_data_hash, accountId, profileId, getString(R.string.settings_privacy_profile_personal_data_email_salt));
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The US-ASCII encoding produces one byte per character, so hash.length() covers the whole
        // byte array.
        digest.update(hash.getBytes(Charset.forName("US-ASCII")), 0, hash.length());
        byte[] hash2 = digest.digest();
        BigInteger bigInteger = new BigInteger(1, hash2);
        // SHA-256 gives 32 bytes, so the format is "%064x". The positive BigInteger drops leading
        // zero bytes, and the zero padding restores them; a digest starting with 0x00 would
        // otherwise print only 62 hex digits.
        String returnVal = String.format("%0" + (hash2.length << 1) + "x", bigInteger);
        return returnVal;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are created here, before init or any click handler can use them. The prefs
        // object is passed to the premium screen in onClick.
        prefs = new PrefsDecorator(getContext());
        gdprHelper = new GDPRConsentHelper(getActivity());
    }

    /**
     * Plays the click animation and shows a progress view while the consent manager loads. The
     * progress view is dismissed on both completion and error, and an error also shows a generic
     * error dialog whose callback does nothing.
     */
    void onManageConsent(){
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.click);
        manageConsentTextView.startAnimation(animation);

        ProgressViewImpl progressView = new ProgressViewImpl(getActivity());
        progressView.showProgressDialog("");

        gdprHelper.showPrivacyManager(new GDPRConsentHelper.OnCompletedListener() {
            @Override
            public void onCompleted() {
                progressView.dismissProgressDialog("");
            }

            @Override
            public void onError() {
                DialogHelper.INSTANCE.showGenericErrorDialog(getActivity(), () -> Unit.INSTANCE);
                progressView.dismissProgressDialog("");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored flag is read again on every resume, so the manage-consent entry appears or
        // hides according to the latest stored value.
        boolean isGdprApplies = new SourcePointSharedPrefs(getActivity()).isGdprApplies();
        manageConsentTextView.setVisibility(isGdprApplies ? View.VISIBLE : View.GONE);
    }
}
