/*
 * Adapts one existing View into a (Context) -> View factory that ignores the context.
 */
package com.rensavik.android.features.debug_settings

import android.content.Context
import android.view.View

class ViewProvider(
	private val view: View
) : (Context) -> View {
	override fun invoke(context: Context): View {
		return view
	}
}
