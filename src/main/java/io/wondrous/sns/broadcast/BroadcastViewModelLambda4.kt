/*
 * Maps or tests one untyped value by id: most ids cast the argument to an expected type and return
 * a Boolean check or a field, and a few ignore it and return a constant. A cast that does not
 * match the id's expected type throws ClassCastException, so each caller must pair an id with
 * matching input.
 */
package io.wondrous.sns.broadcast

import com.meetme.broadcast.VideoStreamer
import io.reactivex.Notification
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.TopStreamerConfig
import io.wondrous.sns.data.model.Event
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsVideo
import sns.live.subs.data.StreamerSubscriptionConfig
import sns.live.subs.data.SubscriberStatus
import sns.live.subs.data.SubscriptionStatus
import sns.option.Option
import sns.option.toOption

/**
 * Shared single-argument function for [BroadcastViewModel]; [id] selects which mapping or filter is applied.
 */
class BroadcastViewModelLambda4(val id: Int) : Function1<Any, Any?> {
  override operator fun invoke(p0: Any): Any? = when (id) {
    0 -> (p0 as Option<*>).isEmpty()
    1 -> {
      val (a, b) = p0 as Pair<*, *>
      // The Boolean picks the stream quality, so Pair(3L, true) becomes Pair(3, HIGH) and Pair(3L,
      // false) becomes Pair(3, LOW); toInt truncates a fractional or oversized number.
      Pair((a as Number).toInt(), if (b as Boolean) VideoStreamer.StreamType.HIGH else VideoStreamer.StreamType.LOW)
    }
    2 -> (p0 as Event<*>).status == Event.Status.UPDATE
    3 -> (p0 as Event<*>).status == Event.Status.UPDATE || (p0 as Event<*>).status == Event.Status.CREATE
    4 -> (p0 as Event<*>).status == Event.Status.UPDATE || (p0 as Event<*>).status == Event.Status.CREATE
    5 -> (p0 as Event<*>).status == Event.Status.UPDATE || (p0 as Event<*>).status == Event.Status.CREATE
    // Ignores its argument and yields an event with null data and UNKNOWN status.
    6 -> Event(null, Event.Status.UNKNOWN)
    7 -> (p0 as Event<*>).status == Event.Status.UPDATE || (p0 as Event<*>).status == Event.Status.CREATE
    8 -> (p0 as LiveConfig).isUserWarningEnabled
    9 -> (p0 as Pair<*, *>).first as Boolean
    10 -> p0 as Boolean
    11 -> !(p0 as List<*>).isEmpty()
    12 -> (p0 as Pair<*, *>).second as SnsVideo
    // Ids 13, 14 and 23 ignore the argument and return constants.
    13 -> true
    14 -> 1
    15 -> (p0 as TopStreamerConfig).isEnabled
    16 -> (p0 as SnsVideo).isActive
    17 -> (p0 as StreamerSubscriptionConfig).subscriberConfig.battlesCooldownPlacementEnabled
    18 -> ((p0 as Pair<*, *>).first as Option<*>).isDefined()
    // Ids 19 to 21 fit together: test a Notification for an error, extract the Throwable, then
    // wrap it in a LiveDataEvent.
    19 -> (p0 as Notification<*>).isOnError
    20 -> (p0 as Notification<*>).error
    21 -> LiveDataEvent(p0 as Throwable)
    22 -> (p0 as SubscriptionStatus).subscribed
    23 -> true
    24 -> (p0 as StreamerSubscriptionConfig).subscriberConfig.inStreamPlacementEnabled
    25 -> (p0 as SubscriberStatus).toOption()
    26 -> (p0 as SubscriptionStatus).subscribed
    27 -> (p0 as LiveConfig).heartbeatConfig
    // Id 28 passes the Boolean through, and every id outside 0..28 negates it.
    28 -> p0 as Boolean
    else -> !(p0 as Boolean)
  }
}
