package io.wondrous.sns.battles.topfans

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.SnsTopFansLeaderboardViewer
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.UserDiamondBalance
import io.wondrous.sns.paging.PaginationViewModel
import javax.inject.Inject

open class BattleTopFansViewModel @Inject constructor(
    profileRepository: SnsProfileRepository,
    configRepository: ConfigRepository,
    factory: BattleTopFansDataSource.Factory
) : PaginationViewModel<SnsTopFansLeaderboardViewer, BattleTopFansDataSource.Factory>(factory) {
    /**
     * hide() exposes the factory's stream as a plain Observable, so callers can only observe it.
     */
    val userDiamondBalance: Observable<UserDiamondBalance> = factory.userDiamondBalanceSource
        .hide()
    /**
     * One shared lookup on the io scheduler. Late subscribers get the last id, and the lookup
     * restarts after every subscriber leaves.
     */
    val currentUserId = profileRepository
            .currentUserId()
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount()
    val clickedItemSubject = PublishSubject.create<SnsUserDetails>()
    /**
     * Each click is paired with the latest current user id. The own-profile flag is true when the
     * clicked object id equals that id, and the last value is whether the user follows the clicked
     * one. Clicks before an id arrives are dropped.
     */
    val clickedItemParams: Observable<MiniProfileParams> = currentUserId
        .switchMap { currentUserId: String ->
            clickedItemSubject
                .map { clickedProfile: SnsUserDetails ->
                    MiniProfileParams(
                        clickedProfile.objectId,
                        currentUserId == clickedProfile.objectId,
                        clickedProfile.relations.following
                    )
                }
        }
    /**
     * take(1) reads only the first config, so later config changes are ignored.
     */
    val isLocationDisplayEnabled = configRepository
            .liveConfig
            .map { it.isLocationDisplayEnabled }
            .take(1)
}
