/*
 * Themed base dialog: the final onCreate sets the given layout, then calls setup, where subclasses
 * bind their views.
 */
package com.rensavik.commons.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.rensavik.commons.R

abstract class HornetDialog(
    context: Context,
    private val layoutId: Int,
) : Dialog(context, R.style.AppTheme_HornetAlertDialog) {


    final override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // Runs after setContentView, so findViewById in setup finds the layout's views.
        setup()
    }


    abstract fun setup()

}
