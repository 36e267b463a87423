/*
 * Function object that passes each view it receives straight to onUpdate.
 */
package com.rensavik.android.features.debug_settings

import android.view.View

class Page1LambdaPreviewViewUpdate (private val onUpdate: (View) -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        onUpdate(view)
    }
}
