/*
 * Recycler item holder that inflates the next-date prompt layout and exposes its prompt text, its
 * swipe-left hint and its close view. Close taps go to the given listener.
 */
package io.wondrous.sns.nextdate.streamer

import android.view.ViewGroup
import android.widget.TextView
import com.meetme.util.android.recyclerview.RecyclerViewHolder
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

internal class PromptViewHolder(
    parent: ViewGroup,
    val clickListener: OnItemClickListener
) : RecyclerViewHolder<String, android.view.View>(parent.inflate(false, R.layout.sns_next_date_prompt_view)) {

    val promptTextView: TextView = itemView.findViewById(R.id.sns_next_date_prompt_text_view)
    val promptHintSwipeLeftView: TextView = itemView.findViewById(R.id.sns_next_date_prompt_hint_swipe_left)
    val closeBtn: android.view.View = itemView.findViewById(R.id.sns_next_date_prompt_close)

    init {
        // The listener receives the close button itself, not the item view or its position.
        closeBtn.setOnClickListener { clickListener.onCloseClicked(it) }
    }
}
