/*
 * Shows a single-choice dialog of ethnicities and records the choice as a pending "ethnicity"
 * change on the activity's presenter. The hint sits at item 0, so choosing no ethnicity is also
 * possible. The checked item comes from a pending change if there is one, else from the profile's
 * ethnicity, matched by lookup id. Selection state lives in two object fields shared across calls:
 * showDialog resets only the change flag, and OK writes only after the user has tapped an item.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.models.net.lookup.EthnicityLookup
import com.rensavik.android.models.net.lookup.Lookup

object EditEthnicityHelper {

    /**
     * Dialog item index, one higher than the lookup index because item 0 is the hint. It is not
     * reset per dialog, but a tap always sets it before OK can use it.
     */
    private var selectedLookup: Int = 0
    /**
     * Set only by a tap, so pressing OK without tapping leaves the pending changes untouched.
     */
    private var madeChange: Boolean = false

    fun showDialog(activity: EditProfileActivity) {
        madeChange = false
        val profilePresenter = activity.presenter
        val ethnicities = profilePresenter.getLookupsEthnicities()
        val hint = activity.getString(R.string.profile_ethnicity_hint)
        // Item i > 0 shows ethnicities[i - 1], e.g. three lookups give four entries, and entry 3
        // is the last lookup.
        val items = Array<CharSequence?>(ethnicities.size + 1) { i: Int ->
            when (i) {
                0 -> hint
                else -> ethnicities[i - 1].lookup.title
            }
        }

        var currentValue = 0
        ethnicities.forEachIndexed { index: Int, ethnicityLookup: EthnicityLookup ->
            val ethnicity = ethnicityLookup.lookup
            if (profilePresenter.containsChangeOf("ethnicity")) {
                val newEthnicity = profilePresenter.getNewValueOf("ethnicity")
                when {
                    // A pending null or non-Lookup value matches nothing, so the hint at index 0
                    // stays checked.
                    newEthnicity != null && newEthnicity is Lookup && newEthnicity.id == ethnicity.id -> {
                        selectedLookup = index + 1
                        currentValue = selectedLookup
                    }
                }
            } else {
                val profileEthnicity = profilePresenter.getProfileEthnicity()
                if (profileEthnicity != null && profileEthnicity.id == ethnicity.id) {
                    selectedLookup = index + 1
                    currentValue = selectedLookup
                }
            }
        }

        // Build and Show Dialog
        AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
            .setTitle(activity.getString(R.string.profile_ethnicity))
            .setSingleChoiceItems(items, currentValue) { _, which ->
                selectedLookup = which
                madeChange = true
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                when {
                    madeChange -> {
                        when {
                            // Index 0 is the hint, so choosing it stores a null change that clears
                            // the ethnicity.
                            selectedLookup >= 1 -> {
                                val ethnicity = ethnicities[selectedLookup - 1].lookup
                                profilePresenter.addChange("ethnicity", ethnicity)
                                activity.ethnicity = (getEthnicityAsString(activity, ethnicity))
                            }
                            else -> {
                                profilePresenter.addChange("ethnicity", null)
                                activity.ethnicity = (getEthnicityAsString(activity, null))
                            }
                        }
                    }
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Falls back to the hint text when the lookup or its title is null.
     */
    fun getEthnicityAsString(context: Context, ethnicity: Lookup?): String = when {
        ethnicity?.title != null -> ethnicity.title!!
        else -> context.getText(R.string.profile_ethnicity_hint)
    } as String
}
