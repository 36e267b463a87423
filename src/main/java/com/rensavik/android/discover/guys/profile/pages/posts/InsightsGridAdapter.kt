/*
 * Renders a profile's insights as a grid on top of ProgressAdapter. Items that are Insight get
 * view type 1 and a MomentViewHolder, and every other item type, view type and binding is left to
 * the base adapter. Tapping a cell first reports the insight id to the MomentsGridListener and
 * then runs the optional onPhotoClicked callback.
 */
package com.rensavik.android.discover.guys.profile.pages.posts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.core.ProgressAdapter

open class InsightsGridAdapter(
  val isOwnProfile: Boolean = false,
  val listener: MomentsGridListener,
  val onPhotoClicked: (() -> Unit)? = null
) : ProgressAdapter<InsightsGridPresenter.Insight>() {


  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): BaseViewHolder {

    return when (viewType) {

      // insight entry view type
      1 -> {
        val view = LayoutInflater.from(parent.context)
          .inflate(R.layout.item_insight_entry, parent, false)
        MomentViewHolder(view)
      }

      else -> super.onCreateViewHolder(parent, viewType)
    }

  }

  /**
   * Decides the type from the runtime class of the item at this position, so the Insight check,
   * not the position, selects type 1.
   */
  override fun getItemViewType(position: Int): Int {

    return when (getItem(position)) {

      is InsightsGridPresenter.Insight -> 1

      else -> super.getItemViewType(position)
    }

  }

  override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {

    // The cast holds only because onCreateViewHolder builds a MomentViewHolder for every holder of
    // type 1.
    if (holder.itemViewType == 1) {
      (holder as MomentViewHolder).bindView(
        items[position],
        onPhotoClicked
      )
    } else {
      super.onBindViewHolder(holder, position)
    }

  }

  /**
   * Declared inner so the click handler can reach the adapter's listener.
   */
  inner class MomentViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val image = itemView.findViewById<ImageView>(R.id.insightImage)
    private val likes = itemView.findViewById<TextView>(R.id.insightLikeCount)
    fun bindView(
      insight: InsightsGridPresenter.Insight,
      onPhotoClicked: (() -> Unit)? = null
    ) {
      // Loads through the application context, and the user placeholder shows both while loading
      // and when the load fails.
      GlideApp.with(itemView.context.applicationContext)
        .load(insight.imageUrl)
        .placeholder(R.drawable.placeholder_user)
        .error(R.drawable.placeholder_user)
        .into(image)

      // A null like count hides the label and clears its text, so a recycled holder never keeps
      // the previous insight's count.
      if (insight.likeCount != null) {
        likes.visibility = View.VISIBLE
        likes.text = insight.likeCount.toString()
      } else {
        likes.visibility = View.GONE
        likes.text = ""
      }

      // Replaces any earlier click listener on each bind. The listener always runs before the
      // optional callback.
      itemView.setOnClickListener {
        listener.onPostClicked(insight.id)
        onPhotoClicked?.let { onPhotoClicked.invoke() }
      }

    }


  }

  interface MomentsGridListener {
    fun onPostClicked(id: Long)
  }


}
