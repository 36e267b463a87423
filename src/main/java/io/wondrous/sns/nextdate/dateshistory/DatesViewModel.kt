package io.wondrous.sns.nextdate.dateshistory

import androidx.lifecycle.MutableLiveData
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import com.selvetor.sns.features.SnsFeature
import com.selvetor.sns.features.SnsFeatures
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.NextDateRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.SnsDateData
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.nextdate.DatesDataSource
import io.wondrous.sns.paging.CachedPaginationViewModel
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.util.SingleEventLiveData
import javax.inject.Inject

open class DatesViewModel @Inject constructor(
    val repository: NextDateRepository,
    val rxTransformer: RxTransformer,
    private val snsProfileRepository: SnsProfileRepository,
    configRepository: ConfigRepository,
    features: SnsFeatures
) : CachedPaginationViewModel<SnsDateData, DatesDataSource.Factory>(DatesDataSource.Factory(repository)) {

    val favoriteChangeSubject = PublishSubject.create<UserProfileResult>()

    // Toggles the follow state of each emitted profile and emits once a follow has succeeded
    val userFavorited = favoriteChangeSubject.flatMap { result ->
        val wantFollow = !result.following
        // result.following is the current state, so the request asks for its opposite.
        snsProfileRepository.follow(result.tmgUserId, wantFollow, result.followSource, null)
            .subscribeOn(Schedulers.io())
            .andThen(Observable.just(Unit))
            .toResult()
            .success()
            .map { wantFollow }
    }
        .filter { it }
        .map { Unit }

    /**
     * Outgoing video calls need the config enabled, outgoing calls allowed and the feature flag
     * active.
     */
    val videoCallFeatureEnabled = LiveDataUtils.toLiveDataStream(
        configRepository.getVideoCallingConfig()
            .map { it.enabled && it.allowOutgoingCalls && features.isActive(SnsFeature.VIDEO_CALL) }
            .subscribeOn(Schedulers.io())
    )

    val deleteDateEnabled = LiveDataUtils.toLiveDataStream(
        configRepository.getNextDateConfig()
            .map { it.deleteDateEnabled }
            .subscribeOn(Schedulers.io())
    )

    /**
     * replay().refCount() shares one config subscription among all observers and disconnects when
     * the last one leaves.
     */
    val renderConfig = configRepository.getLiveConfig().replay().refCount()
            .subscribeOn(Schedulers.io()).map { UserRenderConfig(it.isGenderDisplayEnabled, it.isLocationDisplayEnabled, it.isAgeDisplayEnabled, it.isHideIfNotEnoughDataEnabled) }

    /**
     * Single-event data is delivered once and not replayed to a new observer.
     */
    private val _deleteDateSuccess = SingleEventLiveData<String>()
    val deleteDateSuccess = _deleteDateSuccess
    private val _deleteDateError = SingleEventLiveData<Void>()
    val deleteDateError = _deleteDateError

    /**
     * Set to true when a favorite was toggled on another screen (the follow result the fragment
     * listens for).
     */
    val isFavoriteDataUpdated = MutableLiveData<Boolean>()

    /**
     * The deleted date is dropped from the cached pages and the list reloads from the cache, so no
     * request is sent. The success event carries the user's name (null when the date is not in the
     * loaded pages, which shows no toast).
     */
    fun onDateDeleted(userId: String) {
        val cache = sourceFactory.cache
        val index = cache.get().indexOfFirst { it.userInfo.userId == userId }
        var name: String? = null
        if (index >= 0) {
            name = cache.get()[index].userInfo.fullName
            cache.remove(index)
        }
        data.value?.dataSource?.invalidate()
        _deleteDateSuccess.value = name
    }

    /**
     * A failed delete changes nothing in the list; the error event lets the screen say so.
     */
    fun onDeleteDateError(error: Throwable) {
        _deleteDateError.value = null
    }
}
