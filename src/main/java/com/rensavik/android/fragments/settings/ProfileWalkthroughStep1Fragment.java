/*
 * First step of the profile walkthrough: it collects edits to the display name, username and age,
 * and saves them on Next before the delegate moves on to step 2. The text-change handlers turn
 * edits into pending state: display name and age go into a ProfileSelectiveUpdateWrapper that is
 * created lazily and dropped when its last change is cancelled, while a valid changed username
 * goes into newUsername. onNextClicked first flushes the focused field, then runs the profile
 * update, then the username update, and then doNext. Each step's success updates the session
 * profile or account and saves the session kernel. A failure shows a dialog that offers retry,
 * cancel or discard.
 */
package com.rensavik.android.fragments.settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.facebook.Profile;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.material.textfield.TextInputLayout;
import com.rensavik.android.R;
import com.rensavik.android.activity.settings.ProfileWalkthroughActivity;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.reactivex.AppObservable;
import com.rensavik.android.reactivex.CompletableHelpersKt;
import com.rensavik.android.utils.CustomPatterns;
import com.rensavik.android.utils.EditTextUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableCompletableObserver;

import retrofit2.HttpException;

public class ProfileWalkthroughStep1Fragment extends HornetFragment {

    private static final String TAG = ProfileWalkthroughStep1Fragment.class.getSimpleName();

    /**
     * The keys under which display name and age are added to the pending profile update;
     * cancelProfileChange removes an entry by the same key.
     */
    private static final String DISPLAY_NAME_KEY = "display_name";
    private static final String AGE_KEY = "age";

    EditText displayName;

    EditText username;

    EditText age;

    TextInputLayout ageLayout;

    TextInputLayout usernameLayout;

    TextInputLayout displayNameLayout;

    /**
     * These flags are read only in afterViews to choose where a display name is prefilled from;
     * when both are true, the Facebook flag wins.
     */
    boolean loadFacebookName = false;

    boolean loadGoogleName = false;

    /**
     * Both are read from the session in afterViews. The text handlers and save callbacks
     * dereference them, so afterViews must run before any of those.
     */
    private FullMemberWrapper.FullMember profile;
    private SessionData.Session.Account account;

    /**
     * Null means there are no pending display-name or age changes; onNextClicked and
     * createAndShowProgressDialogIfNeeded both rely on this.
     */
    private ProfileSelectiveUpdateWrapper profileUpdateWrapper = null;

    // set when the member changes their username
    private String newUsername = null;

    /**
     * doNext calls this without a null check, so it must be set before Next is pressed.
     */
    private ProfileWalkthroughDelegate delegate;

    public ProfileWalkthroughStep1Fragment() {
    }

