/*
 * Dispatches one four-argument function over several unrelated behaviours chosen by classId. Each
 * case reads the captured value and casts its arguments to the types it expects, so a mismatched
 * classId or argument fails at the cast. The cases cover video-ad eligibility with tracking of
 * ineligible outcomes, forwarding to font and SQLite helpers, composable bodies wrapped in trace
 * events, and leaderboard page assembly that mutates its source's offset, cursor and self
 * position. The rest cover next-guest join state and filtering of roadblock modules.
 */
package io.wondrous.sns.broadcast.ads

import android.content.Context
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import com.rensavik.android.features.chat.BuzzMessageMatcherLambda3
import com.rensavik.android.features.debug_settings.screens.DebugScreensActivityKt
import com.rensavik.android.features.debug_settings.screens.DebugScreensHostPreviewContent
import com.rensavik.android.features.inbox.OpenHornetXComposableKt
import com.rensavik.android.views.HornetAvatarMulti
import com.rensavik.feature.discover.ui.travel.TravelBannerKt
import com.meetme.util.android.Bundles
import io.wondrous.sns.data.config.LeaderboardConfig
import io.wondrous.sns.data.config.LiveVideoAdsConfig
import io.wondrous.sns.data.contests.SnsContest
import io.wondrous.sns.data.model.SnsLeaderboardPaginatedCollection
import io.wondrous.sns.data.model.nextguest.NextGuestAllowRepeats
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.leaderboard.fragment.source.LeaderboardContestSource
import io.wondrous.sns.nextguest.NextGuestJoinState
import io.wondrous.sns.nextguest.NextGuestLiveViewModel
import io.wondrous.sns.profile.roadblock.data.ProfileRoadblockTrigger
import io.wondrous.sns.tracking.TrackingEvent
import kotlin.jvm.functions.Function4
import sns.option.Option
import sns.option.toOption
import sns.profile.edit.config.ProfileEditEducationModule
import sns.profile.edit.config.ProfileEditEthnicityModule
import sns.profile.edit.config.ProfileEditLanguageModule

/**
 * captured is the only value a case reads besides its arguments; classId picks the case, and any
 * value other than 0 to 8 falls through to the roadblock branch.
 */
