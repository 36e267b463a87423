package io.wondrous.sns.economy

import android.content.Context

import io.wondrous.sns.util.TextWithParams

data class SnsCurrencyButtonInfo(
        val textWithParams: TextWithParams,
        val action: SnsCurrencyButtonAction
) {
    // Resolves each param string resource and formats the title resource with them.
    fun getTitle(context: Context): String {
        val params = textWithParams.params.map { context.getString(it) }
        // Spread order must match the placeholders, e.g. params [a, b] fill %1$s then %2$s.
        return context.getString(textWithParams.textResId, *params.toTypedArray())
    }
}
