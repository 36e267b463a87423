/*
 * Shows a one-time rating prompt once the stored chat launch counter reaches three, then branches
 * to a store review dialog or a feedback form. onCreate must run before onResume, because it
 * builds the API client and preference wrapper that onResume and the dialogs read. showRateDialog
 * stores the shown flag before displaying anything. The 5-star view leads to showRatingDialog,
 * which opens the app's store listing; the 1-star view leads to showFeedbackDialog, which posts
 * typed text to the server. The dialog buttons report each choice to analytics, using one of the
 * string constants as the label.
 */
package com.rensavik.android.utils.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.rensavik.android.R;
import com.rensavik.android.analytics.AnalyticsManager;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.models.net.request.FeedbackRequest;
import com.rensavik.android.net.HornetApiClientImpl;
import com.rensavik.android.reactivex.CompletableHelpersKt;
import com.rensavik.android.utils.PrefsDecorator;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;

@EBean
public class RateDialogPresenter extends DefaultPresenter {

    /**
     * Labels passed to AnalyticsManager.rateDialogShown; RATE_1 is logged when the feedback form
     * opens, not on the star click itself.
     */
    public static final String RATE_SHOWN = "Rate shown";
    public static final String RATE_5_CLICK = "Rate 5 star clicked";
    public static final String RATE_1 = "Rate 1 star";
    public static final String RATE_NEVER = "Never";
    public static final String RATE_5 = "Rate 5 star";
    public static final String RATE_5_SKIP = "Rate 5 star skipped";
    public static final String RATE_FEEDBACK_SKIP = "Feedback skip";
    public static final String RATE_FEEDBACK_SENT = "Feedback sent";

    /**
     * Filled by the generated RateDialogPresenter_ subclass only when its context is an Activity;
     * otherwise it stays null, so every dialog here needs an Activity context.
     */
    @RootContext
    Activity activity;

    /**
     * Both this and prefs are assigned in onCreate and are null before it runs.
     */
    HornetApiClientImpl client;

    PrefsDecorator prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = HornetApiClientImpl.Companion.getInstance(activity);
        prefs = new PrefsDecorator(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: with the counter at 2 nothing happens; at 3 or more, with the shown flag unset
        // (the defaults 0 and false are passed to getOr), the prompt appears.
        if (prefs.chatLaunchCounter().getOr(0) >= 3 && !prefs.rateDialogShown().getOr(false)) {
            showRateDialog();
        }
    }

    void showRateDialog() {
        // The flag is written before the dialog is built, so later resumes skip the prompt
        // whichever option is picked, including a plain dismissal.
        prefs.rateDialogShown().put(true);

        AnalyticsManager.INSTANCE.rateDialogShown(RATE_SHOWN);
        final View view = activity.getLayoutInflater().inflate(R.layout.rate_dialog_view, null);
        // show() returns the dialog, which the star views' listeners below need so they can close
        // it.
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                .setTitle(activity.getString(R.string.rate_title))
                .setMessage(R.string.rate_description)
                .setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsManager.INSTANCE.rateDialogShown(RATE_NEVER);
                    }
                })
                .setView(view)
                .show();

        // The stars are views inside the custom layout, not dialog buttons, so their click
        // handlers must dismiss the dialog themselves before opening the next one.
        View rate5 = view.findViewById(R.id.rate5);
        View rate1 = view.findViewById(R.id.rate1);

        rate5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rate 5 stars
                dialog.dismiss();
                AnalyticsManager.INSTANCE.rateDialogShown(RATE_5_CLICK);
                showRatingDialog();
            }
        });

        rate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rate 1 star
                dialog.dismiss();
                showFeedbackDialog();
            }
        });
    }

    /**
     * Second step of the 5-star path: offers a review in the store or a skip, and each choice is
     * logged.
     */
    void showRatingDialog() {
        new AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                .setTitle(activity.getString(R.string.rating_title))
                .setMessage(activity.getString(R.string.rating_description))
                .setPositiveButton(R.string.feedback_leave_review, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsManager.INSTANCE.rateDialogShown(RATE_5);
                        // The market: scheme is tried first; if no installed activity handles it,
                        // the ActivityNotFoundException branch opens the web listing for the same
                        // package name instead.
                        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        // These flags keep the store screen out of this app's history and open it
                        // as a separate document in its own task.
                        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        try {
                            activity.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                        }
                    }
                })
                .setNegativeButton(R.string.feedback_skip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsManager.INSTANCE.rateDialogShown(RATE_5_SKIP);
                    }
                })
                .show();
    }

    /**
     * Logs RATE_1 on entry, then collects free text in a dialog built from the feedback layout.
     */
    void showFeedbackDialog() {
        AnalyticsManager.INSTANCE.rateDialogShown(RATE_1);
        View view = activity.getLayoutInflater().inflate(R.layout.feedback_dialog_item, null);
        final EditText feedbackText = (EditText) view.findViewById(R.id.feedback_text);
        // The send subscription is not disposed with the dialog, so the send outlives it.
        new AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.feedback_title)
                .setView(view)
                .setPositiveButton(R.string.feedback_leave_review, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = feedbackText.getText().toString();
                        // Empty input sends nothing and logs no event.
                        if (!TextUtils.isEmpty(text)) {
                            dialog.dismiss();
                            Completable request = client.sendFeedback(new FeedbackRequest(text));
                            // The request runs through completeInBackground, and its callbacks are
                            // delivered on the main thread. Success logs RATE_FEEDBACK_SENT, while
                            // failure is only recorded in Crashlytics and the user sees no
                            // message.
                            CompletableHelpersKt.completeInBackground(request)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeWith(new DisposableCompletableObserver() {
                                        @Override
                                        public void onComplete() {
                                            AnalyticsManager.INSTANCE.rateDialogShown(RATE_FEEDBACK_SENT);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            Crashlytics.logException(e);
                                        }
                                    });
                        }
                    }
                })
                .setNegativeButton(R.string.feedback_skip, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AnalyticsManager.INSTANCE.rateDialogShown(RATE_FEEDBACK_SKIP);
                    }
                })
                .show();
    }
}
