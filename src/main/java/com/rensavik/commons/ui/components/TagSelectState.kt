/*
 * Holds observable enabled, multiselect and selected values for a tag selector; internalSelected
 * starts from the same initial list but is a plain, unobserved field.
 */
package com.rensavik.commons.ui.components

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

@Stable
class TagSelectState(enabled: Boolean, multiselect: Boolean, initialSelection: List<Int>) {
    var enabled by mutableStateOf(enabled)
    var multiselect by mutableStateOf(multiselect)

    internal var internalSelected = initialSelection

    var selected by mutableStateOf(initialSelection)
}
