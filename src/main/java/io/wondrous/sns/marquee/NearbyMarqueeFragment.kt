/*
 * Shows a marquee of nearby live videos in a RecyclerView, configured from fragment arguments.
 * onCreate gets the marquee and join view models, checks the page sizes, seeds the video list with
 * five null slots, and binds the streaming service once if preemptive join is enabled.
 * onViewCreated builds a merge adapter that holds the video adapter and a more tile, adds the tile
 * decorations, then observes the view model's videos, abort flag and broadcast navigation events.
 * One anonymous object acts as both the tile click handler and the metadata source for
 * MarqueeItemDecoration, and both roles read the video adapter's items.
 */
package io.wondrous.sns.marquee

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Fragments
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.broadcast.service.StreamingServiceHolder
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.service.BroadcastJoinViewModel
import io.wondrous.sns.ui.MarqueeTileItemDecoration
import io.wondrous.sns.ui.decorations.DrawDecorationStrategyFactory
import io.wondrous.sns.ui.decorations.EnabledItemDecorations
import io.wondrous.sns.util.navigation.LiveBroadcastNavigator
import io.wondrous.sns.util.navigation.NavigationController

import java.util.Collections

import javax.inject.Inject

import sns.core.R

open class NearbyMarqueeFragment : SnsDaggerFragment<NearbyMarqueeFragment>() {

    /**
     * The host callback is found in onAttach. onNearbyMarqueeDataUpdated fires on every emission
     * of the video list, and onNearbyMarqueeDoesNotHaveRequiredData fires when the view model
     * signals an abort.
     */
    interface Listener {
        fun onNearbyMarqueeDataUpdated()
        fun onNearbyMarqueeDoesNotHaveRequiredData()
    }

    /**
     * Each key is prefixed with the class's simple name, giving keys such as
     * "NearbyMarqueeFragment:arg:size".
     */
    companion object {
        @JvmField
        val ARG_SIZE = "${NearbyMarqueeFragment::class.java.simpleName}:arg:size"
        @JvmField
        val ARG_MIN_SIZE = "${NearbyMarqueeFragment::class.java.simpleName}:arg:minSize"
        @JvmField
        val ARG_MAX_DISTANCE_KM = "${NearbyMarqueeFragment::class.java.simpleName}:arg:maxDistanceKm"
        @JvmField
        val ARG_TILE_SIZE_DP = "${NearbyMarqueeFragment::class.java.simpleName}:arg:tileSizeDp"
        @JvmField
        val ARG_SHOW_BATTLES = "${NearbyMarqueeFragment::class.java.simpleName}:arg:showBattles"
        @JvmField
        val ARG_IS_NEXT_DATE_DECORATION_ENABLED = "${NearbyMarqueeFragment::class.java.simpleName}:arg:isNextDateDecorationEnabled"
        @JvmField
        val ARG_IS_BLIND_DATE_ENABLED = "${NearbyMarqueeFragment::class.java.simpleName}:arg:isBlindDateEnabled"
        @JvmField
        val ARG_IS_STREAMER_AGE_ENABLED = "${NearbyMarqueeFragment::class.java.simpleName}:arg:isStreamerAgeEnabled"
        @JvmField
        val ARG_IS_DISTANCE_DISPLAY_ENABLED = "${NearbyMarqueeFragment::class.java.simpleName}:arg:isDistanceDisplayEnabled"
        @JvmField
        val ARG_IS_NEXT_GUEST_ENABLED = "${NearbyMarqueeFragment::class.java.simpleName}:arg:isNextGuestEnabled"
    }

    @Inject
    lateinit var mNavFactory: NavigationController.Factory

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mImageLoader: SnsImageLoader

    @Inject
    lateinit var mLiveBroadcastNavigator: LiveBroadcastNavigator

    /**
     * The join view model receives this holder in onCreate to configure the service, to preempt on
     * navigation and, optionally, to bind with the lifecycle.
     */
    private val mServiceHolder = StreamingServiceHolder(this)

    private var mRecyclerView: RecyclerView? = null
    private var mMergeAdapter: RecyclerMergeAdapter? = null
    private var mVideosAdapter: NearbyMarqueeAdapter? = null
    private var mMoreTile: MarqueeMoreAdapter? = null

