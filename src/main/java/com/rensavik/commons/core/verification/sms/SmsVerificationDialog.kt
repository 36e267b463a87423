/*
 * Runs a two-step phone verification dialog: the user enters or edits a number with a country
 * code, then enters the received code. Button taps go to a view model taken from the activity,
 * which is given the controller during setup. The view model's liveState drives the dialog back,
 * toggling the progress bar, picking the visible step and mapping error codes onto the input
 * layouts.
 */
package com.rensavik.commons.core.verification.sms

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.rensavik.commons.R
import com.rensavik.commons.base.dialog.HornetDialog
import com.rensavik.commons.core.error_handling.HornetError
import com.rensavik.commons.core.error_handling.HornetException
import com.rensavik.commons.extensions.setOnClick
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import retrofit2.HttpException

/**
 * Multi step dialog used to verify a users sms phone number
 */
class SmsVerificationDialog(
    private val activityContext: Context,
    private val verificationController: SmsVerificationController
) :
    HornetDialog(activityContext, R.layout.dialog_sms_verification) {

    /**
     * Looks the view model up in the activity's ViewModelStore, so setup and every click handler
     * share one instance; activityContext must be a ViewModelStoreOwner or the cast throws.
     */
    fun getViewModel(): SmsVerificationViewModel {
        return ViewModelProvider(activityContext as ViewModelStoreOwner)[SmsVerificationViewModel::class.java]
    }

    /**
     * Starts false and only becomes true through the listeners added in setup; nothing here resets
     * it.
     */
    private var numberChanged = false

    override fun setup() {
        val phoneNumberLayout: TextInputLayout = findViewById(R.id.phoneNumberLayout)
        val phoneNumberInput: TextInputEditText = findViewById(R.id.phoneNumber)
        val countryCodePicker: CountryCodePicker = findViewById(R.id.countryCodePicker)

        val codeLayout: TextInputLayout = findViewById(R.id.enterCodeLayout)
        val codeInput: TextInputEditText = findViewById(R.id.enterCode)

        // The controller is handed to the view model before any click handler can run.
        getViewModel().smsVerificationController = verificationController

        findViewById<EditText>(R.id.phoneNumber)?.let {
            val code = countryCodePicker.selectedCountryCode
            val phoneNumber = verificationController.phoneNumber
            //Strip the country code from the phone number if it is part of it
            val isCountryCodePart = if(phoneNumber.indexOf(code) == 0) true else false
            // Only a prefix counts: with code 47, 4712345678 shows as 12345678, while 1247... is
            // left whole because indexOf returns 2.
            val countryCodeLength = code.length

            it.setText(if(isCountryCodePart) phoneNumber.substring(startIndex = countryCodeLength) else phoneNumber)

            // The listener is added after setText, so prefilling the field does not mark the
            // number as changed.
            it.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) { }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) { }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    numberChanged = true
                }

            })
        }

        findViewById<CountryCodePicker>(R.id.countryCodePicker)?.setOnCountryChangeListener {
            //A different country code means a different number
            numberChanged = true
        }

        // update is true only if the user typed in the field or picked another country since
        // setup.
        findViewById<View>(R.id.nextButton)!!.setOnClick {
            getViewModel().updateAndSubmit(
                code = countryCodePicker.selectedCountryCode,
                number = phoneNumberInput.text.toString(),
                update = numberChanged
            )
        }

        // The label shows the controller's number as read at setup; tapping it goes back to the
        // phone step locally, without the view model.
        findViewById<TextView>(R.id.editNumber)?.let {
            it.text = verificationController.phoneNumber
            it.setOnClick {
                switchView(VerificationStep.PHONE)
            }
        }

        // Resend always passes update as false, even when the number was edited.
        findViewById<View>(R.id.resendButton)!!.setOnClick {
            getViewModel().updateAndSubmit(
                code = countryCodePicker.selectedCountryCode,
                number = phoneNumberInput.text.toString(),
                update = false
            )
        }

        findViewById<View>(R.id.submitButton)!!.setOnClick {
            getViewModel().submitCode(code = codeInput.text.toString())
        }

        // Observed with the activity as lifecycle owner, so the context must also be a
        // LifecycleOwner.
        with(getViewModel().stateHandler) {
            liveState.observe(activityContext as LifecycleOwner, Observer {

                //Shows progress while loading
                findViewById<View>(R.id.progressBar).visibility = if(it.isLoading) View.VISIBLE else View.GONE

                switchView(it.data)

                //Error code of the current error, 0 when the error carries none
                val errorCode =  it.error?.let { stateError ->
                    when(val throwable = stateError.error) {
                        is HttpException -> throwable.code()
                        is HornetException -> throwable.code
                        else -> 0
                    }
                }

                // errorCode is null when the state has no error. Each branch sets only one layout,
                // so an earlier error on the other layout stays until a state falls through to the
                // final branch.
                if(errorCode == HornetError.PHONE_NUMBER_INVALID.code) {
                    phoneNumberLayout.error = context.getString(R.string.sms_verification_phone_number_update_error)
                } else if(errorCode == HornetError.SMS_CODE_INVALID.code) {
                    codeLayout.error = context.getString(R.string.sms_verification_verification_failure)
                } else if (errorCode == HornetError.SEND_SMS_CODE_ERROR.code) {
                    codeLayout.error = context.getString(R.string.sms_verification_send_failure)
                } else {
                    // Reached for no error, for a code of 0 and for any unmapped code, clearing
                    // both layouts.
                    codeLayout.error = null
                    phoneNumberLayout.error = null
                }
            })
        }
    }

    /**
     * The ViewSwitcher holds the phone and code steps; each move happens only from the other step,
     * so a repeated state leaves the view alone, and COMPLETE closes the dialog.
     */
    fun switchView(nextStep: VerificationStep?) {
        val viewSwitcher = findViewById<ViewSwitcher>(R.id.viewSwitcher)
        when (nextStep) {
            VerificationStep.CODE -> {
                when (viewSwitcher.currentView.id) {
                    R.id.phoneStep -> {
                        viewSwitcher.showNext()
                    }
                    //Already on this step, nothing to do
                    R.id.codeStep -> {}
                }
            }
            VerificationStep.PHONE -> {
                when (viewSwitcher.currentView.id) {
                    R.id.codeStep -> {
                        viewSwitcher.showPrevious()
                    }
                    //Already on this step, nothing to do
                    R.id.phoneStep -> {}
                }
            }
            VerificationStep.COMPLETE -> {
                dismiss()
            }
            // A state without a step leaves the current view as it is.
            null -> {}
        }
    }
}
