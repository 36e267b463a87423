/*
 * Shows the first step of phone verification: a full-screen dialog where the user picks a country
 * code and types a number, with an optional Compose panel of alternative verification methods.
 * showDialog inflates the layout, pre-fills the number from the interactor's stored phone minus
 * the saved country code, and wires the buttons. On Next, the code-plus-number is compared with
 * the stored phone. An unchanged number goes straight to the second dialog; a changed one is sent
 * through the interactor, and the second dialog opens only on success. The presenter drives the
 * spinner and Next button through the View contract, and the chosen country code persists in
 * shared preferences.
 */
package com.rensavik.android.features.sms_verification.v2

import android.annotation.SuppressLint
import android.app.Activity
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import com.rensavik.android.R
import com.rensavik.android.commons.components.legacy.CustomEditText
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.obserOnMain
import com.rensavik.android.commons.extensions.toast
import com.rensavik.android.discover.guys.commons.DialogHelper
import com.rensavik.android.features.sms_verification.CountryCodeSharePrefs
import com.rensavik.android.features.sms_verification.SmsVerificationDialogContracts
import com.rensavik.android.features.sms_verification.SmsVerificationInteractorImpl
import com.rensavik.android.features.sms_verification.execute
import com.rensavik.android.features.sms_verification.extractError
import com.rensavik.android.reactivex.subscribeAndIgnore
import com.rensavik.android.utils.ApiErrorUtil
import com.rensavik.android.utils.JsonUtils
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.commons.core.verification.alternative.AlternativeVerificationMethodsResponse
import com.rensavik.commons.extensions.clickAnim
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import retrofit2.HttpException

/**
 * Silences the unused-result lint for the Rx chains started from the click handlers below.
 */
