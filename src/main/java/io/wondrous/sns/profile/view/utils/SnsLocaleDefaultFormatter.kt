/*
 * Maps a fixed set of language-region tags to language names taken from string resources, so the
 * names follow the app's translations. Any other tag falls back to the simple formatter's
 * display-name text.
 */
package io.wondrous.sns.profile.view.utils

import android.content.Context
import java.util.Locale
import sns.profile.view.R

class SnsLocaleDefaultFormatter : SnsLocaleSimpleFormatter() {
    override fun formatLocale(context: Context, locale: Locale): String? {
        // Matching uses the full tag from toLanguageTag, so both language and region must match
        // exactly. For example, Locale("es", "MX") gives "es-MX" and picks the Mexico resource. A
        // bare Locale("es") gives "es" and falls to else. A tag carrying a script, such as
        // "zh-Hans-CN", also misses the "zh-CN" entry and goes to the fallback.
        val languageRes = when(locale.toLanguageTag()) {
            "zh-CN" -> R.string.sns_language_chinese_simplified       //Chinese (Simplified)
            "zh-TW" -> R.string.sns_language_chinese_traditional      //Chinese (Traditional)
            "en-US" -> R.string.sns_language_english                  //English (US)
            "hi-IN" -> R.string.sns_language_hindi                    //Hindi
            "es-ES" -> R.string.sns_language_spanish_spain            //Spanish (Spain)
            "es-MX" -> R.string.sns_language_spanish_mexico           //Spanish (Mexico)
            "es-CO" -> R.string.sns_language_spanish_latin_america    //Spanish (Latin America)
            "fr-FR" -> R.string.sns_language_french                   //French
            "ar-SA" -> R.string.sns_language_arabic                   //Arabic
            "bn-IN" -> R.string.sns_language_bangla                   //Bangla (Bengali)
            "ru-RU" -> R.string.sns_language_russian                  //Russian
            "pt-PT" -> R.string.sns_language_portuguese               //Portuguese
            "pt-BR" -> R.string.sns_language_portuguese_brazil        //Portuguese (Brazil)
            "uk-UA" -> R.string.sns_language_ukrainian                //Ukrainian
            "pa-IN" -> R.string.sns_language_punjabi                  //Punjabi
            "de-DE" -> R.string.sns_language_german                   //German
            "ja-JP" -> R.string.sns_language_japanese                 //Japanese
            "te-IN" -> R.string.sns_language_telugu                   //Telugu
            "ko-KR" -> R.string.sns_language_korean                   //Korean
            "tr-TR" -> R.string.sns_language_turkish                  //Turkish
            "vi-VN" -> R.string.sns_language_vietnamese               //Vietnamese
            "mr-IN" -> R.string.sns_language_marathi                  //Marathi
            "fa-IR" -> R.string.sns_language_persian                  //Persian
            "it-IT" -> R.string.sns_language_italian                  //Italian
            "jv-ID" -> R.string.sns_language_javanese                 //Javanese
            "ta-IN" -> R.string.sns_language_tamil                    //Tamil
            "id-ID" -> R.string.sns_language_indonesian               //Indonesian
            "nl-NL" -> R.string.sns_language_dutch                    //Dutch
            "el-GR" -> R.string.sns_language_greek                    //Greek
            "hu-HU" -> R.string.sns_language_hungarian                //Hungarian
            "cs-CZ" -> R.string.sns_language_czech                    //Czech
            "ur-PK" -> R.string.sns_language_urdu                     //Urdu
            "th-TH" -> R.string.sns_language_thai                     //Thai
            "pl-PL" -> R.string.sns_language_polish                   //Polish
            "ms-MY" -> R.string.sns_language_malay                    //Malay
            "ro-RO" -> R.string.sns_language_romanian                 //Romanian
            "he-IL" -> R.string.sns_language_hebrew                   //Hebrew
            "ne-NP" -> R.string.sns_language_nepali                   //Nepali
            "tl-PH" -> R.string.sns_language_filipino                 //Filipino
            "az-AZ" -> R.string.sns_language_azerbaijani              //Azerbaijani
            else -> 0
        }
        // 0 marks "no match" because a valid resource ID is never zero, and passing 0 to getString
        // would throw.
        return if (languageRes != 0) {
            context.getString(languageRes)
        } else {
            // Unlisted tags get the parent's displayLanguage-based text. showCountry is left at
            // its default false here, so no country is ever appended on this path.
            super.formatLocale(context, locale)
        }
    }
}
