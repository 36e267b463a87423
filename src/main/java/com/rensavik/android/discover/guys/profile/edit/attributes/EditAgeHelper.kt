/*
 * Shows a number-picker dialog for editing the member's age and records the result as a pending
 * "age" change on the activity's presenter. The picker runs from 17 to 99, where 17 is drawn as an
 * em dash and means no age. The starting value comes from an earlier pending change if there is
 * one, else from the profile's age. OK saves values of 18 or more and otherwise clears the age, as
 * the neutral button also does; cancel changes nothing.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.content.Context
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.discover.guys.profile.edit.EditProfilePresenter
import java.util.Locale

@Suppress("DEPRECATION")
@Deprecated("use NewEditAgeHelper instead")
object EditAgeHelper {

    fun showDialog(activity: EditProfileActivity) {
        val profilePresenter = activity.presenter
        val layout = activity.layoutInflater.inflate(R.layout.dialog_with_one_number_picker, null) as ViewGroup
        val numberPicker = layout.findViewById<NumberPicker>(R.id.number_picker)
        // 17 is one below the minimum age and stands for "no age", shown as a dash
        numberPicker.minValue = 17
        numberPicker.maxValue = 99
        numberPicker.setFormatter(NumberPicker.Formatter { value ->
            when {
                value >= 18 -> activity.numberFormat.format(value.toLong())
                else -> activity.getString(R.string.em_dash)
            }
        })
        numberPicker.wrapSelectorWheel = false
        // A pending change wins, and a null or non-Int pending value opens on the dash (17). With
        // no profile the result is 0. A profile age below 18 opens the picker at 25.
        val currentValue: Int = when {
            profilePresenter.containsChangeOf("age") ->
                profilePresenter.getNewValueOf("age") as? Int ?: 17
            else -> when (profilePresenter.profile) {
                null -> 0
                else -> when {
                    profilePresenter.profile?.age!! >= 18 -> profilePresenter.profile?.age!!
                    else -> 25
                }
            }
        }

        // A 0 lies below the picker's range, so it is not assigned and the picker keeps its
        // current value.
        if (currentValue >= 17) {
            numberPicker.value = currentValue
        }

        AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
            .setTitle(R.string.profile_age)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                when {
                    numberPicker.value >= 18 -> {
                        activity.age = (getAgeString(activity, numberPicker.value))
                        profilePresenter.addChange("age", numberPicker.value)
                    }
                    else -> doNotShow(activity, profilePresenter)
                }
            }
            .setNeutralButton(R.string.profile_age_hint) { _, _ ->
                doNotShow(activity, profilePresenter)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Shows the hint text in place of an age and stores a null age change, which clears the age.
     */
    private fun doNotShow(activity: EditProfileActivity, profilePresenter: EditProfilePresenter) {
        activity.age = (activity.getString(R.string.profile_age_hint))
        profilePresenter.addChange("age", null)
    }

    /**
     * Values below 1 give the hint text, and others are written as plain digits in the US locale,
     * e.g. 34 gives "34", unlike the picker's formatter, which uses the activity's numberFormat.
     */
    fun getAgeString(context: Context, age: Int): String = when {
        age < 1 -> context.getText(R.string.profile_age_hint)
        else -> String.format(Locale.US, "%d", age)
    } as String
}
