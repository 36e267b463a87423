package io.wondrous.sns.liveonboarding.nue

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.fragment.SnsDialogFragment
import sns.core.R
import javax.inject.Inject

class LiveOnboardingNueDialog : SnsDialogFragment() {

    companion object {
        const val TAG = "LiveOnboardingNueDialog"
    }

    @Inject
    @ViewModel
    lateinit var viewModel: LiveOnboardingNueViewModel

    // Whether the dialog was closed with its close button (told to the host's result listener).
    private var dismissedByButton = false

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModel is set before any later lifecycle
        // callback reads it.
        fragmentComponent()
            .liveOnboardingNueComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState)
        .apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_live_onboarding_nue_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeButton = view.findViewById<View>(R.id.sns_live_onboarding_nue_close_btn)
        // The close button stays hidden until the view model emits true after the configured
        // delay.
        viewModel.ctaButtonVisible.observe {
            closeButton.visibility = if (it) View.VISIBLE else View.GONE
        }
        closeButton.setOnClickListener {
            dismissedByButton = true
            dismiss()
        }

        val scrollIndicator = view.findViewById<View>(R.id.sns_live_onboarding_nue_scroll_indicator)
        val scrollView = view.findViewById<NestedScrollView>(R.id.sns_live_onboarding_nue_scrollview)

        // Once the content becomes scrollable, stop listening and reveal the scroll indicator
        val listener = object : View.OnLayoutChangeListener {
            // Kept so remove can detach this same listener from scrollView.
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
                // canScrollVertically(1) is true only when content extends below the visible area,
                // so the indicator stays hidden for content that fits.
                if (v.canScrollVertically(1)) {
                    remove()
                }
            }
        }

        scrollView.addOnLayoutChangeListener(listener)

        scrollIndicator.setOnClickListener {
            // Scrolls down by one full viewport height per tap.
            scrollView.smoothScrollBy(0, scrollView.height)
        }

        viewModel.legalInfo.observe {
            view.findViewById<LegalInfoView>(R.id.sns_live_onboarding_nue_info).apply {
                buttons = it
            }
        }

        viewModel.isDismissible.observe {
            // Until the first value arrives, the fragment keeps its current cancelable setting.
            isCancelable = it
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (isAdded) {
            parentFragmentManager.setFragmentResult(
                "RESULT_LIVE_NUE_DIALOG",
                bundleOf("DISMISSED_BY_BUTTON" to dismissedByButton)
            )
        }
    }
}
