/*
 * Loads the bundled languages.txt asset once into a cached, sorted list of language entries.
 * getData reads every line, drops lines marked not available, parses the rest as space-separated
 * fields, keeps two-letter codes, sorts by display name and numbers each entry by position. Later
 * calls return the cached list, and a null context yields an empty list without touching the
 * cache.
 */
package com.rensavik.commons.feature.filter_language

import android.content.Context
import com.rensavik.commons.feature.assets.AssetsReader
import java.io.BufferedReader
import java.io.InputStreamReader

class LanguageInfo(val displayLanguage: String, val languageCode: String) {
    /**
     * Set by getData to the entry's index in the sorted list; 0 until then.
     */
    var id: Int = 0

    override fun toString(): String {
        return "$id $languageCode $displayLanguage"
    }

    companion object {
        /**
         * Shared across all callers and only replaced while it is empty, so an empty load makes
         * the next call read the asset again.
         */
        private var list = listOf<LanguageInfo>()

        fun getData(context: Context?): List<LanguageInfo> {
            if (list.isNotEmpty()) return list

            return if (context != null) {
                val assetsReader = AssetsReader()
                val assets = context.assets
                val data = ArrayList<String>()
                // Read every line of the bundled language list; failures leave the list partially filled
                try {
                    assets.open("languages.txt").use { stream ->
                        BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192).use { reader ->
                            while (true) {
                                val line = reader.readLine() ?: break
                                data.add(line)
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val dataFormat = data.filter { !it.contains("not available") }
                list = dataFormat.map {
                    val d = it.split(" ")
                    // The first field is skipped, the second is the code and the rest is the name,
                    // so "x fr French Canadian" gives code fr and name French Canadian. Shorter
                    // lines become blank entries, which the length filter removes.
                    if (d.size >= 3) LanguageInfo(d.drop(2).joinToString(" "), d[1]) else LanguageInfo("","")
                }.filter { it.languageCode.trim().length == 2 }.sortedBy { it.displayLanguage }.apply {
                    forEachIndexed { index, languageInfo ->
                        languageInfo.id = index
                    }
                }
                list
            } else listOf()
        }
    }
}
