/*
 * Wraps an update lambda as a Function1 and forwards every call to it.
 */
package com.rensavik.android.features.debug_settings

import android.view.View

class androidViewPreviewUpdate(
        private val onUpdate: (View) -> Unit) : Function1<View, Unit> {
    override fun invoke(view: View) {
        onUpdate(view)
    }
}
