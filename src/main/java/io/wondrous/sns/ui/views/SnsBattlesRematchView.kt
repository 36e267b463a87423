/*
 * Rematch prompt for a battle, with accept and reject buttons, an auto-rematch checkbox and a
 * message line. Clicks are passed to a RematchListener. Status updates come back through
 * updateMessageForStatus, which sets the message, re-enables the buttons on RESET, pulses the
 * accept button while waiting, and hides the view after an accept or a decline. Every visibility
 * change is also reported to the listener.
 */
package io.wondrous.sns.ui.views

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.data.model.battles.BattleRematchStatus
import io.wondrous.sns.util.extensions.inflate
import java.util.concurrent.TimeUnit
import sns.battles.res.R

class SnsBattlesRematchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val messageTextView: TextView
    val acceptImageButton: ImageButton
    private val rejectImageButton: ImageButton
    val autoRematchCheckbox: CheckBox

    /**
     * Within this class, only an accept tap sets this flag and only a RESET status clears it.
     * Callers read it through sentRequest.
     */
    var _sentRequest = false
    var listener: RematchListener? = null

    init {
        inflate(true, R.layout.sns_battles_rematch)

        setBackgroundResource(R.drawable.sns_battles_rematch_bg)
        val margin = resources.getDimensionPixelSize(sns.common.ui.R.dimen.sns_half_grid_padding)
        setPadding(margin, margin, margin, 0)
        messageTextView = findViewById(R.id.sns_rematch_message)
        acceptImageButton = findViewById<ImageButton>(R.id.sns_rematch_accept).apply {
            setOnClickListener {
                // Disabling the button blocks repeated accept taps until a RESET status re-enables
                // it.
                isEnabled = false
                _sentRequest = true
                listener?.onAcceptRematchSelected()
            }
        }
        rejectImageButton = findViewById<ImageButton>(R.id.sns_rematch_reject).apply {
            setOnClickListener {
                listener?.onDeclineRematchSelected()
            }
        }
        autoRematchCheckbox = findViewById<CheckBox>(R.id.sns_auto_rematch_checkbox).apply {
            setOnClickListener {
                // When the listener returns true, the checkbox click also accepts the rematch.
                // Unlike the accept button, this path neither sets _sentRequest nor disables
                // anything.
                if (listener?.flipAutoRematchSetting() == true) {
                    listener?.onAcceptRematchSelected()
                }
            }
        }
    }

    val sentRequest : Boolean
        get() = _sentRequest

    interface RematchListener {
        fun rematchUiVisibility(visible: Boolean)
        fun flipAutoRematchSetting(): Boolean
        fun onAcceptRematchSelected()
        fun onDeclineRematchSelected()
    }

    /**
     * Reports every visibility change to the listener, including the hides this class makes on
     * ACCEPTED and DECLINED.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        listener?.rematchUiVisibility(visibility == View.VISIBLE)
    }

    /**
     * Controls the rematch view's state based on the rematch state of the current user.
     *
     * @param status State of the current user during the rematch process.
     */
    fun updateMessageForStatus(status: BattleRematchStatus) {
        when (status) {
            BattleRematchStatus.UNKNOWN -> {
                /* Nothing to do here */
            }
            BattleRematchStatus.RESET -> {
                acceptImageButton.isEnabled = true
                rejectImageButton.isEnabled = true
                messageTextView.setText(R.string.sns_battles_rematch)
                _sentRequest = false
            }
            BattleRematchStatus.REQUESTED -> {
                messageTextView.setText(R.string.sns_battles_rematch_waiting)
                val shakeAnim = AnimatorSet()
                // Grows the accept button to 1.5 times its size and back on both axes at once,
                // over 510 ms, as a pulse while waiting.
                val scaleUpDown = ObjectAnimator.ofFloat(acceptImageButton, "scaleY", 1f, 1.5f, 1f).setDuration(510)
                val scaleLeftRight = ObjectAnimator.ofFloat(acceptImageButton, "scaleX", 1f, 1.5f, 1f).setDuration(510)
                shakeAnim.playTogether(scaleLeftRight, scaleUpDown)
                shakeAnim.start()
            }
            BattleRematchStatus.ACCEPTED -> {
                messageTextView.setText(R.string.sns_battles_rematch_accepted)
                // Waits two seconds before hiding the view so the accepted message stays readable.
                this.postDelayed({ visibility = View.GONE },
                    TimeUnit.SECONDS.toMillis(2))
            }
            BattleRematchStatus.DECLINED -> {
                // The listener is told the view is hidden, through setVisibility, before the
                // rejection toast appears.
                visibility = View.GONE
                context.longToast(R.string.sns_battles_rematch_rejected)
            }
        }
    }
}
