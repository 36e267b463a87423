/*
 * Turns a function of View into a click listener that hands it the clicked view.
 */
package com.rensavik.android.discover.guys

import android.view.View

internal class ViewClickListenerAdapter(private val function: Function1<View, Unit>) : View.OnClickListener {

    override fun onClick(view: View) {
        this.function(view)
    }
}
