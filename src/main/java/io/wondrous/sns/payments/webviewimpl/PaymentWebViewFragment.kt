/*
 * Fragment that hosts a payment web page, wiring a WebView to the view model's LiveData streams.
 * Its view model's url event drives loadUrl. The page reports success back through a JavaScript
 * bridge into purchaseComplete, and a currencyPurchased emission finishes the host activity. The
 * back-press callback, client and bridge are set up in onViewCreated and released in
 * onDestroyView.
 */
package io.wondrous.sns.payments.webviewimpl

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.payments.paypal.WebViewOnBackPressedCallback
import io.wondrous.sns.tracker.CompositeSnsTracker
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import javax.inject.Inject
import sns.core.R

class PaymentWebViewFragment : SnsFragment(), PaymentWebViewInterfaceCallback {

    companion object {
        private const val ARG_PAYMENT_TYPE = "args:payment_type"
        @JvmStatic
        fun newInstance(type: PaymentType): Fragment {
            val result = PaymentWebViewFragment()
            val args = Bundle()
            // The payment type travels as a Serializable argument, so it survives fragment
            // recreation along with the arguments bundle.
            args.putSerializable(ARG_PAYMENT_TYPE, type)
            result.arguments = args
            return result
        }
    }

    @Inject
    lateinit var snsTracker: CompositeSnsTracker

    @ViewModel
    @Inject
    lateinit var viewModel: PaymentWebViewViewModel

    private lateinit var webView: WebView
    private lateinit var onBackPressedCallback: WebViewOnBackPressedCallback

    // Exposed to page scripts as "ExternalContainer"
    class PaymentWebViewInterface(private val paymentWebViewInterfaceCallback: PaymentWebViewInterfaceCallback) {
        /**
         * Page JavaScript calls this as ExternalContainer.handlePaymentProviderSuccess, and
         * WebView runs it on a background thread. The provider string is not passed on, so every
         * provider leads to the same success path.
         */
        @JavascriptInterface
        fun handlePaymentProviderSuccess(provider: String) {
            paymentWebViewInterfaceCallback.handlePaymentProviderSuccess()
        }
    }

    override fun onAttach(context: Context) {
        // Dependencies are injected before super.onAttach, so viewModel and snsTracker are set
        // before any base-class attach logic runs.
        fragmentComponent()
            .paymentComponent()
            .webViewComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_payment_web_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val multiStateView: SnsMultiStateView = view.findViewById(R.id.sns_payment_web_multistate)
        // An empty state shows the generic empty view; otherwise the multi-state view shows its
        // content.
        viewModel.isEmpty
            .observe(viewLifecycleOwner, Observer { isEmpty: Boolean ->
                if (isEmpty) multiStateView.showEmptyGeneric() else multiStateView.showContent()
            })

        val webView = view.findViewById<WebView>(R.id.sns_payment_webview_id)
        val onBackPressedCallback = WebViewOnBackPressedCallback(webView)
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback with the view. It
        // starts enabled only if the WebView already has history.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        this.onBackPressedCallback = onBackPressedCallback
        val settings = webView.settings
        // JavaScript must be on for the ExternalContainer bridge registered below to be callable
        // from the page.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Third-party cookies are allowed for this WebView only, not for every WebView in the app.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        webView.webViewClient = PaymentWebViewClient(multiStateView, onBackPressedCallback)
        webView.addJavascriptInterface(PaymentWebViewInterface(this), "ExternalContainer")
        viewModel.url
            .observe(viewLifecycleOwner, Observer { event: LiveDataEvent<String> ->
                event.contentIfNotHandled?.let { webView.loadUrl(it) }
            })
        viewModel.reloadCalled
            .observe(viewLifecycleOwner, Observer {
                webView.reload()
            })
        // The field is assigned only after setup completes, and onDestroyView depends on it being
        // set.
        this.webView = webView
        // Refresh requests go through the view model rather than straight to the WebView.
        multiStateView.setOnRefreshListener { viewModel.reload() }
        // Any currencyPurchased emission closes the host activity, and the null-safe call skips
        // this when the fragment has no activity.
        viewModel.currencyPurchased
            .observe(viewLifecycleOwner, Observer { activity?.finish() })
    }

    override fun onDestroyView() {
        // Removed explicitly because the callback holds the WebView that is about to be destroyed.
        onBackPressedCallback.remove()
        // Swapping in a plain WebViewClient detaches PaymentWebViewClient before destroy, so late
        // callbacks no longer reach the multi-state view or back-press callback.
        webView.webViewClient = WebViewClient()
        webView.destroy()
        super.onDestroyView()
    }

    override fun handlePaymentProviderSuccess() {
        // Reached from the JavaScript bridge, this reports completion to the view model as true.
        viewModel.purchaseComplete.onNext(true)
    }
}
