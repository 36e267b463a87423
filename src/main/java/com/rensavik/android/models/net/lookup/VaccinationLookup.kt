/*
 * Wraps the vaccination lookup read by Gson and returns id 0 with an empty title when it is
 * absent.
 */
package com.rensavik.android.models.net.lookup

import com.google.gson.annotations.SerializedName

class VaccinationLookup(@SerializedName("vaccination") var vaccination: Lookup? = null) :
    LookupWrapper {

    override fun getLookup(): Lookup = vaccination  ?: Lookup(0, "")

    /**
     * Joins id and title with a space; each part is empty when missing.
     */
    override fun toString(): String {
        val s = ""
        return "${vaccination?.id ?: s} ${vaccination?.title ?: s}"
    }
}
