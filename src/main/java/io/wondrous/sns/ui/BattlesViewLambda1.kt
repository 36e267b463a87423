/*
 * A single Function1 holds many small mapping, predicate and side-effect bodies, and the classId
 * passed at construction picks one of them. Each call to invoke casts its argument to the type its
 * case expects, so an argument of the wrong type throws ClassCastException. Several ids share the
 * same body: 4, 9, 13 and 21 are identity, and 6, 11 and 15 are identical.
 */
package io.wondrous.sns.ui

import android.graphics.Rect
import android.util.TypedValue
import android.view.View

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog

import io.wondrous.sns.broadcast.nav.ViewLiveBroadcastParams
import io.wondrous.sns.data.config.LiveBonusConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.PermissionsConfig
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcast
import io.wondrous.sns.data.events.model.SnsEventLiveViewBroadcastBody
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.metadata.StreamerProfile
import io.wondrous.sns.data.model.promotion.Promotion
import io.wondrous.sns.data.model.promotion.PromotionStatus
import io.wondrous.sns.ui.livetab.LiveTabViewModel
import io.wondrous.sns.util.extensions.ignoreExpandedStateIfHeightIsLessThanPeekHeight

/**
 * Ids 0 to 28 have explicit branches, and any other value falls into the LiveConfig branch at the
 * end.
 */
class BattlesViewLambda1(private val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (this.classId) {
            0 -> {
                val rect = p1 as Rect
                // Returns the Int bottom edge, and BattlesViewLambda2.apply casts this result to
                // Int.
                return rect.bottom
            }
            1 -> {
                val streamerProfile = p1 as StreamerProfile
                // Both !! operators throw NullPointerException when the profile has no broadcast
                // details or no most recent broadcast.
                val id: String = streamerProfile.userBroadcastDetails!!.mostRecentBroadcast!!.id
                // The same id and the same source string go into both the navigation params and
                // the attached view-broadcast event.
                return ViewLiveBroadcastParams(
                    id,
                    "search_results",
                    null,
                    null,
                    SnsEventLiveViewBroadcast(
                        SnsEventLiveViewBroadcastBody.BroadcastInfo(id),
                        SnsEventLiveViewBroadcastBody.DetailedSourceInfo("search_results")
                    )
                )
            }
            2 -> {
                val miniProfile = p1 as SnsMiniProfile
                // A profile without userDetails yields null and fetchIfNeeded is not called.
                return miniProfile.userDetails?.fetchIfNeeded()
            }
            3 -> {
                // The error is cast and then dropped, and Unit is returned.
                p1 as Throwable
                return Unit
            }
            4 -> {
                // Identity map, where the cast only checks that the value is a Boolean.
                val x = p1 as Boolean
                return x
            }
            5 -> {
                p1 as Boolean
                return Unit
            }
            6 -> {
                val locationEnabled = p1 as LiveConfig
                return locationEnabled.isLocationDisplayEnabled
            }
            7 -> {
                p1 as Throwable
                // Maps any error to true, unlike case 24, which maps errors to false.
                return true
            }
            8 -> {
                val liveConfig = p1 as LiveConfig
                return liveConfig.streamerHistoryConfig.diamondEarningGuideUrl
            }
            9 -> {
                val x = p1 as Boolean
                return x
            }
            10 -> {
                p1 as Boolean
                return Unit
            }
            11 -> {
                val locationEnabled = p1 as LiveConfig
                return locationEnabled.isLocationDisplayEnabled
            }
            12 -> {
                p1 as Throwable
                return true
            }
            13 -> {
                val x = p1 as Boolean
                return x
            }
            14 -> {
                p1 as Boolean
                return Unit
            }
            15 -> {
                val locationEnabled = p1 as LiveConfig
                return locationEnabled.isLocationDisplayEnabled
            }
            16 -> {
                p1 as Throwable
                return true
            }
            17 -> {
                val typedValue = p1 as TypedValue
                // Any nonzero data reads as true, which matches how Android stores a resolved
                // boolean attribute in TypedValue.
                return typedValue.data != 0
            }
            18 -> {
                val v = p1 as View
                // Only a RecyclerView gets nested scrolling turned on, and the returned Boolean
                // tells the caller whether the view matched.
                if (v is RecyclerView) {
                    ViewCompat.setNestedScrollingEnabled(v, true)
                    return true
                }
                return false
            }
            19 -> {
                val dialog = p1 as BottomSheetDialog
                dialog.ignoreExpandedStateIfHeightIsLessThanPeekHeight()
                return Unit
            }
            20 -> {
                val permissionsConfig = p1 as PermissionsConfig
                return permissionsConfig.notificationRationaleEnabled
            }
            21 -> {
                val enabled = p1 as Boolean
                return enabled
            }
            22 -> {
                val promotion = p1 as Promotion
                // True only for ELIGIBLE, so every other status, and a null one, gives false.
                return promotion.status == PromotionStatus.ELIGIBLE
            }
            23 -> {
                val it = p1 as LiveBonusConfig
                // The config counts only when it is enabled and named, so a null name gives false
                // even when enabled is true.
                return it.enabled && it.name != null
            }
            24 -> {
                p1 as Throwable
                return false
            }
            25 -> {
                val live = p1 as LiveConfig
                return live.liveBonusConfig
            }
            26 -> {
                val inactive = p1 as Boolean
                // Inverts the flag, so inactive true maps to false.
                return !inactive
            }
            27 -> {
                val it = p1 as Boolean
                return it
            }
            28 -> {
                val it = p1 as LiveBonusConfig
                // The repeat count comes from the config, while the second argument is the
                // constant 1500L for every config.
                return LiveTabViewModel.RepeatInfo(it.tabAnimationRepeatCount, 1500L)
            }
            else -> {
                // This has the same body as case 25, so an id outside 0 to 28 still expects a
                // LiveConfig.
                return (p1 as LiveConfig).liveBonusConfig
            }
        }
    }
}
