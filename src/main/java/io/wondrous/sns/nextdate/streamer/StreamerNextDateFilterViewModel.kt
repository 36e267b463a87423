/*
 * Exposes the next-date filter settings for a streamer's game and sends their changes to the
 * server. The init block builds filtersConfigData from the config repository. It picks the
 * round-time button from the saved preference first, then from the server's default index, then
 * from a fixed fallback. updateGame reads whatever config filtersConfigData last held, sends the
 * allowed fields, then saves the full FilterData locally. Load and update failures both go to
 * errorResponse.
 */
package io.wondrous.sns.nextdate.streamer

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meetme.util.androidx.lifecycle.toLiveData
import io.reactivex.Observable
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.NextDateRepository
import io.wondrous.sns.data.model.nextdate.SnsNextDateFiltersConfig
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.util.SingleEventLiveData
import io.wondrous.sns.util.extensions.orFalse
import javax.inject.Inject

class StreamerNextDateFilterViewModel @Inject constructor(
    private val nextDateRepository: NextDateRepository,
    private val rxTransformer: RxTransformer,
    val nextDateFilterPrefs: StreamerNextDateFilterPreference,
    private val configRepository: ConfigRepository
) : RxViewModel() {

    val filtersConfigData: LiveData<SnsNextDateFiltersConfig>
    private val _updateGameSuccess = SingleEventLiveData<Void>()
    val updateGameSuccess: LiveData<Void>
        get() = _updateGameSuccess
    private val _errorResponse = MutableLiveData<Throwable>()
    val errorResponse: LiveData<Throwable>
        get() = _errorResponse
    private val _restartGameDialog = SingleEventLiveData<Void>()
    val restartGameDialog: LiveData<Void>
        get() = _restartGameDialog
    private val _showLoadingProgressBar = SingleEventLiveData<Void>()
    val showLoadingProgressBar: LiveData<Void>
        get() = _showLoadingProgressBar
    /**
     * Filter choices held outside the saved preference; they are dropped once an update succeeds.
     */
    var preSavedFilterData: FilterData? = null
    init {
        filtersConfigData = configRepository.nextDateConfig.map {
            SnsNextDateFiltersConfig(
                it.blindDateConfig.enabled,
                it.chooseRoundTimeEnabled,
                it.genderFilterEnabled,
                    it.roundTimeDefaultButtonIndex.let { defaultButtonIndex ->
                        if (nextDateFilterPrefs.isRoundTimePreferenceSet()) {
                            // A saved preference wins over the server default, as the enum ordinal
                            // of the stored round time.
                            RoundTime.fromTime(nextDateFilterPrefs.get().roundTime).ordinal
                        } else if (defaultButtonIndex < 0 || defaultButtonIndex >= RoundTime.values().size) {
                            RoundTime.ONE_AND_HALF_MIN.ordinal
                        } else {
                            defaultButtonIndex
                        }
                    }
            )
        }
            .onErrorResumeNext { t: Throwable ->
                _errorResponse.postValue(t)
                // The error is posted and the stream ends empty, so filtersConfigData keeps its
                // last value and receives no error.
                Observable.empty()
            }
            .compose(rxTransformer.composeObservableSchedulers())
            .toLiveData()
    }

    @SuppressLint("DefaultLocale")
    fun updateGame(gameId: String, data: FilterData) {
        // Before any config has arrived, value is null and the orFalse default applies. Round time
        // and gender are sent only when the loaded config enables them.
        val  roundTime = if (filtersConfigData.value?.isRoundTimeEnabled.orFalse()) {
            data.roundTime
        } else {
            null
        }
        val gender = if (filtersConfigData.value?.isGenderEnabled.orFalse()) {
            // Only the request gets the lowercased gender; the preference saved on success keeps
            // the caller's original text.
            data.gender.lowercase()
        } else {
            null
        }
        disposables +=
            nextDateRepository.updateGame(gameId, data.peopleCloseInAge, data.peopleNearMe, gender, roundTime, data.isBlindDateEnabled)
                .compose(rxTransformer.completableSchedulers())
                .subscribe(
                    {
                        // Saved only after the server accepts the update, so a failed request
                        // leaves the earlier preference in place.
                        nextDateFilterPrefs.set(
                            FilterData(
                            gender = data.gender,
                            peopleNearMe = data.peopleNearMe,
                            peopleCloseInAge = data.peopleCloseInAge,
                            roundTime = data.roundTime,
                            isBlindDateEnabled = data.isBlindDateEnabled
                        ))
                        preSavedFilterData = null
                        _updateGameSuccess.setValue(null)
                    },
                    _errorResponse::setValue
                )
    }
}
