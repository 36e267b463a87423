/*
 * AndroidView factory that ignores the context and returns the view it was given.
 */
package com.rensavik.android.features.debug_settings

import android.content.Context
import android.view.View

class AndroidViewPreviewFactory(val view: View) : Function1<Context, View> {

    override fun invoke(ctx: Context): View {
        return view
    }

}
