/*
 * Shows and edits the signed-in account's settings. It fills the username, email and public-link
 * views from the session account, and on leaving by the up arrow or back it saves a changed
 * username through the client before letting the activity go back. The options menu opens the
 * change-password dialog, account deletion with password confirmation, and sign-out. Sign-out
 * first clears the Facebook or Google sign-in that matches the stored provider type, then ends the
 * session, logs out of the wallet when one is active, and restarts the app. Password-change
 * results arrive as bus events subscribed in onViewCreated, and every background call is observed
 * on the main thread, so dialogs and views are only touched there.
 */
package com.rensavik.android.fragments.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.material.snackbar.Snackbar;
import com.rensavik.android.R;
import com.rensavik.android.activity.FirstTimeLoginPrefs;
import com.rensavik.android.activity.settings.SettingsActivity;
import com.rensavik.android.bus.RxEventBus;
import com.rensavik.android.bus.events.Event;
import com.rensavik.android.commons.extensions.EditTextExtensionsKt;
import com.rensavik.android.commons.firebase.Answers;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.core.BackButtonAwareFragment;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.discover.guys.profile.edit.commons.ViewExtensionsKt;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.reactivex.AppObservable;
import com.rensavik.android.reactivex.CompletableHelpersKt;
import com.rensavik.android.utils.ApiErrorUtil;
import com.rensavik.android.utils.AppUtils;
import com.rensavik.android.utils.CustomPatterns;
import com.rensavik.android.utils.EditTextUtil;
import com.rensavik.android.utils.GoogleUtils;
import com.rensavik.android.utils.OptionsMenuUtils;
import com.rensavik.android.utils.PrefsDecorator;
import com.rensavik.android.wallet.WalletInteractor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableCompletableObserver;

import kotlin.Unit;

import retrofit2.HttpException;

public class AccountSettingsFragment extends HornetFragment implements BackButtonAwareFragment, GoogleApiClient.OnConnectionFailedListener {

    EditText accountEditUsername;

    EditText accountEditEmail;

    Button accountPublicProfileLink;

    View debugAccountSettings;

    EditText firebaseId;

    /**
     * Created in onCreate. Its provider type string chooses the sign-out path, whether a Google
     * client is built, and whether a new password is stored locally.
     */
    PrefsDecorator prefs;

    /**
     * Session account read in init. runOnExitProcedure compares the edited fields against it, and
     * a successful username save writes the new name back into it so that a later exit sees no
     * change.
     */
    private SessionData.Session.Account account;

    /**
     * Built in init only when the provider type is Google and null otherwise. The Google sign-out
     * branch in logout and the cleanup in onDestroy rely on that same provider check.
     */
    private GoogleApiClient googleApiClient;

    private AccountSettingsPresenter presenter;

