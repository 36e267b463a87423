/*
 * Shows a row of live video tiles, followed by an optional "more" tile, and feeds it from a
 * marquee view model. onCreate reads the size arguments into the view model and seeds placeholder
 * tiles, all before the superclass onCreate. onViewCreated then builds a merge adapter from the
 * video adapter and the more tile, adds two decorations and starts observing. Video lists and
 * navigation events both go to a LiveMarqueeObserver, which fills the adapter or opens a
 * broadcast. Scrolling widens the range of seen positions kept in the view model's impressions
 * manager, and view references are cleared in onDestroyView.
 */
package io.wondrous.sns.marquee

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.FragmentUtils
import com.meetme.util.android.Fragments
import com.meetme.util.android.recyclerview.merge.RecyclerMergeAdapter
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.androidx.lifecycle.UserVisibleLifecycleOwner
import io.wondrous.sns.androidx.lifecycle.observeOnce
import io.wondrous.sns.broadcast.service.StreamingServiceHolder
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.VideoMetadata
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.service.BroadcastJoinViewModel
import io.wondrous.sns.ui.MarqueeTileItemDecoration
import io.wondrous.sns.ui.decorations.DrawDecorationStrategyFactory
import io.wondrous.sns.ui.decorations.EnabledItemDecorations
import io.wondrous.sns.util.navigation.AndroidNavigationController
import io.wondrous.sns.util.navigation.LiveBroadcastNavigator
import java.util.Collections
import javax.inject.Inject
import sns.core.R

class LiveMarqueeFragment : SnsDaggerFragment<LiveMarqueeFragment>() {

    // User provided args
    companion object {
        /**
         * Each key is prefixed with the class's simple name, giving for example
         * "LiveMarqueeFragment:arg:size".
         */
        @JvmField val ARG_SIZE = "${LiveMarqueeFragment::class.java.simpleName}:arg:size"
        @JvmField val ARG_MIN_SIZE = "${LiveMarqueeFragment::class.java.simpleName}:arg:minSize"
        @JvmField val ARG_TYPE = "${LiveMarqueeFragment::class.java.simpleName}:arg:type"

        @JvmField val ARG_TILE_SIZE_DP = "${LiveMarqueeFragment::class.java.simpleName}:arg:tileSizeDp"
        @JvmField val ARG_SHOW_BATTLES = "${LiveMarqueeFragment::class.java.simpleName}:arg:showBattles"
        @JvmField val ARG_IS_NEXT_DATE_DECORATION_ENABLED = "${LiveMarqueeFragment::class.java.simpleName}:arg:isNextDateDecorationEnabled"
        @JvmField val ARG_IS_BLIND_DATE_ENABLED = "${LiveMarqueeFragment::class.java.simpleName}:arg:isBlindDateEnabled"
        @JvmField val ARG_IS_STREAMER_AGE_ENABLED = "${LiveMarqueeFragment::class.java.simpleName}:arg:isStreamerAgeEnabled"
        @JvmField val ARG_IS_NEXT_GUEST_ENABLED = "${LiveMarqueeFragment::class.java.simpleName}:arg:isNextGuestEnabled"
    }

    /**
     * Optional host callback for the abort case; without one, the fragment removes itself.
     */
    interface Listener {
        fun onLiveMarqueeDoesNotHaveRequiredData()
    }

    /**
     * Nullable and cleared in onDestroy, yet the more-tile click reads it with !!.
     */
    @Inject @JvmField var mNavigator: AndroidNavigationController? = null
    @Inject lateinit var mLiveBroadcastNavigator: LiveBroadcastNavigator
    @Inject lateinit var mImageLoader: SnsImageLoader

    /**
     * Nullable and cleared in onDestroy; onCreate, onViewCreated, the tile listener and the scroll
     * listener all read it with !!.
     */
    @Inject @field:ViewModel @JvmField var mMarqueeViewModel: MarqueeViewModel? = null
    @Inject @field:ViewModel lateinit var mJoinViewModel: BroadcastJoinViewModel

    /**
     * Created with the fragment and handed to the join view model, which bound it to the lifecycle
     * only when preemptive join turns out to be enabled.
     */
    @JvmField val mServiceHolder = StreamingServiceHolder(this)

    /**
     * These view-scoped references are set in onViewCreated and nulled in onDestroyView, and the
     * observer and tile listener dereference them with !!.
     */
    @JvmField var mMoreTile: MarqueeMoreAdapter? = null
    @JvmField var mVideosAdapter: LiveMarqueeAdapter? = null
    @JvmField var mRecyclerView: RecyclerView? = null
    @JvmField var mMergeAdapter: RecyclerMergeAdapter? = null
    @JvmField var mListener: Listener? = null

