/*
 * Fills a badge congratulations dialog's header, subheader and button texts according to a
 * HornetBadgeDialogState. Construction creates a presenter and changes whether the host activity
 * finishes. configureView then reads child views from view, which must be set first: while view is
 * null every lookup returns null and each assignment is skipped.
 */
package com.rensavik.android.discover.guys.profile.badge.congrats

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.annotation.StringRes

import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity

class HornetBadgeDialog(val activity: Activity?, val state: HornetBadgeDialogState = HornetBadgeDialogState.OTHER, val actionCallBack: (() -> Unit)? = null) :
    HornetBadgeCongratsView {

    var view : View? = null
    var dialog : AlertDialog? = null
    var dialogCaller : HoretBadgeDialogCaller? = null

    /**
     * A presenter is created only when an activity is present, and this object does not keep it.
     */
    init {
        if (activity != null) {
            HornetBadgeCongratsPresenter(this, activity)
        }

        // The two host adjustments run in this order, so an EditProfileActivity that also
        // implements HoretBadgeDialogCaller has its flag cleared before setShouldFinish is called.
        if (activity is EditProfileActivity) {
            activity.shouldFinishActivity = false
        }
        if (activity is HoretBadgeDialogCaller) {
            dialogCaller = activity as? HoretBadgeDialogCaller?
            dialogCaller?.setShouldFinish()
        }
    }

    fun configureView() {
        when(state) {
            HornetBadgeDialogState.BADGE_RECEIVED -> {
                getHeaderTextView()?.visibility = View.VISIBLE
                getHeaderTextView()?.text = getString(R.string.congratulations)
                getSubHeaderTextView()?.text = getString(R.string.you_have_your_hornet_badge)
                getViewMyProgressButton()?.setText(R.string.view_my_progress)
            }
            HornetBadgeDialogState.MADE_PROGRESS -> {
                getHeaderTextView()?.visibility = View.VISIBLE
                getHeaderTextView()?.text = getString(R.string.congratulations)
                getSubHeaderTextView()?.text = getString(R.string.you_made_progress)
                getViewMyProgressButton()?.setText(R.string.view_my_progress)
            }
            HornetBadgeDialogState.YOU_HAVE_BADGE -> {
                getHeaderTextView()?.visibility = View.GONE
                getSubHeaderTextView()?.text = getString(R.string.you_have_a_hornet_badge)
                getViewMyProgressButton()?.setText(R.string.your_completion_status)
            }
            // OTHER only shows the header and leaves all texts unchanged.
            HornetBadgeDialogState.OTHER -> {
                getHeaderTextView()?.visibility = View.VISIBLE
            }
            HornetBadgeDialogState.USER_HAS_BADGE -> {
                getHeaderTextView()?.visibility = View.GONE
                getSubHeaderTextView()?.text = getString(R.string.this_user_has_badge)
                getViewMyProgressButton()?.setText(R.string.your_completion_status)
            }
        }

    }

    /**
     * Each getter searches the view again on every call and yields null until view is assigned.
     */
    fun getViewMyProgressButton() = view?.findViewById<Button>(R.id.viewMyProgressButton)

    fun getHeaderTextView() = view?.findViewById<TextView>(R.id.headerTextView)

    fun getSubHeaderTextView() = view?.findViewById<TextView>(R.id.subHeaderTextView)

    /**
     * Resolves through the activity, so it yields null when the dialog has no activity.
     */
    fun getString(@StringRes id : Int) = activity?.getString(id)

}
