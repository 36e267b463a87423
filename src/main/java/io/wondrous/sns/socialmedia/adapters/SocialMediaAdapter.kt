/*
 * Lists social media entries in a RecyclerView, each row showing a mono icon, a title and a user
 * name. The holder looks up its views once when it is created. Binding fills them from the item at
 * that position. A row click hands that same item to the click listener. Items are cast to
 * SocialMediaInfo, so the list must hold only that type.
 */
package io.wondrous.sns.socialmedia.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.recyclerview.RecyclerAdapter
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.SocialMediaInfo
import io.wondrous.sns.util.extensions.inflate
import sns.core.R

class SocialMediaAdapter(
        private val imageLoader: SnsImageLoader,
        val clickListener: (item: SocialMediaInfo) -> Unit
) : RecyclerAdapter<Any, SocialMediaAdapter.SocialMediaHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): SocialMediaHolder =
            SocialMediaHolder(parent.inflate(R.layout.sns_social_media_item))


    override fun onBindViewHolder(holder: SocialMediaHolder, position: Int) {
        val item = mItems[position] as SocialMediaInfo
        imageLoader.loadImage(item.monoImageUrl, holder.ico)
        holder.title.text = item.title
        holder.userName.text = item.userName
    }

    inner class SocialMediaHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ico: ImageView = view.findViewById(R.id.sns_social_media_ico)
        val title: TextView = view.findViewById(R.id.sns_social_media_title)
        val userName: TextView = view.findViewById(R.id.sns_social_media_user_name)

        init {
            view.setOnClickListener {
                // The position is read when the click happens, not stored at bind time, so the
                // listener gets the item the row shows now.
                clickListener(mItems[adapterPosition] as SocialMediaInfo)
            }
        }
    }
}
