/*
 * Shows social media entries in a RecyclerView as colored icon cards with no text. Binding loads
 * each item's colored image and, when itemsBackgroundColor is set, tints the card with it.
 * Clicking a card passes its item to the click listener. Items are cast to SocialMediaInfo, so the
 * list must hold only that type.
 */
package io.wondrous.sns.socialmedia.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.recyclerview.RecyclerAdapter
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class SocialMediaProfileAdapter(
        private val imageLoader: SnsImageLoader,
        val clickListener: (item: SocialMediaInfo) -> Unit
) : RecyclerAdapter<Any, SocialMediaProfileAdapter.SocialMediaProfileHolder>() {

    /**
     * Optional card color. While it is null, binding leaves the card's current color untouched.
     * Setting it does not rebind rows that are already shown.
     */
    @ColorInt
    var itemsBackgroundColor: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SocialMediaProfileHolder =
            SocialMediaProfileHolder(parent.inflate(R.layout.sns_social_media_profile_item))


    override fun onBindViewHolder(holder: SocialMediaProfileHolder, position: Int) {
        val item = mItems[position] as SocialMediaInfo
        itemsBackgroundColor?.let { holder.container.setCardBackgroundColor(it) }
        imageLoader.loadImage(item.coloredImageUrl, holder.ico)
    }

    inner class SocialMediaProfileHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ico = view.findViewById<ImageView>(R.id.sns_social_media_ico)
        val container = view.findViewById<CardView>(R.id.sns_social_media_container)

        init {
            view.setOnClickListener {
                clickListener(mItems[adapterPosition] as SocialMediaInfo)
            }
        }
    }
}