    public void setDelegate(ProfileWalkthroughDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Prefills the username from the account and, when requested, the display name from Facebook
     * or Google. An external name is used only when it differs from the current profile name.
     */
    void afterViews() {
        profile = client.getSessionKernel().getSession().getProfile();
        account = client.getSessionKernel().getSession().getAccount();

        displayName.setHint(R.string.profile_name);

        username.setText(account.getUsername());
        username.setHint(R.string.global_username);

        age.setHint(R.string.profile_age);

        if (loadFacebookName) {
            //noinspection all
            Profile facebookProfile = Profile.getCurrentProfile();
            //noinspection all
            if ((facebookProfile != null) && (facebookProfile.getName() != null)
                    && EditTextUtil.isTextChanged(facebookProfile.getName(), profile.getDisplayName())) {
                displayName.setText(facebookProfile.getName());
            }
        }
        else if (loadGoogleName) {
            // initiate silent sign-in
            GoogleApiClient googleApiClient = ((ProfileWalkthroughActivity) getActivity()).getGoogleApiClient();
            OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(googleApiClient);
            if (opr.isDone()) {
                GoogleSignInResult result = opr.get();
                if (result.isSuccess() && result.getSignInAccount() != null) {
                    // use the Google display name if it differs
                    GoogleSignInAccount signInAccount = result.getSignInAccount();
                    if (EditTextUtil.isTextChanged(signInAccount.getDisplayName(), profile.getDisplayName())) {
                        displayName.setText(signInAccount.getDisplayName());
                    }
                }
            }
        }
    }

    /**
     * Adds the name as a change when it differs from the saved profile name, and cancels it
     * otherwise, so typing the original name back removes the pending change.
     */
    void afterTextChangedOnDisplayName() {
        String newDiplayName = displayName.getText().toString();
        if (EditTextUtil.isTextChanged(newDiplayName, profile.getDisplayName())) {
            getCurrentProfileUpdate().addChange(DISPLAY_NAME_KEY, newDiplayName);
        } else {
            cancelProfileChange(DISPLAY_NAME_KEY);
        }
    }

    /**
     * A null account username is compared as "", so an empty field counts as unchanged. A changed
     * name that fails RAW_USERNAME_PATTERN sets newUsername to null, so Next skips the username
     * update while the error is shown.
     */
    void afterTextChangedOnUsername() {
        String currentUsername = account.getUsername();
        if (currentUsername == null) currentUsername = "";

        String newUsername = username.getText().toString();

        if (!currentUsername.equals(newUsername)) {
            if (CustomPatterns.RAW_USERNAME_PATTERN.matcher(newUsername).matches()) {
                this.newUsername = newUsername;
                usernameLayout.setError(null);
            }
            else {
                this.newUsername = null;
                usernameLayout.setError(getString(R.string.username_invalid));
            }
        }
        else {
            this.newUsername = null;
            usernameLayout.setError(null);
        }
    }

    /**
     * The trimmed text is compared with the profile age as a string, so with age 30 the input "30
     * " counts as unchanged. A change is kept only for 18 through 199 inclusive: "17" and "abc"
     * both show the minimum error, "200" shows the maximum error, and an empty field cancels the
     * change without an error.
     */
    void afterTextChangedOnAge() {
        String newAgeString = age.getText().toString().trim();
        if (EditTextUtil.isTextChanged(newAgeString, String.valueOf(profile.getAge()))) {
            // check if age is valid
            if (!TextUtils.isEmpty(newAgeString)) {
                try {
                    int newAge = Integer.valueOf(newAgeString);
                    if (newAge >= 18) {
                        if (newAge <= 199) {
                            getCurrentProfileUpdate().addChange(AGE_KEY, newAge);
                            ageLayout.setError(null);
                        }
                        else {
                            cancelProfileChange(AGE_KEY);
                            ageLayout.setError(getString(R.string.profile_walkthrough_age_error_max));
                        }
                    }
                    else {
                        cancelProfileChange(AGE_KEY);
                        ageLayout.setError(getString(R.string.profile_walkthrough_age_error_min));
                    }
                } catch (NumberFormatException nfe) {
                    cancelProfileChange(AGE_KEY);
                    ageLayout.setError(getString(R.string.profile_walkthrough_age_error_min));
                }
            }
            else {
                cancelProfileChange(AGE_KEY);
                ageLayout.setError(null);
            }
        } else {
            cancelProfileChange(AGE_KEY);
            ageLayout.setError(null);
        }
    }

    /**
     * Does nothing when there is no wrapper, so cancelling never creates one. The wrapper is
     * dropped once its last change is removed, and Next then sees nothing to save.
     */
    private void cancelProfileChange(String key) {
        if (profileUpdateWrapper != null) {
            getCurrentProfileUpdate().cancelChange(key);

            if (getCurrentProfileUpdate().getChanges().size() == 0) {
                profileUpdateWrapper = null;
            }
        }
    }

    /**
     * Runs the handler for the focused field and clears its focus, so the pending state matches
     * that field's current text before Next decides what to save.
     */
    private void checkCurrentlyFocusedInputForChanges() {
        if (displayName.isFocused()) {
            afterTextChangedOnDisplayName();
            displayName.clearFocus();
        }
        else if (username.isFocused()) {
            afterTextChangedOnUsername();
            username.clearFocus();
        }
        else if (age.isFocused()) {
            afterTextChangedOnAge();
            age.clearFocus();
        }
    }

    /**
     * Four outcomes: profile and username changes save in sequence, with the username update
     * starting only after the profile update succeeds; one of them saves alone; or, with nothing
     * pending, the flow moves on immediately. Both onSuccess and onError dismiss the progress
     * dialog if one is showing.
     */
    void onNextClicked() {
        checkCurrentlyFocusedInputForChanges();

        final ProgressDialog progressDialog = createAndShowProgressDialogIfNeeded();

        Runnable onSuccess = new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                doNext();
            }
        };

