/*
 * Base activity that wires shared services into the Android lifecycle. onCreate fetches the API
 * client, then onCreate, onStart and onResume each run the client's matching kernel hook and a
 * session check, except in SplashActivity or its subclasses. While resumed it listens on the event
 * bus for new chat messages and vibrates if the user allows it; onPause drops that subscription.
 * Subclasses also get snackbar messages anchored to getMessageView(), a lazily built progress
 * overlay, up navigation, and handleApiError, which turns a 403 suspension reply into a blocking
 * dialog.
 */
package com.rensavik.android.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.rensavik.android.R;
import com.rensavik.android.activity.SplashActivity;
import com.rensavik.android.bus.RxEventBus;
import com.rensavik.android.bus.events.ChatNewMessageEvent;
import com.rensavik.android.bus.events.Event;
import com.rensavik.android.commons.firebase.Answers;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.net.HornetApiClientImpl;
import com.rensavik.android.utils.NotificationAndSoundPrefsDecorator;
import com.rensavik.android.utils.WebUtilsKt;
import com.rensavik.android.views.HornetProgress;
import com.rensavik.android.views.HornetProgress_;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Response;

/**
 * This is the base class that any activity used in Hornet should inherit from!
 */
@Deprecated
public abstract class HornetActivity extends AppCompatActivity {

    protected final static String TAG = "HornetApp";
    /**
     * Holds the chat-message subscription while resumed; onDestroy clears it so nothing outlives
     * the activity.
     */
    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public HornetApiClientImpl client;

    @Deprecated
    private Snackbar snackbar;

    public NotificationAndSoundPrefsDecorator notificationAndSoundPrefs;

    @Deprecated
    public Vibrator vibrator;

    /**
     * Kept apart from the composite so onPause can remove exactly this subscription.
     */
    private Disposable chatMessageSubscription;

  /**
   * Prefers the manifest's parent, then the given class, and falls back to a plain back press when
   * neither yields an intent.
   */
  public static void navigateUpOrBack(Activity currentActivity, Class<? extends Activity> parentActivityClass) {
    // Retrieve parent activity from AndroidManifest.
    Intent upIntent = NavUtils.getParentActivityIntent(currentActivity);

    // Fall back to the given parent activity class
    if (upIntent == null && parentActivityClass != null) {
      try {
        upIntent = NavUtils.getParentActivityIntent(currentActivity, parentActivityClass);
      } catch (PackageManager.NameNotFoundException e) {
        // A missing parent class leaves upIntent null, which leads to the back press below.
        e.printStackTrace();
      }
    }

    // If no parent, just do a regular back
    if (upIntent == null) {
      currentActivity.onBackPressed();
    } else {
      // Navigate up to the closest parent
      if (NavUtils.shouldUpRecreateTask(currentActivity, upIntent)) {
        // Recreate parent activity in the task
        TaskStackBuilder.create(currentActivity).addNextIntentWithParentStack(upIntent).startActivities();
      } else {
        // The parent belongs to this task, so navigation returns to it without rebuilding the task
        // stack.
        NavUtils.navigateUpTo(currentActivity, upIntent);
      }
    }
  }

  @Deprecated
  protected HornetProgress progress;

  @Deprecated
  public void endLoading(boolean success) {
    if (progress != null) {
      // Does nothing if the overlay was never built.
      progress.endLoading(success);
    }
  }

  @Deprecated
  public void showProgress() {
    // The cast picks the String overload, which builds the overlay on first use.
    showProgress((String) null);
  }

  @Deprecated
  public void showProgress(int messageId) {
    if (progress == null) {
      initProgress();
    }
    showProgress(getString(messageId));
  }

  @Deprecated
  public void showMessage(int messageId) {
    showMessage(getString(messageId));
  }

