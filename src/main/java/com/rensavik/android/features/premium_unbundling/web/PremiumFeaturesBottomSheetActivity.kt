/*
 * Shows a web page in a screen that is either a half-height sheet or full screen, loading either a
 * path signed with a one-time nonce or a paywall URL fetched from the server for a "paygayte" id.
 * The companion starts it through the nav controller when the caller is HomeActivity and otherwise
 * falls back to an explicit Intent with the same extras. onCreate reads those extras, wires the
 * view model's action and config events, and starts whichever load applies. Both load paths
 * configure the WebView, install PremiumWebViewClient and keep the view hidden until the one-shot
 * onPageFinished callback reveals it. isPaygate and the shared webLoadedEventLogger let the client
 * record load results only for paywall pages.
 */
package com.rensavik.android.features.premium_unbundling.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.appendUrlParam
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.commons.extensions.getPrependHttp
import com.rensavik.android.commons.factories.WebviewFactory
import com.rensavik.android.databinding.PremiumFeaturesBottomSheetActivityBinding
import com.rensavik.android.features.home.HomeActivity
import com.rensavik.android.models.local.WebscreenEvent
import com.rensavik.android.net.HornetApiClientImpl
import com.rensavik.android.net.SsoTokensInteractor
import com.rensavik.android.net.launch
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.helpers.isValid
import com.rensavik.android.utils.purchases.BillingConfigHelper
import com.rensavik.commons.extensions.clickAnim
import com.rensavik.commons.extensions.getAlert
import com.rensavik.commons.extensions.ok
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PremiumFeaturesBottomSheetActivity : Hilt_PremiumFeaturesBottomSheetActivity() {
    /**
     * Injected by Hilt; every use goes through a safe call, so while it is null the WebView is
     * loaded without factory configuration.
     */
    @JvmField
    @Inject
    var webviewFactory: WebviewFactory? = null
    lateinit var binding: PremiumFeaturesBottomSheetActivityBinding
    val viewModel: PremiumFeaturesBottomSheetViewModel by viewModels()
    /**
     * Defaults to true and is overwritten from the "should_close_after_action" extra in onCreate;
     * the OPEN handler reads it each time an event arrives.
     */
    var shouldCloseAfterAction = true
    /**
     * One-shot reveal callback: it is set just before loadUrl and cleared by PremiumWebViewClient
     * after the first page finishes, so later navigations inside the WebView do not replay the
     * fade-in.
     */
    var onPageFinished: (() -> Unit)? = null
    /**
     * Set only when a "paygayte" extra is present; PremiumWebViewClient logs load outcomes only
     * while it is true.
     */
    var isPaygate = false
    var paywall: String? = null

    companion object {
        /**
         * Returns true only when the caller is HomeActivity and navigation completes. Any
         * Throwable, such as a missing primary navigation fragment hitting the !!, returns false
         * so the caller can use the Intent fallback. The arguments are passed by position, so
         * their order must match PremiumFeaturesBottomSheetActivityArgs.
         */
        fun startWithNavFramework(
            activity: Activity?,
            path: String? = null,
            size: String,
            paywall: String? = null,
            paygayte: String? = null,
            shouldCloseAfterAction: Boolean,
        ): Boolean {
            try {
                if (activity is HomeActivity) {
                    (activity as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
                        .findNavController()
                        .navigate(
                            R.id.webscreenActivity,
                            PremiumFeaturesBottomSheetActivityArgs(
                                paygayte,
                                path,
                                paywall,
                                size,
                                false,
                                false,
                                shouldCloseAfterAction,
                            ).toBundle(),
                        )
                    return true
                }
            } catch (e: Throwable) {
                return false
            }
            return false
        }

        /**
         * Opens a full-size paywall with no back button, no title and no auto-close after an
         * action. On the fallback path the activity must be non-null, because it is dereferenced
         * with !!.
         */
        fun startPaygayte(activity: Activity?, paygayte: String, paywall: String?) {
            if (!startWithNavFramework(
                    activity = activity,
                    paygayte = paygayte,
                    size = "full",
                    paywall = paywall,
                    shouldCloseAfterAction = false,
                )
            ) {
                val intent = Intent(activity, PremiumFeaturesBottomSheetActivity::class.java)
                // These extra keys are the ones onCreate reads; a renamed key silently falls back
                // to onCreate's defaults.
                intent.putExtra("paygayte", paygayte)
                intent.putExtra("size", "full")
                intent.putExtra("show_back_nav", false)
                intent.putExtra("show_title", false)
                intent.putExtra("should_close_after_action", false)
                intent.putExtra("paywall", paywall)
                activity!!.startActivity(intent)
                activity.overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The local binding shadows the field, and the closures below capture the local; the field
        // is assigned right after for configureHalfView.
        val binding = DataBindingUtil.inflate<PremiumFeaturesBottomSheetActivityBinding>(
            layoutInflater, R.layout.premium_features_bottom_sheet_activity, null, false,
        )
        setContentView(binding.root)
        this.binding = binding

        viewModel.actionEvent.observe(
            this,
            { event ->
                when (event.type) {
                    WebscreenEvent.Type.OPEN -> {
                        event.action?.let {
                            // The intent's paywall is used only while the view model's one is still "not_set"
                            val paywall =
                                if (viewModel.paywall == "not_set" && paywall != null) {
                                    paywall
                                } else {
                                    viewModel.paywall ?: paywall
                                }

                            SimpleDi.uriRouterService()?.handleUri(
                                it
                                    .appendUrlParam("tier", viewModel.tier)
                                    .appendUrlParam("entrypoint", viewModel.entrypoint)
                                    .appendUrlParam("paywall", paywall)
                                    .appendUrlParam(
                                        "paygayte_id",
                                        viewModel.paygayteId?.toInt()?.toString(),
                                    ),
                            )
                        }
                        // For startPaygayte launches this is false, so the sheet stays open after
                        // routing the URI.
                        if (shouldCloseAfterAction) {
                            finish()
                        }
                    }
                    WebscreenEvent.Type.CLOSE -> {
                        finish()
                        overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow)
                    }
                    else -> {
                        // NO-OP
                    }
                }
            },
        )

        // The server page can change the title and size after loading. A non-null modalTitle
        // forces the title visible even when the "show_title" extra hid it.
        viewModel.configEvent.observe(this, { event ->
            event.modalTitle?.let {
                binding.titleTextView?.visibility = View.VISIBLE
                binding.titleTextView?.text = it
            }
            event.modalSize?.let { configureHalfView(it) }
        })

        // A missing extra becomes "", which, like any value other than "half", shows paddingView
        // and hides halfView.
        configureHalfView(intent.getStringExtra("size").orEmpty())
        paywall = intent.getStringExtra("paywall")

        // Both extras default to true, so launches that omit them show the back button and the
        // title; startPaygayte passes false for both.
        findViewById<View>(R.id.backNavButton).visibility = if (intent.getBooleanExtra("show_back_nav", true)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        findViewById<View>(R.id.titleTextView).visibility = if (intent.getBooleanExtra("show_title", true)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        val path = intent.getStringExtra("path")
        path?.let {
            // Host taken from remote config, or the literal fallback when the config or its field
            // is null.
            val webHost = FirebaseRemoteConfigHelper.getWebHosts()?.openWebScreenOtp?.getPrependHttp() ?: "webapp.example"
            val url = PremiumFeaturesBottomSheetViewModel.getUrl(webHost, it)
            SsoTokensInteractor().executeRequest(
                this,
                url,
                { nonce ->
                    viewModel.webLoadedEventLogger.apply {
                        // Recorded when the nonce arrives; tap_timestamp is recorded later, when
                        // loading actually starts.
                        signature_timestamp = System.currentTimeMillis()
                        this.nonce = nonce
                    }
                    val otp = "otp" to nonce
                    // The regex matches a path that already has a query with at least one
                    // key=value, such as "a?b=c"; that path gets "&plt=drd&otp=<nonce>" appended
                    // as text. Other paths are left as they are here.
                    val pathWithOTP = it.takeIf { it.contains("\\?.+=.+".toRegex()) }?.appendUrlParam("plt", "drd")?.appendUrlParam(otp.first, otp.second) ?: it

                    val uriBuilder = Uri.Builder()
                        .scheme("https")
                        .authority("webapp.example")
                        .appendEncodedPath(pathWithOTP)

                    if (!pathWithOTP.contains("\\?.+=.+".toRegex())) {
                        uriBuilder
                            .appendQueryParameter("plt", "drd")
                            .appendQueryParameter(otp.first, otp.second)
                    }

                    val finalUrl = uriBuilder.build().toString()

                    // A zero-delay post on the main looper guarantees that the WebView is touched
                    // on the main thread, whatever thread the token callback runs on.
                    Looper.getMainLooper()?.let { mainLooper ->
                        Handler(mainLooper).postDelayed(
                            {
                                debug("web>>> load.url $finalUrl", this)
                                viewModel.webLoadedEventLogger.apply {
                                    this.url = finalUrl
                                    tap_timestamp = System.currentTimeMillis()
                                }
                                binding.webView.let {
                                    webviewFactory?.configure(
                                        it,
                                        viewModel.eventInterface,
                                    )
                                }

                                // The callback is assigned before the client is installed and the
                                // load starts, so the first onPageFinished always finds it.
                                onPageFinished = {
                                    binding.progressBar?.visibility = View.GONE
                                    binding.webView?.visibility = View.VISIBLE
                                    binding.webView?.let { webView ->
                                        webView.startAnimation(
                                            AnimationUtils.loadAnimation(
                                                webView.context, com.rensavik.commons.R.anim.fade_in_slow,
                                            ),
                                        )
                                    }
                                }
                                binding.webView.webViewClient = PremiumWebViewClient()
                                // Kept INVISIBLE rather than GONE, so it keeps its layout size
                                // while loading; onPageFinished makes it visible.
                                binding.webView.visibility = View.INVISIBLE
                                binding.webView.loadUrl(finalUrl.getPrependHttp())
                            },
                            0,
                        )
                    }
                },
            )
        }
        // The OPEN handler reads this when an event arrives, which is later than this assignment.
        shouldCloseAfterAction = intent.getBooleanExtra("should_close_after_action", true)

        val paygayte = intent.getStringExtra("paygayte")
        paygayte?.let {
            isPaygate = true
            // The paywall id lookup needs a country code, so the request waits until
            // getCountryCode has either found one or succeeded after retries.
            getCountryCode {
                lifecycleScope.launch {
                    // The first lambda runs the request; the trailing lambda gets any exception it
                    // throws.
                    launch(
                        execute = {
                            val webHost = FirebaseRemoteConfigHelper.getWebHosts()?.openPaygayte?.getPrependHttp() ?: "webapp.example"
                            val hornetApiClientImpl = HornetApiClientImpl.getInstance(this@PremiumFeaturesBottomSheetActivity)
                            val countryCode = HornetApplication.countryCode ?: "EN"
                            debug("billing> getPaygayteId = $countryCode", hornetApiClientImpl)
                            val paywallId = hornetApiClientImpl.hornetApiService.getPaygayteId(
                                paygayte,
                                "paygayte_premium",
                                countryCode,
                                paywall,
                            ).paywallId
                            val url = if (webHost.contains("/pg")) PremiumFeaturesBottomSheetViewModel.getUrl(
                                webHost,
                                paywallId,
                            ) else PremiumFeaturesBottomSheetViewModel.getUrl(webHost, "pg/$paywallId")

                            Looper.getMainLooper()?.let { mainLooper ->
                                Handler(mainLooper).postDelayed(
                                    {
                                        debug("web>>> load.url $url", this@PremiumFeaturesBottomSheetActivity)
                                        viewModel.webLoadedEventLogger.apply {
                                            this.url = url
                                            tap_timestamp = System.currentTimeMillis()
                                        }
                                        binding.webView.let { webviewFactory?.configure(it, viewModel.eventInterface) }

                                        onPageFinished = {
                                            binding.progressBar?.visibility = View.GONE
                                            binding.webView?.visibility = View.VISIBLE
                                            binding.webView?.let { webView ->
                                                webView.startAnimation(
                                                    AnimationUtils.loadAnimation(
                                                        webView.context, com.rensavik.commons.R.anim.fade_in_slow,
                                                    ),
                                                )
                                            }
                                        }
                                        binding.webView.webViewClient = PremiumWebViewClient()
                                        binding.webView.visibility = View.INVISIBLE
                                        binding.webView.loadUrl(url.getPrependHttp())
                                    },
                                    0,
                                )
                            }
                        },
                    ) { exception ->
                        val activity = this@PremiumFeaturesBottomSheetActivity
                        // The alert is shown only if the activity is still valid. It cannot be
                        // dismissed by tapping outside, and its OK button finishes the screen.
                        if (activity.isValid()) {
                            activity.getAlert()
                                .setTitle(R.string.error)
                                ?.setMessage(
                                    exception.message
                                        ?: activity.getString(R.string.global_error_generic),
                                )
                                ?.setCancelable(false)
                                ?.ok { activity.finish() }
                                ?.show()
                        }
                    }
                }
            }
        }

        // The back button, the half-sheet backdrop and the padding view all close the screen with
        // the same fade transition.
        binding.backNavButton?.setOnClickListener { view ->
            view.clickAnim()
            finish()
            overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow)
        }

        binding.halfView?.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow)
        }

        binding.paddingView?.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.fade_in_slow, R.anim.fade_out_slow)
        }
    }

    /**
     * Only the exact string "half" shows the tappable backdrop; every other value shows the
     * padding view instead, and both paths also close on tap.
     */
    fun configureHalfView(size: String) {
        binding.halfView?.visibility = if (size == "half") View.VISIBLE else View.GONE
        binding.paddingView?.visibility = if (size != "half") View.VISIBLE else View.GONE
    }

    /**
     * Calls onSuccess at once if a country code is already cached. Otherwise it runs
     * BillingConfigHelper and calls onSuccess when that succeeds. On failure it posts an error
     * dialog to the main thread whose second action calls this method again, so each retry reruns
     * the configuration.
     */
    fun getCountryCode(onSuccess: () -> Unit) {
        HornetApplication.countryCode?.let {
            onSuccess.invoke()
            return
        }
        BillingConfigHelper().configure(
            {
                onSuccess.invoke()
            },
            {
                // The error dialog offers to close the screen or to retry
                Looper.getMainLooper()?.let { mainLooper ->
                    Handler(mainLooper).postDelayed(
                        {
                            SimpleDi.showError(
                                this,
                                Throwable(getString(R.string.error_accessing_google_play)),
                                {
                                    finish()
                                },
                                {
                                    getCountryCode(onSuccess)
                                },
                            )
                        },
                        0,
                    )
                }
            },
        )
    }

    /**
     * Inner class, so it reads and clears the activity's onPageFinished and isPaygate directly.
     */
    inner class PremiumWebViewClient : WebViewClient() {
        /**
         * Reset at every page start, so each load records at most one outcome: either the first
         * main-frame error or the success in onPageFinished.
         */
        var isLoadingError = false

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?,
        ) {
            super.onPageStarted(view, url, favicon)
            isLoadingError = false
            viewModel.webLoadedEventLogger.let {
                // Only the first page start is stored, so redirects and later navigations do not
                // move the timestamp.
                if (it.pageStarted == null) {
                    it.pageStarted = System.currentTimeMillis()
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Invoked, then cleared, so the reveal runs once per activity load rather than once
            // per page.
            onPageFinished?.invoke()
            onPageFinished = null
            // Success is logged with androidErrorCode 1 only when no main-frame error was flagged
            // for this load.
            if (isPaygate && !isLoadingError) {
                viewModel.webLoadedEventLogger.apply {
                    androidErrorCode = 1
                    onPageLoaded()
                }
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)
            // Subresource failures are ignored; only a main-frame failure counts. The first one
            // logs its error code, and later ones only keep the flag set, so onPageFinished will
            // not log success.
            if (isPaygate && request != null && request.isForMainFrame) {
                if (!isLoadingError) {
                    viewModel.webLoadedEventLogger.apply {
                        androidErrorCode = error?.errorCode
                        onPageLoaded()
                    }
                }
                isLoadingError = true
            }
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?,
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // Same rule as onReceivedError, but the logged code is the HTTP status, for example
            // 404.
            if (isPaygate && request != null && request.isForMainFrame) {
                if (!isLoadingError) {
                    viewModel.webLoadedEventLogger.apply {
                        androidErrorCode = errorResponse?.statusCode
                        onPageLoaded()
                    }
                }
                isLoadingError = true
            }
        }
    }
}
