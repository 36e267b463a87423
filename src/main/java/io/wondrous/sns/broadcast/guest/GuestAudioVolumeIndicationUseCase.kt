package io.wondrous.sns.broadcast.guest

import com.meetme.broadcast.event.AudioVolumeEvent
import com.meetme.broadcast.event.SpeakerVolume
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.video.RxVideoEvents
import javax.inject.Inject

class GuestAudioVolumeIndicationUseCase @Inject constructor() {
    /**
     * Return uid of speaker who has the loudest voice on the call
     */
    val mapLoudestSpeaker: Function<AudioVolumeEvent, Int> = Function { event ->
        val loudestSpeaker = SpeakerVolume::volume
                .let { volumeExtractor ->
                    event.speakers.filterNot { it.volume <= 0 }.maxWithOrNull(compareBy { result ->
                        volumeExtractor (result)
                    })
                }
        // Returns -1 when there are no speakers or when every volume is zero or negative.
        loudestSpeaker?.uid ?: -1
    }

    /**
     * Return volume ratios of each speaker
     */
    val mapSpeakerRatios = Function { event: AudioVolumeEvent ->
        val totalVolume: Int = event.totalVolume
        event.speakers.map {
            // Every ratio is 0 when total volume is not positive, which avoids dividing by zero;
            // for duplicate uids the last ratio wins.
            it.uid to if (totalVolume > 0) it.volume.toFloat()/totalVolume else 0f
        }.toMap()
    }

    var isBroadcaster = false

    /** Volume indications apply while the multi-guest layout can show several guests. */
    fun isEnabled(mode: BroadcastMode, maxGuests: Int): Boolean =
        mode is BroadcastMode.MultiGuest && maxGuests > 1

    /**
     * The audio volume events of the streaming session the video events hold, switching with it;
     * nothing while there is none. Indications run (every 200 ms, smoothing 8, the audio volume
     * config's defaults) only while subscribed.
     */
    fun volumeIndications(events: RxVideoEvents, isBroadcaster: Boolean): Observable<AudioVolumeEvent> {
        this.isBroadcaster = isBroadcaster
        return events.subject
            .switchMap { option ->
                if (option.isDefined) option.get().audioVolumeIndications(200, 8) else Flowable.empty<AudioVolumeEvent>()
            }
            .toObservable()
    }
}
