/*
 * Builds the screen a viewer sees when a live broadcast ends: the streamer's photo, name, follow
 * and subscribe buttons, then one grid with top gifters and suggested broadcasts. Fields are
 * injected through createInjector, the host callback is found in onAttach, and onViewCreated
 * connects the views to two view models. Clicks are pushed into view model subjects, and the
 * fragment reacts to what those models emit by updating views, the merged adapter, dialogs,
 * snackbars or navigation. The grid is one RecyclerMergeAdapter whose four sections are switched
 * on and off by several independent observers.
 */
package io.wondrous.sns.broadcast.end.viewer

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.meetme.util.android.Bundles
import com.meetme.util.android.Displays
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.meetme.utils.rxjava.emit
import com.selvetor.di.viewmodel.ViewModel
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.wondrous.sns.BroadcastCallback
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.end.SuggestedViewModel
import io.wondrous.sns.broadcast.end.viewer.adapter.BroadcastEndViewerItemDecoration
import io.wondrous.sns.broadcast.end.viewer.adapter.BroadcastEndViewerSuggestionsAdapter
import io.wondrous.sns.broadcast.end.viewer.adapter.BroadcastEndViewerSuggestionsHeaderAdapter
import io.wondrous.sns.broadcast.end.viewer.adapter.BroadcastEndViewerTopGiftersAdapter
import io.wondrous.sns.broadcast.end.viewer.adapter.BroadcastEndViewerTopGiftersHeaderAdapter
import io.wondrous.sns.broadcast.end.viewer.dialog.BroadcastEndViewerAllViewersDialog
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsVideoViewer
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.findBroadcastCallbacks
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.util.extensions.setVisible
import io.wondrous.sns.util.navigation.LiveBroadcastNavigator
import io.wondrous.sns.util.navigation.NavigationController
import javax.inject.Inject
import sns.core.R
import sns.live.subs.nav.SnsStreamerSubscriptionPurchaseNavigator
import sns.live.subs.nav.SnsStreamerSubscriptionPurchaseNavigatorExtension
import sns.live.subs.nav.SubscriptionParams

class BroadcastEndViewerFragment : SnsDaggerFragment<BroadcastEndViewerFragment>() {

    companion object {
        /**
         * Column count shared by the GridLayoutManager and the item decoration, so both must use
         * the same value or the spacing will not match the columns.
         */
        private const val GRID_SPAN_SIZE = 3
    }

    /**
     * Filled by the injector from createInjector; every injected field here is read in
     * onViewCreated.
     */
    @Inject
    lateinit var appSpecificMethods: SnsAppSpecifics
    @Inject
    lateinit var features: SnsFeatures
    @Inject
    lateinit var liveBroadcastNavigator: LiveBroadcastNavigator
    @Inject
    @ViewModel
    lateinit var viewModel: BroadcastEndViewerViewModel
    @Inject
    @ViewModel
    lateinit var suggestedViewModel: SuggestedViewModel
    @Inject
    lateinit var imageLoader: SnsImageLoader
    @Inject
    lateinit var navFactory: NavigationController.Factory
    /**
     * Created in onCreate from the injected factory, so it is available once the view exists.
     */
    lateinit var navigator: NavigationController

    /**
     * Assigned in onAttach only when a host callback is found; the close, next, profile and
     * snackbar handlers below all read it.
     */
    lateinit var callback: BroadcastCallback

