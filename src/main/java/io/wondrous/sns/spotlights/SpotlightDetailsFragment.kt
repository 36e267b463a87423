/*
 * Shows a spotlight leaderboard screen: the viewer's rank, score and point gaps above a paged list
 * of ranked users. Dagger injects the image loader, view model and mini-profile manager in
 * onAttach, and onViewCreated then binds the views and subscribes to the view model's observables.
 * Data flows one way, from view model streams into views and adapter. User actions such as item
 * taps, info taps, pull-to-refresh and page retries go back to the view model as calls. Navigation
 * results come back as events that open a web dialog, a mini profile or dismiss the parent sheet.
 */
package io.wondrous.sns.spotlights

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.ContentState
import io.wondrous.sns.di.Injector
import io.wondrous.sns.fragment.SnsWebviewDialogFragment
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import io.wondrous.sns.ui.PageLoadRetryViewHelper
import io.wondrous.sns.ui.views.multistateview.SnsMultiStateView
import io.wondrous.sns.util.ConfigurableMiniProfileFragmentManager
import javax.inject.Inject
import sns.core.R
import sns.theme.vpaas.SnsFeatureThemeBuilder

class SpotlightDetailsFragment : SnsMaterialFragment() {

    companion object {}

    @Inject
    lateinit var imageLoader: SnsImageLoader

    @ViewModel
    @Inject
    lateinit var viewModel: SpotlightDetailsViewModel

