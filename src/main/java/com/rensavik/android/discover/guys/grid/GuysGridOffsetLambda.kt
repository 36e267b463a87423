package com.rensavik.android.discover.guys.grid

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.rensavik.android.features.vls.carousel.util.VLSCarouselActivity

/**
 * Two one-argument lambdas sharing one class, picked by [classId]:
 * 0 shifts the primary bar left by the offset held in a state, any other value binds a carousel view.
 */
class GuysGridOffsetLambda(
    val captured: Any?,
    val classId: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                val state = captured as State<*>
                // Density is not used, but a non-Density argument still throws.
                arg as Density
                // toInt truncates toward zero, so a value of 12.7 gives IntOffset(-12, 0). The y
                // offset is always 0.
                return IntOffset(0 - (state.value as Number).toFloat().toInt(), 0)
            }
            else -> {
                val activity = captured as VLSCarouselActivity
                val view = arg as VLSCarouselGridView
                // The result of getAndBindData is dropped, and Unit is returned instead.
                view.getAndBindData(activity)
                return Unit
            }
        }
    }
}
