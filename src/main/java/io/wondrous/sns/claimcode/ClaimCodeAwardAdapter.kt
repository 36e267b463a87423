/*
 * Shows claim-code awards in a RecyclerView, each as a name and an image loaded through the
 * injected image loader. The view type returned for a position is itself a layout resource, which
 * onCreateViewHolder inflates directly, so the list size picks the row layout.
 */
package io.wondrous.sns.claimcode

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.recyclerview.RecyclerAdapter
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.claimcode.ClaimCodeAward
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

internal class ClaimCodeAwardAdapter constructor(private val imageLoader: SnsImageLoader) : RecyclerAdapter<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ClaimCodeAwardHolder(parent.inflate(layoutRes = viewType))

    /**
     * Items are held as Any but each one must be a ClaimCodeAward; the holder cast relies on
     * onCreateViewHolder only making ClaimCodeAwardHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ClaimCodeAwardHolder).run {
            (mItems[position] as ClaimCodeAward).run {
                textView.text = name
                imageLoader.loadImage(image, imageView)
            }
        }
    }

    // A single award is shown with the big layout
    override fun getItemViewType(position: Int) = when (mItems.count()) {
        // A list of three awards gets the regular item layout for all three rows.
        1 -> R.layout.sns_claim_code_reward_big_item
        else -> R.layout.sns_claim_code_reward_item
    }

    inner class ClaimCodeAwardHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        internal val textView: TextView = view.findViewById(R.id.sns_claim_code_reward_text)
        internal val imageView: ImageView = view.findViewById(R.id.sns_claim_code_reward_img)
    }
}
