/*
 * Serves as AndroidView's factory: ignores the given Context and returns the view it was built
 * with.
 */
package com.rensavik.android.features.debug_settings.screens

import android.content.Context
import android.view.View

internal class AndroidViewPreviewFactory(private val view: View) : Function1<Context, View> {
    override operator fun invoke(ctx: Context): View = view
}
