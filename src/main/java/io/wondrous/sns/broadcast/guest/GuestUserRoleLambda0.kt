/*
 * Bundles many unrelated single-argument functions for the guest feature into one class, where the
 * constructor's classId picks which branch invoke runs. Each branch casts its Any argument to the
 * type it expects, so a caller must pair an id with a matching input or the cast fails with
 * ClassCastException. Branches read config flags, reshape guest lists, build Rx sources or adjust
 * a ConstraintSet.
 */
package io.wondrous.sns.broadcast.guest

import androidx.constraintlayout.widget.ConstraintSet
import com.meetme.util.androidx.constraintlayout.ConstraintSets
import com.meetme.utils.rxjava.trueOrEmpty
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.config.GuestStreamingConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.MultiGuestConfig
import io.wondrous.sns.data.config.NextGuestConfig
import io.wondrous.sns.data.model.SnsVideoGuestBroadcast
import io.wondrous.sns.configurations.HeartbeatConfig
import sns.core.R
import sns.option.Option
import sns.option.toOption
import java.util.concurrent.TimeUnit

class GuestUserRoleLambda0(val classId: Int) : Function1<Any, Any?> {

    /**
     * Ignores model and always selects case 15, the guest detail fetch.
     */
    constructor(model: GuestViewModel) : this(15)

    override fun invoke(p1: Any): Any? {
        when (this.classId) {
            // Same test as GuestUserRole: true when no entry is the current user broadcasting, so
            // an empty list gives true.
            0 -> return (p1 as List<GuestContentStatus>).none { guestContentStatus -> guestContentStatus is GuestContentStatus.Broadcasting && guestContentStatus.isCurrentUser }
            1 -> return (p1 as MultiGuestConfig).audioVolumeIndicationConfig
            2 -> {
                ConstraintSets.ignoreVisibility(
                    p1 as ConstraintSet,
                    R.id.sns_guestName,
                    R.id.sns_guestGiftBtn,
                    R.id.sns_guestVipBadgeBottomLabel,
                    R.id.sns_guestVipBadgeIconLabel
                )
                // Returns Unit so this branch still yields a value for the Function1 contract.
                return Unit
            }
            3 -> return (p1 as Option<*>).isSome
            4 -> return (p1 as LiveConfig).heartbeatConfig
            5 -> return (p1 as HeartbeatConfig).isEnabled
            // Emits a single tick after the heartbeat rate; for example, a rate of 30000 delays
            // that tick by thirty seconds.
            6 -> return Observable.timer((p1 as HeartbeatConfig).rateInMilliseconds, TimeUnit.MILLISECONDS)
            7 -> return (p1 as LiveConfig).guestStreamingConfig
            8 -> return (p1 as Boolean).trueOrEmpty()
            9 -> return p1 as List<Any>
            10 -> return (p1 as LiveConfig).guestStreamingConfig.newStreamerIcon.enabled
            // Remaining guest slots: with maxGuestCount 4 and one invite, this emits 3; more
            // invites than the maximum give a negative number.
            11 -> return (p1 as Pair<List<Any>, MultiGuestConfig>).let { (invites, multiGuestConfig) ->
                Observable.just(with(multiGuestConfig) { maxGuestCount - invites.size })
            }
            12 -> return p1 as Boolean
            13 -> return (p1 as List<GuestContentStatus>).mapNotNull { it.activeGuest }
            14 -> return (p1 as SnsVideoGuestBroadcast).run { streamUid to isMuted }
            15 -> {
                // Fetch the viewer details of every guest, then hand back the original list
                val result = p1 as List<SnsVideoGuestBroadcast>
                // Each fetch is subscribed on the io scheduler; toList waits for all of them, so
                // one failed fetch fails the whole result, while an empty list emits the empty
                // list at once.
                return Observable.fromIterable(result)
                    .flatMapSingle { it.videoViewer.userDetails.fetchIfNeeded().subscribeOn(Schedulers.io()) }
                    .toList()
                    .map { result }
            }
            16 -> return (p1 as Option<*>).isSome
            17 -> return p1 as Boolean
            18 -> return (p1 as Option<*>).get() as List<*>
            19 -> return Unit
            20 -> return (p1 as NextGuestConfig).run { enabled && showInGuestMenu }
            21 -> return (p1 as LiveConfig).multiGuestConfig.audioVolumeIndicationConfig.toOption()
            22 -> return p1 as Boolean
            23 -> return (p1 as SnsVideoGuestBroadcast).videoViewer.userDetails.fetchIfNeeded().subscribeOn(Schedulers.io())
            24 -> return (p1 as MultiGuestConfig).muteGuest.streamerEnabled
            25 -> return (p1 as GuestStreamingConfig).muteGuest.streamerEnabled
            26 -> return (p1 as GuestStreamingConfig).isEnabled
            // True only when both the guest gifting flag and the viewer gift icon flag are on.
            27 -> return (p1 as LiveConfig).run { guestStreamingConfig.isGiftingEnabled && multiGuestConfig.viewerGiftIconEnabled }
            // Exact, case-sensitive match on the status string.
            28 -> return (p1 as SnsVideoGuestBroadcast).status == "active"
            else -> return (p1 as LiveConfig).isLocationDisplayEnabled
        }
    }
}
