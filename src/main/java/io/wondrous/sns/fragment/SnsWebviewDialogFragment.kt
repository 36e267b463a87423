/*
 * Shows a single web page in a dialog, with the URL taken from its arguments. The companion show
 * adds it to a fragment's child manager only when no fragment already holds the tag, which
 * prevents duplicates. onViewCreated installs a WebViewClient that shows a progress bar while a
 * page loads and fades the page and dismiss button in when it finishes. The client also routes
 * mailto links to email and other non-web schemes to outside apps instead of loading them.
 */
package io.wondrous.sns.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.meetme.util.android.EmailUtils
import io.wondrous.sns.theme.resolveAttribute
import kotlin.jvm.JvmStatic
import kotlin.text.startsWith
import sns.theme.R

class SnsWebviewDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun show(fragment: Fragment, url: String, tag: String = SnsWebviewDialogFragment::class.java.simpleName.take(23)) {
            if (fragment.childFragmentManager.findFragmentByTag(tag) == null) {
                SnsWebviewDialogFragment().apply {
                    arguments = bundleOf("args:url" to url)
                }.show(fragment.childFragmentManager, tag)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        resolveAttribute(R.attr.snsLibraryTheme, 0, requireContext()).takeIf { it != 0 }?.let { themeResId ->
            requireContext().theme.applyStyle(themeResId, true)
        }

        // Uses the snsWebViewDialogFragment attribute's style, falling back to
        // Sns_Webview_Dialog_Theme when the attribute is not set.
        setStyle(
                STYLE_NORMAL, resolveAttribute(
                sns.common.ui.R.attr.snsWebViewDialogFragment,
                sns.common.ui.R.style.Sns_Webview_Dialog_Theme,
                requireContext()
        )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Clears the window background so only the inflated layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return inflater.inflate(sns.common.ui.R.layout.sns_webview_modal_layout, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(layout: View, savedInstanceState: Bundle?) {
        super.onViewCreated(layout, savedInstanceState)

        // Taps that reach the root layout itself close the dialog.
        layout.setOnClickListener { dismiss() }

        val progressBar = layout.findViewById<View>(sns.common.ui.R.id.model_progress_bar)
        val webView = layout.findViewById<WebView>(sns.common.ui.R.id.modal_webview).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The non-null assertion throws if the layout has no view with this id.
                    progressBar!!.visibility = View.GONE
                    // Each view is looked up again by id and animated to full opacity over 500 ms.
                    layout.findViewById<ImageView>(sns.common.ui.R.id.dismiss_modal).animate()
                            .alpha(1f)
                            .setDuration(500)

                    layout.findViewById<WebView>(sns.common.ui.R.id.modal_webview).animate()
                            .alpha(1f)
                            .setDuration(500)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    progressBar!!.visibility = View.VISIBLE
                }

                // mailto links go to email and return true, so the WebView does not load them. Any
                // URL not starting with "http:" or "https:", for example "tel:123", goes to an
                // ACTION_VIEW activity. Launch failures are ignored but still return true. Web
                // URLs fall through to the default handling, which lets the WebView load them.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    if (MailTo.isMailTo(request.url.toString())) {
                        EmailUtils.sendEmail(view.context, request.url)
                        return true
                    }

                    return if (
                            request.url.toString().startsWith("http:").not() &&
                            request.url.toString().startsWith("https:").not()
                    ) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW).apply {
                                data = request.url
                            })
                        } catch (e: Exception) {
                            // ignored
                        }
                        true
                    } else super.shouldOverrideUrlLoading(view, request)
                }

                // This String version applies the same rules; WebView calls it on older API levels
                // instead of the request version.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (MailTo.isMailTo(url)) {
                        EmailUtils.sendEmail(view.context, Uri.parse(url))
                        return true
                    }

                    return if (url.startsWith("http:").not() && url.startsWith("https:").not()) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(url)
                            })
                        } catch (e: Exception) {
                            // ignored
                        }
                        true
                    } else super.shouldOverrideUrlLoading(view, url)
                }
            }
            // JavaScript is enabled after the client is set and before loadUrl.
            settings.javaScriptEnabled = true
        }
        // The URL is required: creating this dialog without the companion show's "args:url"
        // argument throws here.
        val url = requireArguments().getString("args:url")!!
        webView.loadUrl(url)
        layout.findViewById<ImageView>(sns.common.ui.R.id.dismiss_modal).setOnClickListener { dismiss() }
    }
}
