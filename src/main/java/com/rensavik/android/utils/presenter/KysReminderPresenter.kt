/*
 * Decides whether to show a reminder dialog built from a member's know-your-status data, then
 * shows it. maybeShowReminder first defers to a pending rate dialog, then asks shouldShowReminder.
 * shouldShowReminder works out the next due date from the stored time of the last reminder, the
 * last test date or today, using the month count HivLookup gives for the status id. The stored
 * time, an ISO string in UTC written by recordLastDateReminderWasShown, is the only state shared
 * between calls. It is written on a first-ever check and on either button tap.
 */
package com.rensavik.android.utils.presenter

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.rensavik.android.R
import com.rensavik.android.models.net.lookup.HivLookup
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.PrefsDecorator
import com.rensavik.android.utils.TextUtils

import org.threeten.bp.ZoneOffset.UTC
import org.threeten.bp.ZonedDateTime

object KysReminderPresenter {

    fun maybeShowReminder(
        knowYourStatus: FullMemberWrapper.FullMember.KnowYourStatus?,
        context: Context,
        router: Router,
        prefs: PrefsDecorator
    ) {
        // Return early while the rate dialog is still pending, so the two dialogs never stack.
        if (!isNotSupposedToShowAnotherDialog(prefs)) {
            return
        }
        if (!shouldShowReminder(knowYourStatus, prefs)) {
            return
        }

        val builder = AlertDialog.Builder(context, R.style.AppTheme_HornetAlertDialog)
        builder.setTitle(R.string.kys_reminder_title)
        // Not cancelable, so the dialog closes only through a button, and each button records the
        // time.
        builder.setCancelable(false)
        // A missing status or missing hivStatus maps to id 0, the same id shouldShowReminder uses
        // for that case.
        builder.setMessage(HivLookup.getReminderText(getKysId(knowYourStatus), context.resources))
        builder.setPositiveButton(R.string.kys_reminder_positive_button) { _, _ ->
            recordLastDateReminderWasShown(prefs)
            router.openMyEditProfile()
        }
        builder.setNegativeButton(R.string.kys_reminder_cancel_button) { _, _ ->
            recordLastDateReminderWasShown(prefs)
        }
        builder.show()
    }

    // false while the rate dialog is still pending (more than 2 chat launches and not yet shown)
    private fun isNotSupposedToShowAnotherDialog(prefs: PrefsDecorator): Boolean {
        return !(prefs.chatLaunchCounter().getOr(0) > 2 && !prefs.rateDialogShown().get())
    }

    private fun shouldShowReminder(
            knowYourStatus: FullMemberWrapper.FullMember.KnowYourStatus?,
            prefs: PrefsDecorator
    ): Boolean {
        // An empty preference means no reminder has been recorded yet. Otherwise it parses the
        // string that ZonedDateTime.toString wrote.
        val lastReminderTime = if (TextUtils.isNotEmpty(prefs.lastDateKysReminderWasShown().get()))
            ZonedDateTime.parse(prefs.lastDateKysReminderWasShown().get())
        else
            null
        val today = ZonedDateTime.now(UTC)
        val isFirstTime: Boolean
        val dateForNextReminder: ZonedDateTime = when {
            // With no status, the count starts from the last reminder or from today. On a first
            // check with a positive month count the reminder is therefore not yet due.
            knowYourStatus == null || knowYourStatus.hivStatus == null -> {
                isFirstTime = lastReminderTime == null
                (lastReminderTime ?: today).plusMonths(
                    HivLookup.monthsBeforeNextReminder(0).toLong()
                )
            }
            knowYourStatus.lastTested != null -> {
                // When canShowKys is true for this status and test date, no reminder is shown at
                // all.
                if (HivLookup.canShowKys(
                        knowYourStatus.hivStatus.id,
                        knowYourStatus.lastTested
                    )
                ) {
                    return false
                }
                isFirstTime = false

                (lastReminderTime ?: knowYourStatus.lastTested).plusMonths(
                    HivLookup.monthsBeforeNextReminder(knowYourStatus.hivStatus.id).toLong()
                )
            }
            else -> {
                isFirstTime = lastReminderTime == null
                (lastReminderTime ?: today).plusMonths(
                    HivLookup.monthsBeforeNextReminder(knowYourStatus.hivStatus.id).toLong()
                )
            }
        }

        // Store today's time so later checks count from it instead of from a moving today.
        if (isFirstTime) {
            recordLastDateReminderWasShown(prefs)
        }

        // Due when the computed date is today or earlier.
        return dateForNextReminder <= today
    }

    internal fun recordLastDateReminderWasShown(prefs: PrefsDecorator) {
        prefs.lastDateKysReminderWasShown().put(ZonedDateTime.now(UTC).toString())
    }

    private fun getKysId(knowYourStatus: FullMemberWrapper.FullMember.KnowYourStatus?): Int {
        return if (knowYourStatus == null || knowYourStatus.hivStatus == null) 0 else knowYourStatus.hivStatus.id
    }
}
