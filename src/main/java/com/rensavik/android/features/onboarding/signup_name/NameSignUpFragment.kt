/*
 * Shows the onboarding step where the user types a name, and forwards that input to a presenter
 * that answers through the View methods. The presenter is built in onCreate, which runs before
 * onViewCreated wires up the skip link, the text watcher and the continue button, so those
 * handlers find it set. Each View method looks up the continue button or the splash activity again
 * on every call. Once onDestroy drops the presenter, the handlers stop doing anything.
 */
package com.rensavik.android.features.onboarding.signup_name

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.rensavik.android.R
import com.rensavik.android.commons.components.ProgressButton
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.core.BaseFragment
import com.rensavik.android.discover.guys.profile.edit.UpdateProfileInteractorInterface
import com.rensavik.android.discover.guys.profile.edit.commons.clickAnim
import com.rensavik.android.features.onboarding.getSplashActivity
import com.rensavik.android.routing.BaseRouter
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.KeyboardUtil

class NameSignUpFragment : BaseFragment(R.layout.fragment_onboarding_name_signup), NameSignUpContracts.View {

    /**
     * Null until onCreate finds an attached activity, and null again after onDestroy; every use
     * goes through ?., so with no presenter, taps and text changes do nothing.
     */
    var presenter: NameSignUpPresenter? = null

    companion object {
        fun build(): NameSignUpFragment = NameSignUpFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?. let { context ->
            val router: Router = object : BaseRouter(context) {}
            val upii: UpdateProfileInteractorInterface = SimpleDi.updateProfileInteractor(context)
            presenter = NameSignUpPresenter(
                    view = this,
                    router = router,
                    updateProfileInteractor = upii
            )

            // Registered with this fragment as lifecycle owner, so while this step is active, a
            // back press finishes the whole hosting activity instead of returning to an earlier
            // screen.
            context.onBackPressedDispatcher.addCallback(
                this,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        context.finish()
                    }
                }
            )
        }
    }

    override fun onDestroy() {
        presenter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureSkipButton()
        configureNameEditText()
        configureContinueButton()
    }

    private fun configureSkipButton() {
        requireView().findViewById<TextView>(R.id.skipTextView).setOnClickListener {
            it.clickAnim()
            presenter?.onSkipClicked()
        }
    }

    private fun configureNameEditText() {
        requireView().findViewById<EditText>(R.id.nameEditText)?.addTextChangedListener(object : TextWatcher {
            // Re-validates the whole current text after every edit; the ?: Unit keeps the
            // expression body of type Unit when the presenter is null.
            override fun afterTextChanged(s: Editable) = presenter?.validateName(getName()) ?: Unit

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
        })
    }

    private fun configureContinueButton() {
        requireView().findViewById<ProgressButton>(R.id.continueButton).setButtonClickListener {
            KeyboardUtil.hideKeyboard(activity)
            presenter?.onContinueClicked(getName())
        }
        // Sets the starting button state from whatever text the field already holds, so an empty
        // field starts with continue disabled.
        presenter?.validateName(getName())
    }

    /**
     * Reads the field on each call instead of caching it, so validation and submission both see
     * the text as it is at that moment.
     */
    fun getName(): String {
        return requireView().findViewById<EditText>(R.id.nameEditText)?.text.toString()
    }

    override fun showProgress() {
        requireView().findViewById<ProgressButton>(R.id.continueButton)?.showProgress()
    }

    override fun hideProgress() {
        requireView().findViewById<ProgressButton>(R.id.continueButton)?.hideProgress()
    }

    override fun enableContinue() {
        requireView().findViewById<ProgressButton>(R.id.continueButton)?.enableButton()
    }

    override fun disableContinue() {
        requireView().findViewById<ProgressButton>(R.id.continueButton)?.disableButton()
    }

    override fun navigateToNextScreen() {
        getSplashActivity()?.navigateToAgeSignUpFragment()
    }

    override fun showGenericError() {
        getSplashActivity()?.showGenericErrorDialog()
    }
}
