/*
 * Returns the constructor's view for any context, never creating a new one.
 */
package com.rensavik.android.features.debug_settings

import android.content.Context
import android.view.View

class Page1PreviewViewFactory (private val view: View) : (Context) -> View {
    override fun invoke(context: Context): View = view
}
