/*
 * Exposes the gender lookup through LookupWrapper; it is null until assigned.
 */
package com.rensavik.android.models.net.lookup

class GenderLookup : LookupWrapper {
    var gender: Lookup? = null
    override fun getLookup(): Lookup? {
        return gender
    }
}
