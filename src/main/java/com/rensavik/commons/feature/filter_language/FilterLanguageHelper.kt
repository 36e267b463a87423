/*
 * Keeps a private set of languages sorted by display name, where entries with equal names collapse
 * into one.
 */
package com.rensavik.commons.feature.filter_language

import java.util.TreeSet

object FilterLanguageHelper {
    private val languages = TreeSet<LanguageInfo> { o1, o2 ->
        o1.displayLanguage.compareTo(o2.displayLanguage)
    }
}
