/*
 * Holds the three views of a discover story card, looked up once at creation so StoriesAdapter can
 * set the image, title and click handler on each bind.
 */
package com.rensavik.android.fragments.discover

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rensavik.android.R
import com.rensavik.android.adapter.BaseProgressIndicatingViewHolder

class StoryViewHolder(itemView: View) : BaseProgressIndicatingViewHolder(itemView) {

    val storyContent: View = itemView.findViewById(R.id.story_content)
    val headerImageView: ImageView = itemView.findViewById(R.id.story_header_image) as ImageView
    val storyTitle: TextView = itemView.findViewById(R.id.story_title) as TextView
}
