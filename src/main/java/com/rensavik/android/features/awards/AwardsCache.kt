/*
 * Keeps award lists per activity id and the award type list in memory, in a process-wide object.
 * The type list is stored as given, but reads return only active types.
 */
package com.rensavik.android.features.awards

import com.rensavik.android.features.awards.get_awards.Award
import com.rensavik.android.features.awards.get_awards.AwardType
import com.rensavik.android.features.awards.get_awards.AwardTypeWrapper

object AwardsCache {

    var cacheAwardsTypes: List<AwardTypeWrapper>? = null
    val cacheAwards = HashMap<String, List<Award>>()

    fun putAwardInCache(activityId: String, award: List<Award>) {
        // A second put for the same activity id replaces the earlier list.
        cacheAwards[activityId] = award
    }

    fun getAwardFromCache(activityId: String): List<Award>? {
        return cacheAwards[activityId]
    }

    fun clearAwardsCache() {
        cacheAwards.clear()
    }

    fun putAwardsTypesInCache(awardTypes: List<AwardTypeWrapper>?) {
        cacheAwardsTypes = awardTypes
    }

    fun getAwardsTypesFromCache(): List<AwardTypeWrapper>? {
        // Inactive types stay stored and are filtered out on every read.
        return cacheAwardsTypes?.filter { it.awardType.isActive }
    }

    fun clearAwardsTypesCache() {
        cacheAwardsTypes = null
    }

    fun getAwardTypeById(typeId: Int?): AwardType? {
        // Returns null when nothing is cached or when no active type has this id.
        return cacheAwardsTypes?.filter { it.awardType.isActive }?.firstOrNull { it.awardType.id ==  typeId} ?.awardType
    }
}
