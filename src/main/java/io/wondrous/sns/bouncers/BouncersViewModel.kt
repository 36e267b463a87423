/*
 * Provides a view model for the bouncer list that turns user clicks into navigation streams and
 * removes selected bouncers. Clicks pushed into userClickedSubject are paired with the display
 * mode from live config, then split into mini-profile and full-profile streams for the view to
 * observe. Removal sends the selected users' ids to the bouncer repository and hands the result to
 * a callback or to actionOnUsersFailed.
 */
package io.wondrous.sns.bouncers

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.BouncerRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.ClickOnUserDisplay
import io.wondrous.sns.data.model.userslist.SnsBouncerUserListItem
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.userslist.AbsUsersListViewModel
import java.util.ArrayList
import javax.inject.Inject

class BouncersViewModel @Inject constructor(
    private val bouncerRepository: BouncerRepository,
    val tracker: SnsTracker,
    private val rxTransformer: RxTransformer,
    configRepository: ConfigRepository,
    appSpecifics: SnsAppSpecifics,
    dataSourceFactory: BouncersDataSource.Factory
) : AbsUsersListViewModel<SnsBouncerUserListItem>(appSpecifics, configRepository, dataSourceFactory) {

    /**
     * Clicks sent here before live config has produced its first mode are dropped, because
     * withLatestFrom has no value to pair them with.
     */
    val userClickedSubject: PublishSubject<SnsBouncerUserListItem> = PublishSubject.create()
    val openMiniProfile: Observable<SnsBouncerUserListItem>
    val openProfile: Observable<SnsBouncerUserListItem>

    init {
        // Reads the display mode on the io scheduler and suppresses repeats of the same mode.
        val clickOnUserDisplay = configRepository.liveConfig
            .subscribeOn(Schedulers.io())
            .map { it.bouncersConfig.clickOnUserDisplay }
            .distinctUntilChanged()

        // Each user click is paired with the latest configured profile display mode
        val onUserClicksData = userClickedSubject
            .withLatestFrom(
                clickOnUserDisplay,
                BiFunction<SnsBouncerUserListItem, ClickOnUserDisplay, OpenOnUserClickData> {
                    user, profileToDisplay ->
                    OpenOnUserClickData(user, profileToDisplay)
                }
            )
            .replay()
            .refCount()

        // Both streams share one upstream subscription through replay().refCount(), and a
        // subscriber that joins while it is connected also receives every earlier click. A click
        // whose mode matches neither filter reaches neither stream.
        openMiniProfile = onUserClicksData
            .filter { it.profileToDisplay == ClickOnUserDisplay.OPEN_MINI_PROFILE }
            .map { it.user }

        openProfile = onUserClicksData
            .filter { it.profileToDisplay == ClickOnUserDisplay.OPEN_PROFILE }
            .map { it.user }
    }

    override fun performActionOnUsers(usersToBeRemoved: ArrayList<SnsBouncerUserListItem>) {
        // The subscription joins disposables, and only the users' ids are sent, with null as the
        // second argument.
        disposables += bouncerRepository
            .removeBouncers(usersToBeRemoved.map { it.id }, null)
            .compose(rxTransformer.composeSingleSchedulers())
            .subscribe(
                // The callback takes the removed users out of the list and tracks a success.
                { success -> BouncerRemovalCallback(this).invoke(success) },
                // The users stay in the list, still selected, and the failure is reported.
                { actionOnUsersFailed.value = it }
            )
    }
}
