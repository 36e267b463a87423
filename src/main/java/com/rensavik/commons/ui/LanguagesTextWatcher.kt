/*
 * Filters the language list as the user types and writes the matches into the state shared with
 * the list composable.
 */
package com.rensavik.commons.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.compose.runtime.MutableState
import com.rensavik.commons.feature.filter_language.LanguageInfo

internal class LanguagesTextWatcher(
    private val state: MutableState<List<LanguageInfo>>,
    private val data: List<LanguageInfo>
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // NA
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // NA
    }

    /**
     * Only the final text is used; it is matched case-insensitively as a substring of each display
     * name. If the text is null, an apostrophe is used as the query.
     */
    override fun afterTextChanged(s: Editable?) {
        state.value = data.filter {
            it.displayLanguage.lowercase()
                .contains((s?.toString() ?: "'").lowercase())
        }
    }

}
