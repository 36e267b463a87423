/*
 * Adds show and hide hooks for a new-activities button; both do nothing by default.
 */
package com.rensavik.android.fragments.activity

interface TimelineWithNewActivityButtonFeedView : TimelineFeedView {

    fun showNewActivitiesButton() {}
    fun hideNewActivitiesButton() {}
}
