package io.wondrous.sns.streamhistory.history

import androidx.lifecycle.MutableLiveData

import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.meetme.util.annotation.Mockable

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.RxPagedContentUseCase
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ProfileRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.SnsStreamHistoryData
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.streamhistory.StreamHistoryDataSource

import javax.inject.Inject

@Mockable
open class StreamHistoryViewModel @Inject constructor(
    val snsProfileRepository: SnsProfileRepository,
    val configRepository: ConfigRepository,
    val profileRepository: ProfileRepository,
    val rxPagedContentUseCase: RxPagedContentUseCase<SnsStreamHistoryData, StreamHistoryDataSource.Factory>
) : RxViewModel() {

    val showHostAppProfile = MutableLiveData<LiveDataEvent<SnsUserDetails>>()
    val showMiniProfile = MutableLiveData<LiveDataEvent<SnsUserDetails>>()

    val initialContentState = rxPagedContentUseCase.initialContentState.toLiveDataStream()
    val pageLoadContentState = rxPagedContentUseCase.pageLoadContentState
    val data = rxPagedContentUseCase.data

    val startBroadcasting = PublishSubject.create<Any>().hide()
    private val back = PublishSubject.create<Any>()

    private fun fetchMiniProfileForNetworkId(networkUserId: String) =
        profileRepository.getMiniProfileFromNetworkUserId(networkUserId, null)

    /**
     * Pairs the details with true when the cross-network config lets the host app show the user's
     * network's profile. Only the first config emission is used, and a config error also yields true, so a failed lookup opens
     * the host app profile.
     */
    private fun getSingleProfile(details: SnsUserDetails) =
        configRepository.getCrossNetworkCompatibilityConfig()
            .map { it.shouldHostAppDisplayProfile(details.socialNetwork.name) }
            .firstOrError()
            .onErrorReturnItem(true)
            .map { details to it }

    // Opens the host app profile when allowed, otherwise the mini profile
    private fun showMiniProfileFromStreamHistory(profile: Pair<SnsUserDetails, Boolean>) {
        val (userDetails, hasTarget) = profile
        if (hasTarget) {
            // postValue lets this run off the main thread; observers get the event on the main
            // thread.
            showHostAppProfile.postValue(LiveDataEvent(userDetails))
        } else {
            showMiniProfile.postValue(LiveDataEvent(userDetails))
        }
    }

    /**
     * Opens the profile of a top gifter: the host app profile when allowed, otherwise the mini
     * profile. A user whose profile cannot be loaded opens nothing.
     */
    fun followUser(networkUserId: String) {
        disposables.add(
            fetchMiniProfileForNetworkId(networkUserId)
                .filter { it.userDetails != null }
                .flatMapSingle { getSingleProfile(it.userDetails!!) }
                .subscribeOn(Schedulers.io())
                .subscribe({ showMiniProfileFromStreamHistory(it) }, { })
        )
    }

    /**
     * Loads the page that failed again.
     */
    fun retry() {
        rxPagedContentUseCase.retrySubject.onNext(Unit)
    }
}
