/*
 * Two-argument combiners selected by classId, each casting both inputs before returning a Pair, a
 * flag or a derived value. In branches 5, 8 and the last one, one input is a Unit that is only
 * type-checked, so that input just marks when to compute from the other. Ids above 13 return the
 * permissions' guidelines URL.
 */
package io.wondrous.sns.broadcast

import com.meetme.broadcast.event.AudioStateEvent
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.model.SnsBroadcastPermissions
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.model.broadcast.report.ReportBroadcastData
import sns.live.subs.data.StreamerSubscriptionConfig
import sns.live.subs.data.SubscribeButtonAnimationConfig
import sns.option.Option

class BroadcastViewModelExternalSyntheticLambda5(val classId: Int) : Function2<Any?, Any?, Any?> {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    return when (classId) {
      0 -> Pair(p1 as String, p2 as SnsBattle)
      1 -> {
        val muted = p1 as Boolean
        val battle = p2 as SnsBattle
        // Only the right streamer's id is paired with the mute flag; the left streamer is not
        // read.
        Pair(battle.rightStreamer.profile.tmgUserId, muted)
      }
      2 -> Pair(p1 as Boolean, p2 as SnsVideo)
      3 -> {
        val video = p1 as SnsVideo
        val mode = p2 as BroadcastMode
        // In battle mode this is false whatever the video's sub-only chat setting is.
        if (mode !is BroadcastMode.Battle) video.isSubOnlyChatEnabled else false
      }
      4 -> {
        val config = p1 as StreamerSubscriptionConfig
        val mode = p2 as BroadcastMode
        // All three must hold: subscriptions enabled, the prompt enabled, and a mode not equal to
        // BroadcastMode.Battle.
        config.enabled && config.subscribePrompt.enabled && mode != BroadcastMode.Battle
      }
      5 -> {
        val wasEnabled = p1 as Boolean
        p2 as Unit
        // Each trigger inverts the previous value, e.g. true becomes false.
        wasEnabled.not()
      }
      6 -> {
        val enabled = p1 as Boolean
        val videoOption = p2 as Option<*>
        Pair(videoOption, enabled)
      }
      7 -> {
        val muted = p1 as Boolean
        val visible = p2 as Boolean
        muted && visible
      }
      8 -> {
        val enabled = p1 as Boolean
        p2 as Unit
        enabled
      }
      9 -> {
        val data = p1 as ReportBroadcastData
        val config = p2 as LiveConfig
        Pair(data, config.reportStreamConfig.extendedReportStream.enabled)
      }
      10 -> {
        p1 as Unit
        p2 as Unit
        Unit
      }
      11 -> Pair(p1 as AudioStateEvent, p2 as Boolean)
      12 -> {
        val config = p1 as SubscribeButtonAnimationConfig
        val lastShown = p2 as Long
        // Gives the earliest time the animation may show again, e.g. last shown at 10000 plus a
        // cooldown of 5000 gives 15000.
        lastShown + config.inStreamCooldownMs
      }
      13 -> Pair(p1 as SnsBroadcastPermissions, p2 as Boolean)
      else -> {
        p1 as Unit
        (p2 as SnsBroadcastPermissions).guidelinesUrl
      }
    }
  }
}
