/*
 * No-op update callback for previews that need nothing done on update.
 */
package com.rensavik.android.features.debug_settings

import android.view.View

class AndroidViewPreviewDefaultUpdate : Function1<View, Unit> {

    override fun invoke(invoke: View) {

    }

}
