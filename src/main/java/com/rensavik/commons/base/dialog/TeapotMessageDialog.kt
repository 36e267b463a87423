/*
 * Shows a TeapotMessage's header and message in the dialog_teapot layout, and its OK button closes
 * the dialog.
 */
package com.rensavik.commons.base.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.rensavik.commons.R
import com.rensavik.commons.extensions.setOnClick
import com.rensavik.commons.net.errors.TeapotMessage

class TeapotMessageDialog(
    context: Context,
    private val message: TeapotMessage,
) : HornetDialog(context, R.layout.dialog_teapot) {


    /**
     * Called from the base onCreate after the layout is set, so these view lookups resolve.
     */
    override fun setup() {
        findViewById<TextView>(R.id.title).text = message.header
        findViewById<TextView>(R.id.description).text = message.message

        findViewById<View>(R.id.okButton).setOnClick {
            dismiss()
        }
    }
}
