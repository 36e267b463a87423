/*
 * Exposes the sexuality lookup through LookupWrapper; it is null until assigned.
 */
package com.rensavik.android.models.net.lookup

class SexualityLookup : LookupWrapper {
    var sexuality: Lookup? = null
    override fun getLookup(): Lookup? {
        return sexuality
    }
}
