/*
 * Pairs a string resource id with integer format arguments, empty by default.
 */
package io.wondrous.sns.util

import androidx.annotation.StringRes

data class TextWithParams(
    @StringRes val textResId: Int,
    val params: List<Int> = emptyList()
)
