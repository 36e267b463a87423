package sns.animation.animators

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.meetme.util.android.Animations
import sns.common.ui.R

/**
 * Animates the [view] sliding down to or up from the bottom, then runs given [endListener] on end.
 */
public fun startMinimizeAnimation(
  view: View,
  context: Context,
  slideDown: Boolean,
  endListener: () -> Unit
) {
  // Made visible first so a slide-up is seen; after a slide-down the view stays visible unless
  // endListener hides it.
  view.visibility = View.VISIBLE
  AnimationUtils.loadAnimation(
    context, if (slideDown) R.anim.slide_down_to_bottom else R.anim.slide_up_from_bottom
  )!!
    .apply {
      setAnimationListener(object : Animations.SimpleAnimationListener() {
        override fun onAnimationEnd(animation: Animation) {
          endListener()
        }
      })
    }
    .let { view.startAnimation(it) }
}

/**
 * Slides this view down to or up from the bottom, as [startMinimizeAnimation] does for a view.
 */
@JvmName("startMinimizeAnimationOf")
public fun View.startMinimizeAnimation(
  context: Context,
  slideDown: Boolean,
  endListener: () -> Unit
): Unit = startMinimizeAnimation(this, context, slideDown, endListener)
