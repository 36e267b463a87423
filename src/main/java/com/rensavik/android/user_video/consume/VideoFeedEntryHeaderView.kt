/*
 * Shows the header above a user's video feed: a row of per-video progress bars, the poster's
 * avatar, name and posting age, and a close button whose taps, like profile taps, go to one
 * listener. setVideoInfo must run first, because it builds the bars and sets videoCount.
 * setCurrentVideo and beginPlaying then fill earlier bars, empty later ones and animate the
 * current one. pause, resume and videoDeleted act on the bar chosen last.
 */
package com.rensavik.android.user_video.consume

import com.rensavik.android.views.HornetAvatar
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.TextView
import android.widget.ImageView
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.entities.discover.guys.MicroMemberSearchResult
import com.rensavik.android.models.net.HornetThumbnailColour
import com.rensavik.android.models.net.video.UserVideo
import com.rensavik.android.utils.TimeFormattingUtil


import org.threeten.bp.ZonedDateTime

class VideoFeedEntryHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * These getters call findViewById on every access, so they only work after init has inflated
     * the layout into this view.
     */
    private val loadersBar: LinearLayout get() = findViewById(R.id.loadersBar)
    private val profileImage: HornetAvatar get() = findViewById(R.id.profileImage)
    private val closeButton: ImageView get() = findViewById(R.id.closeButton)
    private val username: TextView get() = findViewById(R.id.username)
    private val profileContainer: ConstraintLayout get() = findViewById(R.id.profileContainer)
    private val postedAt: TextView get() = findViewById(R.id.postedAt)


    private var headerListener: VideoEntryHeaderListener? = null
    /**
     * videoCount is the number of bars built by the last setCount; currentVideoIndex is the bar
     * that pause, resume and videoDeleted act on.
     */
    private var videoCount = 0
    private var currentVideoIndex = 0

    init {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        View.inflate(context, R.layout.layout_video_entry_header, this)

        closeButton.setOnClickListener {
            headerListener?.onCloseTapped()
        }
    }

    fun setHeaderListener(listener: VideoEntryHeaderListener) {
        headerListener = listener
    }

    fun setVideoInfo(member: MicroMemberSearchResult, profileThumbnailColor: HornetThumbnailColour?, count: Int) {
        setCount(count)
        setProfileInfo(member, profileThumbnailColor)
    }

    private fun setCount(videoCount: Int) {
        this.videoCount = videoCount
        // Old bars are dropped so a repeated call rebuilds the row instead of adding to it; a
        // count of 0 or less leaves it empty.
        loadersBar.removeAllViews()

        // One progress bar per video, sharing the row width equally
        (1..videoCount).forEach { _ ->
            loadersBar.addView(VideoPlayBarView(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1f
                    )
                })
        }
    }

    private fun setProfileInfo(memberSearchResult: MicroMemberSearchResult, thumbnailColour: HornetThumbnailColour?) {
        profileImage.hornetThumbnailColour = thumbnailColour
        GlideApp.with(context)
            .load(memberSearchResult.thumbnail)
            .placeholder(R.drawable.placeholder_user)
            .error(R.drawable.placeholder_user)
            .into(profileImage)

        username.text = memberSearchResult.name

        // The avatar and its container report the same member id, and each call replaces the click
        // handlers set by the previous one.
        profileImage.setOnClickListener {
            headerListener?.onProfileTapped(memberSearchResult.id)
        }

        profileContainer.setOnClickListener {
            headerListener?.onProfileTapped(memberSearchResult.id)
        }
    }

    fun setCurrentVideo(index: Int, video: UserVideo? = null) {
        // Any index at or past videoCount changes nothing, so every call made before setVideoInfo
        // (count 0) returns here.
        if (index >= videoCount) {
            return
        }

        // For example, with 4 videos and index 2, bars 0 and 1 are filled and bars 2 and 3 are
        // emptied.
        for (i in 0 until videoCount) {
            if (i < index) {
                (loadersBar.getChildAt(i) as? VideoPlayBarView)?.complete()
            } else {
                (loadersBar.getChildAt(i) as? VideoPlayBarView)?.reset()
            }
        }

        currentVideoIndex = index

        video?.let {
            // Passes the seconds since creation to the formatter; a video created 90 seconds ago
            // gives 90. When video is null, the previous text stays.
            postedAt.text = TimeFormattingUtil.secondsToLocalisedDuration(context, ZonedDateTime.now().toEpochSecond() - it.createdAt.toEpochSecond())
        }
    }

    /**
     * An index with no bar gives a null child, so nothing starts. No completion callback is
     * passed. With forcePause, the animation starts and is paused at once.
     */
    fun beginPlaying(index: Int, video: UserVideo? = null, duration: Long = 0L, forcePause: Boolean = false) {
        setCurrentVideo(index, video)
        (loadersBar.getChildAt(index) as? VideoPlayBarView)?.play(duration = duration)
        if (forcePause) {
            pausePlaying()
        }
    }

    fun videoDeleted() {
        (loadersBar.getChildAt(currentVideoIndex) as? VideoPlayBarView)?.deleted()
    }

    fun pausePlaying() {
        (loadersBar.getChildAt(currentVideoIndex) as? VideoPlayBarView)?.pause()
    }

    fun resumePlaying() {
        (loadersBar.getChildAt(currentVideoIndex) as? VideoPlayBarView)?.resume()
    }

    interface VideoEntryHeaderListener {
        fun onCloseTapped()
        fun onProfileTapped(id: Long)
    }
}
