/*
 * A checkable frame layout that shows a mute icon and an animated volume indicator, where checked
 * means muted. setChecked swaps the icon, stops any running volume animation, zeroes the indicator
 * and refreshes drawable state so onCreateDrawableState can merge state_checked.
 * setAudioVolumeLevel animates the indicator toward a new level over 100 ms, but only while
 * unchecked.
 */
package io.wondrous.sns.broadcast.guest

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import sns.core.R

class GuestMuteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Checkable {

    private var checkedState = false
    private val muteIcon: ImageView
    val audioVolumeIndicatorView: AudioVolumeIndicatorView
    private val muteOnDrawable: Drawable?
    private val muteOffDrawable: Drawable?
    val animator: ObjectAnimator

    init {
        inflate(context, R.layout.sns_guest_mute_view, this)
        muteIcon = findViewById(R.id.sns_guest_mute_image_view)
        audioVolumeIndicatorView = findViewById(R.id.sns_audio_volume_indicator)

        muteOnDrawable = ResourcesCompat.getDrawable(resources, sns.common.ui.R.drawable.sns_ic_mute_on, null)
        muteOffDrawable = ResourcesCompat.getDrawable(resources, sns.common.ui.R.drawable.sns_ic_mute_off, null)

        // The 0f start value is only a placeholder, because setAudioVolumeLevel replaces the
        // values before each start.
        animator = ObjectAnimator.ofFloat(audioVolumeIndicatorView, AudioVolumeIndicatorView.VOLUME_LEVEL, 0f).setDuration(100)
    }

    override fun isChecked(): Boolean {
        return checkedState
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that CHECKED_STATE can be merged into the array without
        // running out of room.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checkedState) {
            mergeDrawableStates(drawableState, CHECKED_STATE)
        }
        return drawableState
    }

    fun setAudioVolumeLevel(level: Float) {
        // Don't set the level if the user already muted.
        if (checkedState) {
            return
        }
        // With a single value, the animator starts from the indicator's current level, so a change
        // from 0.2 to 0.8 eases over 100 ms.
        animator.setFloatValues(level)
        animator.start()
    }

    override fun setChecked(checked: Boolean) {
        checkedState = checked
        val drawableId = if (isChecked) muteOnDrawable else muteOffDrawable
        muteIcon.setImageDrawable(drawableId)

        // Cancel first so that a running animation cannot overwrite the zeroed level.
        if (animator.isRunning) {
            animator.cancel()
        }
        // reset the volume level so the indicator starts from the minimum
        audioVolumeIndicatorView.volumeLevel = 0f

        // Rebuilds drawable state through onCreateDrawableState so that state lists see the new
        // checked flag.
        refreshDrawableState()
    }

    override fun toggle() {
        // Goes through setChecked so the icon, indicator and drawable state all update together.
        isChecked = !checkedState
    }

    companion object {
        private val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)
    }
}
