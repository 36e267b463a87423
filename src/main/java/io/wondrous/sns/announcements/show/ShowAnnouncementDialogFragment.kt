/*
 * A full-screen dialog showing an announcement page in a WebView, with a streamer header above it:
 * avatar, name, a follow chip and a live chip. Dependencies, including the view model, are
 * injected in onAttach. onViewCreated then wires the views in two directions. User clicks are
 * pushed into the view model's subjects (closeClick, profileClick, favoriteClick, liveClick). The
 * view model's streams, observed with viewLifecycleOwner, update the views, dismiss the dialog or
 * navigate elsewhere. Follow toggles made on the opened profile come back through a fragment
 * result and are fed into favoriteChange.
 */
package io.wondrous.sns.announcements.show

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.chip.Chip
import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.di.Injector
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.streamerprofile.StreamerProfileFragmentManager
import io.wondrous.sns.theme.SnsThemedDialogFragment
import io.wondrous.sns.util.navigation.NavigationController
import javax.inject.Inject
import sns.core.R

class ShowAnnouncementDialogFragment : SnsThemedDialogFragment() {

    @ViewModel
    @Inject
    lateinit var viewModel: ShowAnnouncementViewModel

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var streamerProfileViewManager: StreamerProfileFragmentManager

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so every field is set before any later callback
        // reads it. The builder gets this fragment, which is how the module reads the fragment's
        // arguments.
        Injector.get(context).fragmentComponentBuilder()
            .fragment(this)
            .build()
            .announcementComponent()
            .showComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_TITLE drops the dialog's title area, and Sns_Dialog_Panel supplies the panel
        // theme.
        setStyle(STYLE_NO_TITLE, R.style.Sns_Dialog_Panel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sns_announcement_show, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here because the dialog exists by onStart. If the window is null,
        // the call is skipped and the default size stays.
        requireDialog().window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Taps on the root view and on the close button only emit closeClick. The dialog closes
        // only when viewModel.dismiss emits, so the view model decides whether to close.
        view.setOnClickListener { viewModel.closeClick.onNext(Unit) }
        view.findViewById<ImageButton>(R.id.sns_close).setOnClickListener { viewModel.closeClick.onNext(Unit) }

        viewModel.dismiss.observe(viewLifecycleOwner) { dismiss() }

        view.findViewById<WebView>(R.id.sns_show_page).apply {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
            // Each showUrl emission loads that URL into the WebView, replacing whatever page is
            // showing.
            viewModel.showUrl.observe(viewLifecycleOwner, this::loadUrl)
        }

        // The gradient is only ever hidden, when profileError emits. Nothing here makes it visible
        // again.
        val gradient = view.findViewById<ImageView>(R.id.sns_profile_gradient)

        view.findViewById<ImageView>(R.id.sns_profile_avatar).apply {
            setOnClickListener { viewModel.profileClick.onNext(Unit) }
            viewModel.avatar.observe(viewLifecycleOwner) { avatarUrl ->
                if (avatarUrl.isDefined) {
                    val builder = SnsImageLoader.Options.ROUNDED.buildUpon()
                    builder.errorDrawable = sns.common.ui.R.drawable.sns_empty_avatar_round
                    imageLoader.loadVideoProfileAvatar(
                        avatarUrl.get(),
                        this,
                        SnsImageLoader.Options(builder)
                    )
                } else {
                    setImageResource(sns.common.ui.R.drawable.sns_empty_avatar_round)
                }
            }
        }
        viewModel.profileError.observe(viewLifecycleOwner) { gradient.visibility = View.GONE }

        view.findViewById<TextView>(R.id.sns_profile_name).apply {
            // Tapping the name sends the same profileClick as tapping the avatar.
            setOnClickListener { viewModel.profileClick.onNext(Unit) }
            viewModel.profileName.observe(viewLifecycleOwner) { setText(it) }
        }

        view.findViewById<Chip>(R.id.sns_profile_favorite).apply {
            setOnClickListener { viewModel.favoriteClick.onNext(Unit) }
            // The chip's visibility and its label/checked state come from two independent streams.
            // A hidden chip can still hold a stale state.
            viewModel.showFavorite.observe(viewLifecycleOwner) { show ->
                this.visibility = if (show) View.VISIBLE else View.GONE
            }
            viewModel.isFavorite.observe(viewLifecycleOwner) { isFavorite ->
                this.setText(if (isFavorite) R.string.sns_broadcast_following else R.string.sns_broadcast_follow)
                this.isChecked = isFavorite
            }
        }

        view.findViewById<Chip>(R.id.sns_live_indicator).apply {
            setOnClickListener { viewModel.liveClick.onNext(Unit) }
            viewModel.showLive.observe(viewLifecycleOwner) { show ->
                this.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

        // The profile is opened with the "event_ribbon" source tag, while broadcasts below use
        // "event_ribbon_modal".
        viewModel.openProfile.observe(viewLifecycleOwner) { openProfile ->
            navigationController.navigateToStreamerProfile(
                streamerProfileViewManager,
                this,
                openProfile.details,
                openProfile.isSelf,
                "event_ribbon"
            )
        }

        viewModel.openBroadcast.observe(viewLifecycleOwner) { videoId ->
            navigationController.navigateToBroadcast(videoId, "event_ribbon_modal")
        }

        viewModel.favorited.observe(viewLifecycleOwner) {
            // The toast appears on every favorited emission; the emitted value is not read.
            toast(R.string.sns_favorites_added, Toast.LENGTH_SHORT)
        }

        // A missing result is ignored. The result carries the state before the toggle, so its
        // negation is sent to favoriteChange.
        setFragmentResultListener("com.meetme.intent.action.TOGGLE_FOLLOW") { _: String, bundle: Bundle ->
            val result = bundle.getParcelable<UserProfileResult?>("com.meetme.intent.extra.profileIntentResult")
            if (result != null) {
                viewModel.favoriteChange.onNext(result.following.not())
            }
        }
    }

    companion object
}
