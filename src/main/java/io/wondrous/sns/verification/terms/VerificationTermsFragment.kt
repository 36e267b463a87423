/*
 * Hosts a verification terms screen: a WebView shows the terms page whose URL comes from the view
 * model, and two checkboxes report their state to the view model. The view model's LiveData
 * streams then drive everything else: whether the get-started button is enabled, error toasts, and
 * finishing the host activity with RESULT_OK. If the confirmation email fails with
 * EmailNotFoundException, an email popup is shown, and the address it returns comes back through
 * onActivityResult to the view model.
 */
package io.wondrous.sns.verification.terms

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.squareup.phrase.Phrase
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.exception.EmailNotFoundException
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.streamerprofile.StreamerProfileClickListener
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateWebViewClient
import io.wondrous.sns.util.Truss
import io.wondrous.sns.verification.common.VerificationBaseFragment
import io.wondrous.sns.verification.component
import javax.inject.Inject
import sns.verification.ui.R

class VerificationTermsFragment : VerificationBaseFragment<VerificationTermsFragment>() {

    /**
     * Filled by the injector from createInjector; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @ViewModel
    lateinit var viewModel: VerificationTermsViewModel

    /**
     * Assigned in onViewCreated; onDestroyView relies on that having run.
     */
    private lateinit var webView: WebView
    private lateinit var button: View

    /**
     * Handles only request code 100, which is the code the email popup is registered with below;
     * any other code, a non-OK result or a null intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // The extra may be absent, so email can be null when it reaches handleTermsEmail.
                val email = data.getStringExtra("extra_verification_terms_email")
                viewModel.handleTermsEmail(email)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_verification_terms_main, container, false)
    }

    override fun onDestroyView() {
        // Swaps in a plain client before destroying, so the SnsMultiStateWebViewClient, which
        // holds the multi-state view, is detached from the WebView first.
        webView.webViewClient = WebViewClient()
        webView.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        button = view.findViewById(R.id.sns_verification_terms_get_started_btn)

        val multiStateView = view.findViewById<SnsMultiStateView>(R.id.sns_verification_terms_multi_state_view)
        webView = view.findViewById(R.id.sns_verification_terms_web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = SnsMultiStateWebViewClient(multiStateView)

        val termsCheckBox = view.findViewById<CheckBox>(R.id.sns_verification_terms_check_box_terms)
        val consentsCheckBox = view.findViewById<CheckBox>(R.id.sns_verification_terms_check_box_consents)
        val checkboxConsentsView = view.findViewById<TextView>(R.id.sns_verification_terms_text_view_consents)

        // The span wraps only the consents text appended between pushSpan and popSpan. Tapping it
        // calls pageDown(true), which scrolls the terms page to its bottom; the drawn link is
        // bold, blue and not underlined.
        val truss = Truss().pushSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                webView.pageDown(true)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)

                textPaint.run {
                    typeface = ResourcesCompat.getFont(requireContext(), sns.font.lato.R.font.lato_bold)
                    color = ContextCompat.getColor(requireContext(), sns.common.ui.R.color.sns_button_color_blue)
                    isUnderlineText = false
                }
            }
        })
        truss.append(getString(R.string.sns_verification_terms_consents))
        truss.popSpan()

        val consents = truss.build()
        // Phrase puts the styled consents text into the {consents} placeholder of the checkbox
        // string, keeping its clickable span.
        val interpolatedConsents = Phrase.from(context, R.string.sns_verification_terms_checkbox_consents)
        interpolatedConsents.put("consents", consents)
        checkboxConsentsView.text = interpolatedConsents.format()

        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
        checkboxConsentsView.movementMethod = LinkMovementMethod()

        // Each toggle stores its flag and then calls checkState, so the view model can re-evaluate
        // from both flags.
        termsCheckBox.setOnCheckedChangeListener { _, isChecked: Boolean ->
            viewModel.isTermsChecked = isChecked
            viewModel.checkState()
        }

        consentsCheckBox.setOnCheckedChangeListener { _, isChecked: Boolean ->
            viewModel.isConsentsChecked = isChecked
            viewModel.checkState()
        }

        viewModel.run {
            errorLoadTerms.observe(viewLifecycleOwner) { longToast(getString(R.string.sns_verification_failed_load_terms)) }
            // Inside viewModel.run, button would resolve to the view model's LiveData, so the
            // qualified name is needed to reach the view. A null value throws because of the !!.
            button.observe(viewLifecycleOwner) { this@VerificationTermsFragment.button.isEnabled = it!! }
            termsUrl.observe(viewLifecycleOwner) { webView.loadUrl(it) }
            emailSentResult.observe(viewLifecycleOwner) {
                // True means the email went out, so the activity closes with RESULT_OK; false only
                // shows a toast.
                if (it!!) {
                    requireActivity().run {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                } else {
                    longToast(R.string.sns_verification_biometrics_confirmation_email_failed)
                }
            }
            emailSentError.observe(viewLifecycleOwner) {
                // Only a missing email opens the popup. The target fragment and code 100 route its
                // result to onActivityResult above; any other error shows the generic
                // email-failure toast.
                if (it!! is EmailNotFoundException) {
                    val fragmentManager = this@VerificationTermsFragment.requireFragmentManager()
                    VerificationTermsEmailPopupFragment().run {
                        setTargetFragment(this@VerificationTermsFragment, 100)
                        show(fragmentManager, "VerificationTermsEmailPopupFragment")
                    }
                } else {
                    longToast(R.string.sns_verification_biometrics_confirmation_email_failed)
                }
            }
            // Any emission closes the activity with RESULT_OK, whatever the value.
            consentSent.observe(viewLifecycleOwner) {
                requireActivity().run {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
            consentSentError.observe(viewLifecycleOwner) { longToast(sns.common.ui.R.string.sns_something_went_wrong_error) }
            // The get-started click sends the consent, and also the confirmation email when the
            // config asks for it.
            sendConsentViaEmail.observe(viewLifecycleOwner) { shouldHandleTermsEmail ->
                this@VerificationTermsFragment.button.setOnClickListener(
                    StreamerProfileClickListener.Verification(shouldHandleTermsEmail, this@VerificationTermsFragment)
                )
            }
        }
    }

    override fun createInjector(): SnsInjector<VerificationTermsFragment> {
        // Builds the injector that fills viewModel through the terms subcomponent of this
        // fragment's component.
        return SnsInjector { fragment -> fragment.component().terms().inject(fragment) }
    }

    companion object
}
