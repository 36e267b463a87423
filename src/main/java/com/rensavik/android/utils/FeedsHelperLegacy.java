/*
 * Runs the user-facing flows for deleting your own feed activity and for reporting an activity.
 * Each flow shows a progress dialog and starts a Completable request. The result comes back on the
 * main thread and is answered with a toast, a snackbar or a retry dialog. Delete has a Fragment
 * form and an Activity form that mirror each other, and the Activity form can also run a callback
 * after success. Every request's Disposable goes into the caller's DisposableContainer, so the
 * caller cancels by disposing it. Retry buttons call the entry methods again, so each attempt gets
 * a fresh dialog and subscription, with no limit on attempts.
 */
package com.rensavik.android.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.rensavik.android.R;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.dialogs.ReportDialogView;
import com.rensavik.android.dialogs.ReportDialogView_;
import com.rensavik.android.net.HornetApiClient;
import com.rensavik.android.reactivex.AppObservable;
import com.rensavik.android.reactivex.CompletableHelpersKt;
import com.rensavik.android.services.ActivitiesService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.observers.DisposableCompletableObserver;

/**
 * @deprecated If you come across this class and need to add something, consider moving the
 * presentation logic in here out of this class instead of extending it.
 */
@Deprecated
public class FeedsHelperLegacy {
    /**
     * Deletes the activity from all timeline feeds while a cancelable progress dialog shows over
     * the fragment's context. getContext and getString are read at once, so the fragment must be
     * attached when this is called. Cancelling the dialog only hides it, and the request keeps
     * running until it ends or the container is disposed.
     */
    public static void onDeleteOwnActivityClicked(final String activityId, final Fragment fragment, final ActivitiesService activitiesService, final DisposableContainer disposableContainer) {
        final ProgressDialog progressDialog = new ProgressDialog(fragment.getContext(), R.style.AppTheme_HornetAlertDialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(fragment.getString(R.string.feed_activity_delete_in_progress));
        progressDialog.show();

        // observeOn puts both the observer callbacks and the later doFinally action on the main
        // thread, where the dialogs and the toast must be touched.
        final Disposable removeFromFeedsDisposable = activitiesService
                .deleteOwnActivityFromAllTimelineFeeds(activityId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doFinally runs after onComplete or onError has returned, and also on
                        // disposal, so on failure the retry dialog is already up when this runs.
                        // isShowing skips a dialog the user already cancelled, and the validator
                        // skips a fragment it no longer accepts.
                        if (progressDialog.isShowing() && AppObservable.FRAGMENTV4_VALIDATOR.test(fragment)) {
                            progressDialog.dismiss();
                        }
                    }
                })
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // The toast needs the fragment's context, so success stays silent when
                        // FRAGMENTV4_VALIDATOR rejects the fragment.
                        if (AppObservable.FRAGMENTV4_VALIDATOR.test(fragment)) {
                            final Toast doneToast = Toast.makeText(fragment.getContext(), R.string.feed_activity_delete_done, Toast.LENGTH_SHORT);
                            doneToast.setGravity(Gravity.CENTER, 0, 0);
                            doneToast.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error leads here, and showRetryDialogForDeleteOwnActivity applies
                        // the same fragment check before it shows anything.
                        showRetryDialogForDeleteOwnActivity(activityId, fragment, activitiesService, disposableContainer);
                    }
                });
        // Registering the Disposable lets the owner cancel the request, and disposing also
        // triggers the doFinally dismissal.
        disposableContainer.add(removeFromFeedsDisposable);
    }

    /**
     * Same as the five-argument form with no success callback.
     */
    public static void onDeleteOwnActivityClicked(final String activityId, final Activity androidActivity, final ActivitiesService activitiesService, final DisposableContainer disposableContainer) {
        onDeleteOwnActivityClicked(activityId, androidActivity, activitiesService, disposableContainer, null);
    }

    /**
     * Activity counterpart of the Fragment flow. onActivityDeleted may be null; when given, it
     * runs on the main thread after the success toast, and only if ACTIVITY_VALIDATOR still
     * accepts androidActivity. It is passed on to each retry, so a later successful attempt still
     * runs it.
     */
    public static void onDeleteOwnActivityClicked(final String activityId, final Activity androidActivity, final ActivitiesService activitiesService, final DisposableContainer disposableContainer, final Runnable onActivityDeleted) {
        final ProgressDialog progressDialog = new ProgressDialog(androidActivity, R.style.AppTheme_HornetAlertDialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(androidActivity.getString(R.string.feed_activity_delete_in_progress));
        progressDialog.show();

        final Disposable removeFromFeedsDisposable = activitiesService
                .deleteOwnActivityFromAllTimelineFeeds(activityId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (progressDialog.isShowing() && AppObservable.ACTIVITY_VALIDATOR.test(androidActivity)) {
                            progressDialog.dismiss();
                        }
                    }
                })
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (AppObservable.ACTIVITY_VALIDATOR.test(androidActivity)) {
                            final Toast doneToast = Toast.makeText(androidActivity, R.string.feed_activity_delete_done, Toast.LENGTH_SHORT);
                            doneToast.setGravity(Gravity.CENTER, 0, 0);
                            doneToast.show();

                            if (onActivityDeleted != null) {
                                onActivityDeleted.run();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is logged before the retry prompt is built, so each failed
                        // attempt is recorded once.
                        Crashlytics.logException(e);
                        showRetryDialogForDeleteOwnActivity(activityId, androidActivity, activitiesService, disposableContainer, onActivityDeleted);
                    }
                });
        disposableContainer.add(removeFromFeedsDisposable);
    }

    /**
     * Shows a report form, and pressing OK sends reportDialogView.getReport() as read at that
     * moment through hornetApiClient. On success a long snackbar is shown on snackbarView. On
     * failure a retry dialog offers to reopen the whole form. Cancel closes the form without
     * sending anything.
     */
    public static void onReportActivityClicked(final String activityId, final Context context, final View snackbarView, final HornetApiClient hornetApiClient, final DisposableContainer disposableContainer) {
        final ReportDialogView reportDialogView = ReportDialogView_.build(context);

        new AlertDialog.Builder(context, R.style.AppTheme_HornetAlertDialog)
                .setView(reportDialogView)
                .setTitle(R.string.report_title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A new progress dialog is made for each OK press, and that attempt's
                        // doFinally closes over it.
                        final ProgressDialog progressDialog = new ProgressDialog(context, R.style.AppTheme_HornetAlertDialog);
                        progressDialog.setIndeterminate(true);
                        progressDialog.setMessage(context.getString(R.string.report_sending));
                        progressDialog.show();

                        // The request passes through completeInBackground before observeOn, so the
                        // callbacks below run on the main thread.
                        final Disposable reportDisposable = CompletableHelpersKt
                                .completeInBackground(hornetApiClient.reportActivity(activityId, reportDialogView.getReport()))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doFinally(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        // Dismisses only while the dialog is still showing, which
                                        // covers the user having closed it already.
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                })
                                .subscribeWith(new DisposableCompletableObserver() {
                                    @Override
                                    public void onComplete() {
                                        Snackbar.make(snackbarView, R.string.report_sent, Snackbar.LENGTH_LONG).show();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Crashlytics.logException(e);
                                        new AlertDialog.Builder(context, R.style.AppTheme_HornetAlertDialog)
                                                .setMessage(R.string.report_sending_failed)
                                                .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Retry builds a new ReportDialogView, so the report
                                                        // is entered again from an empty form.
                                                        onReportActivityClicked(activityId, context, snackbarView, hornetApiClient, disposableContainer);
                                                    }
                                                })
                                                .setNegativeButton(android.R.string.cancel, null)
                                                .show();
                                    }
                                });

                        // This sits inside the OK handler, so nothing enters the container until
                        // the user confirms.
                        disposableContainer.add(reportDisposable);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Shows the delete-failed prompt only while FRAGMENTV4_VALIDATOR accepts the fragment;
     * otherwise the failure passes with no prompt. Retry re-enters the Fragment delete flow with
     * the same arguments.
     */
    private static void showRetryDialogForDeleteOwnActivity(final String activityId, final Fragment androidFragment, final ActivitiesService activitiesService, final DisposableContainer disposableContainer) {
        if (AppObservable.FRAGMENTV4_VALIDATOR.test(androidFragment)) {
            new AlertDialog.Builder(androidFragment.getContext(), R.style.AppTheme_HornetAlertDialog)
                    .setMessage(R.string.feed_activity_delete_failed)
                    .setCancelable(true)
                    .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onDeleteOwnActivityClicked(activityId, androidFragment, activitiesService, disposableContainer);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Activity version of the delete-failed prompt, and it passes onActivityDeleted into the
     * retried attempt.
     */
    private static void showRetryDialogForDeleteOwnActivity(final String activityId, final Activity androidActivity, final ActivitiesService activitiesService, final DisposableContainer disposableContainer, final Runnable onActivityDeleted) {
        new AlertDialog.Builder(androidActivity, R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.feed_activity_delete_failed)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDeleteOwnActivityClicked(activityId, androidActivity, activitiesService, disposableContainer, onActivityDeleted);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
