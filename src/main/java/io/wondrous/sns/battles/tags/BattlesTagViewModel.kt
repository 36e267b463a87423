/*
 * Turns find clicks into a confirmation flag: false when no tag is selected, otherwise the battles
 * config's different-duration setting.
 */
package io.wondrous.sns.battles.tags

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.battles.SnsTag
import javax.inject.Inject
import kotlin.Unit

class BattlesTagViewModel @Inject constructor(
    battlesRepository: BattlesRepository,
    configRepository: ConfigRepository
) : ViewModel() {

    val battlesRepository: BattlesRepository = battlesRepository
    val tagsLiveData = MediatorLiveData<List<SnsTag>>()
    val tagsErrorLiveData = MutableLiveData<Throwable>()

    /**
     * Shares one config subscription among subscribers, replays earlier values to late ones, and
     * drops the upstream when none remain.
     */
    val isDifferentDurationEnabled = configRepository.battlesConfig
        .map { it.differentTimeOptionsEnabled }
        .replay()
        .refCount()

    var selectedTag: SnsTag? = null

    val findClicked = PublishSubject.create<Unit>()

    val handleTagConfirmation: Observable<Boolean> = findClicked
        .switchMap {
            // selectedTag is read at click time, and switchMap drops the previous inner stream on
            // each new click.
            if (selectedTag == null) {
                Observable.just(false)
            } else {
                isDifferentDurationEnabled
            }
        }
}
