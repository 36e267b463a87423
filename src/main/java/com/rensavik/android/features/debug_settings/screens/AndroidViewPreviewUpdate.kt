/*
 * Serves as AndroidView's update step by passing each view it receives straight to onUpdate.
 */
package com.rensavik.android.features.debug_settings.screens

import android.view.View

internal class AndroidViewPreviewUpdate(private val onUpdate: (View) -> Unit) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        onUpdate(view)
    }
}
