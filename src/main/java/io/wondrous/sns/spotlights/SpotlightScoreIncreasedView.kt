package io.wondrous.sns.spotlights

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.spotlight.SpotlightRequester
import io.wondrous.sns.data.model.spotlight.SpotlightScoreIncreasedMessage
import sns.core.R

/**
 * The pill that tells the stream its spotlight score went up: who spotlighted it and by how much,
 * with an arrow pointing at the spotlight rank.
 */
class SpotlightScoreIncreasedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var imageLoader: SnsImageLoader

    val userImageOption: SnsImageLoader.Options = SnsImageLoader.Options.DEFAULT

    /**
     * The message on show, or null once the pill was reset.
     */
    var scoreMessage: SpotlightScoreIncreasedMessage? = null

    val userImage: ImageView
    val userName: TextView
    val spotlightedText: TextView
    val spotlightScore: TextView
    private val arrow: View
    private val dismiss: View

    private var dismissListener: ((SpotlightScoreIncreasedMessage) -> Unit)? = null
    private var userImageClickListener: ((SpotlightRequester) -> Unit)? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.sns_spotlight_score_increased_view, this, true)
        userImage = findViewById(R.id.sns_spotlight_score_user_image)
        userName = findViewById(R.id.sns_spotlight_score_user_name)
        spotlightedText = findViewById(R.id.sns_spotlight_score_spotlighted_text)
        spotlightScore = findViewById(R.id.sns_spotlight_score_value)
        arrow = findViewById(R.id.sns_spotlight_score_arrow)
        dismiss = findViewById(R.id.sns_spotlight_score_dismiss)

        dismiss.setOnClickListener {
            scoreMessage?.let { dismissListener?.invoke(it) }
        }
        userImage.setOnClickListener {
            scoreMessage?.let { userImageClickListener?.invoke(it.spotlightRequester) }
        }
    }

    fun setDismissListener(listener: ((SpotlightScoreIncreasedMessage) -> Unit)?) {
        dismissListener = listener
    }

    fun setOnUserImageClickListener(listener: ((SpotlightRequester) -> Unit)?) {
        userImageClickListener = listener
    }

    /**
     * Moves the arrow so that it points at the middle of [anchor].
     */
    fun alignArrowToAnchor(anchor: View) {
        post {
            val anchorLocation = IntArray(2)
            val ownLocation = IntArray(2)
            anchor.getLocationOnScreen(anchorLocation)
            getLocationOnScreen(ownLocation)
            val anchorCenter = anchorLocation[0] + anchor.width / 2
            val x = anchorCenter - ownLocation[0] - arrow.width / 2
            arrow.translationX = x.coerceIn(0, (width - arrow.width).coerceAtLeast(0)).toFloat()
        }
    }

    /**
     * Keeps "spotlighted ..." within the space the name, score and picture leave.
     */
    fun setUpSpotlightedTextMaxWidth() {
        post {
            val used = userImage.width + userName.width + spotlightScore.width + dismiss.width
            val available = width - paddingLeft - paddingRight - used
            if (available > 0) spotlightedText.maxWidth = available
        }
    }

    /**
     * Hides the pill and forgets its message.
     */
    fun reset() {
        animate().cancel()
        scoreMessage = null
        visibility = View.GONE
        alpha = 1f
    }
}