    override fun createInjector(): SnsInjector<BroadcastEndViewerFragment> =
            SnsInjector { fragment ->
                snsFragmentComponent()
                        .broadcastEndViewerComponent()
                        .inject(fragment)
            }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If no host callback is found, callback stays unassigned, and any later handler that
        // reads it would throw.
        findBroadcastCallbacks()?.let { callback ->
            this.callback = callback
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigator = navFactory.create(this)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(
                    R.layout.sns_broadcast_end_viewer_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep the content below the status bar
        view.setPadding(
                view.paddingLeft,
                view.paddingTop + Displays.getStatusBarHeight(resources),
                view.paddingRight,
                view.paddingBottom)

        // Streamer
        val followStreamerButton = view.findViewById<ToggleButton>(R.id.sns_follow)
        followStreamerButton.setOnClickListener { viewModel.onStreamerFollowButtonClickSubject.onNext(Unit) }
        viewModel.followStreamerButtonVisibility.observe { followStreamerButton.setVisible(it) }
        viewModel.followStreamerButtonStateChanged.observe {
            followStreamerButton.isChecked = it.isFollowing
        }
        val profileImageView = view.findViewById<ImageView>(R.id.sns_profileImg)
        profileImageView.setOnClickListener {
            // blockingFirst waits until the broadcast stream has emitted an item with non-null
            // userDetails, then sends those details as the profile to show.
            viewModel.onShowProfileClickSubject.onNext(
                    viewModel.broadcast.filter { it.userDetails != null }.map { it.userDetails!! }.blockingFirst())
        }
        viewModel.profileImage.observe { profileImage ->
            imageLoader.loadImage(profileImage, profileImageView, SnsImageLoader.Options.ROUNDED.buildUpon()
                    .errorDrawable(R.drawable.sns_ic_profile_default).build())
        }
        val userName = view.findViewById<TextView>(R.id.sns_end_name_msg)
        viewModel.firstName.observe { userName.text = it.orNull() }

        view.findViewById<View>(R.id.sns_close_btn).setOnClickListener {
            callback.closeBtnClicked()
        }
        val nextBroadcastBtn = view.findViewById<View>(R.id.sns_nextBroadcastBtn)
        nextBroadcastBtn.setOnClickListener { callback.onNextBroadcast(true) }
        // The subscribe flow is only wired when the feature is active. Otherwise the subscribe
        // button keeps whatever visibility the layout gives it.
        if (features.isActive(SnsFeature.STREAMER_SUBSCRIPTIONS)) {
            val subscribeToStreamerButton = view.findViewById<View>(R.id.sns_subscribe)
            val subscriptionNavigator: SnsStreamerSubscriptionPurchaseNavigator? =
                    SnsStreamerSubscriptionPurchaseNavigatorExtension.from(requireContext())
            if (subscriptionNavigator != null) {
                // When a purchase navigator exists, the subscribe button takes the place of the
                // next-broadcast button.
                nextBroadcastBtn.visibility = View.GONE
                subscribeToStreamerButton.setOnClickListener { viewModel.subscribeSelectedSubject.emit() }
                viewModel.showSubscribeButton.observe {
                    subscribeToStreamerButton.isVisible = it
                }
                viewModel.navigateToSubscribe.observe {
                    subscriptionNavigator.navigateToStreamerSubscriptionPurchase(
                            requireContext(),
                            childFragmentManager,
                            SubscriptionParams(it.tmgUserId),
                    )
                }
            } else {
                // Hide subscribe when no purchase navigator is available
                subscribeToStreamerButton.visibility = View.GONE
            }
        }

        val topGiftersHeader = BroadcastEndViewerTopGiftersHeaderAdapter {
            viewModel.showAllViewersSubject.onNext(Unit)
        }
        val topGiftersAdapter =
                BroadcastEndViewerTopGiftersAdapter(imageLoader) { videoViewer ->
                    viewModel.onShowProfileClickSubject.onNext(videoViewer.userDetails)
                }
        val suggestionsHeader = BroadcastEndViewerSuggestionsHeaderAdapter()
        val item = object : BroadcastEndViewerSuggestionsAdapter.OnItemClickListener {
            // Following a suggestion is handed to the suggestions model, which reports the result
            // back through suggestionFollowStateChanged.
            override fun onFollowClicked(videoItem: VideoItem) {
                suggestedViewModel.updateFollowSubject.onNext(videoItem)
            }

            override fun onItemClicked(videoItem: VideoItem) {
                // The end screen is closed through the callback before the suggestion click is
                // emitted.
                callback.closeBtnClicked()
                suggestedViewModel.onSuggestionItemClickSubject.onNext(videoItem)
            }
        }
        val suggestionsAdapter =
                BroadcastEndViewerSuggestionsAdapter(imageLoader, item)
        // Rebinds every suggestion only when the enabled flag actually changes, so repeated equal
        // values cost nothing.
        viewModel.isFollowButtonEnabled.observe { enabled ->
            if (suggestionsAdapter.isFollowButtonEnabled != enabled) {
                suggestionsAdapter.isFollowButtonEnabled = enabled
                suggestionsAdapter.notifyDataSetChanged()
            }
        }
        // Adapter positions follow this add order: gifters header, gifters, suggestions header,
        // suggestions. Hiding a section moves every later section's positions.
        val mergeAdapter = RecyclerMergeAdapter()
        mergeAdapter.add(topGiftersHeader)
        mergeAdapter.add(topGiftersAdapter)
        mergeAdapter.add(suggestionsHeader)
        mergeAdapter.add(suggestionsAdapter)
        val viewersRecycler = view.findViewById<RecyclerView>(R.id.sns_broadcast_end_viewer_rv)
        val gridLayoutManager = GridLayoutManager(viewersRecycler.context, GRID_SPAN_SIZE)
        // Each row's width in columns comes from the section that owns that position: a span of 3
        // fills the row, and a span of 1 takes a third.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return mergeAdapter.getSpanSize(position)
            }
        }
        viewersRecycler.layoutManager = gridLayoutManager

