/*
 * Shows user video feed entries as a horizontal carousel, reading every entry, count and action
 * through a UserVideoFeedListener. Setting the listener requests page 0. Binding an item near the
 * end requests the next page unless a request is already in flight or hasReachedEnd is set.
 * videosLoaded and errorLoadingVideos end the in-flight state. The adapter reads entries from the
 * listener at bind time, so the listener's data should already hold the new entries when
 * videosLoaded is called.
 */
package com.rensavik.android.user_video

import com.rensavik.android.views.BezelImageView
import com.rensavik.android.views.HornetAvatar
import android.widget.TextView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.models.net.video.UserVideoFeedEntry

class UserVideoCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), UserVideoView {
    /**
     * This looks the view up again on every access, so it works only after init has inflated the
     * layout.
     */
    private val userVideoCarousel: RecyclerView get() = findViewById(R.id.userVideoCarousel)


    lateinit var videoCarouselAdapter: UserVideoCarouselAdapter
    private var userVideoFeedListener: UserVideoFeedListener? = null
    /**
     * This stops duplicate page requests. It is set when a request is sent and cleared by
     * videosLoaded or errorLoadingVideos; until one of those runs, no further page is requested.
     */
    private var isLoading = false

    /**
     * This is false while no listener is set.
     */
    private val isUploading: Boolean
        get() = userVideoFeedListener?.isVideoProcessing ?: false

    // Number of pages loaded so far
    private var loadedPages = 0

