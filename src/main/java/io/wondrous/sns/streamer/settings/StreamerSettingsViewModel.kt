/*
 * Saves the merge-battle-chat user setting from boolean values pushed into a subject, and emits
 * each save's outcome as a Result. This only happens when the constructor args include that
 * setting.
 */
package io.wondrous.sns.streamer.settings

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.rx.Result

import java.util.ArrayList

import javax.inject.Inject

class StreamerSettingsViewModel @Inject constructor(
    val battlesRepository: BattlesRepository,
    streamerSettingsArgs: ArrayList<StreamerSettingsArgs>
) : ViewModel() {

    /**
     * This is a hot subject, so values pushed before anything subscribes to
     * updateMergeBattleChatResult are dropped, not queued.
     */
    val updateMergeBattleChatSubject = PublishSubject.create<Boolean>()

    // Only emits when the merge battle chat setting was requested in the args
    val updateMergeBattleChatResult: Observable<Result<Unit>> = Observable.just(
        streamerSettingsArgs.any { it.name == "mergeBattleChat" }
    )
        .replay()
        .refCount()
        .filter { it }
        .switchMap {
            // When a newer value arrives, switchMapSingle disposes the pending save, so only the
            // latest toggle's Result is emitted.
            updateMergeBattleChatSubject.switchMapSingle {
                battlesRepository.setUserSetting("mergeBattleChat", it)
                    .toSingleDefault(Unit)
                    .subscribeOn(Schedulers.io())
                    .toResult()
            }
        }
}
