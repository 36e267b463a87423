/*
 * Shows the bingo card-completed state, or handles the result of an action, depending on which
 * public constructor built the instance. Both constructors store the plain View in view and the
 * TextView in view1.
 */
package sns.bingo

import android.view.View
import android.widget.TextView
import com.meetme.util.android.Views
import io.wondrous.sns.data.rx.Result

class SnsBingoLambda15 private constructor(
    val classId: Int,
    val view: View,
    val view1: TextView,
    val snsBingoFragment: SnsBingoFragment,
) : Function1<Any?, Any> {

    constructor(view: View, view1: TextView, snsBingoFragment: SnsBingoFragment) : this(0, view, view1, snsBingoFragment)

    /**
     * The swapped parameter order is what tells this overload apart. It sets classId 1 and swaps
     * the arguments back into the fields.
     */
    constructor(view: TextView, view1: View, snsBingoFragment: SnsBingoFragment) : this(1, view1, view, snsBingoFragment)

    override operator fun invoke(value: Any?): Any {
        when (classId) {
            0 -> {
                val cardCompletedInfo = value as SnsBingoViewModel.CardCompletedInfo
                val isCompleted = cardCompletedInfo.isCompleted
                val isBroadcaster = cardCompletedInfo.isBroadcaster
                // For example, a viewer with a completed card sees only the text, while a
                // broadcaster also sees this view.
                view.visibility = if (isBroadcaster && isCompleted) View.VISIBLE else View.GONE
                view1.visibility = if (!isCompleted) View.GONE else View.VISIBLE
                // The message is chosen by role even while view1 is hidden.
                view1.text = if (isBroadcaster) {
                    snsBingoFragment.getString(R.string.sns_gift_bingo_completed_card_message_streamer)
                } else {
                    snsBingoFragment.getString(R.string.sns_gift_bingo_completed_card_message_viewer)
                }
            }
            else -> {
                val result = value as Result<*>
                if (result.isSuccess()) {
                    // On success both views are hidden; on failure they stay as they are and the
                    // error goes to the fragment.
                    Views.setVisible(false, view1, view)
                } else {
                    snsBingoFragment.doOnError(result.error)
                }
            }
        }
        return Unit
    }
}
