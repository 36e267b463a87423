/*
 * Converts a multi-select filter's selected entries into language codes, using each entry as an
 * index into the language list for the current activity. Equality and hashing use only those
 * codes.
 */
package com.rensavik.android.models.net.filters

import android.text.TextUtils
import com.rensavik.android.HornetApplication
import com.rensavik.commons.feature.filter_language.LanguageInfo
import java.util.Locale

class LanguageFilter(filter: MultiSelectFilter?) : Filter() {
    val data: Array<String>

    init {
        category = filter?.category ?: ""
        key = filter?.key ?: ""
        // An index outside the language list maps to an empty string. A null filter or null data
        // gives an empty array.
        data = filter?.data?.map {
            LanguageInfo.getData(HornetApplication.currentActivityReference?.get()).getOrNull(it)?.languageCode ?: ""
        }?.toTypedArray() ?: emptyArray()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so subclasses never compare equal. Category and key are
        // ignored, which agrees with hashCode.
        if (other?.javaClass != LanguageFilter::class.java) return false
        other as LanguageFilter

        return this.data.contentEquals(other.data)
    }

    override fun hashCode(): Int {
        return data.contentHashCode()
    }

    override fun toString(): String = String.format(
            Locale.US,
            "MultiSelectFilter@%s(key=%s, category=%s, data=[%s])",
            Integer.toHexString(System.identityHashCode(this)),
            key,
            category,
            TextUtils.join(", ", data.toList())
    )
}