  @Deprecated
  public void showMessage(String message) {
    View view = getMessageView();
    if (view != null) {
      // Messages longer than 12 characters stay longer: "Saved" (5) gets LENGTH_SHORT, "Connection
      // lost" (15) gets LENGTH_LONG. Nothing is shown while getMessageView() returns null, which
      // is the default.
      showMessage(message, view, message.length() > 12 ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
    }
  }

  @Deprecated
  protected void showMessage(String message, View view, int duration) {
    showMessage(message, view, duration, null);
  }

  @Deprecated
  protected void showMessage(String message, View view, int duration, Snackbar.Callback callback) {
    // A value of -1 for actionId and for color means no action button and no action color.
    showMessage(message, view, duration, -1, null, -1, callback);
  }

  @Deprecated
  protected void hideMessage() {
    // The field is cleared only after a shown snackbar is dismissed; one that is not shown is
    // kept.
    if (snackbar != null && snackbar.isShown()) {
      snackbar.dismiss();
      snackbar = null;
    }
  }

  @Deprecated
  protected void showMessage(String message, View view, int duration, int actionId, View.OnClickListener onClickListener,
                             int color, Snackbar.Callback callback) {
    // Dismisses the previous message first, so this activity has at most one snackbar on screen.
    hideMessage();

    snackbar = Snackbar.make(view, message, duration);

    if (callback != null) {
      snackbar.addCallback(callback);
    }

    if (actionId != -1) {
      snackbar.setAction(actionId, onClickListener);

      // color is a color resource id resolved through the resources, and it applies only when an
      // action is set.
      if (color != -1) {
        snackbar.setActionTextColor(getResources().getColor(color));
      }

    }

    // Runs before show(), so subclass changes apply to the snackbar as it appears.
    onMessageShow(snackbar);
    snackbar.show();
  }

  /**
   * Override this to provide the view the snackbar messages are anchored to.
   *
   * @return the anchor view, or null to show no message
   */
  @Deprecated
  public View getMessageView() {
    return null;
  }

  /**
   * Override this to get a callback on the snackbar before it's shown
   */
  protected void onMessageShow(Snackbar snackbar) {
    // Nothing to do
  }

  @Deprecated
  public void showProgress(String message) {
    // The overlay is created on first use and reused afterwards.
    if (progress == null) {
      initProgress();
    }

    progress.showProgress(message);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate, so code reached from the superclass call can already use the
    // client.
    this.client = HornetApiClientImpl.Companion.getInstance(this);
    // isInstance also matches subclasses of SplashActivity, which skip the kernel hooks and the
    // session check.
    boolean isSplash = SplashActivity.class.isInstance(this);

    if (!isSplash) {
      client.onCreateKernels();
      ensureHornetSessionExists();
    }

    this.notificationAndSoundPrefs = new NotificationAndSoundPrefsDecorator(this);
    this.vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    boolean isSplash = SplashActivity.class.isInstance(this);

    if (!isSplash) {
      client.onResumeKernels();
      ensureHornetSessionExists();
    }

    super.onResume();

    // A finishing activity gets no subscription. The subscription goes into compositeDisposable
    // and is removed again in onPause.
    if (!isFinishing()) {
      // Each resume adds one subscription and each pause removes it, so at most one is live.
      // Events are filtered to ChatNewMessageEvent before onNewMessageEvent receives them.
      compositeDisposable.add(chatMessageSubscription =
        RxEventBus.INSTANCE.subscribeToEvents(
          new Predicate<Event>() {
            @Override
            public boolean test(Event event) throws Exception {
              return ChatNewMessageEvent.class.isInstance(event);
            }
          },
          new Consumer<Event>() {
            @Override
            public void accept(Event event) throws Exception {
              onNewMessageEvent((ChatNewMessageEvent) event);
            }
          }));
    }
  }

  @Override
  protected void onStart() {
    boolean isSplash = SplashActivity.class.isInstance(this);

    // Unlike onCreate and onResume, this checks client first. On a fresh launch onCreate, onStart
    // and onResume run in that order, so the session check runs three times.
    if (client != null && !isSplash) {
      client.onStartKernels();
      ensureHornetSessionExists();
    }

    super.onStart();
  }

  private void ensureHornetSessionExists() {
    LifecycleBoundPresenter.Companion.ensureSessionExists(this, client);
  }

  @Override
  protected void onPause() {
    if (chatMessageSubscription != null) {
      // CompositeDisposable.remove also disposes the subscription, which stops the vibration
      // callbacks while paused.
      compositeDisposable.remove(chatMessageSubscription);
      chatMessageSubscription = null;
    }

    // An exception from the superclass is reported to Crashlytics and swallowed, so onPause
    // returns normally.
    try {
      super.onPause();
    } catch (Exception e) {
      Crashlytics.log(Log.ERROR, TAG, "An error occurred while dispatching onPause() to superclass of " + getClass().getCanonicalName());
      Crashlytics.logException(e);
    }
  }

  @Override
  protected void onDestroy() {
    // clear() disposes everything still held but leaves the composite usable.
    compositeDisposable.clear();
    super.onDestroy();
  }

  @Deprecated
  public boolean handleNetworkError(Throwable throwable) {
    Crashlytics.logException(throwable);
    return false;
  }

  /**
   * Handles only 403 replies and returns true once a suspension dialog is shown. For
   * {"session":{"account_id":"42","errors":{"profile":["account suspended"]}}} it shows the dialog
   * for account 42; any other shape or status returns false.
   */
  @Deprecated
  public boolean handleApiError(Response<?> response) {
    if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
      String errorBody;

      try {
        errorBody = response.errorBody().string();
      } catch (IOException e) {
        Crashlytics.log(Log.ERROR, TAG, "Error reading error body of a response");
        Crashlytics.logException(e);
        return false;
      }

      JsonObject json;

      try {
        //noinspection ConstantConditions
        json = new Gson().fromJson(errorBody, JsonObject.class);
      } catch (JsonSyntaxException e) {
        Crashlytics.log(Log.INFO, TAG, "Error parsing error body of a response as JSON, totally suspended");
        Crashlytics.logException(e);
        // A 403 body that is not JSON is taken as a full suspension, with an empty account id.
        handleSuspendedAccount("");
        return true;
      }

      // Gson returns null for an empty body, which falls through to false.
      if (json != null && json.has("session")) {
        json = json.getAsJsonObject("session");
        String accountId = null;

        if (json.has("account_id")) {
          JsonPrimitive accountIdPrimitive = json.getAsJsonPrimitive("account_id");
          // Without an account_id the dialog gets null as the id.
          accountId = accountIdPrimitive.getAsString();
        }

        if (json.has("errors")) {
          json = json.getAsJsonObject("errors");

          if (json.has("profile")) {
            JsonArray errorsArray = json.getAsJsonArray("profile");

            for (JsonElement error : errorsArray) {
              if (error.isJsonPrimitive()) {
                String errorString = error.getAsString();

                // Matches any profile error containing "suspended"; the first match wins, and
                // non-string entries are skipped.
                if (errorString.contains("suspended")) {
                  handleSuspendedAccount(accountId);
                  return true;
                }
              }
            }
          }
        }
      }
    }

    return false;
  }

