/*
 * Runs the email-and-password sign-in screen and hands the other options (password reset, two
 * social logins, back) to the hosting SplashActivity. signIn trims both fields and rejects empty
 * input or an address that fails the platform email pattern. It then wipes the app cache and all
 * stored preferences before sending a SessionRequest through the shared client. The asynchronous
 * callback ends the progress display and either opens the main activity, passing on
 * hadUdidAccountBefore, or reports the error. Both @AfterViews methods need the bound views: one
 * makes the keyboard's done action submit, and the other refills the email from preferences.
 */
package com.rensavik.android.fragments.login;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.rensavik.android.R;
import com.rensavik.android.activity.SplashActivity;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.models.net.request.SessionRequest;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.services.AppCacheService;
import com.rensavik.android.utils.EditTextUtil;
import com.rensavik.android.utils.KeyboardUtil;
import com.rensavik.android.utils.Prefs_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import java.util.regex.Matcher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EFragment(R.layout.fragment_login)
public class LoginFragment extends HornetFragment {

    @ViewById(R.id.edit_email)
    EditText emailEdit;
    @ViewById(R.id.edit_password)
    EditText passwordEdit;
    /**
     * Read from the fragment arguments; stays false when no value was supplied.
     */
    @FragmentArg
    boolean hadUdidAccountBefore = false;
    @Pref
    Prefs_ prefs;

    /**
     * Each handler casts getActivity() to SplashActivity, so under any other host it throws
     * ClassCastException; the reset screen gets the typed email untrimmed.
     */
    @Click(R.id.reset_password)
    void resetPassword() {
        ((SplashActivity) getActivity()).addFragment(PasswordFragment_.builder().email(emailEdit.getText().toString()).build(), "reset");
    }

    @Click(R.id.button_fb)
    void loginFb() {
        ((SplashActivity) getActivity()).facebookLogin();
    }

    @Click(R.id.button_gplus)
    void loginGPlus() {
        ((SplashActivity) getActivity()).googlePlusLogin();
    }

    @Click(R.id.button_back)
    void back() {
        KeyboardUtil.hideKeyboard(getActivity());
        getActivity().onBackPressed();
    }

    @Click(R.id.button_signup)
    void signIn() {
        EditTextUtil.hideSoftKeyboard(getActivity());

        String email = emailEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();

        // The check runs after trimming, so a field holding only spaces counts as empty.
        if (email.length() <= 0 || password.length() <= 0) {
            getBaseActivity().showMessage(getString(R.string.login_fill_email_and_password));
        } else {
            Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(email);
            if (matcher.matches()) {
                getBaseActivity().showProgress(getString(R.string.login_in_progress));
                // Clearing happens before the request is sent, whatever its outcome, and it also
                // removes the stored id and provider that initEmailEdit reads.
                AppCacheService.deleteCache(getActivity());
                prefs.edit().clear().apply();

                // The "Hornet" value passed here is the same provider string that initEmailEdit
                // compares against.
                client.login(new SessionRequest(email, password, "Hornet"), new Callback<SessionData>() {
                    @Override
                    public void onResponse(Call<SessionData> call, Response<SessionData> response) {
                        // All UI work is skipped when getBaseActivity() returns null at the time
                        // the callback runs.
                        if (getBaseActivity() != null) {
                            if (response.isSuccessful()) {
                                getBaseActivity().endLoading(true);
                                ((SplashActivity) getActivity()).showMainActivity(hadUdidAccountBefore);
                            } else {
                                getBaseActivity().endLoading(false);
                                // A 404 gets one fixed message; every other unsuccessful code is
                                // passed to handleApiError.
                                if (response.code() == 404) {
                                    getBaseActivity().showMessage(getString(R.string.profile_edit_linking_account_failed));
                                } else {
                                    getBaseActivity().handleApiError(response);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SessionData> call, Throwable t) {
                        // Reached when no HTTP response arrived at all; loading ends with false
                        // and the throwable goes to handleNetworkError.
                        if (getBaseActivity() != null) {
                            getBaseActivity().endLoading(false);
                            getBaseActivity().handleNetworkError(t);
                        }
                    }
                }, getActivity());

            } else {
                getBaseActivity().showMessage(getString(R.string.global_invalid_email));
            }
        }
    }

    @AfterViews
    void initPasswordEdit() {
        passwordEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true consumes the done action; any other action returns false and keeps
            // its default handling.
            if (EditTextUtil.editorActionIsDone(actionId, event)) {
                signIn();
                return true;
            }

            return false;
        });
    }

    @AfterViews
    void initEmailEdit() {
        // Refills only for the "Hornet" provider with a non-empty stored id; equals is called on
        // the stored provider value, so providerType().get() must not return null.
        if (prefs.providerType().get().equals("Hornet") && !TextUtils.isEmpty(prefs.id().get())) {
            emailEdit.setText(prefs.id().get());
        }
    }

}
