package io.wondrous.sns.util

import java.util.Locale

/**
 * The languages that live streams can be filtered by, under the codes the server uses.
 */
enum class Language(val serverLanguageCode: String) {
    ARABIC("ar"),
    CHINESE("zh"),
    DUTCH("nl"),
    ENGLISH("en"),
    FRENCH("fr"),
    GERMAN("de"),
    HINDI("hi"),
    INDONESIAN("id"),
    ITALIAN("it"),
    JAPANESE("ja"),
    KOREAN("ko"),
    MALAY("ms"),
    POLISH("pl"),
    PORTUGUESE("pt"),
    RUSSIAN("ru"),
    SPANISH("es"),
    TAGALOG("tl"),
    THAI("th"),
    TURKISH("tr"),
    UKRAINIAN("uk"),
    VIETNAMESE("vi");

    /**
     * The language's name in the device's current language.
     */
    val displayName: String
        get() = Locale(serverLanguageCode).displayLanguage

    companion object {

        /**
         * The language with this server code (any case), or null for a code not listed.
         */
        @JvmStatic
        fun getLanguageForServerCode(code: String?): Language? =
            values().firstOrNull { it.serverLanguageCode.equals(code, ignoreCase = true) }
    }
}
