/*
 * The set of calls a host gives for showing, enabling, disabling and hiding a floating action
 * button.
 */
package com.rensavik.android.presentation.shared

import android.view.View

@Deprecated("#TODO Delete this")
interface FabHostView {

    fun showFab(backgroundColor: Int, icon: Int,
                onClickListener: View.OnClickListener)
    fun enableFab()
    fun disableFab()
    fun hideFab()

}
