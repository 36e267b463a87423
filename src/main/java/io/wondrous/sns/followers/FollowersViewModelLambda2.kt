/*
 * Packs many small single-argument functions into one class. The classId given at construction
 * picks which branch invoke runs, and each branch casts its untyped argument to the type it
 * expects. The branches cover result filters, config field lookups, list and query checks, and
 * wrappers into Result and LiveDataEvent. Passing an argument of the wrong type for the chosen id
 * throws ClassCastException.
 */
package io.wondrous.sns.followers

import android.util.Log
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.config.FavoritesPushNotificationsConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.PushNotificationsConfig
import io.wondrous.sns.data.exception.OperationForbiddenException
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsFollowerBlast
import io.wondrous.sns.data.model.favorites.SnsFollowersUserListItem
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.feed2.model.toBattleVideoFeedItems
import io.wondrous.sns.model.UserRenderConfig

internal class FollowersViewModelLambda2 internal constructor(private val classId: Int) :
    Function1<Any?, Any?> {
    /**
     * Any id outside 0 to 28 falls to the last branch, which reads the announcements modal flag
     * from a LiveConfig.
     */
    override fun invoke(it: Any?): Any? = when(classId) {
        0 -> (it as Result<*>).isSuccess
        1 -> {
            Log.e("StoryCreatorsDataSource", "Error loading data", it as Throwable)
            Unit
        }
        2 -> (it as List<*>).isNotEmpty()
        3 -> {
            // Keeps the score and converts only the items to battle video feed items.
            val source = it as ScoredCollection<*>
            ScoredCollection(
                source.items.toBattleVideoFeedItems(),
                source.score
            )
        }
        4 -> {}
        5 -> false
        // Returns true only for a failed result whose error is an OperationForbiddenException.
        6 -> (it as Result<*>).let {
            !it.isSuccess && it.error is OperationForbiddenException
        }
        7 -> true
        8 -> Result.success(it as Boolean)
        9 -> Result.fail(it as Throwable)
        10 -> (it as Result<*>).isSuccess
        11 -> (it as Result<*>).data as Boolean
        12 -> true
        13 -> it.let {
            it as LiveConfig
            UserRenderConfig(
                it.isGenderDisplayEnabled,
                it.isLocationDisplayEnabled,
                it.isAgeDisplayEnabled,
                it.isHideIfNotEnoughDataEnabled
            )
        }
        14 -> (it as LiveConfig).isFavoriteBlastEnabled
        15 -> (it as LiveConfig).favoritesSearchEnabled
        // Queries shorter than three characters become empty, so "ab" maps to an empty string
        // while "abc" passes through unchanged.
        16 -> (it as String).let {
            if (it.length < 3) ""
            else it
        }
        17 -> (it as LiveConfig).feedTabOrder
        18 -> Result.success(it as SnsFollowerBlast)
        19 -> LiveDataEvent((it as Result<*>).data)
        20 -> (it as Result<*>).isSuccess.not()
        21 -> (it as Result<*>).error
        22 -> (it as SnsFollowersUserListItem).details.tmgUserId
        23 -> (it as LiveFeedTab) != LiveFeedTab.UNKNOWN
        24 -> (it as FavoritesPushNotificationsConfig).isTakeoverOffStateScreenEnabled
        25 -> (it as FavoritesPushNotificationsConfig).isToggleIconEnabled
        // Requires both the toggle icon and the menu to be enabled.
        26 -> (it as FavoritesPushNotificationsConfig).let { config ->
            config.isToggleIconEnabled && config.isMenuEnabled
        }
        27 -> (it as PushNotificationsConfig).favoritesConfig
        // Reads only the second element of the pair and ignores the first.
        28 -> (it as Pair<*, *>).let { (_, pushNotificationsConfig) ->
            (pushNotificationsConfig as FavoritesPushNotificationsConfig).isToggleIconEnabled
        }
        else -> (it as LiveConfig).announcementsConfig.modalDisplayEnabled
    }

}
