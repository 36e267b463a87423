/*
 * Resets the bingo panel when its Unit event fires: it shows the container view, disables the send
 * button with its unselected label, stops the animation, clears the adapter selection and hides
 * the timer views.
 */
package sns.bingo

import android.view.View
import android.view.animation.Animation
import android.widget.Button
import android.widget.TextView

import com.meetme.util.android.Views

class SnsBingoFragmentLambda4(
    val view: View,
    val fragment: SnsBingoFragment,
    val button: Button,
    val animation: Animation,
    val adapter: SnsBingoAdapter,
    val timeView: TextView,
    val descriptionView: TextView,
    val timerSeparatorView: View
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        this.view.visibility = View.VISIBLE

        this.button.isEnabled = false
        val button = this.button
        val fragment = this.fragment
        button.text = fragment.getString(R.string.sns_gift_bingo_gift_send_unselected_btn)
        // stop the animation and clear the selection
        this.animation.setAnimationListener(null)
        this.animation.cancel()
        this.adapter.selection = null

        Views.setVisible(false, this.timeView, this.descriptionView, this.timerSeparatorView)
    }
}
