/*
 * Runs a three-step profile setup walkthrough that swaps step fragments into one container and
 * dims or brightens step indicators as the step fragments call the delegate methods. Whether to
 * show it at all is decided by static state: three flags describing the session profile, refreshed
 * by updateConditionsToShow, plus a stored last-shown timestamp that shouldShow reads. Finishing,
 * whether through the do-later button or otherwise, stores that timestamp and refreshes the flags,
 * then may start a follow-up intent. prefs is created in onCreate, so the provider checks need
 * onCreate to have run first.
 */
package com.rensavik.android.activity.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.rensavik.android.GlideApp;
import com.rensavik.android.R;
import com.rensavik.android.analytics.AnalyticsManager;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.core.HornetActivity;
import com.rensavik.android.fragments.settings.ProfileWalkthroughDelegate;
import com.rensavik.android.fragments.settings.ProfileWalkthroughStep1Fragment;
import com.rensavik.android.fragments.settings.ProfileWalkthroughStep1Fragment_;
import com.rensavik.android.fragments.settings.ProfileWalkthroughStep2Fragment;
import com.rensavik.android.fragments.settings.ProfileWalkthroughStep2Fragment_;
import com.rensavik.android.fragments.settings.ProfileWalkthroughStep3Fragment_;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.utils.GoogleUtils;
import com.rensavik.android.utils.PrefsDecorator;
import com.rensavik.android.utils.transformation.BlurTransformation;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@EActivity(R.layout.activity_profile_walkthrough) @WindowFeature(Window.FEATURE_NO_TITLE)
@OptionsMenu(R.menu.menu_profile_walkthrough_activity)
public class ProfileWalkthroughActivity extends HornetActivity implements ProfileWalkthroughDelegate,
    GoogleApiClient.OnConnectionFailedListener {
  private static final long MILLIS_IN_DAY = 24 * 60 * 60 * 1000;
  /**
   * These flags are shared by all instances and by the static shouldShow. They keep their last
   * values until updateConditionsToShow overwrites them, and they start false, so the walkthrough
   * counts as needed until a profile has been checked.
   */
  private static boolean hasName = false;
  private static boolean hasAge = false;
  private static boolean hasProfilePhoto = false;
  PrefsDecorator prefs;
  /**
   * Fallback duration in milliseconds; afterViews replaces it with the platform's medium animation
   * duration.
   */
  private int mediumAnimationTime = 400;
  private static Long lastShown = null;
  /**
   * Current step number, from 1 to 3, reported to analytics when the user leaves with the do-later
   * button.
   */
  private int page = 1;

  @ViewById(R.id.background) ImageView backgroundImage;

  @ViewById(R.id.step1_indicator) View step1Indicator;

  @ViewById(R.id.step2_indicator) View step2Indicator;

  @ViewById(R.id.step3_indicator) View step3Indicator;

  @ViewById(R.id.do_later_button_container) View doLaterButtonContainer;

  /**
   * Optional activity to launch after this one finishes, using withRequestCode; the default of -1
   * asks for no result.
   */
  @Extra Intent startOnFinish;
  @Extra int withRequestCode = -1;

  GoogleApiClient googleApiClient;

  @AfterViews void afterViews() {
    GlideApp.with(this)
        .load(R.drawable.bg_welcome)
        .transform(new BlurTransformation(this))
        .into(backgroundImage);
    mediumAnimationTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);

    // Step 1 is told which provider's name to preload. At most one of the two flags is true,
    // because each compares the stored provider type with a different string.
    ProfileWalkthroughStep1Fragment profileWalkthroughStep1Fragment =
        ProfileWalkthroughStep1Fragment_
            .builder()
            .loadFacebookName(isUsingFacebookLogin())
            .loadGoogleName(isUsingGoogleLogin())
            .build();
    // The fragment reports progress through handleMoveToStep2, so the delegate is set before the
    // fragment is shown.
    profileWalkthroughStep1Fragment.setDelegate(this);
    getSupportFragmentManager().beginTransaction().replace(R.id.container,
        profileWalkthroughStep1Fragment, "step1").commit();

    // The sign-in client exists only for Google users; onDestroy checks the same condition before
    // releasing it.
    if (isUsingGoogleLogin()) {
      googleApiClient = GoogleUtils.INSTANCE.buildGoogleApiClientForSignIn(this, this);
    }
  }

  @Click(R.id.do_later_button) void onDoLaterClicked() {
    AnalyticsManager.INSTANCE.profileWalkthroughClosed(false, page);
    finish();
  }

  private boolean isUsingFacebookLogin() {
    return prefs.providerType().get().equals("Facebook");
  }

  private boolean isUsingGoogleLogin() {
    return prefs.providerType().get().equals("Google");
  }

  @Override public void finish() {
    // The static timestamp is always set, but it is saved only when a session exists.
    // isItTimeToShowAlready reloads the value from prefs, so a timestamp that was not saved does
    // not stop the next showing.
    lastShown = System.currentTimeMillis();
    if (client.getSessionKernel().getSession() != null) {
      prefs.profileWalkthroughLastShownTimestamp().put(lastShown);
      // Refreshing the flags from the current profile and primary photo lets shouldShow reflect
      // edits made during the walkthrough.
      updateConditionsToShow(client.getSessionKernel().getSession().getProfile(),
          client.getSessionKernel().getPrimaryPhoto());
    } else {
      Crashlytics.log(Log.WARN, "HornetApp",
          "Could not update profile walkthrough conditions: session is missing");
    }
    super.finish();
    // This runs after super.finish, and with no session the follow-up activity is not started.
    if (startOnFinish != null && client.getSessionKernel().getSession() != null) {
      startActivityForResult(startOnFinish, withRequestCode);
    }
  }

  /** Returns true if all conditions are fulfilled for showing the profile walkthrough */
  public static boolean shouldShow(PrefsDecorator prefs) {
    // Example: a profile with no name, age 0 and no photo, plus a stored timestamp of 0, gives
    // true. A finished walkthrough stores a nonzero time, so the result then stays false while
    // that preference is kept.
    return areConditionsToShowMet() && isItTimeToShowAlready(prefs);
  }

  public static void updateConditionsToShow(@Nullable FullMemberWrapper.FullMember profile,
      @Nullable PhotoWrapper.Photo profilePhoto) {
    // Null arguments leave the matching flags unchanged, so a missing photo keeps the previous
    // hasProfilePhoto value.
    if (profile != null) {
      hasName = !TextUtils.isEmpty(profile.getDisplayName());
      // Any age under 18, including 0, counts as no age set, while an age of 25 counts as set.
      hasAge = profile.getAge() >= 18;
    }
    if (profilePhoto != null) {
      hasProfilePhoto = !TextUtils.isEmpty(profilePhoto.getFullLargeUrl());
    }
  }

  private static boolean areConditionsToShowMet() {
    // The walkthrough shows only when none of the three is set; one filled field, such as a name,
    // is enough to skip it.
    return !hasName && !hasAge && !hasProfilePhoto;
  }

  private static boolean isItTimeToShowAlready(PrefsDecorator prefs) {
    // This also overwrites the static lastShown with the stored value, which may be null.
    lastShown = prefs.profileWalkthroughLastShownTimestamp().get();
    return lastShown == null || lastShown == 0;
  }

  @Override public void handleMoveToStep2() {
    // A fragment callback that arrives after finishing is ignored, so no fragment transaction runs
    // on a closing activity.
    if (isFinishing()) {
      return;
    }
    this.page = 2;
    ProfileWalkthroughStep2Fragment profileWalkthroughStep2Fragment =
        ProfileWalkthroughStep2Fragment_.builder()
            .showFacebookButton(isUsingFacebookLogin())
            .showGoogleButton(isUsingGoogleLogin())
            .build();
    profileWalkthroughStep2Fragment.setDelegate(this);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container, profileWalkthroughStep2Fragment, "step2")
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .commit();
    // Clearing the listener drops any listener left on the view's animator by an earlier
    // animation.
    step1Indicator.animate()
        .alpha(0.5f)
        .setDuration(mediumAnimationTime)
        .setListener(null);
    step2Indicator.animate()
        .alpha(1f)
        .setDuration(mediumAnimationTime)
        .setListener(null);
  }

  @Override public void handleMoveToStep3() {
    if (isFinishing()) {
      return;
    }
    this.page = 3;
    getSupportFragmentManager().beginTransaction().replace(R.id.container,
        ProfileWalkthroughStep3Fragment_.builder().build(), "step3")
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        .commit();
    step2Indicator.animate()
        .alpha(0.5f)
        .setDuration(mediumAnimationTime)
        .setListener(null);
    step3Indicator.animate()
        .alpha(1f)
        .setDuration(mediumAnimationTime)
        .setListener(null);
    // On the last step the do-later container fades to fully transparent.
    doLaterButtonContainer.animate()
        .alpha(0f)
        .setDuration(mediumAnimationTime)
        .setListener(null);
  }

  @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    showErrorDialog(R.string.global_error_generic);
  }

  public GoogleApiClient getGoogleApiClient() {
    return googleApiClient;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    prefs = new PrefsDecorator(this);
  }

  @Override protected void onDestroy() {
    if (isUsingGoogleLogin()) {
      // Releases the auto-managed client that afterViews built for Google users.
      googleApiClient.stopAutoManage(this);
    }
    super.onDestroy();
  }

  public void showErrorDialog(@StringRes int resID) {
    // No dialog is built once the activity is finishing, since it would attach to a window that is
    // going away.
    if (!isFinishing()) {
      new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog).setMessage(resID)
          .setCancelable(true)
          .setPositiveButton(android.R.string.ok, null)
          .show();
    }
  }
}
