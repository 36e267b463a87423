/*
 * Keeps a process-wide set of checked vaccinations sorted by title and a change flag. It formats a
 * lookup list as comma-joined titles, or as hint text when the list is empty.
 */
package com.rensavik.android.discover.guys.profile.edit.attributes

import android.content.Context
import android.text.TextUtils
import com.rensavik.android.R
import com.rensavik.android.models.net.lookup.Lookup
import com.rensavik.android.models.net.lookup.VaccinationLookup
import java.util.TreeSet

object EditVaccinationsHelper {
    /**
     * The comparator uses titles only, so two entries with equal titles count as one, and a null
     * title throws.
     */
    val checkedSet = TreeSet(Comparator<VaccinationLookup> { o1, o2 -> o1.lookup.title!!.compareTo(o2.lookup.title!!) })
    var madeChange = false

    fun getVaccinationsAsString(context: Context, vaccinationList: List<Lookup>?): String {
         return if (vaccinationList!!.isEmpty()) {
            context.getText(R.string.profile_looking_for_hint)
        } else {
            val vaccinationsNames: MutableList<String?> = ArrayList(vaccinationList.size)
            for (vaccination in vaccinationList) {
                vaccinationsNames.add(vaccination.title)
            }
            TextUtils.join(context.getString(R.string.comma), vaccinationsNames)
        } as String
    }
}
