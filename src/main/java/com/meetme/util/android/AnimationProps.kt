/*
 * Exposes view width and height as animatable int properties.
 */
package com.meetme.util.android

import android.view.View
import android.view.ViewGroup

object AnimationProps {
    val WIDTH: IntProperty<View> = object : IntProperty<View>("width") {
        // Reads the measured size but writes the layout params. The value read back may lag a
        // write until the next layout pass.
        override fun get(target: View): Int {
            return target.measuredWidth
        }

        override fun setValue(target: View, value: Int) {
            val lp = target.layoutParams
            lp.width = value
            // Reassigning the params is what makes the view pick up the new size and request a
            // layout.
            target.layoutParams = lp
        }
    }

    val HEIGHT: IntProperty<View> = object : IntProperty<View>("height") {
        override fun get(target: View): Int {
            return target.measuredHeight
        }

        override fun setValue(target: View, value: Int) {
            val lp = target.layoutParams
            lp.height = value
            target.layoutParams = lp
        }
    }
}
