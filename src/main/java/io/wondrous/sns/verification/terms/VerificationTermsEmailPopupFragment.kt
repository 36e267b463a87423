/*
 * Shows a title-less dialog on a transparent background where the user types an email address. The
 * send button is enabled only while the text matches Android's email pattern. Pressing it returns
 * the address to the target fragment through onActivityResult with RESULT_OK, then closes the
 * dialog. The views are looked up in onViewCreated, so the lateinit fields must not be read before
 * then.
 */
package io.wondrous.sns.verification.terms

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import io.wondrous.sns.theme.SnsThemedDialogFragment
import sns.verification.ui.R

class VerificationTermsEmailPopupFragment : SnsThemedDialogFragment() {

    companion object {}

    private lateinit var sendEmailButton: Button
    private lateinit var emailInputEditText: EditText

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The title feature has to be requested before content is set, which onCreateDialog does
        // ahead of onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog
        if (dialog != null && dialog.window != null) {
            // A transparent window background lets the layout's own shape show without the default
            // dialog frame.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        return inflater.inflate(R.layout.sns_verification_terms_email_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendEmailButton = view.findViewById(R.id.sns_terms_email_popup_send_button)
        emailInputEditText = view.findViewById(R.id.sns_terms_email_popup_input)

        emailInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                sendEmailButton.isEnabled = !TextUtils.isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches()
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
        sendEmailButton.setOnClickListener {
            // VerificationTermsFragment.onActivityResult reads the email under this extra key.
            val data = Intent().putExtra("extra_verification_terms_email", emailInputEditText.text.toString())
            // If no target fragment was set, the result is dropped, but the dialog still
            // dismisses.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
            dismiss()
        }
    }
}
