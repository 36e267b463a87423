package com.rensavik.android.features.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior

@Keep
class FadeHideBottomBehavior<V : View> @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    HideBottomViewOnScrollBehavior<V>(context, attrs) {

    var isDirectionDown = false

    /**
     * Visibility and alpha are restored first because an earlier slideDown may have left the view
     * invisible.
     */
    override fun slideUp(child: V) {
        isDirectionDown = false
        child.visibility = View.VISIBLE
        child.alpha = 1f
        super.slideUp(child)
    }

    override fun slideDown(child: V) {
        super.slideDown(child)
        isDirectionDown = true
        child.animate()
            .alpha(0f)
            .withEndAction {
                // slideUp may run before this fade ends, so without this check a view that
                // was just shown again would be hidden.
                if (isDirectionDown) {
                    child.visibility = View.INVISIBLE
                }
            }
            .start()
    }
}
