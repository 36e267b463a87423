/*
 * Holds the views of one story row, each looked up by id once when the holder is created: the
 * content area, header image and title, plus the like, share and reactions controls.
 */
package com.rensavik.android.discover.stories.index

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.rensavik.android.R
import com.rensavik.android.adapter.BaseProgressIndicatingViewHolder

class StoryViewHolder(itemView: View) : BaseProgressIndicatingViewHolder(itemView) {

    val storyContent: View = itemView.findViewById(R.id.story_content)
    val headerImageView: ImageView = itemView.findViewById(R.id.story_header_image)
    val storyTitle: TextView = itemView.findViewById(R.id.story_title)

    /**
     * These controls use content_ ids rather than story_ ids, so every layout bound to this holder
     * must define them.
     */
    val likeContainer: View = itemView.findViewById(R.id.content_like_container)
    val shareContainer: View = itemView.findViewById(R.id.content_share_button)
    val likeFab: ImageView = itemView.findViewById(R.id.content_like_button)

    val reactionsButton: TextView = itemView.findViewById(R.id.content_reactions_button)

}
