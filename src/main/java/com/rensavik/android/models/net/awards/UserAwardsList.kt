/*
 * Accumulates a user's awards page by page together with a total count and points balance,
 * unwrapping UserAwardWrapper entries on lookup.
 */
package com.rensavik.android.models.net.awards

import com.google.gson.annotations.SerializedName

class UserAwardsList(@SerializedName("awards_count") @JvmField var awardsCount: Int = 0,
		@SerializedName("hornet_points_balance") @JvmField var hornetPointsBalance: Int = 0,
		@SerializedName("awards") @JvmField var awards: MutableList<UserAwardWrapper> = ArrayList())
{
	fun clear()
	{
		awardsCount = 0
		hornetPointsBalance = 0
		awards.clear()
	}
	
	/**
	 * Appends the awards but replaces count and balance: 3 held plus 2 incoming gives 5 entries,
	 * with awardsCount taken from the incoming page.
	 */
	fun combineAwardsList(userAwardsList: UserAwardsList)
	{
		awards.addAll(userAwardsList.awards)
		hornetPointsBalance = userAwardsList.hornetPointsBalance
		awardsCount = userAwardsList.awardsCount
	}
	
	/**
	 * Throws IndexOutOfBoundsException when position is outside the list.
	 */
	fun getAward(position: Int): UserAward
	{
		return awards.get(position).award
	}
	
	
	fun getAwards(): List<UserAward>
	{
		return awards.map { userAwardWrapper ->  userAwardWrapper.award }
	}
	
	/**
	 * Scans every entry, so with duplicate ids the last index wins; returns -1 when none match.
	 */
	fun indexOfAwardId(id: Long): Int
	{
		var index = -1
		awards.forEachIndexed { i, appreciation ->
			if(appreciation.award.id == id)
			{
				index = i
			}
		}
		return index
	}
	
	
	fun getAward(id: Long): UserAward?
	{
		return awards.firstOrNull { userAwardWrapper ->  userAwardWrapper.award.id == id }?.award
	}
	
	
}
