/*
 * Reacts to dragging of a bottom sheet. It can give a haptic tap when the slide offset crosses a
 * threshold. On release it either expands the sheet again or cancels the dialog, depending on
 * which side of the threshold the offset is on. onSlide stores the latest offset, and
 * onStateChanged reads it to decide.
 */
package io.wondrous.sns.android.material.bottomsheet

import android.app.Dialog
import android.view.HapticFeedbackConstants
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class BottomSheetThresholdCallback(
    private val behavior: BottomSheetBehavior<View>,
    private val dialog: Dialog? = null,
    private val threshold: Float = 0.8f,
    private val allowHapticFeedback: Boolean = false,
    private val hapticFeedBackDelay: Long = 200
) : BottomSheetBehavior.BottomSheetCallback() {

    private var offset = 1f
    private var lastHapticFeedback = 0L

    override fun onSlide(view: View, offset: Float) {
        if (allowHapticFeedback) {
            val start = minOf(this.offset, offset)
            val end = maxOf(this.offset, offset)
            // A crossing in either direction counts. For example, a move from 0.85 to 0.75 spans
            // 0.8, so one tap fires, and no further tap fires until the delay has passed.
            if (start <= threshold && threshold <= end) {
                val now = System.currentTimeMillis()
                if (now - lastHapticFeedback > hapticFeedBackDelay) {
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    lastHapticFeedback = now
                }
            }
        }
        this.offset = offset
    }

    override fun onStateChanged(view: View, newState: Int) {
        val threshold = this.threshold
        val behavior = this.behavior
        if (newState == BottomSheetBehavior.STATE_SETTLING && offset > threshold) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Only HIDDEN gets past here, or COLLAPSED when the sheet is not hideable; every other
        // state returns.
        if (newState != BottomSheetBehavior.STATE_HIDDEN && (behavior.isHideable || newState != BottomSheetBehavior.STATE_COLLAPSED)) {
            return
        }

        if (offset <= threshold) {
            // Dismiss the dialog entirely (same as back button)
            view.post { dialog?.cancel() }
        } else {
            // Bounce back up to full
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
