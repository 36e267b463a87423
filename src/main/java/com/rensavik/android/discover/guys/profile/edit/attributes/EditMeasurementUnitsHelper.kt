/*
 * Shows a single-choice dialog listing the presenter's measurement units and, on OK, records the
 * picked unit as a pending "unit_of_measure" change. The checked row is the pending change if one
 * exists, otherwise the profile's current unit. Two object-level fields carry state from the
 * item-click listener to the OK listener, so showDialog clears the change flag before each
 * display. After recording a change, the unit's title is written to the activity and the presenter
 * is notified.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.models.net.lookup.UOMLookup

object EditMeasurementUnitsHelper {

    /**
     * Index into the unit list. The preselection loop sets it, each item tap overwrites it, and
     * the OK handler reads it.
     */
    private var selectedLookup: Int = 0
    /**
     * Only an item tap sets this. Pressing OK without tapping leaves the presenter untouched.
     */
    private var madeChange: Boolean = false

    fun showDialog(activity: EditProfileActivity) {
        val presenter = activity.presenter
        val lookupsMeasurementUnit = presenter.getLookupsMeasurementUnit()
        madeChange = false
        // Local copy used as the initially checked row. It stays 0 when nothing matches, so the
        // first unit is then checked.
        var selectedLookup = 0
        val identities = arrayOfNulls<CharSequence>(lookupsMeasurementUnit.size)
        for (i in lookupsMeasurementUnit.indices) {
            // Every entry must be a UOMLookup with a non-null unit, or the cast or !! throws here.
            val lookup = lookupsMeasurementUnit[i] as UOMLookup
            val unitOfMeasure = lookup.unit
            identities[i] = unitOfMeasure!!.title
            // A pending edit wins over the saved value. For example, if the saved unit has id 1
            // and the pending one has id 2, the row with id 2 is checked.
            if (presenter.containsChangeOf("unit_of_measure")) {
                val unitOfMeasure = presenter.getNewValueOf("unit_of_measure")
                if (unitOfMeasure is Lookup && unitOfMeasure.id == lookup.unit!!.id) {
                    this.selectedLookup = i
                    selectedLookup = i
                }
            } else {
                if (presenter.getUnitsOfMeasure() != null && presenter.getUnitsOfMeasure()!!.id == lookup.unit!!.id) {
                    this.selectedLookup = i
                    selectedLookup = i
                }
            }
        }

        AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                .setTitle(activity.getString(R.string.profile_unit_of_measure))
                .setSingleChoiceItems(identities, selectedLookup) { _, which ->
                    this.selectedLookup = which
                    madeChange = true
                }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    if (madeChange) {
                        val lookup = lookupsMeasurementUnit[this.selectedLookup] as UOMLookup
                        presenter.addChange("unit_of_measure", lookup.unit)
                        activity.units = getMeasurementUnitAsString(activity, lookup.unit)
                        // Called only after the change is stored and the activity label is
                        // updated.
                        presenter.measureUnitsChanged()
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * Gives an empty string when the unit or its title is null. The context is not read.
     */
    fun getMeasurementUnitAsString(context: Context, unit: Lookup?): String {
        return if (unit != null) unit.title ?: "" else ""
    }
}
