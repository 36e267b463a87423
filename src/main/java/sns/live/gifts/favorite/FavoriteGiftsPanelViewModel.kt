/*
 * Builds the favorite gifts panel for one gift source. It combines the gifts config, the stored
 * favorite gifts, the panel mode, the drag-drop flag and the minimized flag into one shared State
 * stream. The UI pushes events into the subjects. showState and hideState split that stream,
 * showMessage derives hint and full-list messages from it, and onSendProduct emits gifts tapped in
 * View mode. Adds, Edit-mode removals and reorders are written through giftsRepository only while
 * productChangeResult is subscribed. The add and remove paths read the latest showState, so they
 * do nothing until a state has been emitted.
 */
package sns.live.gifts.favorite

import android.content.SharedPreferences

import androidx.lifecycle.ViewModel

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function4
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.config.FavoriteGiftsConfig
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.data.model.gifts.GiftSource

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.rxjava.log.logOnEach

class FavoriteGiftsPanelViewModel @AssistedInject constructor(
    private val giftsRepository: GiftsRepository,
    private val configRepository: ConfigRepository,
    @Assisted private val source: GiftSource,
    private val dragDropShownPreference: FavoriteGiftsShowDragDropPreference,
    private val sharedPreferences: SharedPreferences,
) : ViewModel() {

    /**
     * Starts in View so combineLatest has a mode at once; the current value also decides whether a
     * tapped gift is sent or removed.
     */
    val currentModeSubject = BehaviorSubject.createDefault<Mode>(Mode.View)
    internal val itemSelectedSubject = PublishSubject.create<FavoriteGiftsItem>()
    val productSelectedSubject = PublishSubject.create<String>()
    internal val updateOrderSubject = PublishSubject.create<List<String>>()
    val minimizeAnimationFinishedSubject = PublishSubject.create<Boolean>()

    /**
     * Has no initial value; the stored preference supplies the first one below.
     */
    internal val interactedDragDropSubject = BehaviorSubject.create<Boolean>()

    /**
     * startWith emits the stored flag first, so combineLatest is not blocked before any
     * interaction; only later changed values are written back to the preference.
     */
    private val interactedDragDropDistinct = interactedDragDropSubject.distinctUntilChanged()
        .doOnNext(dragDropShownPreference::set)
        .startWith(dragDropShownPreference.get())

    /**
     * switchMap rebuilds the inner combination whenever favoritesConfig changes, and an error
     * inside it becomes State.Hide instead of ending the stream. replay().refCount() shares one
     * upstream subscription among all derived streams and replays earlier states to late
     * subscribers.
     */
    private val state: Observable<State> = configRepository
        .giftsConfig
        .map { giftsConfig -> giftsConfig.favoritesConfig }
        .distinctUntilChanged()
        .switchMap { favoritesEnabled: FavoriteGiftsConfig ->
            val fullModePurchasedFavoritesObservable =
                currentModeSubject.distinctUntilChanged()
            // Stored favorites for this source; combineLatest emits nothing until this, the mode,
            // the drag-drop flag and minimizeActive have each emitted once.
            val favoriteGifts = giftsRepository.getFavoriteGifts(source)
            val minimizeEnabled = favoritesEnabled.minimizeEnabled(source)
            // minimizeActive is declared further down but is read only inside this lambda, which
            // runs once state is subscribed.
            Observable.combineLatest(
                fullModePurchasedFavoritesObservable,
                favoriteGifts,
                interactedDragDropDistinct,
                minimizeActive,
                Function4<Mode, List<VideoGiftProduct>, Boolean, Boolean, State> { mode, gifts, interactedDragDrop, isMinimized ->
                    val items = gifts
                        .map<VideoGiftProduct, FavoriteGiftsItem> { FavoriteGiftsItem.Gift(it) }
                        .toMutableList()
                    // Example with minimize enabled and the panel minimized: no gifts in View mode
                    // gives [Placeholder, AddMinimize]; two gifts in Edit mode gives [Gift, Gift,
                    // AddMinimize, Edit]. The Edit item is not passed through the minimize
                    // mapping.
                    if (minimizeEnabled) {
                        if (gifts.isEmpty() && mode == Mode.View) {
                            items.add(FavoriteGiftsItem.Placeholder)
                        }
                        items.add(getMinimizedFavoriteGiftsItem(FavoriteGiftsItem.Add, isMinimized))
                        if(mode == Mode.Edit) {
                            items.add(FavoriteGiftsItem.Edit)
                        }
                    } else {
                        // Without minimize, Add follows the gifts only when the list is non-empty:
                        // with maxCount 5, two gifts give [Gift, Gift, Add], and no gifts give an
                        // empty list.
                        if (gifts.isNotEmpty() && gifts.size <= favoritesEnabled.maxCount) {
                            items.add(FavoriteGiftsItem.Add)
                        }
                    }
                    // A disabled config still yields Show, with isVisible false, so visibility is
                    // left to the consumer.
                    State.Show(
                        isVisible = favoritesEnabled.enabled,
                        items = items,
                        gifts = gifts,
                        maxCount = favoritesEnabled.maxCount,
                        mode = mode,
                        source = source,
                        interactedDragDrop = interactedDragDrop,
                        isMaximizeButtonVisible = gifts.isNotEmpty() && mode == Mode.View && minimizeEnabled,
                    )
                }
            )
                .onErrorReturnItem(State.Hide)
        }
        .logOnEach("sns-gifts-fav", "state")
        .replay()
        .refCount()

    val showState: Observable<State.Show> = state.ofType(State.Show::class.java)

    val hideState: Observable<State.Hide> = state.ofType(State.Hide::class.java)

    /**
     * Keeps one stored flag per source, BATTLES under its own key and every other source under the
     * live key. It starts from the stored value, false if unset, and saves each finished animation
     * result.
     */
    internal val minimizeActive: Observable<Boolean> =
           minimizeAnimationFinishedSubject.doOnNext { isMinimized ->
               if (source == GiftSource.BATTLES) {
                   sharedPreferences.edit().putBoolean(PREFERENCE_KEY_FAVORITE_MINIMIZED_BATTLE, isMinimized).apply()
               } else {
                   sharedPreferences.edit().putBoolean(PREFERENCE_KEY_FAVORITE_MINIMIZED_LIVE, isMinimized).apply()
               }
           }.startWith(
               if (source == GiftSource.BATTLES) {
                   sharedPreferences.getBoolean(PREFERENCE_KEY_FAVORITE_MINIMIZED_BATTLE, false)
               } else {
                   sharedPreferences.getBoolean(PREFERENCE_KEY_FAVORITE_MINIMIZED_LIVE, false)
               }
           )

    /**
     * DragDrop(true) only in Edit mode with at least one gift and no drag-drop interaction yet.
     */
    val showMessage: Observable<InfoMessage> =
        Observable.merge<InfoMessage>(
            (showState.map { showState ->
                if (showState.gifts.isEmpty() || showState.mode != Mode.Edit || showState.interactedDragDrop) {
                    InfoMessage.DragDrop(false)
                } else {
                    InfoMessage.DragDrop(true)
                }
            }),
            productSelectedSubject
                .withLatestFrom(showState) { productId, state ->
                    when {
                        // Full(true) only when the list is full and the product is new. With
                        // maxCount 3, [a,b,c] and d selected gives true, while re-selecting b
                        // gives false.
                        state.gifts.size < state.maxCount -> {
                            InfoMessage.Full(false)
                        }
                        state.gifts.any { gift -> gift.id == productId } -> {
                            InfoMessage.Full(false)
                        }
                        else -> {
                            InfoMessage.Full(true)
                        }
                    }
                }
        ).logOnEach("sns-gifts-fav", "showMessage")


    /**
     * share() lets productChangeResult and onSendProduct use one subscription to item taps; only
     * Gift items pass.
     */
    private val selectedGifts = itemSelectedSubject
        .ofType(FavoriteGiftsItem.Gift::class.java)
        .map(FavoriteGiftsItem.Gift::product)
        .share()

    /**
     * Three write paths run together. A selected product is appended. A gift tapped in Edit mode
     * is removed, so [a,b,c] with b tapped saves [a,c]. A reorder list is saved as given.
     */
    internal val productChangeResult = Completable.mergeArray(
        productSelectedSubject
            .withLatestFrom(showState) { productId, state ->
                // An empty list means the product can't be added
                when {
                    // Mirrors the Full message rule: with maxCount 3 and [a,b], selecting c saves
                    // [a,b,c], while a full list or a duplicate id yields the empty list that the
                    // filter drops.
                    state.gifts.size >= state.maxCount -> {
                        emptyList<String>()
                    }
                    state.gifts.any { gift -> gift.id == productId } -> {
                        emptyList<String>()
                    }
                    else -> state.gifts.map { gift -> gift.id } + productId
                }
            }
            .filter { gifts -> gifts.isNotEmpty() }
            .flatMapCompletable { gifts ->
                giftsRepository.updateFavoriteGifts(source, gifts)
            },
        selectedGifts
            .withLatestFrom(currentModeSubject) { product, mode -> product to mode }
            .filter { (_, mode) -> mode == Mode.Edit }
            .map { (product, _) -> product }
            .withLatestFrom(showState) { product, state ->
                state.gifts.map { it.id }.filter { it != product.id }
            }
            .flatMapCompletable { gifts ->
                giftsRepository.updateFavoriteGifts(source, gifts)
            },
        updateOrderSubject.flatMapCompletable { gifts ->
            giftsRepository.updateFavoriteGifts(source, gifts)
        }
    )

    /**
     * Taps on gifts in View mode become send requests; Edit-mode taps go to removal instead.
     */
    val onSendProduct: Observable<VideoGiftProduct> = selectedGifts
        .withLatestFrom(currentModeSubject) { product, mode -> product to mode }
        .filter { (_, mode) -> mode == Mode.View }
        .map { (product, _) -> product }


    sealed class State {
        object Hide : State()

        data class Show(
            val isVisible: Boolean,
            val items: List<FavoriteGiftsItem>,
            val gifts: List<VideoGiftProduct>,
            val maxCount: Int,
            val mode: Mode,
            val source: GiftSource,

            val interactedDragDrop: Boolean,
            val isMaximizeButtonVisible: Boolean
        ) : State()  {
            val isEditMode: Boolean = mode == Mode.Edit
            /**
             * The drag-drop hint needs Edit mode, no drag-drop interaction yet, and at least three
             * gifts.
             */
            val shouldShowDragDrop: Boolean = mode == Mode.Edit && !interactedDragDrop && gifts.size >= 3
        }
    }

    sealed class InfoMessage {
        data class DragDrop(val show: Boolean) : InfoMessage()

        data class Full(val show: Boolean) : InfoMessage()
    }

    enum class Mode {
        Edit,
        View,
    }

    @AssistedFactory
    interface Factory {
        fun create(source: GiftSource): FavoriteGiftsPanelViewModel
    }

    companion object {
        /**
         * When minimized, Add or AddMinimize becomes AddMinimize and Edit or EditMinimize becomes
         * EditMinimize; otherwise the item is returned unchanged.
         */
        private fun getMinimizedFavoriteGiftsItem(item: FavoriteGiftsItem, minimized: Boolean): FavoriteGiftsItem {
            var returnValue = item
            if (minimized) {
                if (returnValue == FavoriteGiftsItem.Add || returnValue == FavoriteGiftsItem.AddMinimize) {
                    returnValue = FavoriteGiftsItem.AddMinimize
                } else if (returnValue == FavoriteGiftsItem.Edit || returnValue == FavoriteGiftsItem.EditMinimize) {
                    returnValue = FavoriteGiftsItem.EditMinimize
                }
            }

            return returnValue
        }

        private const val PREFERENCE_KEY_FAVORITE_MINIMIZED_LIVE = "pref_key_favorites_minimized_live"
        private const val PREFERENCE_KEY_FAVORITE_MINIMIZED_BATTLE = "pref_key_favorites_minimized_battle"
    }
}
