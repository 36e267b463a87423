package io.wondrous.sns.util.extensions

import android.widget.ProgressBar
import kotlin.jvm.JvmOverloads

@JvmOverloads
fun ProgressBar.setProgress(progress: Number, min: Number, max: Number, animate: Boolean = false) {
    // Shifts the range to start at zero. For example, progress 15 in 10..30 shows 5 of 20.
    setMax(max.toInt() - min.toInt())
    setProgress(progress.toInt() - min.toInt(), animate)
}

/**
 * The same for callers that name the bar as an argument.
 */
object ProgressBars {
    @JvmStatic
    @JvmOverloads
    fun setProgress(bar: ProgressBar, progress: Number, min: Number, max: Number, animate: Boolean = false) {
        bar.setProgress(progress, min, max, animate)
    }
}