    override fun createInjector(): SnsInjector<LiveMarqueeFragment> {
        return MarqueeFragmentInjector(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The result may be null, which the abort handler tolerates.
        mListener = FragmentUtils.findCallback(this, Listener::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val marqueeViewModel = mMarqueeViewModel!!
        // Arguments must be present, and a missing size reads as 0; for example, size 10 with
        // minimum 3 passes, but size 2 with minimum 3 throws IllegalArgumentException.
        val pageSize = arguments!!.getInt(ARG_SIZE)
        val minSize = arguments!!.getInt(ARG_MIN_SIZE)
        require(pageSize >= minSize) { "Marquee page size must be >= the minimum size." }
        marqueeViewModel.mPageSize = pageSize
        marqueeViewModel.mMinSize = minSize
        // Start with empty placeholder tiles
        marqueeViewModel.mVideos.value = Collections.nCopies(5, null)

        super.onCreate(savedInstanceState)
        mJoinViewModel.configureService(mServiceHolder)
        mJoinViewModel.configurePreemptOnNavigate(mServiceHolder)
        // Only the first value is acted on, and only true binds the service; false or null leaves
        // it unbound.
        mJoinViewModel.isPreemptiveJoinEnabled.observeOnce(UserVisibleLifecycleOwner.of(this)) { isEnabled ->
            if (isEnabled == true) {
                mJoinViewModel.bindServiceWithLifecycle(this, mServiceHolder)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_fragment_sns_marquee, container, false)
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, so no injected reference outlives the fragment.
        mNavigator = null
        mMarqueeViewModel = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mRecyclerView = null
        mMoreTile = null
        mVideosAdapter = null
        mMergeAdapter = null
    }

    override fun onDetach() {
        mListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mRecyclerView = view.findViewById(R.id.marquee)
        mRecyclerView!!.addOnScrollListener(mImpressionScrollListener)

        // Type defaults to "trending", and only "viewCount" changes the adapter flag below; tile
        // size is -1 when absent.
        val type = arguments!!.getString(ARG_TYPE, "trending")
        val tileSizeDp = arguments!!.getInt(ARG_TILE_SIZE_DP, -1)
        val showBattles = arguments!!.getBoolean(ARG_SHOW_BATTLES)
        val isNextDateDecorationEnabled = arguments!!.getBoolean(ARG_IS_NEXT_DATE_DECORATION_ENABLED)
        val isBlindDateEnabled = arguments!!.getBoolean(ARG_IS_BLIND_DATE_ENABLED)
        val isStreamerAgeEnabled = arguments!!.getBoolean(ARG_IS_STREAMER_AGE_ENABLED)
        val isNextGuestEnabled = arguments!!.getBoolean(ARG_IS_NEXT_GUEST_ENABLED)
        // One object serves as the tiles' click listener and as the metadata source for the
        // decoration.
        val tileListener = object : LiveMarqueeAdapter.OnLiveMarqueeTileClickListener, ItemDataProvider {
            override fun onMarqueeTileClick(item: VideoItem) {
                // The join view model sees the selection before the item is emitted to the marquee
                // view model.
                mJoinViewModel.onVideoSelected(item.metadata)
                mMarqueeViewModel!!.mVideoItemSubject.onNext(item)
            }

            override fun provideMetadata(position: Int): VideoMetadata? {
                // An empty adapter or a placeholder entry yields null; otherwise the entry is cast
                // to VideoItem, so position must lie within mItems.
                return if (mVideosAdapter!!.itemCount == 0 || mVideosAdapter!!.mItems[position] == null) {
                    null
                } else (mVideosAdapter!!.mItems[position] as VideoItem).metadata
            }
        }
        mVideosAdapter = LiveMarqueeAdapter(
            mImageLoader, "viewCount" == type, tileSizeDp, showBattles, isNextDateDecorationEnabled,
            isBlindDateEnabled, isStreamerAgeEnabled, isNextGuestEnabled, tileListener
        )

        // Video tiles come from the data adapter, and the more tile is appended but kept inactive
        // until the observer sees a nonempty list.
        mMergeAdapter = RecyclerMergeAdapter()
        mMergeAdapter!!.setDataAdapter(mVideosAdapter!!)

        mMoreTile = MarqueeMoreAdapter(tileSizeDp, MarqueeClickListener(this))
        mMergeAdapter!!.add(mMoreTile!!)
        mMergeAdapter!!.setActive(mMoreTile!!, false)

        mRecyclerView!!.adapter = mMergeAdapter

        // The third and fourth flags are fixed at true and false; the rest come from the
        // arguments.
        val decorations = EnabledItemDecorations(
            isNextDateDecorationEnabled,
            isBlindDateEnabled,
            true,
            false,
            isNextGuestEnabled
        )
        mRecyclerView!!.addItemDecoration(
            MarqueeTileItemDecoration(resources.getDimensionPixelOffset(R.dimen.sns_marquee_tile_margin))
        )
        // Passing tileListener as the ItemDataProvider lets this decoration read each position's
        // metadata.
        mRecyclerView!!.addItemDecoration(
            MarqueeItemDecoration(DrawDecorationStrategyFactory(requireContext()), decorations, tileListener)
        )
        // The same observer class handles both streams and tells them apart by value type.
        mMarqueeViewModel!!.mVideos.observe(viewLifecycleOwner, LiveMarqueeObserver(this))

        mMarqueeViewModel!!.mShouldAbort.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                // If no listener was found, the fragment removes itself from its fragment manager.
                mListener?.onLiveMarqueeDoesNotHaveRequiredData() ?: Fragments.remove(requireFragmentManager(), this)
            }
        })
        mMarqueeViewModel!!.mBroadcastViewerParams.observe(viewLifecycleOwner, LiveMarqueeObserver(this))

    }

    /**
     * Built at construction and attached in onViewCreated, so it reads the view model at scroll
     * time.
     */
    @JvmField
    val mImpressionScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
            val lm = view.layoutManager
            // Other layout managers are ignored and record no impressions.
            if (lm is LinearLayoutManager) {
                val firstVisible = lm.findFirstVisibleItemPosition()
                val lastVisible = lm.findLastVisibleItemPosition()
                // Widen the range of positions seen so far
                val impressionsManager = mMarqueeViewModel!!.mImpressionsManager
                // The range only grows; with first 3, last 7 and visible 1..4, first becomes 1 and
                // last stays 7.
                impressionsManager.first = Math.min(impressionsManager.first, firstVisible)
                impressionsManager.last = Math.max(impressionsManager.last, lastVisible)
            }
        }
    }

}
