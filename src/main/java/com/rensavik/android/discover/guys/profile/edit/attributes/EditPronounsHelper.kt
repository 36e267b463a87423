/*
 * Shows a single-choice pronoun dialog and writes the pick back to the presenter and view. Row 0
 * is do-not-show and row k holds pronoun k-1. A pending "pronouns" change decides the preselected
 * row, otherwise the saved pronoun does. Taps update the shared selectedLookup. On OK, madeChange
 * is set, the row maps back to a lookup (null for row 0), is stored under "pronouns", and the view
 * gets its text.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.rensavik.android.R
import com.rensavik.android.models.net.lookup.Lookup

object EditPronounsHelper {
    var selectedLookup = 0
    var madeChange = false

    fun showDialog(
            context: Context?,
            view: PronounsContainerView,
            presenter: PronounsContainerPresenter
    ) {
        // No dialog appears without a context or when the presenter has no pronoun list.
        if (context == null) return
        val listOfPronouns = presenter.getListOfPronouns() ?: return

        var selectedIndex = 0
        // Reset so an earlier dialog's choice does not carry over; it stays 0 when nothing
        // matches.
        selectedLookup = 0
        var n = -1
        var k = 0

        // Item 0 is "do not show"; pronouns follow at index + 1
        val items = arrayOfNulls<CharSequence>(listOfPronouns.size + 1)
        items[0] = context.getString(R.string.do_not_show)

        // n runs from 0 to size-1 while k stays n+1, so k is the dialog row of pronoun n.
        while (++n < listOfPronouns.size) {
            val lookup = listOfPronouns[n].lookup
            items[++k] = lookup?.title

            if (presenter.containsChangeOf("pronouns")) {
                val obj = presenter.getNewValueOf("pronouns")
                if (obj != null && obj is Lookup) {
                    if (lookup != null && obj.id == lookup.id) {
                        selectedIndex = k
                        selectedLookup = k
                    }
                }
            } else {
                val proObj = presenter.getPronoun()?.id
                val lookupId = lookup?.id
                if (proObj == lookupId) {
                    selectedIndex = k
                    selectedLookup = k
                }
            }
        }


        AlertDialog.Builder(context, com.rensavik.commons.R.style.AppTheme_HornetAlertDialog)
                .setTitle(context.getString(R.string.profile_pronouns))
                .setSingleChoiceItems(
                        items,
                        selectedIndex,
                        DialogInterface.OnClickListener { dialog, which -> selectedLookup = which })
                .setPositiveButton(
                        android.R.string.ok,
                        DialogInterface.OnClickListener { _, _ ->
                            madeChange = true
                            // Example: tapping the third row (which = 2) selects
                            // listOfPronouns[1].lookup.
                            val lookup = if (selectedLookup == 0) null else listOfPronouns[selectedLookup - 1].lookup
                            presenter.addChange("pronouns", lookup)
                            view.setPronouns(EditProfileHelper.toString(context, lookup))
                        })
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }
}