@SuppressLint("CheckResult")
class SmsVerificationFirstDialogView(
    private val activity: Activity,
    private val alternativeMethods: AlternativeVerificationMethodsResponse?,
    private val onComplete: () -> Unit,
) : SmsVerificationDialogContracts.View {

    /**
     * Used only by the alternatives panel, to switch the verification method.
     */
    private val client = SimpleDi.horneClient(activity)
    /**
     * presenter.interactor supplies the stored phone and performs setAccountPhone for the Next
     * button.
     */
    private val presenter = SmsVerificationFirstDialogPresenter(
        SmsVerificationInteractorImpl(
            SimpleDi.horneClient(
                activity
            )
        )
    )
    private val countryCodeSharePrefs = CountryCodeSharePrefs(activity)
    /**
     * Every view reference stays null until showDialog runs, so each access uses a safe call and
     * does nothing before then.
     */
    private var alertDialog: AlertDialog? = null
    private var dialogView: View? = null
    private var countryCodePicker: CountryCodePicker? = null
    private var progressBar: ProgressBar? = null
    private var nextButton: Button? = null
    private var alternativesContainer: FrameLayout? = null
    private var alternativesPlate: ComposeView? = null

    /**
     * Disabling Next while loading keeps a second request from starting while the first is still
     * running.
     */
    override fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
        nextButton?.isEnabled = false
    }

    override fun hideProgressBar() {
        progressBar?.visibility = View.INVISIBLE
        nextButton?.isEnabled = true
    }

    override fun dismissDialog() {
        alertDialog?.dismiss()
    }

    fun showDialog() {
        // Does nothing if the activity fails isValid, so no dialog is built on it.
        if (!activity.isValid()) return
        val inflater = LayoutInflater.from(activity)
        // Inflated without a parent because the AlertDialog hosts the view through setView.
        dialogView = inflater.inflate(R.layout.sms_verification_step1_dialog, null)

        alertDialog = AlertDialog.Builder(activity, R.style.sms_verification_fullscreen)
            .setView(dialogView)
            .show()

        countryCodePicker = dialogView?.findViewById(R.id.countryCodePicker)
        // Registering the inner edit text lets the picker work with the number typed into it.
        dialogView?.findViewById<CustomEditText>(R.id.CustomEditText)?.let {
            it.editTextComponent?.let {
                countryCodePicker?.registerPhoneNumberTextView(it)
            }
        }
        progressBar = dialogView?.findViewById(R.id.progressBar);
        nextButton = dialogView?.findViewById(R.id.nextButton)

        // True only when the response exists and its alternatives list is non-empty. A null
        // response or a null list keeps the panel hidden.
        val shouldShowAlternativeMethods =
            alternativeMethods?.alternatives?.isNotEmpty() == true

        if (shouldShowAlternativeMethods) {
            alternativesContainer = dialogView?.findViewById(R.id.alternativeVerificationsContainer)
            alternativesPlate = dialogView?.findViewById(R.id.alternativeVerificationsPlate)

            val container = alternativesContainer
            container?.visibility = View.VISIBLE

            val plate = alternativesPlate
            plate?.setContent {
                // The non-null assertion inside relies on this block running only when
                // shouldShowAlternativeMethods found alternativeMethods non-null. Both callbacks
                // dismiss this dialog at once. The method switch is fire-and-forget, so its result
                // is never awaited.
                AlternativeVerificationPlate(
                    alternativeVerificationMethods = alternativeMethods!!,
                    onClickMethod = { from, to ->
                        client.switchVerificationMethod(from, to)
                            .subscribeAndIgnore()
                        dismissDialog()
                    },
                    onOpenUrl = { url ->
                        SimpleDi.router?.openPaygayte(url)
                        dismissDialog()
                    }
                )
            }
        }

        // -1 is the marker for no saved code.
        val prevCountryCode = countryCodeSharePrefs.sharedPref.getInt("countryCode", -1)

        // The picker is preselected only when a real code (0 or above) was saved.
        if (prevCountryCode > -1) {
            countryCodePicker?.setCountryForPhoneCode(prevCountryCode)
        }

        // Example: saved code 44 and stored phone "447700900000" give countryCode "44" and field
        // text "7700900000".
        val countryCode: String = prevCountryCode.toString()
        var phone = presenter.interactor.phone ?: ""

        // Drop the saved country code prefix from the stored phone number
        if (phone.indexOf(countryCode) == 0) {
            phone = phone.substring(countryCode.length)
        }
        dialogView?.findViewById<CustomEditText>(R.id.CustomEditText)?.apply {
            setText(phone)
            // The phone input type brings up the numeric keypad.
            editText.inputType = InputType.TYPE_CLASS_PHONE
        }

        // Touches outside the dialog do not close it. Cancelling, for example with back, goes
        // through showExitDialog instead.
        alertDialog?.setCanceledOnTouchOutside(false)

        alertDialog?.setOnCancelListener {
            showExitDialog()
        }
        nextButton?.setOnClickListener {
            it.clickAnim()
            // Built as the numeric code followed by the field text, with no plus sign. This is the
            // same form sent to setAccountPhone, so an unchanged number skips the server call.
            val newPhone = (countryCodePicker?.selectedCountryCodeAsInt ?: -1).toString() + getMobileNumber()
            if (newPhone != presenter.interactor.phone) {
                // An empty field only shows an inline error; nothing is saved or sent.
                if (getMobileNumber().isEmpty()) {
                    dialogView?.findViewById<CustomEditText>(R.id.CustomEditText)
                        ?.setError("Enter a phone number")
                } else {
                    val phone = getMobileNumber()
                    // commit writes synchronously, so the code is stored before the request starts
                    // and stays stored even if the request fails.
                    countryCodeSharePrefs.sharedPref.edit()
                        .putInt("countryCode", countryCodePicker?.selectedCountryCodeAsInt ?: -1)
                        .commit()
                    val fullPhone = (countryCodePicker?.selectedCountryCodeAsInt ?: -1).toString() + phone
                    presenter.interactor.setAccountPhone(fullPhone)
                        .obserOnMain()
                        .execute(this, onSuccess = {
                            navigateToSecondDialog()
                        }, onError = {
                            if (activity.isValid()) {
                                // Only an HttpException carries a response body to read. Other
                                // errors give no body text.
                                val errorDetailText =
                                    (it as? HttpException)?.response()?.errorBody()?.string()
                                val phoneNumberErrors =
                                    JsonUtils.fullFeaturedGsonInstance.fromJson(
                                        errorDetailText,
                                        ApiErrorUtil.PhoneNumberErrorResponse::class.java
                                    )
                                val phoneNumberErrorList = phoneNumberErrors?.errors?.phone_number

                                // Without a phone_number error list, the generic error extracted
                                // from the throwable is shown instead.
                                if (phoneNumberErrorList != null) {
                                    // One line per phone number error returned by the server
                                    val errorMessage =
                                        phoneNumberErrorList.fold("") { s1: String, s2: String? ->
                                            if (s2 == null) return@fold s1

                                            // Example: ["Invalid", null, "Too short"] folds to
                                            // "Invalid\nToo short". Skipping nulls and starting
                                            // from an empty string avoids a leading newline.
                                            if (s1.isEmpty()) "${s2}" else "${s1}\n${s2}"
                                        }
                                    // A list of only nulls leaves the message empty, so a generic
                                    // toast appears instead of a blank dialog.
                                    if (errorMessage.isEmpty()) {
                                        activity.toast(R.string.global_error_generic)
                                    } else {
                                        DialogHelper.showDialog(
                                            activity = activity,
                                            message = errorMessage,
                                            positiveText = R.string.ok
                                        )
                                    }
                                } else {
                                    val error = it.extractError()
                                    // If neither header nor message is present, the fixed resend
                                    // error string is used.
                                    if (error?.message != null || error?.header != null) {
                                        activity.toast("${error?.header}: ${error?.message}")
                                    } else {
                                        activity.toast(R.string.sms_verification_resend_sms_error)
                                    }
                                }
                            }
                        })
                }
            } else {
                // The number equals the stored phone, so no request is sent.
                navigateToSecondDialog()
            }
        }
        dialogView?.findViewById<TextView>(R.id.backTextView)?.setOnClickListener {
            showExitDialog()
        }
    }

    fun navigateToSecondDialog() {
        // Picks the first alternative whose from and to are both non-blank and whose to is exactly
        // "sms". It is null when none match or alternativeMethods is null.
        val verificationOption = alternativeMethods?.alternatives
            ?.filter {
                !it.to.isNullOrBlank() &&
                        !it.from.isNullOrBlank() &&
                        it.to == "sms"
            }
            ?.toTypedArray()
            ?.firstOrNull()
        // The second dialog gets the number with a leading plus, e.g. code 44 and field
        // "7700900000" give "+447700900000". Its onComplete dismisses this dialog and then calls
        // this view's onComplete.
        SmsVerificationSecondDialogView(
            activity,
            "+${countryCodePicker?.selectedCountryCodeAsInt ?: -1}${getMobileNumber()}",
            verificationAlternative = verificationOption,
            onComplete = {
                dismissDialog()
                onComplete()
            }
        ).show()
    }

    /**
     * Choosing yes runs showDialog again. That inflates a new layout and AlertDialog and replaces
     * every view field. The negative choice does nothing.
     */
    fun showExitDialog() {

        fun exitShowDialog() = showDialog()

        DialogHelper.showDialog(
            activity,
            titleText = R.string.sms_verification_exit_the_app,
            positiveRunnable = { exitShowDialog() },
            positiveText = R.string.yes,
            negativeRunnable = {}
        )
    }

    /**
     * Reads the field on every call, so Next, the empty check and navigation all see the current
     * input.
     */
    fun getMobileNumber(): String {
        return dialogView?.findViewById<CustomEditText>(R.id.CustomEditText)?.text.toString()
    }
}
