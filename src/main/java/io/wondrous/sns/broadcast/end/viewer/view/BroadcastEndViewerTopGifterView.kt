/*
 * Custom ConstraintLayout showing one top gifter: it inflates its own layout as a child, then
 * finds the photo, name and diamond-count views, plus an optional trophy icon set from XML
 * attributes. The formatter and image options are held for callers filling in these views.
 */
package io.wondrous.sns.broadcast.end.viewer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.util.extensions.inflate
import java.text.NumberFormat
import sns.core.R

class BroadcastEndViewerTopGifterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Uses the default locale, so 1234 shows as 1,234 in English.
     */
    val numberFormatter = NumberFormat.getNumberInstance()

    val imageOptions: SnsImageLoader.Options = SnsImageLoader.Options(
        SnsImageLoader.Options.ROUNDED.buildUpon().apply {
            // Rounded image style that falls back to an empty round avatar when loading fails.
            errorDrawable = sns.common.ui.R.drawable.sns_empty_avatar_round
        }
    )

    val photoView: ImageView
    val nameView: TextView
    val diamondsCountView: TextView

    init {
        inflate(R.layout.sns_broadcast_end_viewer_top_gifter_view, true)

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.SnsBroadcastEndTopGifterView,
            defStyleAttr,
            0
        )
        // -1 marks the attribute as unset, so the layout's own trophy image stays in place.
        val trophyIconResId =
            a.getResourceId(R.styleable.SnsBroadcastEndTopGifterView_snsTrophyIconResId, -1)
        // The TypedArray must be recycled once it has been read.
        a.recycle()

        photoView = findViewById(R.id.sns_broadcast_end_viewer_top_gifter_photo)
        nameView = findViewById(R.id.sns_broadcast_end_viewer_top_gifter_name)
        diamondsCountView =
            findViewById(R.id.sns_broadcast_end_viewer_top_gifter_diamond_count)
        findViewById<ImageView>(R.id.sns_broadcast_end_viewer_top_gifter_trophy).apply {
            if (trophyIconResId != -1) {
                setImageResource(trophyIconResId)
            }
        }
    }
}
