/*
 * Binds a paged list of user items to rows that show an avatar, a name, a selection state and an
 * optional date and description. Each row holder is built once per view: it resolves two
 * background colors from the theme and hides the date or description view when its formatter is
 * absent. onBindViewHolder then fills the views for the item at a position. Clicks and long clicks
 * look up the item at the holder's current position and pass it to the listeners.
 */
package io.wondrous.sns.userslist.adapter

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.meetme.util.android.viewId
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.userslist.AbsUserListItem
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.util.extensions.inflate
import java.util.Date
import sns.common.ui.R

/**
 * diffCallback lets the paging base class compare old and new items. renderConfig can be
 * reassigned, but rows already on screen keep their description until they are bound again.
 */
internal class UsersAdapter<U : AbsUserListItem>(
    private val imageLoader: SnsImageLoader,
    private val clickListener: (user: U, position: Int) -> Unit,
    private val dateFormatter: ((date: Date) -> String)?,
    private val descriptionFormatter: ((user: U, config : UserRenderConfig, position: Int) -> String)?,
    private val longClickListener: ((user: U, position: Int) -> Unit)?,
    diffCallback: DiffUtil.ItemCallback<U>,
    var renderConfig: UserRenderConfig = UserRenderConfig(false, false, false, false)
) : PagedListAdapter<U, RecyclerView.ViewHolder>(diffCallback) {

    private inner class UserViewHolder(parent: ViewGroup) :
        RecyclerView.ViewHolder(parent.inflate(false, sns.core.R.layout.sns_users_list_item)) {

        @ColorInt
        val selectedColor : Int
        @ColorInt
        val unSelectedColor : Int

        val photoView: ImageView by viewId(sns.core.R.id.sns_user_in_list_photo)
        val usernameView: TextView by viewId(sns.core.R.id.sns_user_in_list_name)
        val selectedView: View by viewId(sns.core.R.id.sns_user_in_list_selected)
        val dateView: TextView by viewId(sns.core.R.id.sns_user_in_list_date)
        val descriptionView: TextView by viewId(sns.core.R.id.sns_user_in_list_description)

        /**
         * Both colors are read once per holder from the row context's theme, so each bind only has
         * to choose one of them.
         */
        init {
            TypedValue().also {
                itemView.context.theme.resolveAttribute(sns.core.R.attr.snsListItemSelectedBackground, it, true)
                selectedColor = it.data
            }

            TypedValue().also {
                itemView.context.theme.resolveAttribute(com.google.android.material.R.attr.backgroundColor, it, true)
                unSelectedColor = it.data
            }

            // Hiding the view here is enough because the formatters cannot change after
            // construction; binding still assigns null text to a hidden view.
            if (dateFormatter == null) {
                dateView.visibility = View.GONE
            }

            if (descriptionFormatter == null) {
                descriptionView.visibility = View.GONE
            }

            // The long-click listener is attached only when one was supplied. It returns true, so
            // the long press is consumed even when no item is found at the position.
            if (longClickListener != null) {
                itemView.setOnLongClickListener {
                    if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                        getItem(absoluteAdapterPosition)?.let { user ->
                            longClickListener.invoke(user, absoluteAdapterPosition)
                        }
                    }
                    return@setOnLongClickListener true
                }
            }

            itemView.setOnClickListener {
                // The position check skips clicks on a row that is being removed or is not yet
                // laid out. getItem returns null for a paging placeholder, and then no click is
                // reported.
                if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                    this@UsersAdapter.getItem(absoluteAdapterPosition)?.let { user ->
                        clickListener.invoke(user, absoluteAdapterPosition)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserViewHolder(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever builds UserViewHolder.
        holder as UsersAdapter<U>.UserViewHolder
        // A null item, such as a paging placeholder, skips binding entirely.
        getItem(position)?.let { user ->
            if (user.image.isNullOrEmpty()) {
                holder.photoView.setImageResource(R.drawable.sns_empty_avatar_round)
            } else {
                imageLoader.loadVideoProfileAvatar(user.image, holder.photoView, imageOptions)
            }
            holder.usernameView.text = user.name

            // Both branches set visibility and background, because a recycled row may still carry
            // the previous user's state.
            if (user.isSelected) {
                holder.selectedView.visibility = View.VISIBLE
                holder.itemView.setBackgroundColor(holder.selectedColor)
            } else {
                holder.selectedView.visibility = View.GONE
                holder.itemView.setBackgroundColor(holder.unSelectedColor)
            }

            holder.dateView.text = dateFormatter?.invoke(user.date)
            holder.descriptionView.text = descriptionFormatter?.invoke(user, renderConfig, holder.absoluteAdapterPosition)
        }
    }

    /**
     * These options are shared by all rows: a rounded avatar whose error image is the same empty
     * avatar used when a user has no image.
     */
    companion object {
        private val imageOptions = SnsImageLoader.Options(SnsImageLoader.Options.ROUNDED.buildUpon().apply {
            errorDrawable = R.drawable.sns_empty_avatar_round
        })
    }
}