    var mNavigator: NavigationController? = null
    private var mMarqueeViewModel: NearbyMarqueeViewModel? = null
    private lateinit var mJoinViewModel: BroadcastJoinViewModel

    private var mListener: Listener? = null

    override fun createInjector(): SnsInjector<NearbyMarqueeFragment> =
        SnsInjector { snsComponent().inject(it) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This may be null. The abort observer then removes the fragment itself.
        mListener = FragmentUtils.findCallback(this, Listener::class.java)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        mMarqueeViewModel = ViewModelProvider(this, mViewModelFactory).get(NearbyMarqueeViewModel::class.java)
        mJoinViewModel = ViewModelProvider(this, mViewModelFactory).get(BroadcastJoinViewModel::class.java)

        val viewModel = mMarqueeViewModel!!
        // Arguments are required here. A missing key reads as 0, so if both keys are absent, 0 is
        // not below 0 and the check passes. With size 10 and minSize 12, the check throws.
        var size = arguments!!.getInt(ARG_SIZE)
        var minSize = arguments!!.getInt(ARG_MIN_SIZE)

        if (size < minSize) {
            throw IllegalArgumentException("Marquee page size must be >= the minimum size.")
        }

        viewModel.mPageSize = size
        viewModel.mMinSize = minSize
        // Five null slots make the list non-empty, so the first emission seen by the view's
        // observer also activates the more tile.
        viewModel.mVideos.value = Collections.nCopies<VideoItem?>(5, null)

        mNavigator = mNavFactory.create(this)

        mJoinViewModel.configureService(mServiceHolder)
        mJoinViewModel.configurePreemptOnNavigate(mServiceHolder)
        val preemptiveJoinEnabled = mJoinViewModel.isPreemptiveJoinEnabled
        // Inside the anonymous observer, `this` is the observer itself, which is why the fragment
        // is named explicitly when binding.
        preemptiveJoinEnabled.observe(this, object : Observer<Boolean?> {
            override fun onChanged(enabled: Boolean?) {
                // Only the first value is handled
                preemptiveJoinEnabled.removeObserver(this)
                // Comparing through Boolean.TRUE treats a null value as false.
                if (java.lang.Boolean.TRUE.equals(enabled)) {
                    mJoinViewModel.bindServiceWithLifecycle(this@NearbyMarqueeFragment, mServiceHolder)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.sns_fragment_sns_marquee, container, false)

    /**
     * The view model and navigator live until onDestroy. The more tile's click handler depends on
     * mNavigator being set at that point.
     */
    override fun onDestroy() {
        mMarqueeViewModel = null
        mNavigator = null

        super.onDestroy()
    }

    /**
     * These references belong to the view hierarchy and are rebuilt in the next onViewCreated. The
     * observers registered there use viewLifecycleOwner, so they stop before these fields become
     * null.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        mRecyclerView = null;
        mMoreTile = null
        mVideosAdapter = null
        mMergeAdapter = null
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        mRecyclerView = v.findViewById(R.id.marquee)

        val rv = mRecyclerView!!

        val maxDistanceKm = arguments!!.getInt(ARG_MAX_DISTANCE_KM)
        // The default of -1 makes MarqueeMoreAdapter skip resizing, because it only resizes for
        // sizes above 0.
        val tileSizeDp = arguments!!.getInt(ARG_TILE_SIZE_DP, -1)

        val showBattles = arguments!!.getBoolean(ARG_SHOW_BATTLES)
        val isNextDateDecorationEnabled = arguments!!.getBoolean(ARG_IS_NEXT_DATE_DECORATION_ENABLED)
        val isBlindDateEnabled = arguments!!.getBoolean(ARG_IS_BLIND_DATE_ENABLED)
        val isStreamerAgeEnabled = arguments!!.getBoolean(ARG_IS_STREAMER_AGE_ENABLED)
        val isDistanceDisplayEnabled = arguments!!.getBoolean(ARG_IS_DISTANCE_DISPLAY_ENABLED)
        val isNextGuestEnabled = arguments!!.getBoolean(ARG_IS_NEXT_GUEST_ENABLED)

        // The same object is handed to the video adapter as its click listener and to
        // MarqueeItemDecoration as its ItemDataProvider.
        val itemListener = object : NearbyMarqueeAdapter.OnNearbyMarqueeTileClickListener, ItemDataProvider {

            override fun onMarqueeTileClick(item: VideoItem) {
                // The join view model is told about the selection before the list is emitted for
                // navigation.
                mJoinViewModel.onVideoSelected(item.metadata)

                // Collects every adapter item whose video is active, keeping adapter order, and
                // pairs that list with the tapped item.
                val allItems = (0 until mVideosAdapter!!.itemCount).mapNotNull {
                    val item = mVideosAdapter!!.mItems[it] as VideoItem
                    if (item.video.isActive) item else null
                }
                mMarqueeViewModel!!.mVideoItemSubject.onNext(Pair(allItems, item))
            }

            override fun provideMetadata(position: Int): VideoMetadata? {
                // The decoration calls this only with positions below the video adapter's item
                // count. It returns null when the adapter is empty or the slot is still a null
                // placeholder.
                if (mVideosAdapter!!.itemCount != 0 && mVideosAdapter!!.mItems[position] != null) {
                    return (mVideosAdapter!!.mItems[position] as VideoItem).metadata
                }
                return null
            }

        }

        // Java constructor, so the flags go by position: battles, next date, blind date, streamer
        // age, distance, next guest.
        mVideosAdapter = NearbyMarqueeAdapter(
            mImageLoader,
            maxDistanceKm,
            tileSizeDp,
            showBattles,
            isNextDateDecorationEnabled,
            isBlindDateEnabled,
            isStreamerAgeEnabled,
            isDistanceDisplayEnabled,
            isNextGuestEnabled,
            itemListener
        )
        // The video adapter is set as the data adapter, which MarqueeItemDecoration unwraps to
        // look up view types and positions.
        mMergeAdapter = RecyclerMergeAdapter()
        mMergeAdapter!!.setDataAdapter(mVideosAdapter!!)

        val moreTile = MarqueeMoreAdapter(tileSizeDp, View.OnClickListener {
            // The more tile opens the full list of live broadcasts.
            this@NearbyMarqueeFragment.mNavigator!!.navigateToBrowseBroadcasts()
        })
        mMoreTile = moreTile
        mMergeAdapter!!.add(moreTile)
        mMergeAdapter!!.setActive(moreTile, false) // Don't show until videos are loaded

        rv.adapter = mMergeAdapter
        rv.addItemDecoration(resources.getDimensionPixelOffset(R.dimen.sns_marquee_tile_margin).let(::MarqueeTileItemDecoration))
        rv.addItemDecoration(
            MarqueeItemDecoration(
                DrawDecorationStrategyFactory(requireContext()),
                EnabledItemDecorations(isNextDateDecorationEnabled, isBlindDateEnabled, false, false, isNextGuestEnabled),
                itemListener
            )
        )

        // The listener is notified on every emission, including a null list, which leaves the
        // adapter and the more tile unchanged.
        mMarqueeViewModel!!.mVideos.observe(viewLifecycleOwner, Observer { videos: List<VideoItem?>? ->
            if (videos != null) {
                mVideosAdapter!!.setItems(videos)
                // The more tile is shown only for a non-empty list. Five placeholders show it,
                // while an empty result hides it.
                mMergeAdapter!!.setActive(mMoreTile!!, !videos.isEmpty())
            }

            mListener?.run { onNearbyMarqueeDataUpdated(); Unit }
        })
        mMarqueeViewModel!!.mShouldAbort.observe(viewLifecycleOwner, Observer {
            // Abort when the view model reports that the required data is missing.
            // Without a listener this removes the entire fragment, not just the marquee
            if (java.lang.Boolean.TRUE.equals(it)) {
                // The block returns Unit, which is non-null, so the elvis branch runs only when
                // mListener itself is null.
                mListener?.run {
                    onNearbyMarqueeDoesNotHaveRequiredData()
                    Unit
                } ?: Fragments.remove(requireFragmentManager(), this@NearbyMarqueeFragment)
            }
        })
        mMarqueeViewModel!!.mBroadcastViewerParams.observe(viewLifecycleOwner, Observer {
            // Navigation happens only when this returns non-null params. A null value means there
            // is nothing to act on.
            val params = it.contentIfNotHandled
            if (params != null) {
                mLiveBroadcastNavigator.navigateToBroadcast(requireContext(), params)
            }
        })
    }
}