class VideoAdsViewModelLambda27(val captured: Any, val classId: Int) :
    Function4<Any?, Any?, Any?, Any?, Any> {
  override fun invoke(p0: Any?, p1: Any?, p2: Any?, p3: Any?): Any =
      when (classId) {
        0 -> {
          val skusSet = p0 as Set<*>
          val isSubscriber = p1 as Boolean
          val adsConfig = p2 as LiveVideoAdsConfig
          val isHostAppVideoAdsEnabled = p3 as Boolean
          val model = captured as VideoAdsViewModel
          var eligible = false
          // Both the config switch and the host flag must be on; otherwise eligible stays false
          // and no tracking event is sent.
          if (adsConfig.isEnabled && isHostAppVideoAdsEnabled) {
            // For example, skus {a, b} with required [a] and excluded [c] is eligible, but
            // excluded [b] makes it ineligible, and a subscriber is never eligible.
            if (!isSubscriber &&
                skusSet.containsAll(adsConfig.requiredKeys) &&
                skusSet.intersect(adsConfig.excludedKeys.toSet()).isEmpty()) {
              eligible = true
            }
            // The ineligible outcome is tracked only inside the enabled branch, so a disabled
            // config returns false silently.
            if (!eligible) {
              val videoAdsTracker = model.videoAdsTracker
              val builder = Bundles.Builder()
              builder.bundle.putString("outcome", "ineligible")
              builder.bundle.putString("placement", "live_outstream")
              videoAdsTracker.tracker.track(TrackingEvent.LIVE_AD_TRIGGER, builder.build())
            }
          }
          eligible
        }
        1 -> {
          // Forwards the captured intrinsics and the four font attributes unchanged and returns
          // whatever the helper returns.
          val intrinsics = captured as AndroidParagraphIntrinsics?
          val fontFamily = p0 as FontFamily?
          val fontWeight = p1 as FontWeight?
          val fontStyle = p2 as FontStyle?
          val fontSynthesis = p3 as FontSynthesis?
          AndroidParagraphIntrinsics.`$r8$lambda$xx0hTFbntkzAQ66OQwJgwhY5944`(
              intrinsics, fontFamily, fontWeight, fontStyle, fontSynthesis)
        }
        2 -> {
          // Forwards the captured query with the database, driver, table name and query objects
          // and returns the helper's result.
          val query = captured as SupportSQLiteQuery?
          FrameworkSQLiteDatabase.`$r8$lambda$lJwI5rfEgbbousRT0mbuHaL1K3E`(
              query, p0 as SQLiteDatabase?,
              p1 as SQLiteCursorDriver?, p2 as String?, p3 as SQLiteQuery?)
        }
        3 -> {
          // Only the composer and the change flags are read here; p0 and p1 are ignored.
          val controller = captured as NavHostController
          val composer = p2 as Composer
          val changed = p3 as Int
          // Trace calls run only while tracing is active, and every traceEventStart is matched by
          // traceEventEnd after the content.
          if (isTraceInProgress()) {
            traceEventStart(1232264035, changed, -1,
                "com.rensavik.android.features.debug_settings.screens.DebugScreensHost.<anonymous>.<anonymous>.<anonymous> (DebugScreensActivity.kt:66)")
          }
          DebugScreensActivityKt.DebugScreensHomeComposable(controller, composer, 0)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
          Unit
        }
        4 -> {
          val applicationContext = captured as Context
          val composer = p2 as Composer
          val changed = p3 as Int
          if (isTraceInProgress()) {
            traceEventStart(377645865, changed, -1,
                "com.rensavik.android.features.debug_settings.screens.DebugScreensHost.<anonymous>.<anonymous>.<anonymous> (DebugScreensActivity.kt:84)")
          }
          // A new avatar view is created from the captured context every time this body runs. The
          // card content receives the view's class name, a 50 dp size and the update block.
          val thumbnailSize = Modifier.size(50.dp)
          val hornetAvatar = HornetAvatarMulti(applicationContext)
          val updateBlock = BuzzMessageMatcherLambda3(27)
          val name = HornetAvatarMulti::class.java.name
          // This replace group must be closed by endReplaceGroup after the card, or composer
          // groups would be unbalanced.
          composer.startReplaceGroup(129295242)
          Card(
              Modifier
                  .padding(top = 8.dp)
                  .fillMaxWidth(),
              null, null, null, null,
              rememberComposableLambda(-1921502373, true,
                  DebugScreensHostPreviewContent(name, thumbnailSize, hornetAvatar, updateBlock),
                  composer, 54),
              composer, 196614, 30)
          composer.endReplaceGroup()
          if (isTraceInProgress()) {
            traceEventEnd()
          }
          Unit
        }
        5 -> {
          val thumbnails = captured as List<*>
          val index = p1 as Int
          val composer = p2 as Composer
          var changed = p3 as Int
          // mark whether the item index changed since the last composition
          if ((changed and 0x30) == 0) {
            // Bit 32 marks the index as changed and 16 as unchanged, within the 0x30 flag bits.
            changed = changed or (if (composer.changed(index)) 32 else 16)
          }
          // The body runs unless the masked flags equal 144, which is 0x80 plus the
          // unchanged-index bit 0x10 with bit 0x01 clear; in that case the group is skipped.
          if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
            if (isTraceInProgress()) {
              traceEventStart(-2093562396, changed, -1,
                  "com.rensavik.android.features.inbox.OpenHornetXComposable.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (OpenHornetXComposable.kt:49)")
            }
            // index must lie within thumbnails; a null element is passed on, while a non-string
            // element fails the cast.
            val thumbnail = thumbnails[index] as String?
            OpenHornetXComposableKt.OpenHornetXThumbnailComposable(
                Modifier.size(28.dp), thumbnail, composer, 6)
            if (isTraceInProgress()) {
              traceEventEnd()
            }
          } else {
            composer.skipToGroupEnd()
          }
          Unit
        }
        6 -> {
          // Forwards the captured style and all four arguments unchanged to the text composable.
          TravelBannerKt.TravelBannerText(captured as TextStyle?, p0 as AnimatedContentScope?,
              p1 as String?, p2 as Composer?, p3 as Int?)
        }
        7 -> {
          val source = captured as LeaderboardContestSource
          val userMe = p0 as String
          val contest = p1 as SnsContest
          val config = p2 as LeaderboardConfig
          val response = p3 as SnsLeaderboardPaginatedCollection
          // top metadata depending on whether this is the first page or not
          val topMetaData = if (source.nextCursor == null && config.contestCountdownEnabled && contest.isActive(source.snsClock.currentTime())) {
            listOf(LeaderboardItem.ContestCountdown(contest.endTimeMs, contest.style))
          } else {
            emptyList()
          }
          // main contest banner
          val banner = if (source.nextCursor == null) {
            // The banner is built from the contest style and appears only while nextCursor is
            // still null.
            listOf(
                LeaderboardItem.Banner(
                    contest.style.bannerImageUrl,
                    contest.style.siteUrl,
                    contest.style
                )
            )
          } else {
            emptyList()
          }
          // actual leaderboard data
          val content = response.items.mapIndexed { index, leaderboardViewer ->
            LeaderboardContestSource.convertItem(leaderboardViewer, contest, userMe, source.offset + index)
          }

          // Increment the offset var based on the number of items returned by API
          source.offset += content.size

          // combine the actual list data with the banner and the countdown
          val items = ((banner + topMetaData) + content).toMutableList()

          // Rows are numbered from source.offset before it grows; offset 20 with three rows gives
          // positions 20, 21 and 22, and the next page starts at 23. Items run banner, then
          // countdown, then rows, and the empty state is appended only when a cursorless page has no
          // rows.
          if (content.isEmpty() && source.nextCursor == null) {
            items.add(LeaderboardItem.EmptyState)
          }

          // Self user position is kept apart from the list
          val selfUserPosition = if (config.contestSelfPlacementEnabled) {
            // The self user gets position -1 and is null when the response has no self user or
            // self placement is disabled.
            response.selfUser?.let {
              LeaderboardContestSource.convertItem(it, contest, userMe, -1)
            }
          } else {
            null
          }
          // selfUserPosition, offset and nextCursor persist on the source for the next call; a
          // non-null cursor there suppresses the countdown, banner and empty state.
          source.selfUserPosition = selfUserPosition
          // save the cursor for the next page
          source.nextCursor = response.nextCursor

          items
        }
        8 -> {
          val source = captured as NextGuestLiveViewModel
          val allowRepeats = p0 as NextGuestAllowRepeats
          val isFavoritedByStreamer = p1 as Boolean
          val wasParticipant = p2 as Boolean
          val viewerInGame = p3 as Boolean
          // Being in a game always yields None, and a viewer who was never a participant can
          // always join.
          if (viewerInGame) {
            Option.None
          } else if (!wasParticipant) {
            NextGuestJoinState.CanJoin.toOption()
          } else {
            // Logging happens only when the view model is in debugging mode.
            if (source.isDebugging) {
              Log.i("NextGuestViewModel", "Join relying on settings update: allowRepeats=${allowRepeats.apiValue}, isFavorited=$isFavoritedByStreamer")
            }
            // NOBODY blocks a repeat, FAVORITES allows it only for a viewer favourited by the
            // streamer, and any other value allows it.
            when (allowRepeats) {
              NextGuestAllowRepeats.NOBODY -> NextGuestJoinState.WasParticipant
              NextGuestAllowRepeats.FAVORITES -> if (isFavoritedByStreamer) NextGuestJoinState.CanJoin else NextGuestJoinState.WasParticipant
              else -> NextGuestJoinState.CanJoin
            }.toOption()
          }
        }
        else -> {
          // Reached for every classId above 8.
          val broadcastType = captured as String?
          val config = p0 as ProfileRoadblockTrigger
          val ethnicity = p1 as Option<*>
          val education = p2 as Option<*>
          val language = p3 as Option<*>
          // Only for startBroadcast are modules trimmed: ethnicity, education and language modules
          // are kept only while their Option is empty, and other modules are always kept. Any
          // other broadcastType returns all modules.
          if (broadcastType == "startBroadcast") {
            config.modules.filter {
              when (it) {
                is ProfileEditEthnicityModule -> {
                  ethnicity.isEmpty
                }
                is ProfileEditEducationModule -> {
                  education.isEmpty
                }
                is ProfileEditLanguageModule -> {
                  language.isEmpty
                }
                else -> true
              }
            }
          } else {
            config.modules
          }
        }
      }
}
