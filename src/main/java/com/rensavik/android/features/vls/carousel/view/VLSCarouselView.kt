/*
 * Shows a horizontal carousel of live broadcasts under a header. A bind draws the header and
 * placeholder cards, then asks the presenter for broadcasts. The presenter calls back into
 * bindData, which maps the feed items to broadcasts, redraws the list and requests verification
 * status; that status arrives through updateVerified. The last activity and broadcast list sit in
 * companion fields shared by every instance, so bindCachedData can redraw a carousel without a new
 * request.
 */
package com.rensavik.android.features.vls.carousel.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.v8.api.IdentityVerificationInteractor
import com.rensavik.android.features.v8.utils.findFirstLongSubstring
import com.rensavik.android.features.vls.api.streams.VLSStreamsResponse
import com.rensavik.android.features.vls.carousel.util.VLSCarouselActivity
import com.rensavik.android.models.net.response.Activities

import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.feed.LiveFeedTab

import timber.log.Timber

class VLSCarouselView(val parentView: View,
                      val context: Context = parentView.context,
                      val carouselType: VlsCarouselContainerType): VLSCarouselViewInterface {

    private val presenter = VLSCarouselViewPresenter(this)
    private val titleTextView: TextView? = parentView.findViewById(R.id.titleTextView)
    private val actionTextView: TextView? = parentView.findViewById(R.id.actionTextView)

    private val recyclerView: RecyclerView? = parentView.findViewById(R.id.recyclerView)

    /**
     * Decides what the header action does on tap and is passed to each adapter; it is reset from
     * the activity on every bind.
     */
    private var isVlsHomeShowing : Boolean = true
    private var dataType: String = when(carouselType) {
        VlsCarouselContainerType.GREED -> "trending"
        VlsCarouselContainerType.FEED -> "trending"
    }

    companion object {
        const val SIZE_LIMIT: Int = 4
        /**
         * Builds a fresh list on every read: SIZE_LIMIT + 1, that is 5, placeholder broadcasts
         * with -1 viewers, shown while the request is in flight.
         */
        val loadingBroadCasts: ArrayList<VLSStreamsResponse.BroadCast> get() {
            val broadCasts = ArrayList<VLSStreamsResponse.BroadCast>()
            while (broadCasts.size < SIZE_LIMIT + 1) {
                broadCasts.add(VLSStreamsResponse.BroadCast(
                        -1,
                        "",
                        VLSStreamsResponse.UserDetails("")
                ))
            }
            return broadCasts
        }

        /**
         * The cache lives in the companion, so the last bound activity and broadcasts are shared
         * across all carousel instances and outlive any one of them.
         */
        var cachedActivity: VLSCarouselActivity? = null
        var cachedBroadcasts: List<VLSStreamsResponse.BroadCast> = listOf()

    }

    override fun bind(activity: Activities.Activity) {
        getAndBindData(VLSCarouselActivity(activity))
    }

    private fun bindHeader(activity: VLSCarouselActivity) {
        titleTextView?.text = activity.title
        actionTextView?.text = activity.topRightNavText
        // When the VLS home is showing, the action opens go-live; otherwise it closes the hosting
        // screen, and does nothing if the context is not an Activity.
        actionTextView?.setOnClickListener {
            if (isVlsHomeShowing) {
                openGoLive()
            } else {
                (context as? Activity)?.finish()
            }
        }
    }

    override fun getAndBindData(vlsCarouselActivity: VLSCarouselActivity) {
        // show placeholders until the presenter delivers the broadcasts
        isVlsHomeShowing = vlsCarouselActivity.isVlsHomeShowing
        val isShowing = isVlsHomeShowing
        bindHeader(vlsCarouselActivity)
        // Placeholders go in before the request so the row is filled at once; bindContent keeps
        // all 5 because it only pads and never trims.
        bindContent(loadingBroadCasts)
        cachedActivity = vlsCarouselActivity
        isVlsHomeShowing = isShowing
        bindHeader(vlsCarouselActivity)
        presenter.getAndBindData(vlsCarouselActivity.type)
    }

    override fun bindData(data: Any, dataType: String) {
        this.dataType = dataType
        (data as? List<VideoItem>)?.let { results ->
            val broadCasts = results.map {
                // Viewer count, object id, first name and both picture sizes are copied; missing
                // user details become empty strings.
                VLSStreamsResponse.BroadCast(
                        it.video.totalViewers,
                        it.video.objectId,
                        VLSStreamsResponse.UserDetails(
                                it.video.userDetails?.firstName ?: "",
                                VLSStreamsResponse.ProfilePic(
                                        it.video.userDetails?.profilePicLarge ?: "",
                                        it.video.userDetails?.profilePicSquare ?: ""
                                )
                        )
                ).also { cast ->
                    cast.profileId = try {
                        // The profile id is the first long found in the user id; a null id or any
                        // exception while parsing gives -1.
                        it.video.userDetails?.tmgUserId.findFirstLongSubstring() ?: -1L
                    } catch (ex: Throwable) {
                        -1L
                    }
                }
            }
            cachedBroadcasts = broadCasts
            bindContent(broadCasts)

            // Status is requested for every profile id, -1 included; a result redraws the cards
            // through updateVerified, and failures are only logged.
            IdentityVerificationInteractor().getStatus(
                ArrayList(broadCasts.map { item -> item.profileId }),
                onSuccess = { result ->
                    updateVerified(result)
                },
                onError = { Timber.e(it) }
            )
        }
    }

    /**
     * Sets a new adapter each time with a copy of the list padded to SIZE_LIMIT: 2 broadcasts get
     * 2 placeholders for 4 cards, while 6 broadcasts stay at 6.
     */
    private fun bindContent(broadCasts: List<VLSStreamsResponse.BroadCast>) {
        var distinctBroadCasts = ArrayList<VLSStreamsResponse.BroadCast>().also { it.addAll(broadCasts) }
        // pad the broadcasts with placeholders up to the limit
        while (distinctBroadCasts.size < SIZE_LIMIT) {
            distinctBroadCasts.add(VLSStreamsResponse.BroadCast(
                    -1,
                    "",
                    VLSStreamsResponse.UserDetails("")
            ))
        }
        parentView.visibility = View.VISIBLE
        recyclerView?.visibility = View.VISIBLE
        recyclerView?.adapter = VLSCarouselAdapter(
                broadcasts = distinctBroadCasts,
                isVlsHomeShowing = isVlsHomeShowing,
                carouselType = carouselType,
                onGoLiveClicked = {
                    openGoLive()
                }
        )
    }

    private fun openGoLive() {
        // Only the nearby type leads to the nearby go-live tab; trending and any other value go to
        // the for-you tab.
        when (dataType) {
            VlsCarouselDataType.nearby.value -> {
                // go to nearby go live
                val router = SimpleDi.router(parentView.context)
                parentView.context.startActivity(router.getGoLiveIntent(LiveFeedTab.NEARBY))
            }
            else -> {
                val router = SimpleDi.router(parentView.context)
                parentView.context.startActivity(router.getGoLiveIntent(LiveFeedTab.FOR_YOU))
            }
        }
    }

    override fun bindCachedData() {
        // Replays the cache only when some broadcasts were loaded and an activity was bound;
        // otherwise nothing is drawn.
        if (VLSCarouselView.cachedBroadcasts.isNotEmpty()) {
            cachedActivity?.let {
                isVlsHomeShowing = it.isVlsHomeShowing
                bindHeader(it)
                bindContent(VLSCarouselView.cachedBroadcasts)
            }
        }
    }

    override fun setTitleToLiveAndTrending() {
        val title = context.getString(R.string.live_and_trending)
        titleTextView?.text = title
        cachedActivity?.title = title
    }

    override fun updateVerified(result: HashMap<Long, Boolean>) {
        (recyclerView?.adapter as? VLSCarouselAdapter)?.let { adapter ->
            val verifiedMap = VLSCarouselAdapter.verifiedMap
            // The map is reached through the adapter class rather than this instance, so old
            // entries are cleared before the new result goes in; the full refresh then rebinds
            // each card.
            verifiedMap.clear()
            verifiedMap.putAll(result)
            adapter.notifyDataSetChanged()
        }
    }
}
