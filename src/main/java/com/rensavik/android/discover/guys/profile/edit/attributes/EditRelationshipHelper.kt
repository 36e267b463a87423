/*
 * Shows a single-choice dialog of relationship statuses, with a hint row on top that stands for
 * "no status". Pressing OK stores the pick as a pending "relationship" change, or stores null when
 * the hint row is chosen. Preselection prefers a pending change over the saved status. State
 * shared between the dialog callbacks lives in two object fields, and the change flag is reset
 * each time the dialog opens.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.models.net.lookup.RelationshipLookup

object EditRelationshipHelper {

    /**
     * Row index in the dialog, which is one higher than the index in the relationships list.
     */
    private var selectedLookup: Int = 0
    /**
     * Set only by an item tap, so OK with no tap records nothing.
     */
    private var madeChange: Boolean = false

    fun showDialog(activity: EditProfileActivity) {
        val presenter = activity.presenter
        val relationships = presenter.getRelationships()
        madeChange = false
        // If no status matches, this stays 0, so the hint row is checked.
        var selectedLookup = 0
        // Entry 0 is the hint, so lookups are shifted by one
        val identities = arrayOfNulls<CharSequence>(relationships.size + 1)
        identities[0] = activity.getString(R.string.profile_relationship_hint)
        for (i in relationships.indices) {
            val lookup = relationships[i] as RelationshipLookup
            val relationship = lookup.lookup
            identities[i + 1] = relationship!!.title
            // A pending change takes precedence over the saved status. If the second relationship
            // (i = 1) matches, row 2 is checked.
            if (presenter.containsChangeOf("relationship")) {
                val relationship = presenter.getNewValueOf("relationship")
                if (relationship is Lookup && relationship.id == lookup.lookup!!.id) {
                    this.selectedLookup = i + 1
                    selectedLookup = i + 1
                }
            } else {
                if (presenter.getRelationshipStatus() != null && presenter.getRelationshipStatus()!!.id == lookup.lookup!!.id) {
                    this.selectedLookup = i + 1
                    selectedLookup = i + 1
                }
            }
        }

        AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                .setTitle(activity.getString(R.string.profile_relationship))
                .setSingleChoiceItems(identities, selectedLookup) { _, which ->
                    this.selectedLookup = which
                    madeChange = true
                }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    if (madeChange) {
                        // Rows from 1 up map back by subtracting one, so row 3 gives
                        // relationships[2]. Row 0 stores a null change, which clears the status.
                        // Unlike the units dialog, no presenter callback follows.
                        if (this.selectedLookup >= 1) {
                            val lookup = relationships[this.selectedLookup - 1] as RelationshipLookup
                            presenter.addChange("relationship", lookup.lookup)
                            activity.relationship = getRelationshipAsString(activity, lookup.lookup)
                        } else {
                            presenter.addChange("relationship", null)
                            activity.relationship = getRelationshipAsString(activity, null)
                        }
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * When the relationship or its title is null, this falls back to the hint text, matching row 0
     * of the dialog.
     */
    fun getRelationshipAsString(context: Context, relationship: Lookup?): String {
        return (relationship?.title ?: context.getText(R.string.profile_relationship_hint)) as String
    }
}
