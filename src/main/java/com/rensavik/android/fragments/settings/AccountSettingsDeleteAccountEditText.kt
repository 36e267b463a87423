/*
 * Builds the content view for a delete-account dialog and exposes its password field. Input is
 * read trimmed, so a field holding only whitespace counts as empty.
 */
package com.rensavik.android.fragments.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import com.rensavik.android.R

class AccountSettingsDeleteAccountEditText constructor(context: Context) {


    private val dialogContentView: View
    val editText: EditText
    val context: Context

    init {
        this.context = context
        // Inflated with no parent because the view is handed to a dialog as its content through
        // getView.
        this.dialogContentView = LayoutInflater.from(context).inflate(R.layout.delete_account_dialog, null)
        this.editText = this.dialogContentView.findViewById<EditText>(R.id.password_field).apply {
            setHint(R.string.global_password)
            isFocusable = false
            isFocusableInTouchMode = true
        }
    }

    /**
     * True for whitespace-only input, since the check runs on the trimmed password.
     */
    fun isEmpty(): Boolean {
        return getPassword().isEmpty()
    }

    /**
     * For example, "  abc " is returned as "abc".
     */
    fun getPassword(): String {
        val input = editText.text.toString()
        return input.trim()
    }

    fun getView(): View {
        return dialogContentView
    }

    fun setError(error: String) {
        editText.error = error
    }

}
