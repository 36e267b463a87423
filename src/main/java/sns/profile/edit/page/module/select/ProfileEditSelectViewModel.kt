package sns.profile.edit.page.module.select

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import java.io.Serializable
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.util.applyLoadingTransformer

/**
 * Base of the profile edit pages that pick one or more values from a list. Subclasses say what
 * can be picked, what the profile holds now, and how to save a selection.
 */
abstract class ProfileEditSelectViewModel<T : Serializable> : RxViewModel() {

    /**
     * The options shown and those currently picked.
     */
    data class State<T>(
        val items: List<T>,
        val selectedItems: Set<T>
    )

    /**
     * The options and the selection limits.
     */
    protected abstract fun moduleConfig(): Single<ProfileEditSelectModule<T>>

    /**
     * What the profile holds now: one value, or a list or set of values.
     */
    protected abstract fun currentSelection(): Single<*>

    /**
     * Saves the picked values; [options] are all the values offered.
     */
    protected abstract fun update(selection: Set<T>, options: List<T>): Completable

    private val config: Observable<ProfileEditSelectModule<T>> by lazy {
        moduleConfig().toObservable().replay(1).autoConnect()
    }

    /**
     * The user's picks so far; empty until the profile's values are read.
     */
    private val userSelection = BehaviorSubject.create<Set<T>>()

    private val loading = PublishSubject.create<Boolean>()

    /**
     * An option that stands alone on a multi-select page: picking it drops the other picks, and
     * picking another option drops it.
     */
    protected var clearAll: T? = null

    val submit: PublishSubject<Unit> = PublishSubject.create()

    val state: Observable<State<T>> by lazy {
        Observable.combineLatest(
            config,
            Observable.concat(
                currentSelection()
                    .subscribeOn(Schedulers.io())
                    .map { toSet(it) }
                    .onErrorReturnItem(emptySet())
                    .toObservable()
                    .filter { !userSelection.hasValue() }
                    .doOnNext { userSelection.onNext(it) },
                userSelection
            )
        ) { config, selected -> State(config.values, selected) }
            .distinctUntilChanged()
            .replay(1)
            .refCount()
    }

    /**
     * "selected/maximum" while the page limits how many values can be picked.
     */
    val counterState: Observable<String> by lazy {
        Observable.combineLatest(config, state) { config, state ->
            ProfileEditSelectCounterState(config.maxSelectCount, state.selectedItems.size)
        }
            .filter { it.enabled }
            .map { "${it.selectedItemCount}/${it.maxSelectCount}" }
    }

    private val submitted by lazy {
        submit
            .withLatestFrom(Observable.combineLatest(config, state) { c, s -> c to s }) { _, pair -> pair }
            .switchMap { (config, state) ->
                update(state.selectedItems, config.values)
                    .subscribeOn(Schedulers.io())
                    .andThen(Observable.just(Unit))
                    .toResult()
                    .applyLoadingTransformer(loading)
            }
            .share()
    }

    val finishWithSuccess: Observable<Unit> by lazy { submitted.success() }

    val showGenericError: Observable<Throwable> by lazy { submitted.error() }

    val showLoading: Observable<Boolean> = loading.hide()

    /**
     * Picks or unpicks [item]: a single-select page replaces the pick, a multi-select page toggles
     * it, never going above the maximum nor (where unpicking is barred) below the minimum.
     */
    fun onItemSelected(item: T) {
        val config = config.blockingFirst()
        var current = userSelection.value ?: emptySet()
        val clear = clearAll
        if (!config.isSingleSelect && clear != null) {
            if (item == clear) {
                userSelection.onNext(if (item in current) current - item else setOf(item))
                return
            }
            current = current - clear
        }
        val next = when {
            config.isSingleSelect -> if (item in current && config.canUnselect) emptySet() else setOf(item)
            item in current -> if (current.size > config.minSelectCount || config.canUnselect) current - item else current
            config.maxSelectCount > 0 && current.size >= config.maxSelectCount -> current
            else -> current + item
        }
        userSelection.onNext(next)
    }

    fun itemSelected(item: T) = onItemSelected(item)

    @Suppress("UNCHECKED_CAST")
    private fun toSet(value: Any?): Set<T> = when (value) {
        null -> emptySet()
        is Collection<*> -> value.filterNotNull().map { it as T }.toSet()
        else -> setOf(value as T)
    }
}
