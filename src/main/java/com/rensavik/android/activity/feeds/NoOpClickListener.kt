/*
 * A single shared click listener whose taps have no effect.
 */
package com.rensavik.android.activity.feeds

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
	override fun onClick(view: View) {
		// NOOP
	}
}
