/*
 * Pairs a language entry with a Lookup made from its id and display name. It also builds lists of
 * these from the language data for the current activity. When no language is set, getLookup falls
 * back to id 0 with an empty title.
 */
package com.rensavik.android.models.net.lookup

import com.rensavik.android.HornetApplication
import com.rensavik.commons.feature.filter_language.LanguageInfo

class LanguageLookup : LookupWrapper {
    var languageInfo: LanguageInfo = LanguageInfo("", "")
    var language: Lookup? = null

    override fun getLookup(): Lookup = language ?: Lookup(0, "")

    companion object {
        fun to(languageInfo: LanguageInfo): LanguageLookup {
            val lookup = LanguageLookup()
            lookup.languageInfo = languageInfo
            lookup.language = Lookup(languageInfo.id, languageInfo.displayLanguage)

            return lookup
        }

        // Both properties rebuild their lists from LanguageInfo on every read, so each access
        // returns fresh objects.
        val list: ArrayList<LanguageLookup>
            get() = ArrayList(LanguageInfo.getData(HornetApplication.currentActivityReference?.get()).map { to(it) })

        val lookupList: List<Lookup>
            get() = LanguageInfo.getData(HornetApplication.currentActivityReference?.get()).map { to(it).lookup }
    }
}
