/*
 * Shows a live-stream carousel inside a grid: a header with a title and a go-live action, and a
 * RecyclerView of broadcast cards. Binding an activity first shows the header and loading cards,
 * caches the activity, then asks the presenter for data. bindData, the interface callback for
 * results, turns video items into broadcasts, caches them and requests verification status for
 * their profile ids. The cache lives in the companion object, so every instance shares it, and
 * bindCachedData can redraw from it without a new request. dataType, set by bindData, picks the
 * NEARBY or FOR_YOU tab for both card taps and the go-live action.
 */
package com.rensavik.android.discover.guys.grid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.toJson
import com.rensavik.android.features.v8.api.IdentityVerificationInteractor
import com.rensavik.android.features.v8.utils.findFirstLongSubstring
import com.rensavik.android.features.vls.VlsVideoItemAndMetaData
import com.rensavik.android.features.vls.analytics.VLSEventLogger
import com.rensavik.android.features.vls.api.streams.VLSStreamsResponse
import com.rensavik.android.features.vls.carousel.util.VLSCarouselActivity
import com.rensavik.android.features.vls.carousel.view.VLSCarouselAdapter
import com.rensavik.android.features.vls.carousel.view.VLSCarouselView
import com.rensavik.android.features.vls.carousel.view.VLSCarouselViewInterface
import com.rensavik.android.features.vls.carousel.view.VLSCarouselViewPresenter
import com.rensavik.android.features.vls.carousel.view.VlsCarouselContainerType
import com.rensavik.android.features.vls.carousel.view.VlsCarouselDataType
import com.rensavik.android.models.net.response.Activities
import com.rensavik.commons.extensions.clickAnim
import io.wondrous.sns.data.model.VideoItem
import io.wondrous.sns.data.model.feed.LiveFeedTab

class VLSCarouselGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr), VLSCarouselViewInterface {

    /**
     * Passed to each adapter and to the go-live analytics event, so both see the same container
     * type.
     */
    val carouselType = VlsCarouselContainerType.GREED
    val presenter = VLSCarouselViewPresenter(this)

    val titleTextView: TextView?
    val actionTextView: TextView?
    val recyclerView: RecyclerView?
    var isVlsHomeShowing: Boolean = true
    /**
     * Until bindData runs this stays "trending", so a go-live tap before data arrives opens the
     * FOR_YOU tab.
     */
    var dataType: String = "trending"

    /**
     * Read from SimpleDi on every access rather than held by the view.
     */
    private val gson: Gson
        get() = SimpleDi.getGson()

    init {
        // Inflates into this view, so it must run before the findViewById lookups below.
        View.inflate(context, R.layout.vls_marquee_carousel__grid, this)
        titleTextView = findViewById(R.id.titleTextView)
        actionTextView = findViewById(R.id.actionTextView)
        recyclerView = findViewById(R.id.recyclerView)
    }

    override fun bind(activity: Activities.Activity) {
        getAndBindData(VLSCarouselActivity(activity))
    }

    /**
     * Redraws only when some broadcasts are cached and an activity is cached; otherwise the view
     * is left as it is.
     */
    override fun bindCachedData() {
        if (cachedBroadcasts.isNotEmpty()) {
            cachedActivity?.let {
                isVlsHomeShowing = it.isVlsHomeShowing
                bindHeader(it)
                cachedBroadcasts = cachedBroadcasts
                bindContent(cachedBroadcasts)
            }
        }
    }

    fun bindContent(videos: List<VLSStreamsResponse.BroadCast>) {
        val contentList = ArrayList(videos)
        // Pad with placeholder cards so the carousel always shows SIZE_LIMIT items
        while (contentList.size < SIZE_LIMIT) {
            // Placeholders carry -1 as the viewer count and an empty id. SIZE_LIMIT is a floor,
            // not a cap: 1 video gets 3 placeholders, while 6 videos stay 6.
            contentList.add(VLSStreamsResponse.BroadCast(-1, "", VLSStreamsResponse.UserDetails("")))
        }
        visibility = VISIBLE
        recyclerView?.visibility = VISIBLE
        recyclerView?.adapter = VLSCarouselAdapter(
            contentList,
            isVlsHomeShowing,
            carouselType
        ) { activity, video, data ->
            if (dataType == VlsCarouselDataType.nearby.value) {
                // Passes the position minus one and leaves data unchanged, so each tap opens the
                // same position.
                SimpleDi.router(context).openLiveStream(
                    video.id,
                    activity.id,
                    data.videoPosition - 1,
                    tab = LiveFeedTab.NEARBY
                )
            } else {
                SimpleDi.router(context).openLiveStream(
                    video.id,
                    activity.id,
                    data.videoPosition,
                    tab = LiveFeedTab.FOR_YOU
                )
            }
        }
    }