        val suggestedDecorationSpace = viewersRecycler.resources
                .getDimension(R.dimen.sns_end_broadcast_suggestions_decoration_space)
                .toInt()
        viewersRecycler.addItemDecoration(BroadcastEndViewerItemDecoration(
                space = suggestedDecorationSpace,
                spanCount = GRID_SPAN_SIZE,
        ))
        viewersRecycler.adapter = mergeAdapter
        val topGiftersVisibility = viewModel.topGiftersVisibility
        // One-shot observer: it removes itself after the first non-null value, so later changes to
        // topGiftersVisibility never toggle the gifter sections again.
        topGiftersVisibility.observe(viewLifecycleOwner, object : Observer<Boolean?> {
            override fun onChanged(isVisible: Boolean?) {
                val value = topGiftersVisibility.value
                if (value != null) {
                    topGiftersVisibility.removeObserver(this)
                    mergeAdapter.setActive(topGiftersHeader, value)
                    mergeAdapter.setActive(topGiftersAdapter, value)
                }
            }
        })
        // Also one-shot: the first non-null list replaces the adapter's contents, and any later
        // list is ignored.
        val topGifters = viewModel.topGifters
        topGifters.observe(viewLifecycleOwner, object : Observer<List<SnsVideoViewer>?> {
            override fun onChanged(viewers: List<SnsVideoViewer>?) {
                val value = topGifters.value
                if (value != null) {
                    topGifters.removeObserver(this)
                    topGiftersAdapter.topGifters.clear()
                    topGiftersAdapter.topGifters.addAll(value)
                    topGiftersAdapter.notifyDataSetChanged()
                }
            }
        })
        // Both this observer and the contentState observer below switch the same two suggestion
        // sections, so whichever fires last decides. For example, enabled true followed by a
        // non-CONTENT state leaves them hidden.
        viewModel.isSuggestionsEnabled.observe { isVisible ->
            mergeAdapter.setActive(suggestionsHeader, isVisible)
            mergeAdapter.setActive(suggestionsAdapter, isVisible)
        }

        /**
         * Suggestions
         */
        suggestedViewModel.contentState.observe(viewLifecycleOwner) {
            // Suggestions show only in the CONTENT state; every other state hides the header and
            // the list together.
            val hasContentSuggestions = it == ContentState.CONTENT
            mergeAdapter.setActive(suggestionsHeader, hasContentSuggestions)
            mergeAdapter.setActive(suggestionsAdapter, hasContentSuggestions)
        }
        suggestedViewModel.data.observe(viewLifecycleOwner) { suggestionsAdapter.submitList(it) }
        suggestedViewModel.suggestionsFollowStateDefault.observe(viewLifecycleOwner) {
            // Adds to the followed set rather than replacing it, then rebinds all suggestion rows.
            suggestionsAdapter.followedSuggestions.addAll(it)
            suggestionsAdapter.notifyDataSetChanged()
        }
        suggestedViewModel.suggestionFollowStateChanged.observe {
            suggestionsAdapter.updateFollow(it.videoItem, it.isFollowed)
        }

        // contentIfNotHandled consumes the event for the host app's profile. reset() then makes
        // the same content readable again, so the streamer profile is also shown through the
        // callback.
        viewModel.showHostAppProfile.observe { event ->
            event.contentIfNotHandled?.let {
                appSpecificMethods.openProfile(requireContext(), it)
                // Also show the streamer profile through the broadcast callback
                event.reset().contentIfNotHandled?.let { userDetails ->
                    callback.showStreamerProfile(userDetails, true)
                }
            }
        }
        viewModel.showMiniProfile.observe { event ->
            event.contentIfNotHandled?.let {
                callback.showStreamerProfile(it, true)
            }
        }
        // The pair is destructured into a follow state and the user. The follow state picks the
        // "now following" or "now unfollowing" text, and the user's formatted first name is
        // inserted into it.
        viewModel.showFollowSnackBar.observe { (didFollow, userFirstName) ->
            val (textId, message) =
                    if (didFollow.isFollowing) sns.common.ui.R.string.sns_broadcast_now_following to userFirstName.firstName
                    else sns.common.ui.R.string.sns_broadcast_now_unfollowing to userFirstName.firstName
            val followingText = getString(textId, Profiles.formatFirstName(message))
            Snackbar.make(callback.snackbarView, followingText, Snackbar.LENGTH_LONG)
                    .apply {
                        // Undo sends the same click as the follow button, so it toggles the follow
                        // state back.
                        setAction(
                                sns.common.ui.R.string.sns_btn_undo
                        ) { viewModel.onStreamerFollowButtonClickSubject.onNext(Unit) }
                        show()
                    }
        }

        viewModel.showAllViewers.observe {
            val dialog = BroadcastEndViewerAllViewersDialog()
            // The dialog gets the broadcast and streamer ids as arguments, under the keys
            // "arg_broadcast_id" and "arg_streamer_id".
            dialog.arguments = Bundles.Builder()
                    .putString("arg_broadcast_id", it.broadcastId)
                    .putString("arg_streamer_id", it.userId)
                    .build()
            dialog.show(
                    requireFragmentManager(),
                    "BroadcastEndViewerAllViewersDialog"
            )
        }

        // Each parameter set emitted for a suggested live broadcast opens that broadcast through
        // the navigator.
        suggestedViewModel.suggestedViewLiveBroadcastInListParams.observe { params ->
            liveBroadcastNavigator.navigateToBroadcast(requireContext(), params)
        }
    }
}
