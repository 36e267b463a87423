/*
 * Shows a contest announcement as a full-screen dialog: a WebView loads the announcement's page,
 * and a button opens the contest leaderboard through LeaderboardBottomSheetHolder. Dependencies
 * are injected in onAttach through the announcement subcomponents. After that, the view only
 * forwards clicks into the view model's subjects. It then reacts to the view model's streams for
 * the URL, button visibility, leaderboard navigation and dismissal, observing each with
 * viewLifecycleOwner.
 */
package io.wondrous.sns.announcements.contest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.di.Injector
import io.wondrous.sns.leaderboard.LeaderboardType
import io.wondrous.sns.leaderboard.main.LeaderboardBottomSheetHolder
import io.wondrous.sns.leaderboard.main.LeaderboardMainFragmentArgs
import io.wondrous.sns.theme.SnsThemedDialogFragment
import io.wondrous.sns.util.extensions.setVisible
import io.wondrous.sns.views.RoundedButton
import javax.inject.Inject
import sns.core.R

class ContestAnnouncementDialogFragment : SnsThemedDialogFragment() {

    /**
     * Created in onCreate with the child fragment manager; because it is lateinit, reading it
     * before then throws.
     */
    lateinit var leaderboard: LeaderboardBottomSheetHolder

    @ViewModel
    @Inject
    lateinit var viewModel: ContestAnnouncementViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModel is set before any later callback. The
        // built component is handed this fragment, and ContestAnnouncementModule reads the
        // announcement id from its arguments.
        Injector.get(context)
                .fragmentComponentBuilder()
                .apply { fragment(this@ContestAnnouncementDialogFragment) }
                .build()
                .announcementComponent()
                .contestComponent()
                .inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which happens after onCreate, so it is
        // set here.
        setStyle(STYLE_NO_TITLE, R.style.Sns_Dialog_Panel)

        leaderboard = LeaderboardBottomSheetHolder(childFragmentManager, "contest-leaderboard")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.sns_announcement_contest, container, false)

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Makes the dialog window fill the screen in both directions; dialog is null when the
            // fragment is not shown as a dialog, and then nothing happens.
            window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close when click on the dialog if nothing else intercepted
        view.setOnClickListener {
            viewModel.closeClick.onNext(Unit)
        }

        // The close button feeds the same closeClick subject as the root view, so both routes
        // close through viewModel.dismiss.
        view.findViewById<ImageButton>(R.id.sns_close)
                .setOnClickListener {
                    viewModel.closeClick.onNext(Unit)
                }

        // The view never calls dismiss on its own; every emission of the view model's dismiss
        // stream closes the dialog.
        viewModel.dismiss.observe(viewLifecycleOwner) { dismiss() }

        val webView: WebView = view.findViewById(R.id.sns_web_view_page)
        // Setting a WebViewClient keeps page navigation inside this WebView instead of handing
        // links to another app.
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Third-party cookies are accepted for this WebView only, alongside the JavaScript and DOM
        // storage enabled above.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        // Each emitted URL is loaded, and contestUrl emits only after the matching announcement
        // has loaded.
        viewModel.contestUrl.observe(viewLifecycleOwner, webView::loadUrl)

        view.findViewById<RoundedButton>(R.id.sns_open_leaderboard).run {
            setOnClickListener {
                viewModel.viewLeaderboardClick.onNext(Unit)
            }

            // Opens the contest leaderboard for the contestId of the announcement that was last
            // loaded.
            viewModel.navigateToLeaderboard.observe(viewLifecycleOwner) {
                // The emitted contest id is wrapped in LeaderboardType.Contest and passed as the
                // leaderboard selected by default.
                leaderboard.show(LeaderboardMainFragmentArgs(
                    defaultLeaderboard = LeaderboardType.Contest(it)
                ))
            }
            // The button shows once the announced contest has loaded.
            viewModel.hasLeaderboard.observe(viewLifecycleOwner) { setVisible(it) }
        }

    }

    companion object
}
