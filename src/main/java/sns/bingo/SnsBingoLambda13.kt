/*
 * Maps each pushed value to the visibility or enabled state of one view, with classId choosing the
 * rule. Most ids show the view when the value is true and set GONE when false. Some ids invert
 * that rule, test an Option, or react only to the event arriving. Any id past 27 uses the plain
 * true-means-visible rule.
 */
package sns.bingo

import android.view.View
import com.meetme.util.android.Animations
import io.wondrous.sns.broadcast.end.extended.StreamerProfileWithLikesAndViews
import io.wondrous.sns.util.extensions.setVisible
import sns.option.Option

class SnsBingoLambda13(
    val view: View,
    val classId: Int,
) : Function1<Any?, Any> {

    override operator fun invoke(value: Any?): Any {
        when (classId) {
            // This is inverted: the view is visible only when the value is false.
            0 -> view.visibility = if (!(value as Boolean)) View.VISIBLE else View.GONE
            1 -> {
                // The cast only checks the type; every such value hides the view, whatever its
                // content.
                value as StreamerProfileWithLikesAndViews
                view.visibility = View.GONE
            }
            2 -> view.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            3 -> view.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            4 -> {
                // Every Unit event shows the view.
                value as Unit
                view.visibility = View.VISIBLE
            }
            5 -> view.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            // This defers to the setVisible extension, whose mapping of false is defined there.
            6 -> view.setVisible(value as Boolean)
            7 -> view.isEnabled = value as Boolean
            8 -> view.setVisible(value as Boolean)
            9 -> view.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            10 -> {
                value as Unit
                // This does not touch visibility; each Unit event builds a new animator from
                // Animations with 300L and 0 and starts it.
                Animations.createFadeAnimator(300L, 0, view).start()
            }
            11 -> view.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            // The view is visible only when the Option holds a value.
            12 -> view.visibility = if ((value as Option<*>).isDefined()) View.VISIBLE else View.GONE
            13 -> view.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            14 -> view.setVisible(value as Boolean)
            15 -> view.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            16 -> view.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            17 -> view.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            18 -> view.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            19 -> view.visibility = if (!(value as Boolean)) View.VISIBLE else View.GONE
            20 -> view.visibility = if (!(value as Boolean)) View.VISIBLE else View.GONE
            21 -> view.setVisible(value as Boolean)
            22 -> view.visibility = if ((value as Option<*>).isDefined()) View.VISIBLE else View.GONE
            // An inverted rule that uses INVISIBLE, so a hidden view still takes up its layout
            // space.
            23 -> view.visibility = if (!(value as Boolean)) View.INVISIBLE else View.VISIBLE
            24 -> view.setVisible(value as Boolean)
            25 -> view.setVisible(value as Boolean)
            26 -> view.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            27 -> view.visibility = if (value as Boolean) View.VISIBLE else View.GONE
            else -> view.visibility = if (value as Boolean) View.VISIBLE else View.GONE
        }
        return Unit
    }
}
