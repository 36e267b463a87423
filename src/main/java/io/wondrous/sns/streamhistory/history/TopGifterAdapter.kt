/*
 * Binds top-gifter entries to list rows that each show a photo and a rank marker. Every row is a
 * GifterViewHolder, which keeps its bound item so a tap can hand that item to the adapter's
 * listener. The listener is a mutable property, so it can be set after the adapter is built.
 */
package io.wondrous.sns.streamhistory.history

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.meetme.util.android.recyclerview.BindableRecyclerAdapter
import com.meetme.util.android.recyclerview.RecyclerViewHolder

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SnsHistoryTopGifter
import io.wondrous.sns.livetools.LiveToolsTopFansView
import io.wondrous.sns.util.extensions.inflate

import sns.core.R

class TopGifterAdapter(
    val imageLoader: SnsImageLoader,
    var listener: ((SnsHistoryTopGifter) -> Unit)? = null
) : BindableRecyclerAdapter<SnsHistoryTopGifter, View, RecyclerViewHolder<SnsHistoryTopGifter, View>>(emptyList()) {

    /**
     * The base adapter's platform overload forwards here.
     */
    override fun onCreateViewHolder(viewType: Int, parent: ViewGroup): RecyclerViewHolder<SnsHistoryTopGifter, View> =
        GifterViewHolder(parent)


    inner class GifterViewHolder(parent: ViewGroup) :
        RecyclerViewHolder<SnsHistoryTopGifter, View>(parent.inflate(false, R.layout.sns_stream_history_top_gifter_item)) {
        val photoImageView: ImageView = itemView.findViewById(R.id.sns_stream_history_photo)
        val positionLabelImageView: ImageView = itemView.findViewById(R.id.sns_stream_history_position_label)
        val positionLabelTextView: TextView = itemView.findViewById(R.id.sns_stream_history_position_label_text)

        init {
            itemView.setOnClickListener {
                // The listener is read at tap time, not when the holder is created. This means a
                // listener assigned later still reaches rows that already exist.
                listener?.invoke(mItem)
            }
        }

        override fun bind(position: Int, item: SnsHistoryTopGifter) {
            mItem = item
            val photoUrl = item.photo.square
            // A null or empty URL sets the empty round avatar instead. Because holders are
            // recycled, this stops a row from keeping the photo of its previous item.
            if (!photoUrl.isNullOrEmpty()) {
                imageLoader.loadImage(photoUrl, photoImageView, LiveToolsTopFansView.OPTIONS)
            } else {
                photoImageView.setImageResource(sns.common.ui.R.drawable.sns_empty_avatar_round)
            }
            // Only the first three positions get a cup image. Both label views are switched on
            // every bind because a recycled holder may have shown the other style before.
            if (position in 0 .. 2) {
                positionLabelTextView.isGone = true
                positionLabelImageView.isVisible = true
                positionLabelImageView.setImageResource(
                    when (position) {
                        0 -> R.drawable.sns_ic_top_gold_cup
                        1 -> R.drawable.sns_ic_top_silver_cup
                        else -> R.drawable.sns_ic_top_bronze_cup
                    }
                )
            } else {
                positionLabelImageView.isGone = true
                positionLabelTextView.isVisible = true
                // The rank shown is one-based. For example, position 4 displays "5".
                positionLabelTextView.text = "${position + 1}"
            }
        }
    }
}
