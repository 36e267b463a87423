/*
 * Turns one currency info value into the streams the dialog binds to, and turns button clicks into
 * navigation events. Every stream is derived from one shared, replayed source of that info.
 */
package io.wondrous.sns.currency

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.economy.SnsCurrencyButtonAction
import io.wondrous.sns.economy.SnsCurrencyDialogInfo

import javax.inject.Inject
import javax.inject.Named

import sns.option.Option
import sns.option.toOption

class CurrencyInfoViewModel @Inject constructor(
        @Named("info") info: SnsCurrencyDialogInfo
) : ViewModel() {

    /**
     * With replay and refCount, all subscribers share one subscription, and a late subscriber
     * still receives the single info value while any other subscriber remains.
     */
    private val infoObservable = Observable.just(info).replay().refCount()

    val image: Observable<Option<Int>> =
            infoObservable.map { it.image.takeIf { image -> image != 0 }.toOption() }

    val title: Observable<Int> =
            infoObservable.map { it.titleResId }

    val description: Observable<Int> =
            infoObservable.map { it.descriptionResId }

    val button: Observable<Int> =
            infoObservable.map { it.buttonResId }

    val buttonClickSubject = PublishSubject.create<Any>()

    // Each click resolves to the button action of the current dialog info
    private val buttonClickObservable =
            buttonClickSubject
                    .withLatestFrom(infoObservable, BiFunction { _: Any, info: SnsCurrencyDialogInfo -> info.buttonAction })
                    .replay().refCount()

    /**
     * Emits Unit only for clicks whose info action is CHALLENGES; a click with any other action
     * produces nothing here.
     */
    val openChallenges: Observable<Unit> =
            buttonClickObservable.filter { it == SnsCurrencyButtonAction.CHALLENGES }
                    .map {  }
}
