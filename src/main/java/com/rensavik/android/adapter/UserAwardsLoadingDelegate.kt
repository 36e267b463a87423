/*
 * Supplies an awards adapter with counts and awards by index, and receives its page-load requests
 * and its click events as ids, links or hashtags.
 */
package com.rensavik.android.adapter

import com.rensavik.android.features.awards.get_awards.UserAward

interface UserAwardsLoadingDelegate {

    val localUserAwardCount: Int
    val totalUserAwardCount: Int
    fun getUserAwardAt(index: Int): UserAward?

    fun getItemViewType(index: Int): Int

    fun hasMoreAwards(): Boolean
    fun isOwn(): Boolean

    /**
     * The completion callback defaults to a no-op, so callers may leave it out.
     */
    fun onFetchNextUserAwardsPageClicked(completeCallback: (Int) -> Unit = {})
    fun onFetchPreviousUserAwardsPageClicked(completeCallback:(Int) -> Unit  = {})

    fun onReactionClicked(awardId: Long, isLiked: Boolean)
    fun onUsernameClicked(link: String)
    fun onHornetLinkClicked(link: String)
    fun onHashtagClicked(hashtag: String)
    fun onAwardMessageClicked(userId: Long)
}
