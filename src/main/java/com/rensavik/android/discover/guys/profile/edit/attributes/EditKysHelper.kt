/*
 * Shows a single-choice dialog of HIV statuses from the presenter, headed by a hint row that means
 * no status, and records the pick as a pending "know_your_status" change on the presenter. If the
 * chosen status needs a test date, a date picker follows the OK press, and the change is recorded
 * only once a date is set. The dialog preselects the pending change if there is one, or else the
 * saved status. The object-level selectedLookup carries the current row from the list callback to
 * the OK handler, and getKYSAsString builds the text shown back on the activity.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.app.DatePickerDialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.models.net.lookup.HivLookup
import com.rensavik.android.models.net.response.FullMemberWrapper.FullMember.KnowYourStatus
import com.rensavik.android.utils.PrefsDecorator
import java.util.Calendar
import java.util.Date
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

object EditKysHelper {
    /**
     * Index into the dialog items: 0 is the hint row and n maps to hivStatuses[n - 1]. It lives at
     * object level so that the OK handler reads the last tapped row.
     */
    private var selectedLookup = -1

    fun showDialog(activity: EditProfileActivity) {
        val presenter = activity.presenter
        val decorator = PrefsDecorator(activity)
        val hivStatuses = presenter.getHivStatuses()
        // Holds one slot more than there are statuses because index 0 holds the hint, so three
        // statuses give four items.
        val items = arrayOfNulls<CharSequence>(hivStatuses.size + 1)
        items[0] = activity.getString(R.string.profile_kys_hint)

        var checkedOption = 0
        // Keep the selection in line with the preselected option, not with an earlier cancelled choice.
        selectedLookup = checkedOption
        val existingKys = presenter.getKnowYourStatus()
        val savedStatus = existingKys?.hivStatus

        for ((i, hiv) in hivStatuses.map { (it as HivLookup).hiv }.withIndex()) {
            items[i + 1] = hiv.title
            // A pending change wins over the saved status, so reopening the dialog shows what was
            // picked earlier in this editing session.
            if (presenter.containsChangeOf("know_your_status")) {
                val newKys = presenter.getNewValueOf("know_your_status") as KnowYourStatus
                if (newKys.hivStatus?.id == hiv.id) {
                    checkedOption = i + 1
                    selectedLookup = checkedOption
                }
            } else if (savedStatus?.id == hiv.id) {
                checkedOption = i + 1
                selectedLookup = checkedOption
            }
        }

        AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
            .setTitle(R.string.profile_know_your_status)
            .setSingleChoiceItems(items, checkedOption) { _, which ->
                selectedLookup = which
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (selectedLookup >= 1) {
                    // Shifts by one to skip the hint row, so a selectedLookup of 2 picks
                    // hivStatuses[1].
                    val newLookup = (hivStatuses[selectedLookup - 1] as HivLookup).hiv
                    if (HivLookup.statusRequiresDate(newLookup.id)) {
                        val cal = Calendar.getInstance()

                        // Starts the picker at the pending test date if there is one; otherwise it
                        // opens on today.
                        if (presenter.containsChangeOf("know_your_status")) {
                            val newKys = presenter.getNewValueOf("know_your_status") as KnowYourStatus
                            newKys.lastTested?.also {
                                cal.timeInMillis = it.toInstant().toEpochMilli()
                            }
                        }

                        val dlg = DatePickerDialog(
                            activity,
                            R.style.AppTheme_HornetAlertDialog,
                            DatePickerDialog.OnDateSetListener { _, year, month, day ->
                                val date = ZonedDateTime.of(year, (month + 1), day, 0, 0, 0, 0, ZoneId.systemDefault())
                                // The picker gives a 0-based month while ZonedDateTime expects
                                // 1-based, hence the month + 1 above. When canShowKys accepts the
                                // date, the stored time of the last reminder is cleared.
                                if (HivLookup.canShowKys(newLookup.id, date)) {
                                    decorator.lastDateKysReminderWasShown().remove()
                                }
                                val kys = KnowYourStatus(newLookup, date)
                                presenter.addChange("know_your_status", kys)
                                activity.kys = (getKYSAsString(activity, kys))
                            },
                            cal.get(Calendar.YEAR),
                            cal.get(Calendar.MONTH),
                            cal.get(Calendar.DAY_OF_MONTH)
                        )
                        dlg.setTitle(R.string.profile_edit_last_tested)
                        // Caps the picker at the current moment so that a test date cannot be set
                        // in the future.
                        dlg.datePicker.maxDate = Instant.now().toEpochMilli()
                        dlg.show()
                    } else {
                        // This is compared against the saved status, and nothing is recorded when
                        // the choice equals what is saved and no change is pending.
                        if (savedStatus?.id != newLookup.id || presenter.containsChangeOf("know_your_status")) {
                            val kys = KnowYourStatus(newLookup, null)
                            presenter.addChange("know_your_status", kys)
                            activity.kys = (getKYSAsString(activity, kys))
                        }
                    }
                } else if (savedStatus != null) {
                    // Reached only when the hint row is chosen and a status is saved; the removal
                    // is stored as a KnowYourStatus with both fields null.
                    presenter.addChange("know_your_status", KnowYourStatus(null, null))
                    activity.kys = (getKYSAsString(activity, null))
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Returns the status title, plus the last test date in the medium local format when the status
     * needs a date and one is set. A null kys or null hivStatus gives the hint text.
     */
    fun getKYSAsString(context: Context, kys: KnowYourStatus?): String {
        return kys?.hivStatus?.let {
            val lastTested = kys.lastTested
            return if (HivLookup.statusRequiresDate(it.id) && lastTested != null) {
                context.getString(R.string.profile_kys_detail_with_date,
                    it.title,
                    android.text.format.DateFormat.getMediumDateFormat(context).format(Date(lastTested.toInstant().toEpochMilli())))
            } else {
                // A status with no title shows as empty text, not as the hint.
                it.title.orEmpty()
            }
        } ?: context.getString(R.string.profile_kys_hint)
    }
}
