/*
 * Fills a RecyclerView with a user's awards, or with one empty-state row when the list is empty.
 * getItemCount and getItemViewType look only at whether data is empty, onCreateViewHolder inflates
 * the layout for that type, and onBindViewHolder fills the row according to its holder class.
 * Award rows take their icon from AwardsCache and their thumbnail, text and date from the
 * UserAward. Like and message actions show only for awards from another user. Link taps, chat
 * opening and the logged-in profile id come from the optional MyAwardsClickDelegate, and like
 * toggles go to onLikeClicked.
 */
package com.rensavik.android.features.profile.my_awards

import android.content.Context
import android.net.Uri
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.rensavik.android.R
import com.rensavik.android.commons.LinkifyHelper
import com.rensavik.android.features.awards.AwardsCache
import com.rensavik.android.models.net.awards.UserAward
import com.rensavik.android.utils.openWebUrl

/**
 * data is read live on every count, type and bind call, so callers that change it must notify the
 * adapter for the rows to match.
 */
class MyAwardsAdapter(
    private val context: Context,
    val data: ArrayList<UserAward>,
    private val clickDelegate: MyAwardsClickDelegate?,
    private val onLikeClicked: (Long, Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * An empty list still yields one row so the empty state can show: 0 awards give 1 row, 3
     * awards give 3 rows.
     */
    override fun getItemCount() =
        if (data.isEmpty())
            1
        else
            data.size

    enum class ViewType(val itemType: Int) {
        EMPTY(0),
        DATA(1)
    }

    /**
     * The type depends only on emptiness and never on position. Every row is DATA when any award
     * exists, and the single row is EMPTY otherwise.
     */
    override fun getItemViewType(position: Int): Int = if (data.isEmpty()) {
        ViewType.EMPTY.itemType
    } else {
        ViewType.DATA.itemType
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Indexing data by position is reached only for MyAwardViewHolder, which is created only
        // for the DATA type, that is, when data is non-empty.
        if (holder is MyAwardViewHolder) {
            val award = data[position]
            val awardTypeId = award.typeId
            val awardType = AwardsCache.getAwardTypeById(awardTypeId)
            // A recycled holder may still have a load pending from a previous award. Clearing both
            // views first keeps an old image from landing here, and leaves the view cleared when
            // the new URL is null.
            holder.awardImageView?.let { Glide.with(context).clear(it) }
            holder.imageView?.let { Glide.with(context).clear(it) }
            // When AwardsCache has no type for typeId, neither image is loaded and the award image
            // is reset to the placeholder, but the text fields below still bind.
            if (awardType != null) {
                val awardIconUrl = awardType.retinaUrl

                if ((holder.awardImageView != null) && (awardIconUrl != null)) {
                    Glide.with(context)
                        .load(awardIconUrl)
                        .placeholder(R.drawable.placeholder_user)
                        .error(R.drawable.placeholder_user)
                        .into(holder.awardImageView)
                }

                val profileUrl = award.thumbnailUrl
                if ((holder.imageView != null) && (profileUrl != null)) {
                    Glide.with(context)
                        .load(profileUrl)
                        .placeholder(R.drawable.placeholder_user)
                        .error(R.drawable.placeholder_user)
                        .into(holder.imageView)
                }
            } else {
                holder.awardImageView?.setImageResource(R.drawable.placeholder_user)
            }


            // The title is linkified after its text is set, and tapped link text goes to the
            // delegate's onLinkClicked; without a delegate the tap does nothing.
            holder.titleTextView?.let {
                it.text = award.title
                LinkifyHelper.linkify(it, clickListener = { text ->
                    clickDelegate?.onLinkClicked(text)
                })
            }
            holder.subtitleTextView?.text = award.subtitle
            // A null createdAt clears the date text. Otherwise the time is shown
            // relative to now, abbreviated, with zero minimum resolution.
            holder.dateTextView?.text = award.createdAt?.let {
                    DateUtils.getRelativeTimeSpanString(
                        it.toInstant().toEpochMilli(),
                        System.currentTimeMillis(),
                        0L,
                        DateUtils.FORMAT_ABBREV_ALL
                    )
            }

            // No like or message actions for awards without an awarder or sent by the current user
            val awarderId = award.awarderId
            // With no delegate this is null, so only a null awarderId hides the actions. For
            // example, awarderId 42 with profileId 42 hides them, and 42 with 7 shows them.
            val loggedInUserId = clickDelegate?.profileId
            if ((awarderId == null) || (awarderId == loggedInUserId)) {
                holder.likeImageView?.isVisible = false
                holder.notLikeImageView?.isVisible = false
                holder.messageImageView?.isVisible = false
                return
            }

            if (award.liked) {
                holder.likeImageView?.isVisible = true
                holder.notLikeImageView?.isVisible = false
            } else {
                holder.likeImageView?.isVisible = false
                holder.notLikeImageView?.isVisible = true
            }
            // Both icons send the award id with the flipped flag. The adapter changes neither
            // award.liked nor the icons, so the display updates only when the caller changes data
            // and rebinds.
            holder.likeImageView?.setOnClickListener {
                onLikeClicked(award.id, !award.liked)
            }
            holder.notLikeImageView?.setOnClickListener {
                onLikeClicked(award.id, !award.liked)
            }
            holder.messageImageView?.isVisible = true
            holder.messageImageView?.setOnClickListener {
                // awarderId is read again at click time, and a null value opens no chat.
                award.awarderId?.let { clickDelegate?.onOpenChatClicked(it) }
            }
        } else if (holder is MyAwardEmptyStateViewHolder) {
            // The body ends with a bracketed label followed by a parenthesised target, the same
            // form as the learn-more text. It is handed to LinkifyHelper.linkify with taps
            // forwarded to onLinkClicked.
            val emptyStateBody = context.getString(R.string.award_sheet_empty_state) +
                    " ["+context.getString(R.string.hornet_shop) + "]"+ "(hrnt://open_webview_otp/shop)"
            holder.emptyStateTextView?.text = emptyStateBody
            LinkifyHelper.linkify(holder.emptyStateTextView, clickListener = { text ->
                clickDelegate?.onLinkClicked(text)
            } )
            val emptyStateLearnMore = "["+context.getString(R.string.learn_more) + "]"+"(https://support.example/contributors/support/article/honey)"
            holder.emptyStateLearnMoreTextView?.text = emptyStateLearnMore
            // This listener ignores the tapped text and opens the fixed support address through
            // openWebUrl with false, without going through the delegate.
            LinkifyHelper.linkify(holder.emptyStateLearnMoreTextView, clickListener = {
                val fallbackUri: Uri = Uri.parse("https://support.example/contributors/support/article/honey")
                context.openWebUrl(fallbackUri, false)
            })
        }

    }

    /**
     * Any view type other than DATA, including EMPTY, gets the empty-state layout.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = if (viewType == ViewType.DATA.itemType) {
        val inflatedView =
            LayoutInflater.from(parent.context).inflate(R.layout.my_awards_bottomsheet_item, parent, false)
        MyAwardViewHolder(inflatedView)
    } else {
        val inflatedView =
            LayoutInflater.from(parent.context).inflate(R.layout.my_awards_bottomsheet_item_empty, parent, false)
        MyAwardEmptyStateViewHolder(inflatedView)
    }

    /**
     * Views are looked up once per holder. Each is nullable, so a layout that lacks an id leaves
     * that field null and the binding code skips it.
     */
    class MyAwardViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView? = view.findViewById(R.id.imageView)
        val awardImageView: ImageView? = view.findViewById(R.id.awardImageView)
        val titleTextView: TextView? = view.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView? = view.findViewById(R.id.subtitleTextView)
        val dateTextView: TextView? = view.findViewById(R.id.dateTextView)
        val likeImageView: ImageView? = view.findViewById(R.id.likeImageView)
        val notLikeImageView: ImageView? = view.findViewById(R.id.notLikeImageView)
        val messageImageView: ImageView? = view.findViewById(R.id.messageImageView)

    }

    class MyAwardEmptyStateViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val emptyStateTextView: TextView? = view.findViewById(R.id.emptyStateTextView)
        val emptyStateLearnMoreTextView: TextView? = view.findViewById(R.id.emptyStateLearnMoreTextView)
    }
}
