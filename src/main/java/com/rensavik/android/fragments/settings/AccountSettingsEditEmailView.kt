/*
 * Shows a dialog where the user changes the account email after confirming their current password.
 * The form layout is inflated once and reused by every dialog that showDialog builds. The init
 * block wires the fields and creates the presenter, then calls configureView. The positive button
 * sends the email and password to presenter.updateEmail. The presenter answers through render,
 * which clears the progress indicator and then shows a field error, closes the dialog, shows an
 * alert or refreshes the settings screen.
 */
package com.rensavik.android.fragments.settings

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.rensavik.android.R
import com.rensavik.android.activity.settings.SettingsActivity
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.discover.guys.profile.edit.commons.ProgressViewImpl
import com.rensavik.android.discover.guys.profile.edit.commons.errorAnim
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.utils.EditTextUtil
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.helpers.mainThreadLazy

class AccountSettingsEditEmailView(val activity: Activity) :
        AccountSettingsEditEmailContracts.View {
    var client: HornetApiClient? = null
    /**
     * Inflated without a parent and kept for the lifetime of this object, so each new AlertDialog
     * reuses the same fields and their text.
     */
    val view = LayoutInflater.from(activity)
            .inflate(R.layout.edit_email_dialog, null)
    var dialog: AlertDialog? = null
    private val progressView by mainThreadLazy { ProgressViewImpl(activity) }

    var emailEditText: EditText? = null

    var passwordEditText: EditText? = null

    private var presenter: AccountSettingsEditEmailPresenter? = null

    init
    {
        emailEditText = view.findViewById<EditText>(R.id.edit_email).apply {
            setHint(R.string.global_email)
            // Turned off and then made focusable in touch mode, so the field takes focus when it
            // is touched.
            isFocusable = false
            isFocusableInTouchMode = true
        }
        passwordEditText = view.findViewById<EditText>(R.id.password_edit_text).apply {
            setHint(R.string.current_password)
            isFocusable = false
            isFocusableInTouchMode = true
        }

        // The presenter gets this view as its target, so configureView can call render before the
        // constructor returns.
        presenter = AccountSettingsEditEmailPresenter(this, SimpleDi.horneClient(activity), SimpleDi.prefsDecorator(activity))
        presenter?.configureView()
    }

    fun isValid(): Boolean {
        return activity.isValid()
    }

    fun showDialog() {
        // Only one dialog may host the shared view, so the previous one is closed and the view is
        // detached from its old parent.
        dialog?.dismiss()
        (view.parent as? ViewGroup)?.removeView(view)
        // The positive button gets a null listener here because its click handler is replaced once
        // the dialog is shown.
        dialog = AlertDialog.Builder(activity, R.style.AppTheme_HornetAlertDialog)
                .setTitle(R.string.global_email)
                .setCancelable(true)
                .setView(view)
                .setPositiveButton(R.string.update, null)
                .setNegativeButton(android.R.string.cancel, null).create()

        // Buttons exist only once the dialog is shown, so the colour is set from the show
        // listener.
        dialog?.setOnShowListener {
            dialog?.apply {
                getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(
                        activity.resources.getColor(R.color.md_red_900))
            }
        }

        // AlertDialog creates its buttons on show, so getButton below returns a button only after
        // this call.
        dialog?.show()

        //Override to prevent dismiss
        dialog?.apply {
            // A listener set directly on the button replaces the default one, which would dismiss
            // the dialog on every tap.
            getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                // An empty password stops here with a field error and shake, and no request is
                // sent.
                if (passwordEditText?.text.isNullOrEmpty()) {
                    passwordEditText?.error = activity.getString(R.string.password_required)
                    passwordEditText?.errorAnim()
                } else {
                    showProgressDialog()

                    val email = emailEditText?.text.toString()
                    val password = passwordEditText?.text.toString()

                    presenter?.updateEmail(email, password)

                    // The dialog stays open until render() reports the result, so an invalid
                    // email can still be shown on it.
                }
            }
        }
    }

    fun showProgressDialog() {
        // The progress dialog is shown with an empty message.
        progressView.showProgressDialog("")
    }

    fun dismissProgressDialog() {
        progressView.dismissProgressDialog("")
    }

    private fun hideKeyboard() {
        EditTextUtil.hideSoftKeyboard(activity)
    }

    private fun configureEmail(currentEmail: String) {
        emailEditText?.setText(currentEmail)
    }

    private fun showGenericError() {
        showError(activity.getString(R.string.global_error_generic))
    }

    private fun showInvalidEmailDialog() {
        emailEditText?.error = activity.getString(R.string.global_invalid_email)
    }

    private fun showError(error: String?) {
        // Skipped when the activity is no longer valid, so no alert is built for an invalid
        // activity.
        if (isValid()) {
            AlertDialog.Builder(activity,
                    R.style.AppTheme_HornetAlertDialog)
                    .setMessage(error)
                    .setNeutralButton(android.R.string.ok, null)
                    .setCancelable(false)
                    .show()
        }
    }

    override fun render(state: AccountSettingsEditEmailContracts.ViewState) {
        // Progress is cleared for every state, before the activity check, so a result that arrives
        // after the activity becomes invalid still ends the spinner.
        dismissProgressDialog()

        if (activity.isValid()) {
            hideKeyboard()

            // The edit dialog stays open so the user can correct the address shown with the error.
            if (state == AccountSettingsEditEmailContracts.ViewState.InvalidEmail) {
                showInvalidEmailDialog()
            } else if (state == AccountSettingsEditEmailContracts.ViewState.GenericeError) {
                // The edit dialog closes first, then a separate non-cancelable alert shows the
                // generic message.
                dialog?.dismiss()
                showGenericError()
            } else if (state is AccountSettingsEditEmailContracts.ViewState.ConfigureEmail) {
                // A null current email fills the field with an empty string.
                configureEmail(state.currentEmail.orEmpty())
            } else if (state == AccountSettingsEditEmailContracts.ViewState.Success) {
                // The settings screen is told to refresh only when the host activity is a
                // SettingsActivity.
                dialog?.dismiss()
                (activity as? SettingsActivity)?.updateEmailOfAccountSettingsFragment()
            } else if (state == AccountSettingsEditEmailContracts.ViewState.DoNothing) {
                dialog?.dismiss()
            }
        }
    }
}