    // Index of the next page to request, based on the number of pages already loaded
    private val pageNumber: Int
        get() = loadedPages

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // The layout must be inflated first, because the userVideoCarousel getter finds the
        // RecyclerView inside it.
        View.inflate(context, R.layout.layout_user_video_carousel, this)
        userVideoCarousel.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        videoCarouselAdapter = UserVideoCarouselAdapter()
        userVideoCarousel.adapter = videoCarouselAdapter
    }

    override fun setUserVideoFeedListener(listener: UserVideoFeedListener) {
        this.userVideoFeedListener = listener
        // Every call requests page 0 again, with PAGE_SIZE entries.
        this.userVideoFeedListener?.requestMoreFeedEntries(0, PAGE_SIZE)
    }

    /**
     * A start of 0 restarts paging. For example, start 0 and end 10 give loadedPages 1 and a full
     * refresh; start 10 and end 20 then give loadedPages 2 and notifyItemRangeInserted(10, 10).
     */
    override fun videosLoaded(start: Int, end: Int) {
        isLoading = false
        loadedPages = if (start == 0) 1 else loadedPages + 1
        if (start == 0) videoCarouselAdapter.notifyDataSetChanged() else videoCarouselAdapter.notifyItemRangeInserted(start, end - start)
    }

    /**
     * Only the in-flight flag is cleared, and loadedPages stays the same, so the next bind near
     * the end asks for the same page again.
     */
    override fun errorLoadingVideos(error: Throwable) {
        isLoading = false
    }

    /**
     * This turns paging back on; loadedPages resets only when videosLoaded later gets a start of
     * 0.
     */
    override fun refreshFeed() {
        videoCarouselAdapter.notifyDataSetChanged()
        videoCarouselAdapter.hasReachedEnd = false
    }

    private fun refreshItemReached() {
        if (!isLoading) {
            // pageNumber is the number of pages loaded: after pages 0 and 1 it gives page 2.
            userVideoFeedListener?.requestMoreFeedEntries(pageNumber, PAGE_SIZE)
            isLoading = true
        }
    }

    inner class UserVideoCarouselAdapter : RecyclerView.Adapter<UserVideoCarouselView.UserVideoViewHolder>() {
        /**
         * While this is true, binding near the end sends no page requests; refreshFeed sets it
         * back to false.
         */
        var hasReachedEnd: Boolean = false

        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserVideoCarouselView.UserVideoViewHolder {
            return UserVideoViewHolder()
        }

        override fun getItemCount(): Int {
            // The count is read live from the listener and is 0 before a listener is set.
            return userVideoFeedListener?.userVideoFeedEntriesCount ?: 0
        }

        override fun onBindViewHolder(holder: UserVideoCarouselView.UserVideoViewHolder, position: Int) {
            // A null entry leaves the holder showing whatever it last displayed.
            if (userVideoFeedListener?.getUserVideoFeedEntry(position) != null) {
                holder.bindUserVideo(position)
            }
            // Request the next page when nearing the end of the list
            if (position >= itemCount - 4 && !hasReachedEnd) {
                // With 10 items, binding positions 6 to 9 qualifies; the isLoading check inside
                // refreshItemReached turns repeated binds into a single request.
                refreshItemReached()
            }
        }
    }

    override fun updateOwnFeedItem() {
        // Only position 0 is rebound.
        videoCarouselAdapter.notifyItemChanged(0);
    }

    /**
     * By default the item layout is inflated with no parent.
     */
    inner class UserVideoViewHolder(itemView: View = View.inflate(context, R.layout.item_user_video_carousel, null)) : BaseViewHolder(itemView) {

        /**
         * The entry is read again from the listener, and the click handler captures that entry and
         * this position as they are at bind time.
         */
        fun bindUserVideo(position: Int) {
            val userVideoFeedEntry = userVideoFeedListener?.getUserVideoFeedEntry(position)
            if (userVideoFeedEntry != null) {
                itemView.setOnClickListener {
                    // A tap on the user's own entry with no thumbnail opens video creation instead
                    // of selecting the entry.
                    if (userVideoFeedEntry.ownedByMe && userVideoFeedEntry.thumbnail == null) {
                        userVideoFeedListener?.onCreateUserVideoTapped()
                    } else {
                        userVideoFeedListener?.onUserVideoFeedEntrySelected(position)
                    }
                }

                // Another user's private video shows the shield image in place of its thumbnail.
                if (userVideoFeedEntry.hasPrivate && !userVideoFeedEntry.ownedByMe) {
                    itemView.findViewById<View>(R.id.privateIcon).setVisibility(View.VISIBLE)
                    GlideApp.with(context)
                        .load(R.drawable.video_privacy_shield)
                        .error(R.drawable.placeholder_user)
                        .into(itemView.findViewById<BezelImageView>(R.id.thumbnailImageView))
                } else {
                    // If the entry has no thumbnail, the user's own profile picture is used; if
                    // both are null, the image and the private icon keep their previous state.
                    val thumbnail = userVideoFeedEntry.thumbnail ?: userVideoFeedListener?.ownProfilePicture
                    if (thumbnail != null) {
                        GlideApp.with(context)
                            .load(thumbnail)
                            .into(itemView.findViewById<BezelImageView>(R.id.thumbnailImageView))
                        itemView.findViewById<View>(R.id.privateIcon).setVisibility(View.GONE)
                    }
                }


                // The loader shows only on the user's own entries, and only while the listener
                // reports that a video is processing.
                if (userVideoFeedEntry.ownedByMe && isUploading) {
                    itemView.findViewById<View>(R.id.videoLoader).visibility = View.VISIBLE
                } else {
                    itemView.findViewById<View>(R.id.videoLoader).visibility = View.GONE
                }

                itemView.findViewById<View>(R.id.videoThumbnail).visibility = View.VISIBLE
                bindProfile(userVideoFeedEntry)
            }
        }

        /**
         * The user's own entry hides the avatar and shows ownThumbnail, which opens creation.
         * Other entries load the profile thumbnail with a placeholder and open that profile when
         * tapped.
         */
        private fun bindProfile(videoCollection: UserVideoFeedEntry) {
            itemView.findViewById<TextView>(R.id.username).text = videoCollection.profile.name
            val thumbnail = itemView.findViewById<HornetAvatar>(R.id.thumbnail)
            thumbnail.hornetThumbnailColour = videoCollection.thumbnailColor

            if(videoCollection.ownedByMe){
                thumbnail.visibility = View.GONE
                itemView.findViewById<View>(R.id.ownThumbnail).visibility = View.VISIBLE
                itemView.findViewById<View>(R.id.ownThumbnail).setOnClickListener { view -> userVideoFeedListener?.onCreateUserVideoTapped() }
            } else {
                itemView.findViewById<View>(R.id.ownThumbnail).visibility = View.GONE
                thumbnail.visibility = View.VISIBLE
                GlideApp.with(thumbnail.context)
                    .load(videoCollection.profile.thumbnail)
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .into(thumbnail)
                thumbnail.setOnClickListener { view -> userVideoFeedListener?.onProfileTapped(videoCollection.profile.id) }
            }
        }
    }

    companion object {
        /**
         * This is the number of entries asked for per page, passed as perPage.
         */
        private val PAGE_SIZE = 10
    }
}
