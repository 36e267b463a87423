package com.rensavik.android.features.debug_settings

import android.view.View

/** Default update callback for a previewed view; does nothing. */
object AndroidViewPreview6 : (View) -> Unit {
	/**
	 * Leaves the view exactly as the factory returned it.
	 */
	override fun invoke(view: View) {
	}
}