    override fun bindData(items: Result<List<VideoItem>>, dataType: String) {
        this.dataType = dataType
        // A failed result yields null, so nothing below runs and the loading cards and the earlier
        // cache stay in place.
        val list = items.getOrNull()
        val parsedItems = list?.map { item ->
            VLSStreamsResponse.BroadCast(
                item.video.totalViewers,
                item.video.objectId,
                VLSStreamsResponse.UserDetails(
                    item.video.getUserDetails()?.firstName ?: "",
                    VLSStreamsResponse.ProfilePic(
                        item.video.getUserDetails()?.profilePicLarge ?: "",
                        item.video.getUserDetails()?.profilePicSquare ?: ""
                    )
                )
            ).apply {
                // The profile id is taken from the correlation id, falling back to the username
                profileId = runCatching {
                    // Any exception while parsing, or a null from both lookups, leaves the profile
                    // id at 0.
                    gson.fromJson(item.toJson, VlsVideoItemAndMetaData::class.java)?.let { data ->
                        data.metadata?.correlationId?.findFirstLongSubstring()
                            ?: data.username?.findFirstLongSubstring()
                    }
                }.getOrNull() ?: 0L
            }
        }
        parsedItems?.let {
            cachedBroadcasts = it
            bindContent(parsedItems)
            val ids = parsedItems.map { it.profileId }
            // Ids of 0 from unparsed items are sent along with the rest; a failed call leaves
            // verification marks unchanged.
            IdentityVerificationInteractor().getStatus(
                ids,
                onSuccess = presenter::loadVerifiedMap,
                onError = {
                    // Do nothing if the verification status call fails
                }
            )
        }
    }

    fun bindHeader(activity: VLSCarouselActivity) {
        titleTextView?.text = activity.title
        actionTextView?.text = activity.topRightNavText
        // Each tap logs the analytics event with carouselType before opening go-live.
        actionTextView?.setOnClickListener { view ->
            view.clickAnim()
            VLSEventLogger.feedMarqueesTapOnGoLive(this.carouselType)
            openGoLive()
        }
    }

    override fun getAndBindData(vlsCarouselActivity: VLSCarouselActivity) {
        isVlsHomeShowing = vlsCarouselActivity.isVlsHomeShowing
        val isVlsHomeShowing = this.isVlsHomeShowing

        // Header and loading cards go up before the request, and the activity is cached so
        // bindCachedData can restore the header later.
        bindHeader(vlsCarouselActivity)
        bindContent(VLSCarouselView.loadingBroadCasts)

        cachedActivity = vlsCarouselActivity
        this.isVlsHomeShowing = isVlsHomeShowing
        bindHeader(vlsCarouselActivity)

        // Runs last, once the view and cache are ready for the presenter's result.
        presenter.getAndBindData(vlsCarouselActivity.type)
    }

    fun openGoLive() {
        if (dataType == VlsCarouselDataType.nearby.value) {
            val router = SimpleDi.router(context)
            router.context.startActivity(router.getGoLiveIntent(LiveFeedTab.NEARBY))
        } else {
            val router = SimpleDi.router(context)
            router.context.startActivity(router.getGoLiveIntent(LiveFeedTab.FOR_YOU))
        }
    }

    override fun setTitleToLiveAndTrending() {
        val liveAndTrending = context.getString(R.string.live_and_trending)
        titleTextView?.text = liveAndTrending
        // Also changes the cached activity, so a later bindCachedData shows the new title.
        cachedActivity?.title = liveAndTrending
    }

    override fun updateVerified(verifiedMap: HashMap<String, Boolean>) {
        // If no VLSCarouselAdapter is attached yet, the verification result is dropped.
        val adapter = recyclerView?.adapter as? VLSCarouselAdapter
        if (adapter != null) {
            // The map is reached through the adapter class, not this adapter, so clearing it drops
            // the entries from any earlier call.
            VLSCarouselAdapter.verifiedMap.apply {
                clear()
                putAll(verifiedMap)
            }
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        const val SIZE_LIMIT = 4

        @JvmField
        var cachedBroadcasts: List<VLSStreamsResponse.BroadCast> = listOf()

        @JvmField
        var cachedActivity: VLSCarouselActivity? = null
    }
}
