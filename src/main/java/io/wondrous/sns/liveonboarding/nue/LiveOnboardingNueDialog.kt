/*
 * A NUE onboarding dialog whose look and behavior come from the injected view model's config
 * streams. After injecting itself on attach, it binds close-button visibility, cancelability and
 * legal text to those streams in onViewCreated. It also adds a layout listener that reveals a
 * scroll indicator once the content overflows. On dismissal, while still added, it gives the
 * parent fragment manager a result saying whether the close button caused it.
 */
package io.wondrous.sns.liveonboarding.nue

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import com.selvetor.di.viewmodel.ViewModel
import com.squareup.phrase.Phrase
import io.wondrous.sns.fragment.SnsDialogFragment
import io.wondrous.sns.liveonboarding.nue.data.LegalInfo
import sns.core.R
import javax.inject.Inject

class LiveOnboardingNueDialog : SnsDialogFragment() {

    companion object {
        const val TAG = "LiveOnboardingNueDialog"
    }

    /**
     * Set by inject in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    @ViewModel
    lateinit var viewModel: LiveOnboardingNueViewModel

    // Whether the dialog was closed with its close button (told to the host's result listener).
    private var dismissedByButton = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModel is ready before any later lifecycle
        // call reads it.
        fragmentComponent()
            .liveOnboardingNueComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)
        .apply {
            // Window features must be requested before content is set, which the fragment does
            // only after this method returns.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // A transparent window means only the inflated layout's own background shows.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_live_onboarding_nue_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeButton = view.findViewById<View>(R.id.sns_live_onboarding_nue_close_btn)
        // The button stays hidden until the view model's delayed true arrives, since that stream
        // starts with false.
        viewModel.ctaButtonVisible.observe {
            closeButton.visibility = if (it) View.VISIBLE else View.GONE
        }
        closeButton.setOnClickListener {
            // Set before dismiss so that onDismiss reports true.
            dismissedByButton = true
            dismiss()
        }

        val scrollIndicator = view.findViewById<View>(R.id.sns_live_onboarding_nue_scroll_indicator)
        val scrollView = view.findViewById<NestedScrollView>(R.id.sns_live_onboarding_nue_scrollview)

        // Once the content becomes scrollable, stop listening and reveal the scroll indicator
        val listener = object : View.OnLayoutChangeListener {
            // Kept so that remove can unregister this same listener.
            private val instance: View.OnLayoutChangeListener = this

            val remove: () -> Unit = {
                scrollView.removeOnLayoutChangeListener(instance)
                scrollIndicator.visibility = View.VISIBLE
            }

            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Direction 1 means downward. The check runs on every layout until the content
                // overflows; until then the indicator keeps the visibility the layout gave it.
                if (v.canScrollVertically(1)) {
                    remove()
                }
            }
        }

        scrollView.addOnLayoutChangeListener(listener)

        scrollIndicator.setOnClickListener {
            // Each tap scrolls down by one visible height.
            scrollView.smoothScrollBy(0, scrollView.height)
        }

        // Emits only when legal text is enabled in config; otherwise neither legal view is
        // touched.
        viewModel.legalInfo.observe { showLegalInfo(view, it) }

        viewModel.isDismissible.observe {
            // False blocks back-press and outside-touch dismissal; the close button still closes
            // the dialog through dismiss().
            isCancelable = it
        }
    }

    /**
     * Fills the legal text above (TOP) or below the content with the host app's name and the
     * partner policy and live terms links. A missing url links to a blank page.
     */
    private fun showLegalInfo(view: View, legalInfo: LegalInfo) {
        // Gravity.TOP selects the body view; every other value selects the bottom one.
        val legalView = view.findViewById<TextView>(
            if (legalInfo.gravity == Gravity.TOP) R.id.sns_live_onboarding_nue_legal_body else R.id.sns_live_onboarding_nue_legal_bottom
        )
        // Each link spans its whole string resource.
        fun link(url: String?, textRes: Int) = SpannableString(getString(textRes)).apply {
            setSpan(URLSpan(url ?: "about:blank"), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The view's text is the template; missing keys are left out.
        legalView.text = Phrase.from(legalView.text)
            .putOptional("host_app_name", legalInfo.appName)
            .putOptional("partner_policy_link", link(legalInfo.privacyUrl, R.string.sns_live_onboarding_nue_partner_policy))
            .putOptional("live_tos_link", link(legalInfo.tosUrl, R.string.sns_live_onboarding_nue_live_tos))
            .format()
        // Without LinkMovementMethod the links would show but not open.
        legalView.movementMethod = LinkMovementMethod.getInstance()
        legalView.visibility = View.VISIBLE
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // parentFragmentManager throws IllegalStateException when the fragment is no longer tied
        // to a manager.
        if (isAdded) {
            // Listeners on this key get false for a back press, an outside touch or any dismissal
            // not made by the close button.
            parentFragmentManager.setFragmentResult(
                "RESULT_LIVE_NUE_DIALOG",
                bundleOf("DISMISSED_BY_BUTTON" to dismissedByButton)
            )
        }
    }
}