    /**
     * Set after a successful save, so the back press re-issued from onSuccess reaches the activity
     * instead of being intercepted again by onBackPressed, which would loop.
     */
    private boolean canFinishWithoutFurtherAdo = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prefs = new PrefsDecorator(getContext());
        // The presenter supplies the recovery hours that getRecoveryMessage may add to the delete
        // confirmation.
        this.presenter = new AccountSettingsPresenter(client);
    }

    /**
     * Fills the views from the current session account and wires their listeners. It reads the
     * bound views and the session, so both must exist when it runs.
     */
    void init() {
        getBaseActivity().getSupportActionBar().setTitle(getString(R.string.global_account));
        setHasOptionsMenu(true);

        account = client.getSessionKernel().getSession().getAccount();
        accountEditUsername.setText(account.getUsername());

        // The email field is not typed into. Taps on the returned view open the email edit dialog,
        // whose result later reaches the field through updateEmail.
        View accountEmailDummy = EditTextExtensionsKt.makeClickableOnly(accountEditEmail);
        accountEmailDummy.setOnClickListener(view -> new AccountSettingsEditEmailView(getActivity()).showDialog());
        EditTextExtensionsKt.makeClickableOnly(accountEditEmail);

        // A public account gets a link button that copies the full profile URL for its username to
        // the clipboard and confirms with a centred toast. A private account has the button
        // hidden.
        if (account.isPublic()) {
            accountPublicProfileLink.setText(getString(R.string.settings_account_public_url, account.getUsername()));
            accountPublicProfileLink.setVisibility(View.VISIBLE);
            accountPublicProfileLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) getBaseActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText(getString(R.string.settings_account_public_url_title), getString(R.string.settings_account_public_url_full, account.getUsername()));
                    clipboard.setPrimaryClip(clip);

                    Toast toast = Toast.makeText(getBaseActivity(), R.string.settings_account_public_url_copied_to_clipboard, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            });
        } else {
            accountPublicProfileLink.setVisibility(View.GONE);
        }

        accountEditEmail.setText(account.getEmail());

        // The debug settings block is hidden unconditionally here.
        debugAccountSettings.setVisibility(View.GONE);

        // logout needs this client for the Google sign-out call.
        if (isUsingGoogleLogin()) {
            googleApiClient = GoogleUtils.INSTANCE.buildGoogleApiClientForSignIn(getActivity(), this);
        }
    }

    private boolean isUsingFacebookLogin() {
        return prefs.providerType().get().equals("Facebook");
    }

    private boolean isUsingGoogleLogin() {
        return prefs.providerType().get().equals("Google");
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_account_settings, menu);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Tints the delete item with the same dark red used for the destructive dialog buttons
        // below.
        OptionsMenuUtils.setMenuItemColour(getResources(), menu.findItem(R.id.menu_delete_account), R.color.md_red_900);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow runs the same save check as back. Returning its result consumes the item
        // only when a save was started or back was re-issued.
        switch (item.getItemId()) {
            case android.R.id.home:
                return runOnExitProcedure();

            case R.id.menu_change_password:
                // A null initial password opens the dialog empty. The retry path in
                // onPasswordFailedToChange passes the previously entered password instead.
                ChangePasswordDialogFragment_.builder().initialPassword(null).build()
                        .show(getFragmentManager(), "change-password");
                return true;

            case R.id.menu_delete_account:
                deleteAccount();
                return true;

            case R.id.menu_logout:
                logout();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The filter lets only the two password-change event types through, and the consumer
        // dispatches each to its handler. The subscription is held in compositeDisposable with the
        // fragment's other work.
        compositeDisposable.add(RxEventBus.INSTANCE.subscribeToEvents(
                event -> {
                    return event instanceof ChangePasswordContracts.PasswordChangedEvent ||
                            event instanceof ChangePasswordContracts.PasswordFailedToChangeEvent;
                },
                (Consumer<Event>) event -> {
                    if (event instanceof ChangePasswordContracts.PasswordChangedEvent) {
                        onPasswordChanged((ChangePasswordContracts.PasswordChangedEvent) event);
                    } else if (event instanceof ChangePasswordContracts.PasswordFailedToChangeEvent) {
                        onPasswordFailedToChange((ChangePasswordContracts.PasswordFailedToChangeEvent) event);
                    }
                }
        ));
    }

    /**
     * Asks for confirmation, then signs out of the provider before ending the server session. A
     * failed Google sign-out therefore stops with an error dialog and never reaches endSession.
     */
    private void logout() {
        EditTextUtil.hideSoftKeyboard(getActivity());

        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.profile_account_unlink)
                .setMessage(R.string.profile_account_unlink_confirmation)
                .setCancelable(true)
                .setPositiveButton(R.string.profile_account_unlink, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Answers.logCustom("Global: Tap Sign Out");

                        final ProgressDialog progressDialog = createProgressDialog();
                        progressDialog.setMessage(getString(R.string.settings_account_logging_out));
                        progressDialog.show();

                        // Facebook logout returns at once, so the session ends straight away.
                        // Google signOut reports through a callback and ends the session only on a
                        // success status. Any other provider goes straight to endSession.
                        if (isUsingFacebookLogin()) {
                            // this wipes the Facebook API token from local storage
                            LoginManager.getInstance().logOut();
                            endSession(progressDialog);
                        } else if (isUsingGoogleLogin()) {
                            Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(
                                    new ResultCallback<Status>() {
                                        @Override
                                        public void onResult(@NonNull Status result) {
                                            if (result.isSuccess()) {
                                                endSession(progressDialog);
                                            } else {
                                                progressDialog.dismiss();
                                                new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                                                        .setMessage(R.string.settings_account_logout_failed)
                                                        .setNeutralButton(android.R.string.ok, null)
                                                        .setCancelable(false)
                                                        .show();
                                            }
                                        }
                                    });

                        } else {
                            endSession(progressDialog);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // The button colour is set in the show listener because AlertDialog hands out its buttons
        // only once the dialog has been shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.md_red_900));
            }
        });
        dialog.show();
    }

    /**
     * Ends the session on a background thread and then, on the main thread, logs out of the wallet
     * when the wallet is enabled and a wallet session exists. The app restarts after either
     * outcome of the wallet logout, and directly when there is no wallet session.
     */
    private void endSession(ProgressDialog progressDialog) {
        compositeDisposable.add(
            CompletableHelpersKt.completeInBackground(client.endSession())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            if (WalletInteractor.Companion.isWalletEnabled(getContext()) && client.getWalletInteractor().getWalletSession() != null) {
                                client.getWalletInteractor().executeLogout((result) -> {
                                    // The progress dialog is dismissed only while the activity is
                                    // present and not finishing, so a finishing activity's window
                                    // is not touched.
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                    restartApp(getActivity(), prefs);

                                    return Unit.INSTANCE;
                                }, (s, integer) -> Unit.INSTANCE, (error) -> {
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        progressDialog.dismiss();
                                    }
                                    restartApp(getActivity(), prefs);

                                    return Unit.INSTANCE;
                                }, null);
                            } else {
                                restartApp(getActivity(), prefs);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A failure to end the session is logged and shown in a dialog. In
                            // this branch the app is not restarted.
                            Crashlytics.logException(throwable);
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                progressDialog.dismiss();
                            }
                            new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                                    .setMessage(R.string.settings_account_logout_failed)
                                    .setNeutralButton(android.R.string.ok, null)
                                    .setCancelable(false)
                                    .show();
                        }
                    })
        );
    }

    /**
     * Shows a confirmation dialog holding a password field. The positive button is given no
     * listener in the builder; its real listener is attached after show(), because getButton needs
     * a shown dialog, and that listener dismisses the dialog itself at its end.
     */
    final void deleteAccount() {
        AccountSettingsDeleteAccountEditText accountSettingsDeleteAccountEditText = new AccountSettingsDeleteAccountEditText(getContext());

        EditTextUtil.hideSoftKeyboard(getActivity());
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.profile_account_delete_account)
                .setMessage(getRecoveryMessage())
                .setCancelable(true)
                .setView(accountSettingsDeleteAccountEditText.getView())
                .setPositiveButton(R.string.profile_account_delete, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(di -> {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.md_red_900));
        });
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> {
            ProgressDialog progressDialog = createProgressDialog();
            progressDialog.setMessage(getString(R.string.global_deleting));
            progressDialog.show();

            // Sends the entered password to client.deleteAccount in the background. doFinally
            // dismisses the progress dialog on both success and error, but only while the activity
            // is alive and the fragment passes the validator.
            compositeDisposable.add(
                    CompletableHelpersKt.completeInBackground(client.deleteAccount(accountSettingsDeleteAccountEditText.getPassword()))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(() -> {
                                if (getActivity() != null && !getActivity().isFinishing() && AppObservable.FRAGMENTV4_VALIDATOR.test(this)) {
                                    progressDialog.dismiss();
                                }
                            })
                            .subscribeWith(new DisposableCompletableObserver() {

                                @Override
                                public void onComplete() {
                                    // First-time-login flags are reset before the restart. The
                                    // reset is skipped if the fragment has no context any more.
                                    resetFirstTimeLogin();
                                    restartApp(getActivity(), prefs);
                                }

                                private void resetFirstTimeLogin() {
                                    if (getContext() != null) {
                                        new FirstTimeLoginPrefs(getContext()).resetFirstTimeLogin();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    // handleApiError receives a retry callback that reopens this
                                    // whole delete dialog. When it returns false the error was not
                                    // handled, and a generic failure dialog is shown instead.
                                    if(!ApiErrorUtil.INSTANCE.handleApiError(throwable, () -> {deleteAccount(); return Unit.INSTANCE;})){
                                        showDeleteFailedDialog();
                                    }
                                }

                                private void showDeleteFailedDialog() {
                                    if (getActivity() != null && AppObservable.ACTIVITY_VALIDATOR.test(getActivity())) {
                                        new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                                                .setMessage(R.string.settings_account_account_delete_failed)
                                                .setNeutralButton(android.R.string.ok, null)
                                                .setCancelable(false)
                                                .show();
                                    }
                                }
                            })
            );

            dialog.dismiss();
        });
    }

    /**
     * Appends the recovery text after a blank line only when the presenter says hours should show.
     * For example, with 48 hours left the result is the confirmation text, then "\n\n", then the
     * recovery text formatted with "48". The recovery string is built even when it is not used.
     */
    private String getRecoveryMessage() {
        String message = getString(R.string.profile_account_delete_account_confirmation);

        String hoursLeftText = "\n\n" + getString(R.string.profile_account_delete_account_confirmation_recovery, presenter.getHoursLeft() + "");

        if (presenter.isHoursLeftShowing()) {
            message += hoursLeftText;
        }
        return message;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press. Once canFinishWithoutFurtherAdo is set this
        // returns false and the activity handles back normally; before that, the press is consumed
        // only when runOnExitProcedure takes over.
        return !(canFinishWithoutFurtherAdo) && runOnExitProcedure();
    }

    /**
     * Returns true when it has taken over leaving: a changed username starts a save, with progress
     * shown and back re-issued on success, and a changed email alone re-issues back at once. It
     * returns false when neither field changed or the views are null, so the caller goes on with
     * default back handling.
     */
    boolean runOnExitProcedure() {
        hideKeyboard();
        final ProgressDialog progressDialog = createProgressDialog();

        final Runnable onSuccess = () -> {
            progressDialog.dismiss();
            canFinishWithoutFurtherAdo = true;
            getActivity().onBackPressed();
        };

        final Runnable onError = () -> progressDialog.dismiss();

        if (accountEditUsername != null && accountEditEmail != null) {
            String newUsername = accountEditUsername.getText().toString();
            String newEmail = accountEditEmail.getText().toString();

            // Both branches save only the username. The email is changed through the email dialog
            // opened from the field, not here.
            if (EditTextUtil.isTextChanged(newUsername, account.getUsername())) {
                progressDialog.show();
                if(EditTextUtil.isTextChanged(newEmail, account.getEmail())) {
                    triggerUpdateUsername(account.getUsername(), newUsername, new Runnable() {
                        @Override
                        public void run() {
                            onSuccess.run();
                        }
                    }, onError);
                } else {
                    triggerUpdateUsername(account.getUsername(), newUsername, onSuccess, onError);
                }
                return true;
            } else if(EditTextUtil.isTextChanged(newEmail, account.getEmail())) {
                onSuccess.run();
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard() {
        EditTextUtil.hideSoftKeyboard(getActivity());
    }

    /**
     * Indeterminate and not cancelable, with the generic saving message. Callers override the
     * message when their work differs.
     */
    private ProgressDialog createProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.global_saving));
        return progressDialog;
    }

    /**
     * Stores the new password as the local secret only for the one provider type checked here. The
     * confirmation snackbar is shown for every provider.
     */
    public void onPasswordChanged(@NonNull ChangePasswordContracts.PasswordChangedEvent event) {
        String providerType = prefs.providerType().get();
        if (providerType.equals("Hornet")) {
            prefs.edit().secret().put(event.getNewPassword()).apply();
        }

        Snackbar.make(getBaseActivity().getMessageView(), R.string.settings_account_saved_password, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The snackbar stays until dismissed. The retry action is attached only while the fragment
     * manager is live, and it reopens the password dialog prefilled with what the user entered.
     * The manager is checked again on click because the snackbar can outlive it.
     */
    public void onPasswordFailedToChange(@NonNull ChangePasswordContracts.PasswordFailedToChangeEvent event) {
        Snackbar snackbar = Snackbar.make(getBaseActivity().getMessageView(), R.string.settings_account_did_not_save_password, Snackbar.LENGTH_INDEFINITE);

        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null && !fragmentManager.isDestroyed()) {
            snackbar.setAction(R.string.global_retry, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!fragmentManager.isDestroyed()) {
                        ChangePasswordDialogFragment_.builder()
                                .initialPassword(event.getEnteredPassword())
                                .build()
                                .show(fragmentManager, "change-password");
                    } else {
                        new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                                .setMessage(R.string.global_error_generic)
                                .setPositiveButton(android.R.string.cancel, null)
                                .show();
                    }
                }
            });
        }
        snackbar.show();
    }

    /**
     * Checks the name against RAW_USERNAME_PATTERN before any network call; an invalid name calls
     * onError and shows an invalid-username dialog. On success the session account gets the new
     * name before onSuccess runs, so the next exit compares against it.
     */
    private void triggerUpdateUsername(final String oldUsername, final String newUsername, final Runnable onSuccess, final Runnable onError) {
        if (CustomPatterns.RAW_USERNAME_PATTERN.matcher(newUsername).matches()) {
            compositeDisposable.add(
                    CompletableHelpersKt.completeInBackground(client.setAccountUsername(newUsername))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableCompletableObserver() {
                                @Override
                                public void onComplete() {
                                    account.setUsername(newUsername);
                                    onSuccess.run();
                                }

                                @Override
                                public void onError(Throwable throwable) {

                                    onError.run();

                                    // HTTP 422 is shown as a name already in use: OK keeps the
                                    // edited text and Cancel restores the old name. Other errors
                                    // offer a retry that calls this method again with the same
                                    // callbacks. onError has already dismissed the progress
                                    // dialog, so a retry runs without it.
                                    if (throwable instanceof HttpException && ((HttpException) throwable).code() == 422) {
                                        new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                                                .setMessage(R.string.username_in_use)
                                                .setPositiveButton(android.R.string.ok, null)
                                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        accountEditUsername.setText(oldUsername);
                                                    }
                                                })
                                                .setCancelable(false)
                                                .show();
                                    } else {
                                        new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                                                .setMessage(R.string.global_saving_failed)
                                                .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        triggerUpdateUsername(oldUsername, newUsername, onSuccess, onError);
                                                    }
                                                })
                                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        accountEditUsername.setText(oldUsername);
                                                    }
                                                })
                                                .setCancelable(false)
                                                .show();
                                    }
                                }
                            })
            );
        } else {
            onError.run();
            new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                    .setMessage(R.string.username_invalid)
                    .setNeutralButton(android.R.string.ok, null)
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Static, so it takes the activity and prefs explicitly. The Facebook logout here covers both
     * the sign-out and the delete paths before AppUtils restarts the app with the shared
     * preferences.
     */
    static void restartApp(Activity activity, PrefsDecorator prefs) {
        if (prefs.providerType().get().equals("Facebook")) {
            LoginManager.getInstance().logOut();
        }

        AppUtils.INSTANCE.restartApp(activity, prefs.getSharedPreferences());
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the auto-managed Google client built in init. The null check covers the case
        // where init never built it.
        if (isUsingGoogleLogin()) {
            if (googleApiClient != null) {
                googleApiClient.stopAutoManage(getActivity());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment with the hosting settings activity on every resume, and only
        // when the host is that activity.
        if (getActivity() instanceof SettingsActivity) {
            ((SettingsActivity)getActivity()).setAccountSettingsFragment(this);

        }
    }

    /**
     * Refreshes the email field from the session account. The update is posted so it runs on the
     * UI thread, and it is skipped while account is still null, which is the case before init.
     */
    public void updateEmail() {
        accountEditEmail.post(() -> {
            if (account != null) {
                accountEditEmail.setText(account.getEmail());
                ViewExtensionsKt.overflow(accountEditEmail);
            }
        });
    }
}
