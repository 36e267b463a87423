/*
 * Runs the delete-own-activity flow for either a support Fragment or an Activity. The two mirrored
 * sets of methods differ only in where the context comes from and how the observable is bound.
 * Each run shows an indeterminate progress dialog, calls deleteOwnActivityFromAllTimelineFeeds,
 * and shows a centred toast on a successful response. A thrown error or an unsuccessful response
 * opens a retry dialog whose Retry button starts the same flow again with the same arguments. Each
 * retry adds a new subscription to the caller's CompositeSubscription.
 */
package com.rensavik.android.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.Toast;

import com.rensavik.android.R;
import com.rensavik.android.services.ActivitiesService;

import retrofit2.Response;

import rx.Observer;
import rx.android.app.AppObservable;
import rx.subscriptions.CompositeSubscription;

public class FeedsHelper {

    public static void onDeleteOwnActivityClicked(final String activityId, final Fragment parent, final ActivitiesService activitiesService, final CompositeSubscription subscriptions) {
        final ProgressDialog progressDialog = new ProgressDialog(parent.getContext(), R.style.AppTheme_HornetAlertDialog);
        progressDialog.setIndeterminate(true);
        // Being cancelable only lets the user close the dialog; no listener is attached, so the
        // delete request keeps running.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(parent.getString(R.string.feed_activity_delete_in_progress));
        progressDialog.show();
        // Binding ties result delivery to the fragment, and adding the subscription to the
        // caller's CompositeSubscription lets the caller unsubscribe on teardown.
        subscriptions.add(AppObservable.bindSupportFragment(parent, activitiesService.deleteOwnActivityFromAllTimelineFeeds(activityId))
                .subscribe(new Observer<Response<Void>>() {
                    @Override
                    public void onCompleted() {
                        // Runs after onNext, so the progress dialog stays up until the response
                        // has been handled.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rx calls no onCompleted after onError, so the dialog must be dismissed
                        // here as well.
                        progressDialog.dismiss();
                        showRetryDialogForDeleteOwnActivity(activityId, parent, activitiesService, subscriptions);
                    }

                    @Override
                    public void onNext(Response<Void> response) {
                        // HTTP failures arrive here as unsuccessful responses rather than through
                        // onError, so both paths lead to the retry dialog.
                        if (response.isSuccessful()) {
                            final Toast toast = Toast.makeText(parent.getContext(), R.string.feed_activity_delete_done, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            // The retry dialog opens before onCompleted dismisses the progress
                            // dialog.
                            showRetryDialogForDeleteOwnActivity(activityId, parent, activitiesService, subscriptions);
                        }
                    }
                }));
    }

    public static void onDeleteOwnActivityClicked(final String activityId, final Activity androidActivity, final ActivitiesService activitiesService, final CompositeSubscription subscriptions) {
        final ProgressDialog progressDialog = new ProgressDialog(androidActivity, R.style.AppTheme_HornetAlertDialog);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(androidActivity.getString(R.string.feed_activity_delete_in_progress));
        progressDialog.show();
        // Same flow as the Fragment overload, bound to the Activity's lifecycle instead.
        subscriptions.add(AppObservable.bindActivity(androidActivity, activitiesService.deleteOwnActivityFromAllTimelineFeeds(activityId))
                .subscribe(new Observer<Response<Void>>() {
                    @Override
                    public void onCompleted() {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        showRetryDialogForDeleteOwnActivity(activityId, androidActivity, activitiesService, subscriptions);
                    }

                    @Override
                    public void onNext(Response<Void> response) {
                        if (response.isSuccessful()) {
                            final Toast toast = Toast.makeText(androidActivity, R.string.feed_activity_delete_done, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        } else {
                            showRetryDialogForDeleteOwnActivity(activityId, androidActivity, activitiesService, subscriptions);
                        }
                    }
                }));
    }

    private static void showRetryDialogForDeleteOwnActivity(final String activityId, final Fragment parent, final ActivitiesService activitiesService, final CompositeSubscription subscriptions) {
        // The dialog is built on the fragment's host activity, and Cancel closes it without
        // another attempt.
        new AlertDialog.Builder(parent.getActivity(), R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.feed_activity_delete_failed)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Retry re-enters the full flow, with a new progress dialog and another
                        // subscription, and nothing limits how many times it can repeat.
                        onDeleteOwnActivityClicked(activityId, parent, activitiesService, subscriptions);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Activity counterpart of the Fragment retry dialog; Retry calls the Activity overload of
     * onDeleteOwnActivityClicked.
     */
    private static void showRetryDialogForDeleteOwnActivity(final String activityId, final Activity androidActivity, final ActivitiesService activitiesService, final CompositeSubscription subscriptions) {
        new AlertDialog.Builder(androidActivity, R.style.AppTheme_HornetAlertDialog)
                .setMessage(R.string.feed_activity_delete_failed)
                .setCancelable(true)
                .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDeleteOwnActivityClicked(activityId, androidActivity, activitiesService, subscriptions);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
