/*
 * Shows a height-picker dialog for the profile editor and records the chosen height as a pending
 * change on the presenter. When the units lookup id is 1 it shows feet and inches pickers,
 * converting centimetres with UnitsOfMeasure.cmToFt and back with ftToCm; otherwise a single
 * picker holds centimetres directly. Each branch seeds its pickers from a pending "height" change
 * first, then from the saved height, then from a default, and keeps its lowest picker value for
 * "no height". On OK it sets activity.height to display text and calls presenter.addChange with
 * centimetres or null; cancel records nothing.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.content.Context
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.utils.TextUtils
import com.rensavik.android.utils.UnitsOfMeasure
import com.rensavik.android.utils.bugs_collection.AndroidNumberPickerInitialStateBugWorkaround

object EditHeightHelper {

    fun showDialog(activity: EditProfileActivity) {
        val presenter = activity.presenter
        // The !! throws if the presenter has no units lookup, so the dialog can only open once
        // units are known.
        val unitsOfMeasure = presenter.getUnitsOfMeasure()!!
        // Id 1 picks the two-picker layout, and the same check below decides which picker ids are
        // looked up, so the two must stay in step.
        val layout = when (unitsOfMeasure.id) {
            1 -> R.layout.dialog_with_two_number_pickers
            else -> R.layout.dialog_with_one_number_picker
        }
        val dialogView = activity.layoutInflater.inflate(layout, null)
        if (unitsOfMeasure.id == 1) {
            val feetNumberPicker = dialogView.findViewById<NumberPicker>(R.id.number_picker1)
            val inchesNumberPicker = dialogView.findViewById<NumberPicker>(R.id.number_picker2)
            // The lowest feet value (2) stands for "no height"
            feetNumberPicker.minValue = 2
            feetNumberPicker.maxValue = 9
            inchesNumberPicker.minValue = 0
            inchesNumberPicker.maxValue = 11

            // Feet 2 is rendered as an em dash because it is the "no height" slot; 3 to 9 get the
            // feet label.
            feetNumberPicker.setFormatter(NumberPicker.Formatter { value ->
                if (value >= 3) {
                    getFeetAsString(activity, value).toString()
                } else {
                    activity.getString(R.string.em_dash)
                }
            })
            inchesNumberPicker.setFormatter(NumberPicker.Formatter { value -> getInchesAsString(activity, value).toString() })

            // With wrapping off, scrolling past 9 ft cannot land back on the "no height" value.
            feetNumberPicker.wrapSelectorWheel = false
            inchesNumberPicker.wrapSelectorWheel = false

            // A pending edit wins over the saved height, so reopening the dialog shows the unsaved
            // choice; a pending null puts the pickers at 2 ft 0 in, the "no height" position.
            if (presenter.containsChangeOf("height")) {
                val height = presenter.getNewValueOf("height")
                if (height != null) {
                    // The cast expects the Int centimetres that the OK handler stores through
                    // addChange.
                    val feetAndInches = UnitsOfMeasure.cmToFt(height as Int)
                    feetNumberPicker.value = feetAndInches.feet
                    inchesNumberPicker.value = feetAndInches.inches
                } else {
                    feetNumberPicker.value = 2
                    inchesNumberPicker.value = 0
                }
            } else {
                // A saved height below 1 counts as unset, so the pickers start at 5 ft 5 in.
                if (presenter.getHeight() >= 1) {
                    val oldFeetAndInches = UnitsOfMeasure.cmToFt(presenter.getHeight())
                    feetNumberPicker.value = oldFeetAndInches.feet
                    inchesNumberPicker.value = oldFeetAndInches.inches
                } else {
                    feetNumberPicker.value = 5
                    inchesNumberPicker.value = 5
                }
            }

            AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(feetNumberPicker)
            AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(inchesNumberPicker)

            AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.profile_height)
                    .setView(dialogView)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        if (feetNumberPicker.getValue() >= 3) {
                            // Feet and inches are turned back into centimetres, so both branches
                            // store the same unit.
                            val newHeight = UnitsOfMeasure.ftToCm(feetNumberPicker.getValue(), inchesNumberPicker.getValue())
                            activity.height = (getHeightAsString(activity, newHeight, unitsOfMeasure))
                            presenter.addChange("height", newHeight)
                        } else {
                            activity.height = (activity.getString(R.string.profile_height_hint))
                            presenter.addChange("height", null)
                        }
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        } else {
            // Metric picker in centimetres: 100 means "no height" and 101 to 261 are real heights.
            val numberPicker = dialogView.findViewById<NumberPicker>(R.id.number_picker)
            // The lowest value (100) stands for "no height"
            numberPicker.minValue = 100
            numberPicker.maxValue = 261
            numberPicker.setFormatter(NumberPicker.Formatter { value ->
                if (value >= 101) {
                    getHeightAsString(activity, value, unitsOfMeasure).toString()
                } else {
                    activity.getString(R.string.em_dash)
                }
            })
            numberPicker.wrapSelectorWheel = false
            val height: Int
            if (presenter.containsChangeOf("height")) {
                // The safe cast makes any non-Int pending value fall back to 100, the same as
                // null.
                val pendingHeight = presenter.getNewValueOf("height") as? Int
                if (pendingHeight != null) {
                    height = pendingHeight
                } else {
                    height = 100
                }
            } else {
                if (presenter.getHeight() >= 1) {
                    height = presenter.getHeight()
                } else {
                    height = 165
                }
            }
            // A saved height between 1 and 99 is not assigned, so the picker keeps the value it
            // already has.
            if (height >= 100) {
                numberPicker.value = height
            }

            AndroidNumberPickerInitialStateBugWorkaround.fixBullshitInAndroidNumberPickersInitialState(numberPicker)

            AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(R.string.profile_height)
                    .setView(dialogView)
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        if (numberPicker.getValue() >= 101) {
                            activity.height = (getHeightAsString(activity, numberPicker.getValue(), unitsOfMeasure))
                            presenter.addChange("height", numberPicker.getValue())
                        } else {
                            activity.height = (activity.getString(R.string.profile_height_hint))
                            presenter.addChange("height", null)
                        }
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
        }
    }

    fun getFeetAsString(context: Context, feet: Int): CharSequence {
        return context.getString(R.string.distance_units_imperial_ft, feet)
    }

    fun getInchesAsString(context: Context, inches: Int): CharSequence {
        return context.getString(R.string.distance_units_imperial_in, inches)
    }

    /**
     * Returns the hint text when height is below 1 or no units are given; otherwise
     * TextUtils.getHeight gets true as its second argument for any units id other than 1.
     */
    fun getHeightAsString(context: Context, height: Int, unitsOfMeasure: Lookup?): String {
        val text: CharSequence
        if (height < 1 || unitsOfMeasure == null) {
            text = context.getText(R.string.profile_height_hint)
        } else {
            text = TextUtils.getHeight(height, unitsOfMeasure.id != 1, context.resources)
        }
        return text as String
    }
}
