/*
 * Accumulates award entries, an award count and a points balance from successive responses, and
 * looks awards up by position or by id.
 */
package com.rensavik.android.features.awards.get_awards

import com.google.gson.annotations.SerializedName

class UserAwardsList(
        @SerializedName("awards_count")
        @JvmField
        var awardsCount: Int = 0,

        @SerializedName("hornet_points_balance")
        @JvmField
        var hornetPointsBalance: Int = 0,

        @SerializedName("awards")
        @JvmField
        var awards: MutableList<UserAwardWrapper> = ArrayList()
) {

    /**
     * Appends the incoming awards, but overwrites both counts with the incoming values instead of
     * adding them.
     */
    fun combineAwardsList(userAwardsList: UserAwardsList) {
        awards.addAll(userAwardsList.awards)
        hornetPointsBalance = userAwardsList.hornetPointsBalance
        awardsCount = userAwardsList.awardsCount
    }

    fun clear() {
        awardsCount = 0
        hornetPointsBalance = 0
        awards.clear()
    }

    fun getAwards() = awards.map { it.award }

    fun getAward(position: Int) = awards[position].award

    fun getAward(id: Long) = awards.firstOrNull { it.award.id == id }?.award

    /**
     * The fold keeps the last matching index, so with ids [5, 7, 5] a search for 5 returns 2. With
     * no match it returns -1.
     */
    fun indexOfAwardId(awardId: Long): Int = awards
            .mapIndexed { index, it -> Pair(index, it.award.id) }
            .fold(-1) { acc, item -> if (item.second == awardId) item.first else acc }

}
