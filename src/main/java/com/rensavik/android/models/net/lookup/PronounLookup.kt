/*
 * Exposes the pronoun lookup given to the constructor through LookupWrapper; it may be null.
 */
package com.rensavik.android.models.net.lookup

class PronounLookup(var pronoun: Lookup?) : LookupWrapper {
    override fun getLookup(): Lookup? {
        return pronoun
    }
}