        Runnable onError = new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };

        if (profileUpdateWrapper != null) {
            if (newUsername != null) {
                triggerProfileUpdate(new Runnable() {
                    @Override
                    public void run() {
                        // run this after the profile update went through
                        triggerUpdateUsername(account.getUsername(),
                                newUsername, onSuccess, onError);
                    }
                }, onError);
            }
            else {
                triggerProfileUpdate(onSuccess, onError);
            }
        }
        else {
            if (newUsername != null) {
                triggerUpdateUsername(account.getUsername(), newUsername, onSuccess, onError);
            }
            else {
                // Nothing is pending here, and createAndShowProgressDialogIfNeeded returned null
                // for the same reason, so no dialog needs dismissing.
                doNext();
            }
        }
    }

    /**
     * The delegate is called only when the fragment passes FRAGMENTV4_VALIDATOR, so a save that
     * finishes after the screen has gone does not advance the walkthrough.
     */
    private void doNext() {
        if (AppObservable.FRAGMENTV4_VALIDATOR.test(this)) {
            delegate.handleMoveToStep2();
        }
    }

    /**
     * Creates the wrapper on first use; every addChange goes through here, which is why a null
     * wrapper means no pending changes.
     */
    private ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate getCurrentProfileUpdate() {
        if (profileUpdateWrapper == null) {
            profileUpdateWrapper = new ProfileSelectiveUpdateWrapper();
        }

        return profileUpdateWrapper.getProfileSelectiveUpdate();
    }

    /**
     * Returns null under exactly the condition in which onNextClicked skips saving. The dialog
     * cannot be dismissed by touching outside it.
     */
    private ProgressDialog createAndShowProgressDialogIfNeeded() {
        if (profileUpdateWrapper == null && newUsername == null) {
            return null;
        }

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getString(R.string.global_saving));
        progressDialog.show();

        return progressDialog;
    }

    /**
     * Requires profileUpdateWrapper to be non-null, as onNextClicked ensures. On success the
     * captured update is applied to the local profile and the session is saved. On failure onError
     * dismisses the progress dialog; retry calls this method again with the same callbacks, cancel
     * leaves the user on this step, and discard runs onSuccess, which in the chained case still
     * attempts the username update.
     */
    private void triggerProfileUpdate(final Runnable onSuccess, final Runnable onError) {
        final ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate update =
                profileUpdateWrapper.getProfileSelectiveUpdate();

        client.updateProfile(profileUpdateWrapper)
                .toCompletable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // update the profile object on success; this will always occur on the main thread
                        profile.update(update);
                        client.getSessionKernel().saveKernel(client.getSessionKernel().getSession());

                        if (AppObservable.FRAGMENTV4_VALIDATOR.test(ProfileWalkthroughStep1Fragment.this)) {
                            onSuccess.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.log(Log.ERROR, TAG, "Failed to update profile");
                        Crashlytics.logException(e);

                        if (AppObservable.FRAGMENTV4_VALIDATOR.test(ProfileWalkthroughStep1Fragment.this)) {
                            onError.run();

                            new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                                    .setMessage(R.string.global_saving_failed)
                                    .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            triggerProfileUpdate(onSuccess, onError);
                                        }
                                    })
                                    .setNeutralButton(android.R.string.cancel, null)
                                    .setNegativeButton(R.string.global_discard_changes,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // discard all changes made by the user
                                                    onSuccess.run();
                                                }
                                            })
                                    .setCancelable(false)
                                    .show();
                        }
                    }
                });
    }

    /**
     * The doOnComplete action stores the new username on the account and saves the session as part
     * of the server call, before results are observed on the main thread. A 422 status is treated
     * as the name being in use.
     */
    private void triggerUpdateUsername(final String oldUsername,
                                       final String newUsername,
                                       final Runnable onSuccess,
                                       final Runnable onError) {
        compositeDisposable.add(CompletableHelpersKt.completeInBackground(client.setAccountUsername(newUsername)
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        account.setUsername(newUsername);
                        client.getSessionKernel().saveKernel(client.getSessionKernel().getSession());
                    }
                }))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        onSuccess.run();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException
                                && ((HttpException) e).code() == 422) {
                            // For 422 the progress dialog is dismissed at once. OK keeps the typed
                            // name, cancel restores the old text and clears newUsername, and
                            // discard moves on without the new name.
                            onError.run();

                            new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                                    .setMessage(R.string.username_in_use)
                                    .setPositiveButton(android.R.string.ok, null)
                                    .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (username != null) {
                                                username.setText(oldUsername);
                                            }

                                            ProfileWalkthroughStep1Fragment.this.newUsername = null;
                                        }
                                    })
                                    .setNegativeButton(R.string.global_discard_changes,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    onSuccess.run();
                                                }
                                            })
                                    .setCancelable(false)
                                    .show();
                        }
                        else {
                            // For other errors the progress dialog stays up while the user
                            // chooses: retry calls this method again, cancel dismisses the
                            // progress dialog and reverts the field, and discard runs onSuccess,
                            // which dismisses it and moves on.
                            new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                                    .setMessage(R.string.global_saving_failed)
                                    .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            triggerUpdateUsername(
                                                    oldUsername, newUsername, onSuccess, onError);
                                        }
                                    })
                                    .setNeutralButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            onError.run();
                                            username.setText(oldUsername);
                                            ProfileWalkthroughStep1Fragment.this.newUsername = null;
                                        }
                                    })
                                    .setNegativeButton(R.string.global_discard_changes,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    onSuccess.run();
                                                }
                                            })
                                    .setCancelable(false)
                                    .show();
                        }
                    }
                }));
    }

}
