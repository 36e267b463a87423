/*
 * Compound view that inflates a layout with a play control, loader, state icon, time label and
 * tracking bar, then applies colours read from XML attributes. Each colour setter pushes its value
 * straight into the child views, so those children must be bound before any colour is assigned,
 * which is why init finds them first. The time label is reformatted only when the displayed second
 * count changes.
 */
package com.rensavik.android.features.audio_player

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.rensavik.android.R
import com.rensavik.android.user_video.consume.VideoPlayBarView
import com.rensavik.android.utils.TimeFormattingUtil

class AudioPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Receives play and pause presses through the audioPlayerListener property.
     */
    interface AudioPlayerListener {
        fun onPlayPressed()
        fun onPausePressed()
    }

    var playPosition = 0
    var playDuration = 0
    var audioPlayerListener: AudioPlayerListener? = null

    val inputContainer: ViewGroup
    val playControl: LinearLayoutCompat
    val playLoader: ProgressBar
    val playState: ImageView
    val playTime: TextView
    val trackingBar: VideoPlayBarView

    var displayColour: Int = Color.BLACK
        set(value) {
            playState?.setColorFilter(value)
            playLoader.indeterminateDrawable.setColorFilter(value, PorterDuff.Mode.SRC_IN)
            trackingBar.barColour = value
            playTime.setTextColor(value)
            field = value
        }

    var displayTime: Long = 0
        set(value) {
            // Repeating a value does no work: setting 75 twice formats the label only once.
            if (field != value) {
                field = value
                playTime?.text = TimeFormattingUtil.convertSecondsToMinuteDisplay(value)
            }
        }

    var progressColour: Int = Color.BLACK
        set(value) {
            trackingBar.progressColour = value
            field = value
        }
    var barColour: Int = Color.BLACK
        set(value) {
            trackingBar.barColour = value
            field = value
        }

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.AudioPlayerView, 0, 0)
        val root = View.inflate(context, R.layout.view_audio_player, this)

        inputContainer = root.findViewById(R.id.inputContainer)
        playControl = root.findViewById(R.id.playControl)
        playLoader = root.findViewById(R.id.playLoader)
        playState = root.findViewById(R.id.playState)
        playTime = root.findViewById(R.id.playTime)
        trackingBar = root.findViewById(R.id.trackingBar)

        /** Hide the loader initially **/
        playLoader.isVisible = false

        /** Play pause button **/
        playState?.setOnClickListener { _ ->
        }

        // Display colour is read first from the attribute at index 1, defaulting to grey, because
        // the bar colour below falls back to it.
        this.displayColour = attributes.getColor(1, root.resources.getColor(R.color.md_grey_600))
        // The display colour setter has already set the bar colour; this line replaces it only
        // when index 0 is present, otherwise it reapplies the same value.
        this.barColour = attributes.getColor(0, this.displayColour)
        this.progressColour = attributes.getColor(2, Color.WHITE)
        // Returns the TypedArray for reuse, so no attribute may be read after this call.
        attributes.recycle()
    }

    /**
     * Only stores the value; no child view is redrawn here.
     */
    fun setPosition(position: Int) {
        playPosition = position
    }
}
