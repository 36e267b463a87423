/*
 * Shows a user's awards in a RecyclerView. All counts, items and actions come from the
 * UserAwardsLoadingDelegate passed in, and the adapter keeps no list of its own. getItemCount and
 * getItemViewType together add one trailing load row while the local count differs from the total.
 * onBindViewHolder wires that row to fetch the next page and hands award rows to bindUserAward,
 * which fills in the image, like buttons, clicks and linkified title.
 */
package com.rensavik.android.adapter

import android.os.Build
import android.text.Spannable
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rensavik.android.GlideApp
import com.rensavik.android.R
import com.rensavik.android.core.BaseViewHolder
import com.rensavik.android.features.awards.AwardsCache
import com.rensavik.android.features.awards.get_awards.UserAward
import com.rensavik.android.utils.CustomLinkify
import com.rensavik.android.utils.CustomPatterns

class UserAwardsAdapter(
        val awardsLoadingDelegate: UserAwardsLoadingDelegate
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * Each view type gets its own layout and holder; an unknown type throws instead of producing a
     * blank row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            ItemViewType.COMMENT.itemType -> {
                val view = LayoutInflater
                        .from(parent.context)
                        .inflate(R.layout.item_user_award, parent, false)

                UserAwardItem(view)
            }
            ItemViewType.LOAD.itemType -> {
                LoadItem(
                        LayoutInflater
                                .from(parent.context)
                                .inflate(R.layout.item_feed_load_award, parent, false)
                )
            }
            ItemViewType.EMPTY.itemType -> {
                BaseViewHolder(
                        LayoutInflater
                                .from(parent.context)
                                .inflate(R.layout.item_feed_empty_comment, parent, false)
                )
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    override fun getItemCount(): Int {
        val count = awardsLoadingDelegate.localUserAwardCount

        // One extra row for the load control is added while not everything is loaded: 10 of 25
        // gives 11 rows, 25 of 25 gives 25.
        if (count != awardsLoadingDelegate.totalUserAwardCount) {
            return count + 1
        }

        return count
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder.itemViewType) {
            UserAwardItemViewType.LOAD.itemType -> {
                holder as LoadItem

                // Disabling the button first stops repeated taps from starting overlapping loads;
                // the completion callback ignores its Int and re-enables the button only if the
                // delegate still reports more awards.
                holder.loadText.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        holder.loadText.isEnabled = false

                        awardsLoadingDelegate.onFetchNextUserAwardsPageClicked {
                            if (awardsLoadingDelegate.hasMoreAwards()) {
                                holder.loadText.isEnabled = true
                            }
                        }
                    }
                })
            }
            UserAwardItemViewType.AWARD.itemType -> {
                holder as UserAwardItem
                // A null or non-award item returns early, so the holder keeps whatever it showed
                // before.
                val userAward = getItemAt(position) as? UserAward ?: return
                userAward.let {
                    bindUserAward(holder, it)
                }
            }
            UserAwardItemViewType.EMPTY.itemType -> {
                holder.itemView.setOnClickListener { }
            }
        }
    }

    private fun getItemAt(position: Int): Any? {
        return awardsLoadingDelegate.getUserAwardAt(position)
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            getLoadMoreIndex() - 1 -> ItemViewType.LOAD.itemType
            else -> UserAwardItemViewType.AWARD.itemType
        }
    }

    /**
     * Only position getLoadMoreIndex() - 1 is the load row. With 10 of 25 loaded this returns 11,
     * so row 10, the last one, loads more; with 25 of 25 it returns 27, and index 26 is past the
     * end, so no row matches.
     */
    private fun getLoadMoreIndex(): Int {
        val localCommentCount = awardsLoadingDelegate.localUserAwardCount
        val totalCommentCount = awardsLoadingDelegate.totalUserAwardCount

        return when (localCommentCount) {
            totalCommentCount -> localCommentCount + 2
            else -> localCommentCount + 1
        }
    }

    private fun bindUserAward(awardItem: UserAwardItem, award: UserAward) {
        // A cached award type loads its retina image, with the placeholder shown while loading and
        // on error.
        AwardsCache.getAwardTypeById(award.typeId)?.let { awardType ->
            GlideApp.with(awardItem.itemView.context)
                    .load(awardType.retinaUrl)
                    .placeholder(R.drawable.placeholder_user)
                    .error(R.drawable.placeholder_user)
                    .into(awardItem.awardImage)
        } ?: run {
            // Clearing cancels any load still pending for this recycled view, so that load cannot
            // replace the placeholder later.
            GlideApp.with(awardItem.itemView.context).clear(awardItem.awardImage)
            awardItem.awardImage.setImageResource(R.drawable.placeholder_user)
        }
        setLikedDisplay(awardItem, award.liked)

        // Listeners are set again on every bind so a recycled holder reports the current award's
        // id; the like button sends true and the liked button sends false.
        awardItem.awardLike.setOnClickListener {
            awardsLoadingDelegate.onReactionClicked(award.id, true)
        }

        awardItem.awardIsLiked.setOnClickListener {
            awardsLoadingDelegate.onReactionClicked(award.id, false)
        }

        awardItem.awardMessage.setOnClickListener {
            awardsLoadingDelegate.onAwardMessageClicked(award.awarderId)
        }

        awardItem.awardTitle.text = award.title
        awardItem.awardSubtitle.text = award.subtitle

        // Each pattern match in the title becomes a span built from capture groups 1 and 2. Every
        // match is accepted, and a tap calls onHornetLinkClicked. The span uses a medium
        // sans-serif typeface (plain sans-serif below API 21) instead of link colour and
        // underline.
        CustomLinkify.with(CustomPatterns.MARKDOWN_URLS_PATTERN, {
            awardsLoadingDelegate.onHornetLinkClicked(it)
        }, { _: String -> true }, {
            CustomLinkify.TransformedMatch(it.group(1), it.group(2))
        }, { _: String, spanStart: Int, spanEnd: Int, spannable: Spannable, _: CustomLinkify.LinkifiedSpan ->
            spannable.setSpan(TypefaceSpan(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        "sans-serif-medium"
                    } else {
                        "sans-serif"
                    }
            ), spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        })
                .useLinkColourForMatches(false)
                .useUnderlineForMatches(false)
                .into(awardItem.awardTitle)
    }

    /**
     * Exactly one of the two buttons is shown, and GONE keeps the hidden one from taking space.
     */
    private fun setLikedDisplay(awardItem: UserAwardItem, liked: Boolean) {
        if (liked) {
            awardItem.awardLike.visibility = View.GONE
            awardItem.awardIsLiked.visibility = View.VISIBLE
        } else {
            awardItem.awardLike.visibility = View.VISIBLE
            awardItem.awardIsLiked.visibility = View.GONE
        }
    }
}
