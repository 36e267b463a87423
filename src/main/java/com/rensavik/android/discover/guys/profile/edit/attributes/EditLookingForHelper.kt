/*
 * Shows a multi-choice dialog of looking-for lookups, ticked in advance from a pending
 * "looking_fors" change if there is one, or else from the profile's saved values. On OK it stores
 * the ticked set as a pending change and updates the summary text on the activity. The
 * object-level sorted set carries the ticks from the list callback to the OK handler and is
 * cleared and refilled at each showDialog call. getLookingForAsString joins the chosen titles for
 * display.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import com.rensavik.android.R
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity
import com.rensavik.android.models.net.lookup.LookingForLookup
import com.rensavik.android.models.net.lookup.Lookup
import java.util.ArrayList
import java.util.HashSet

object EditLookingForHelper {

    /**
     * Sorted by title, so the summary lists titles alphabetically. Because the comparator looks
     * only at titles, two lookups with the same title count as one entry.
     */
    private val checkedLookingFors = sortedSetOf<LookingForLookup>(Comparator { a, b -> a.lookup.title.orEmpty().compareTo(b.lookup.title.orEmpty()) })
    /**
     * Set by any tick or untick; OK records nothing unless it is true.
     */
    private var madeChange = false

    fun showDialog(activity: EditProfileActivity) {
        val presenter = activity.presenter
        val lookupsLookingFor = presenter.getLookupsLookingFor()

        val items = arrayOfNulls<CharSequence>(lookupsLookingFor.size)
        val checkedItems = BooleanArray(lookupsLookingFor.size)
        checkedLookingFors.clear()

        // If we have unsaved changes to our looking fors, checked the item if the changes array contains it.
        // If we do not, checked the item if we already have the looking for as part of our profile.
        for (lookingFor in lookupsLookingFor.map { (it as LookingForLookup).lookup }.withIndex()) {
            items[lookingFor.index] = lookingFor.value.title
            checkedItems[lookingFor.index] = false
            if (presenter.containsChangeOf("looking_fors")) {
                // A pending value that is not a collection leaves every row unticked instead of
                // failing.
                val newLookingFors = presenter.getNewValueOf("looking_fors") as? Collection<*>
                if (newLookingFors != null) {
                    for (newLookingFor in newLookingFors) {
                        if (newLookingFor is LookingForLookup && newLookingFor.lookup.id == lookingFor.value.id) {
                            checkedItems[lookingFor.index] = true
                            // The break after the first match means each row is ticked and added
                            // at most once.
                            checkedLookingFors.add(lookupsLookingFor[lookingFor.index] as LookingForLookup)
                            break
                        }
                    }
                }
            } else {
                // With no pending change, ticks come from the profile's saved lookups, matched by
                // id.
                for (profileLookingFors in presenter.getProfileLookupFor()) {
                    if (profileLookingFors.id == lookingFor.value.id) {
                        checkedItems[lookingFor.index] = true
                        checkedLookingFors.add(lookupsLookingFor[lookingFor.index] as LookingForLookup)
                        break
                    }
                }
            }
        }
        AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog).setTitle(activity.getString(R.string.profile_looking_for))
            .setMultiChoiceItems(items, checkedItems) { _, which, isChecked ->
                val selectedItem = lookupsLookingFor[which] as LookingForLookup
                madeChange = true
                if (isChecked) {
                    checkedLookingFors.add(selectedItem)
                } else {
                    checkedLookingFors.remove(selectedItem)
                }
            }.setPositiveButton(android.R.string.ok) { _, _ ->
                if (madeChange) {
                    // Stores a copy, so later edits to the shared set do not alter the recorded
                    // change.
                    presenter.addChange("looking_fors",  HashSet<LookingForLookup>(checkedLookingFors))
                    val lookst = ArrayList<Lookup>()
                    for (lookingFor in checkedLookingFors) {lookst.add(lookingFor.lookup) }
                    activity.lookingFor = (getLookingForAsString(activity, lookst))
                }
            }.setNegativeButton(android.R.string.cancel, null).show()
    }

    fun getLookingForAsString(context: Context, lookingFors: List<Lookup>?): String {
        val lookingForText: CharSequence
        // Null or empty input falls back to the hint text. Otherwise the titles are joined with
        // the comma resource, so titles A and B give A, then the comma string, then B.
        lookingForText = if (lookingFors != null && lookingFors.size > 0) {
            val titleArrays = ArrayList<String>(lookingFors.size)
            for (lookup in lookingFors) {
                titleArrays.add(lookup.title.orEmpty())
            }
            TextUtils.join(context.getString(R.string.comma), titleArrays)
        } else {
            context.getText(R.string.profile_looking_for_hint)
        }
        return lookingForText as String
    }
}
