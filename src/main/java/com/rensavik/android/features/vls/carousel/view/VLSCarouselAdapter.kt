/*
 * Builds a RecyclerView carousel of live broadcasts, with an optional go-live tile at the start
 * and a footer tile at the end. getItemCount and getItemViewType map each position to one of three
 * view types: 0 is go-live, 1 is a broadcast and 2 is the footer. onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it, shifting broadcast positions back by one when
 * the go-live tile is present. Tapping a broadcast image passes the row and the carousel type's
 * settings to startBroadcastIntent. A companion map shared by every instance decides each
 * profile's verified badge.
 */
package com.rensavik.android.features.vls.carousel.view

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.Glide
import com.rensavik.android.features.vls.api.streams.VLSStreamsResponse
import com.rensavik.android.features.vls.carousel.util.startBroadcastIntent
import com.rensavik.android.features.vls.utils.VLSFireBaseConfig
import com.rensavik.android.utils.FirebaseRemoteConfigHelper
import com.rensavik.android.utils.JsonUtils

/**
 * isVlsHomeShowing decides whether position 0 is the go-live tile, and carouselType supplies the
 * launch settings. onGoLiveClicked may be null, in which case tapping that tile does nothing.
 */
class VLSCarouselAdapter(
    private val broadcasts: List<VLSStreamsResponse.BroadCast>,
    private val isVlsHomeShowing: Boolean,
    private val carouselType: VlsCarouselContainerType,
    private val onGoLiveClicked: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These views are typed non-null, so the streamer item layout must contain every one of these
     * ids.
     */
    class BroadcastViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val foregroudView: View = view.findViewById(R.id.foregroundView)
        val imageView: ImageView = view.findViewById(R.id.imageView)
        val countTextView: TextView = view.findViewById(R.id.countTextView)
        val nameTextView: TextView = view.findViewById(R.id.nameTextView)
        val countContainer: View = view.findViewById(R.id.countContainer)
        val verifiedImageView: ImageView = view.findViewById(R.id.verifiedImageView)
    }

    /**
     * Footer rows are never bound, and the nullable type allows a footer layout that lacks this
     * view.
     */
    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val goLiveImageView: ImageView? = view.findViewById(R.id.goLiveImageView)
    }

    class GoLiveViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val goLiveImageView: ImageView? = view.findViewById(R.id.goLiveImageView)
    }

    /**
     * For example, 3 broadcasts with the home layout showing give 3 + 1 + 1 = 5 positions, and
     * without it 4.
     */
    override fun getItemCount(): Int {
        // Adding 1 for footer
        var totalCount = broadcasts.count() + 1

        // If VLS home layout is showing, add one for the go-live item
        if (isVlsHomeShowing) {
            ++totalCount
        }

        return totalCount
    }

    /**
     * With 3 broadcasts and home showing, position 0 gives type 0, positions 1 to 3 give type 1,
     * and position 4 gives type 2.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            if (isVlsHomeShowing) {
                return 0
            }
        }

        // This check comes after the go-live case, so an empty list with home showing gives
        // go-live at 0 and footer at 1. An empty list with home hidden makes position 0 the
        // footer.
        if (position == itemCount - 1) {
            return 2

        }

        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GoLiveViewHolder -> {
                holder.goLiveImageView?.setOnClickListener {
                    onGoLiveClicked?.invoke()
                }

                holder.goLiveImageView?.run {
                    findViewById<ImageView>(R.id.goLiveImageView)?.apply {
                        // The marquee URL is parsed from the remote config string "vls" on every
                        // bind, and no image loads when parsing gives no config or no URL.
                        JsonUtils.fullFeaturedGsonInstance.fromJson(
                            FirebaseRemoteConfigHelper.getString("vls"),
                            VLSFireBaseConfig::class.java
                        )?.marqueeImageUrl?.let { url ->
                            Glide.with(this)
                                .load(url)
                                ?.into(this)
                        }
                    }
                }
            }
            is BroadcastViewHolder -> {
                val ibHolder = holder

                //Situations where vls home container is displaying
                //and position is index 0 for carousel
                val index = if (isVlsHomeShowing) position - 1 else position

                val item = broadcasts[index]
                val foregroundView = ibHolder.foregroudView
                val verifiedImageView = ibHolder.verifiedImageView
                val imageView = ibHolder.imageView
                // A row with an empty broadcastId is a placeholder, so its overlay and viewer
                // count are hidden and startBroadcastIntent ignores taps on it.
                foregroundView.isVisible = item.broadcastId.isNotEmpty()
                ibHolder.countContainer.isVisible = item.broadcastId.isNotEmpty()
                // A negative viewer count is shown as a single space instead of a number.
                ibHolder.countTextView.text =
                    if (item.totalViewers < 0) " " else item.totalViewers.toString()
                ibHolder.nameTextView.text = item.userDetails.name
                imageView.setOnClickListener {
                    startBroadcastIntent(
                        activityRequired = carouselType.activityRequired,
                        context = it.context,
                        prevPage = carouselType.prevPage,
                        carouselName = carouselType.carouselName,
                        broadCast = item
                    )
                }

                // The placeholder drawable shows while the image loads and also when loading
                // fails.
                Glide.with(imageView)
                    .load(item.userDetails.profilePic.square)
                    ?.placeholder(R.drawable.vls_marquee_placeholder)
                    ?.error(R.drawable.vls_marquee_placeholder)
                    ?.into(imageView)

                // The elvis operator binds tighter than &&, so this reads as enabled && (entry ?:
                // false). A profileId that is absent from verifiedMap counts as unverified.
                val isVerified = SimpleDi.isIdentityVerificationEnabled()
                        && verifiedMap[item.profileId] ?: false
                verifiedImageView.isVisible = isVerified

                // The tint is set on every bind, whether or not the badge is visible.
                verifiedImageView.setColorFilter(
                    SimpleDi.getIdentityVerificationColor(),
                    PorterDuff.Mode.SRC_ATOP
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // getItemViewType only returns 0, 1 or 2, and any other value throws.
        return when (viewType) {
            0 -> {
                GoLiveViewHolder(
                    view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.vls_marquee_carousel_go_live_item, parent, false)
                )
            }
            1 -> {
                BroadcastViewHolder(
                    view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.vls_marquee_carousel_streamer_item, parent, false),
                )
            }
            2 -> {
                FooterViewHolder(
                    view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.vls_marquee_carousel_footer, parent, false)
                )
            }
            else -> {
                throw IllegalArgumentException()
            }
        }
    }

    companion object {
        /**
         * This map is shared by every adapter instance and keyed by profileId, and binding only
         * reads it.
         */
        val verifiedMap = HashMap<Long, Boolean>()
    }
}
