package com.rensavik.android.fragments.activity

import com.rensavik.android.models.local.ShareObject
import com.rensavik.android.models.net.response.Activities

/**
 * Timeline callbacks added to BaseFeedView. refreshFeed, setDisplayName, postMoment and
 * followNearbyGuys have empty default bodies, so an implementer may skip them and they then do
 * nothing; every other method must be implemented. The retry dialogs receive both callbacks and
 * leave it to the implementer to run one on retry or dismissal.
 */
interface TimelineFeedView : BaseFeedView {

    /**
     * Refresh the feed
     */
    fun refreshFeed() {}

    /**
     * Update the activity element itself
     */
    fun notifyActivityChanged(activity: Activities.Activity)

    /**
     * Fired when an activity is about to be deleted
     */
    fun onActivityDeletionStart()

    /**
     * Fired when an activity is successfully deleted
     */
    fun onActivityDeletionSuccess()

    /**
     * Fired when an activity has given an error when attempting to be deleted
     */
    fun onActivityDeletionFailure(activityId: String, e: Throwable)

    /**
     * Fired when a reaction succeeded; like tells whether it was a like
     */
    fun onActivityReactionSuccess(like: Boolean)

    /**
     * Show an alert so the user can retry ignoring a member
     */
    fun showRetryIgnoreDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit)

    /**
     * Called when a member was ignored successfully
     */
    fun onIgnoreMemberSuccess()

    /**
     * Share this shareable object; onFail is called if sharing fails
     */
    fun onActivityShare(shareable: ShareObject, onFail: () -> Unit)

    /**
     * Present an error dialog with retry and cancel callbacks
     */
    fun showRetryReactionDialog(retryCallback: () -> Unit, cancelCallback: () -> Unit)

    /**
     * Update the displayed name
     */
    fun setDisplayName() {}

    /**
     * Open the screen for posting a moment
     */
    fun postMoment() {}

    /**
     * Open the screen for following nearby guys
     */
    fun followNearbyGuys() {}

}
