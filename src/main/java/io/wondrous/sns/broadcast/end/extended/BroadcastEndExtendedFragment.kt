/*
 * Shows a header row for one streamer above a three-column grid of suggested videos, all in a
 * single RecyclerView. Injection happens in onAttach, and onViewCreated then builds a header
 * adapter and a suggestions adapter and merges them into that list. The first streamer profile
 * response fills the header, reveals the list, loads the background image and hides the progress
 * view. A profile failure shows a toast instead. Suggestion data and follow state come from
 * SuggestedViewModel, and clicks are pushed back into its subjects, which can lead to opening a
 * live broadcast.
 */
package io.wondrous.sns.broadcast.end.extended

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.Displays
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.selvetor.di.viewmodel.ViewModel

import io.wondrous.sns.BroadcastCallback
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.broadcast.end.SuggestedViewModel
import io.wondrous.sns.broadcast.end.viewer.adapter.BroadcastEndViewerItemDecoration
import io.wondrous.sns.broadcast.end.viewer.adapter.BroadcastEndViewerSuggestionsAdapter
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.fragment.SnsFragment
import io.wondrous.sns.findBroadcastCallbacks
import io.wondrous.sns.util.navigation.LiveBroadcastNavigator
import io.wondrous.sns.util.navigation.NavigationController

import javax.inject.Inject

import sns.core.R

class BroadcastEndExtendedFragment : SnsFragment() {

    companion object

    @Inject
    lateinit var navigator: NavigationController

    @Inject
    lateinit var liveBroadcastNavigator: LiveBroadcastNavigator

    @Inject
    lateinit var snsImageLoader: SnsImageLoader

    @ViewModel
    @Inject
    lateinit var viewModel: BroadcastEndExtendedViewModel

    @ViewModel
    @Inject
    lateinit var suggestedViewModel: SuggestedViewModel

    /**
     * This is assigned only when findBroadcastCallbacks returns one, but onItemClicked reads it,
     * so a host must provide it before a suggestion is tapped.
     */
    lateinit var callback: BroadcastCallback

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any
        // base-class attach work.
        fragmentComponent()
            .broadcastEndExtendedComponent()
            .inject(this)
        findBroadcastCallbacks()?.let {
            callback = it
        }

        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_broadcast_end_deeplink_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep the content below the status bar
        view.setPadding(
            view.paddingLeft,
            Displays.getStatusBarHeight(resources) + view.paddingTop,
            view.paddingRight,
            view.paddingBottom
        )

        // The header's favourite action forwards the tapped streamer to viewModel.onFavorite.
        val headerAdapter = BroadcastEndExtendedStreamerAdapter(snsImageLoader) { streamer ->
            viewModel.onFavorite.onNext(streamer)
        }
        // Each response replaces the header contents with a one-element list.
        viewModel.streamerProfileResponse.observe { streamer ->
            headerAdapter.setItems(listOf(streamer))
        }

        // Changing the field does not refresh bound rows, so a full rebind follows, but only when
        // the value actually differs.
        viewModel.renderConfig.observe { renderConfig ->
            if (headerAdapter.renderConfig != renderConfig) {
                headerAdapter.renderConfig = renderConfig
                headerAdapter.notifyDataSetChanged()
            }
        }

        viewModel.aboutMeMaxLines.observe { maxLines ->
            if (headerAdapter.aboutMaxLines != maxLines) {
                headerAdapter.aboutMaxLines = maxLines
                headerAdapter.notifyDataSetChanged()
            }
        }

        val suggestionsAdapter = BroadcastEndViewerSuggestionsAdapter(
            snsImageLoader,
            object : BroadcastEndViewerSuggestionsAdapter.OnItemClickListener {
                override fun onItemClicked(item: VideoItem) {
                    // The host's close callback runs before the item reaches the suggestion view
                    // model.
                    callback.closeBtnClicked()
                    suggestedViewModel.onSuggestionItemClickSubject.onNext(item)
                }

                override fun onFollowClicked(videoItem: VideoItem) {
                    suggestedViewModel.updateFollowSubject.onNext(videoItem)
                }
            }
        )
        viewModel.isFollowButtonEnabled.observe { isEnabled ->
            suggestionsAdapter.isFollowButtonEnabled = isEnabled
        }
        // The header is added first, so it takes the leading positions and the suggestions follow
        // it.
        val mergeAdapter = RecyclerMergeAdapter().apply {
            add(headerAdapter)
            add(suggestionsAdapter)
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.sns_broadcast_end_deeplink_recycle_view).apply {
            val layoutManager = GridLayoutManager(context, 3).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The merge adapter answers for whichever child owns the position. A row
                        // returning 3 fills the width, and one returning 1 takes a third of it.
                        return mergeAdapter.getSpanSize(position)
                    }
                }
            }
            setLayoutManager(layoutManager)
            // The column count passed here is 3, the same as the layout manager's span count, so
            // the spacing lines up with the grid.
            addItemDecoration(
                BroadcastEndViewerItemDecoration(
                    resources.getDimension(R.dimen.sns_end_broadcast_suggestions_decoration_space).toInt(),
                    3
                )
            )
            adapter = mergeAdapter
        }
        // The list stays in its layout-defined visibility until the first profile arrives.
        viewModel.streamerProfileResponse.observe { recyclerView.visibility = View.VISIBLE }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed.
        suggestedViewModel.data.observe(viewLifecycleOwner) { suggestionsAdapter.submitList(it) }
        // The default follow states are added to the existing set rather than replacing it, and
        // then every row is rebound.
        suggestedViewModel.suggestionsFollowStateDefault.observe(viewLifecycleOwner) { following ->
            suggestionsAdapter.followedSuggestions.addAll(following)
            suggestionsAdapter.notifyDataSetChanged()
        }
        // A single follow change updates just that item through the adapter.
        suggestedViewModel.suggestionFollowStateChanged.observe { following -> suggestionsAdapter.updateFollow(following.videoItem, following.isFollowed) }
        suggestedViewModel.suggestedViewLiveBroadcastInListParams.observe { params ->
            liveBroadcastNavigator.navigateToBroadcast(requireContext(), params)
        }

        view.findViewById<View>(R.id.sns_broadcast_end_deeplink_close).setOnClickListener {
            // Closing finishes the host activity rather than popping this fragment.
            requireActivity().finish()
        }
        val bgView = view.findViewById<ImageView>(R.id.sns_broadcast_end_deeplink_bg)
        // The streamer's large profile photo; the rim colour shows when it fails to load.
        viewModel.streamerProfileResponse.observe { streamer ->
            snsImageLoader.loadImage(streamer.streamerProfile.profilePicLarge, bgView, SnsImageLoader.Options.Builder().errorDrawable(R.color.sns_profileRim).build())
        }
        val progressView = view.findViewById<View>(R.id.sns_broadcast_end_deeplink_progress)
        // Only a successful response hides the progress view. A failure only shows the toast.
        viewModel.streamerProfileResponse.observe { progressView.visibility = View.GONE }
        viewModel.streamerProfileFail.observe {
            longToast(sns.common.ui.R.string.sns_something_went_wrong_error)
        }
    }
}
