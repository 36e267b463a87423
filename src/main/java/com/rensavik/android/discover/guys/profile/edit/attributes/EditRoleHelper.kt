/*
 * Shows a single-choice dialog of identities, with a hint row on top that stands for "no
 * identity". Pressing OK stores the pick as a pending "identity" change, or stores null for the
 * hint row. If the presenter has no identity list yet, it is asked to subscribe and no dialog is
 * shown. Preselection prefers a pending change over the saved identity. Two object fields carry
 * the choice from the item listener to the OK listener.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.models.net.lookup.IdentityLookup
import com.rensavik.android.models.net.lookup.Lookup

object EditRoleHelper {

    /**
     * Row index in the dialog, offset by one from identities because of the hint row.
     */
    private var selectedLookup: Int = 0
    private var madeChange: Boolean = false

    fun showDialog(activity: EditProfileActivity) {
        val presenter = activity.presenter
        val identities = presenter.getIdentities()
        // A null list means there is nothing to show yet. The dialog appears only on a later call,
        // once getIdentities returns a list.
        if (identities == null) {
            presenter.subscribe()
            return
        }

        // The reset runs after the null check, so an early return leaves the flag as the previous
        // dialog left it.
        madeChange = false
        // Stays 0 when no identity matches, which checks the hint row.
        var selectedLookup = 0
        // Entry 0 is the hint, so lookups are shifted by one
        val identitiesList = arrayOfNulls<CharSequence>(identities.size + 1)
        identitiesList[0] = activity.getString(R.string.profile_identity_hint)
        for (i in identities.indices) {
            val lookup = identities[i] as IdentityLookup
            val identity = lookup.lookup
            identitiesList[i + 1] = identity!!.title
            // A pending edit is matched by id before the saved identity is consulted.
            if (presenter.containsChangeOf("identity")) {
                val identity = presenter.getNewValueOf("identity")
                if (identity is Lookup && identity.id == lookup.lookup!!.id) {
                    this.selectedLookup = i + 1
                    selectedLookup = i + 1
                }
            } else {
                if (presenter.getIdentity() != null && presenter.getIdentity()!!.id == lookup.lookup!!.id) {
                    this.selectedLookup = i + 1
                    selectedLookup = i + 1
                }
            }
        }

        AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                .setTitle(activity.getString(R.string.profile_identity))
                .setSingleChoiceItems(identitiesList, selectedLookup) { _, which ->
                    this.selectedLookup = which
                    madeChange = true
                }
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    if (madeChange) {
                        // Row 0 stores a null identity. Row n maps to identities[n - 1], so row 1
                        // gives the first identity.
                        if (this.selectedLookup >= 1) {
                            val lookup = identities[this.selectedLookup - 1] as IdentityLookup
                            presenter.addChange("identity", lookup.lookup)
                            // The activity's role text receives the identity title, or the hint
                            // text when none is set.
                            activity.role = getIdentityAsString(activity, lookup.lookup)
                        } else {
                            presenter.addChange("identity", null)
                            activity.role = getIdentityAsString(activity, null)
                        }
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /**
     * A null identity or a null title yields the hint string, the same text as row 0.
     */
    fun getIdentityAsString(context: Context, identity: Lookup?): String {
        return (identity?.title ?: context.getText(R.string.profile_identity_hint)) as String
    }
}