  /**
   * Shows a non-cancelable dialog, so the user must pick a button. OK closes every activity of
   * this task affinity unless the host is SplashActivity. The contact button opens the support
   * page with the account id in its query, then closes the activities.
   */
  private void handleSuspendedAccount(final String accountId) {
    new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
      .setTitle(R.string.splash_account_suspended_title)
      .setMessage(getString(R.string.splash_account_suspended_text))
      .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          if (!(HornetActivity.this instanceof SplashActivity)) {
            finishAffinity();
          }

        }
      }).setNegativeButton(R.string.splash_account_suspended_contact, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(String.format("https://support.example/knowledge-base/i-have-been-suspended/?account_id=%s", accountId));
        WebUtilsKt.openWebUrl(HornetActivity.this, uri, false);

        // finishAffinity() exists from API 16; older versions finish only this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          finishAffinity();
        } else {
          finish();
        }
      }
    }).setCancelable(false).show();

    Answers.logCustom("SignUp: Account Suspension Shown");
  }

  /**
   * Adds the progress view over the whole content area. After the first layout pass it moves the
   * view to the last child position, so it draws above views added later.
   */
  public void initProgress() {
    final ViewGroup mParentView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);

    progress = HornetProgress_.build(this);
    mParentView.addView(progress, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    // After the first layout, detach the progress view and re-attach it so it sits on top of the content
    mParentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        // The view is re-added only when some view was added after it; the re-added view uses
        // WRAP_CONTENT params.
        int indexOfView = mParentView.indexOfChild(progress);
        // Only if it's not already on top
        if (indexOfView != (mParentView.getChildCount() - 1)) {
          ((ViewGroup) progress.getParent()).removeView(progress);
          mParentView.requestLayout();
          mParentView.addView(progress, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The listener removes itself, so the reordering runs once per initProgress call.
        mParentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });
  }

  public void onNewMessageEvent(ChatNewMessageEvent event) {
    if (notificationAndSoundPrefs.inAppVibrate().get()) {
      // Vibrates for 250 ms when the in-app vibration preference is on.
      vibrator.vibrate(250);
    }
  }

  /**
   * The toolbar must sit in a FrameLayout, since its params are cast to FrameLayout.LayoutParams.
   * On KitKat and later its top margin becomes the status bar height.
   */
  protected void setToolbarMargin(Toolbar toolbar) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
      layoutParams.topMargin = getStatusBarHeight();
      toolbar.setLayoutParams(layoutParams);
    }
  }

  private int getStatusBarHeight() {
    int result = 0;
    // Looks up the platform's status_bar_height dimension; an id of 0 means it is missing, and the
    // height stays 0.
    int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
    if (resourceId > 0) {
      result = getResources().getDimensionPixelSize(resourceId);
    }
    return result;
  }
}