    /**
     * Created in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var spotlightAdapter: SpotlightDetailsListAdapter

    @Inject
    lateinit var miniProfileManager: ConfigurableMiniProfileFragmentManager

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // lifecycle callback reads them.
        val builder = Injector.get(context).fragmentComponentBuilder()
        builder.fragment(this)
        builder.build()
            .spotlightComponent()
            .inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_spotlight_details_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val snsRankValue = view.findViewById<TextView>(R.id.snsSpotlightRankValue)
        val snsToNextValue = view.findViewById<TextView>(R.id.snsSpotlightToNextRankValue)
        val snsPointsValue = view.findViewById<TextView>(R.id.snsSpotlightPointsValue)
        val snsPointsToFirstValue = view.findViewById<TextView>(R.id.snsSpotlightPointsToFirstRankValue)
        val snsPointsLabel = view.findViewById<TextView>(R.id.snsSpotlightPointsLabel)
        val snsInfo = view.findViewById<View>(R.id.snsSpotlightInfo)

        val snsSpotlightsStateView = view.findViewById<SnsMultiStateView>(R.id.snsSpotlightsStateView)
        val snsSpotlightsView = view.findViewById<RecyclerView>(R.id.snsSpotlightsView)
        // Item taps are pushed into the view model's itemClicked subject rather than handled here;
        // navigation comes back through navigateToProfile.
        spotlightAdapter = SpotlightDetailsListAdapter(imageLoader) { item ->
            viewModel.itemClicked.onNext(item)
        }
        val adapter = RecyclerMergeAdapter()
        adapter.setDataAdapter(spotlightAdapter)
        // PageLoadRetryViewHelper gets the same merge adapter the RecyclerView shows, and its
        // retry callback calls onRetryPaging.
        val pageHelper = PageLoadRetryViewHelper(requireContext(), adapter) { viewModel.onRetryPaging() }
        snsSpotlightsView.adapter = adapter
        // With no item animator, the notifyDataSetChanged done for highlight time updates redraws
        // rows without change animations.
        snsSpotlightsView.itemAnimator = null
        snsSpotlightsView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        snsInfo.setOnClickListener { viewModel.onInfoClicked() }

        viewModel.dismiss.observe(viewLifecycleOwner) {
            if (it) {
                // The safe cast makes dismissal a no-op when this fragment is not hosted inside a
                // BottomSheetDialogFragment.
                val bottomSheet = parentFragment as? BottomSheetDialogFragment
                bottomSheet?.dismiss()
            }
        }
        viewModel.spotlightsDetails.observe(viewLifecycleOwner) {
            snsRankValue.text = it.rank.toString()
            snsToNextValue.text = it.pointsTilNextRank.toString()
            snsPointsValue.text = it.score.toString()
            snsPointsToFirstValue.text = it.pointsTilFirstRank.toString()
            snsPointsToFirstValue.contentDescription = getString(R.string.sns_content_description_leaderboard_rank_difference, it.pointsTilFirstRank.toString())
            // The plural form follows the score, so in English a score of 1 selects the singular
            // label and 5 selects the plural one.
            snsPointsLabel.text = resources.getQuantityString(R.plurals.sns_spotlight_points_label, it.score)
        }

        viewModel.pointsTillFirstRankVisible.observe(viewLifecycleOwner) {
            snsPointsToFirstValue.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.pointsTillNextRankVisible.observe(viewLifecycleOwner) {
            snsToNextValue.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.infoLink.observe(viewLifecycleOwner) {
            // Both an absent link and an empty string hide the info view, so it is only tappable
            // when there is a link to open.
            if (it.orNull().isNullOrEmpty()) {
                snsInfo.visibility = View.GONE
            } else {
                snsInfo.visibility = View.VISIBLE
            }
        }

        viewModel.navigateToInfo.observe(viewLifecycleOwner) {
            SnsWebviewDialogFragment.show(this, it, "SnsWebviewDialogFragmen")
        }

        // Pull-to-refresh calls retry, while a failed page row calls onRetryPaging through the
        // page helper above.
        snsSpotlightsStateView.setOnRefreshListener {
            viewModel.retry()
        }
        // Only NO_LOADING and CONTENT change the state view; any other state leaves it as it
        // currently is.
        viewModel.contentState.observe(viewLifecycleOwner) { state ->
            when (state) {
                ContentState.NO_LOADING -> snsSpotlightsStateView.hideLoading()
                ContentState.CONTENT -> snsSpotlightsStateView.showContent()
                else -> {}
            }
        }
        viewModel.pageLoadState.observe(viewLifecycleOwner) {
            pageHelper.onPageStateChanged(it)
        }
        viewModel.data.observe(viewLifecycleOwner) { spotlight ->
            spotlightAdapter.submitList(spotlight)
        }
        viewModel.navigateToProfile.observe(viewLifecycleOwner) {
            // The exists check stops a second mini profile from opening on top of one already
            // shown for this fragment.
            if (!miniProfileManager.exists(this@SpotlightDetailsFragment)) {
                val userId = it.userId
                val isCurrentUserStreamer = it.isCurrentUserStreamer

                // isCurrentUserStreamer is passed in two argument positions, and the source tag
                // marks the open as coming from this screen.
                miniProfileManager.create(
                    userId,
                    "miniprofile_via_spotlight_details",
                    null,
                    false,
                    false,
                    isCurrentUserStreamer,
                    isCurrentUserStreamer,
                    it.isOwnProfile,
                    null
                ).show(this@SpotlightDetailsFragment)
            }
        }
        viewModel.userFavorited.observe(viewLifecycleOwner) {
        }
        setFragmentResultListener("com.meetme.intent.action.TOGGLE_FOLLOW") { _, _ ->
        }

        viewModel.highlightRemainingTime.observe(viewLifecycleOwner) {
            // Comparing first avoids rebinding every row when the view model re-emits the same
            // remaining time.
            if (spotlightAdapter.highlightRemainingTime != it) {
                spotlightAdapter.highlightRemainingTime = it
                spotlightAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * The theme is built once per instance from the feature attribute, with separate default and
     * vpaas overlay styles.
     */
    override val snsTheme: SnsTheme =
        SnsFeatureThemeBuilder.from(R.attr.snsSpotlightDetailsTheme)
            .apply {
                defaultOverlayResId = R.style.Sns_Spotlight_Details
                vpaasOverlayResId = R.style.Sns_Spotlight_Details_Vpass
            }
            .build()
}
