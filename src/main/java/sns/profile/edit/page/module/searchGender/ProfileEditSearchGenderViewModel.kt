/*
 * Builds the screen state for editing the search gender and sends the chosen value to the profile
 * repository. The state pairs the fixed option list from the args with the current selection. That
 * selection is a restored saved-state value if one exists, otherwise the current profile's value,
 * and after that every value pushed to the subject. Each pushed value is also written back to
 * saved state. On submit, the latest state that has a selection becomes a profile update on the io
 * scheduler, and the shared result feeds the success, loading and error streams.
 */
package sns.profile.edit.page.module.searchGender

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import com.selvetor.di.viewmodel.nullableSavedState
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.model.SearchGender
import io.wondrous.sns.data.rx.filterValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.option.Option
import sns.option.toOption
import sns.profile.edit.page.util.applyLoadingTransformer

class ProfileEditSearchGenderViewModel @AssistedInject constructor(
    @Assisted val args: ProfileEditSearchGenderArgs,
    val profileRepository: SnsProfileRepository
) : RxViewModel() {

    /**
     * Holds Option so that an empty pick can be emitted; an empty pick makes the selection null,
     * disables submit and clears saved state.
     */
    val userSelectedSearchGenderSubject = BehaviorSubject.create<Option<SearchGender>>()
    /**
     * Null when nothing was saved; the filter on the fromCallable then drops that empty value, so
     * the profile's value is used instead.
     */
    private var userSelectedSavedState: SearchGender? by nullableSavedState()
    /**
     * Receives the loading flags that applyLoadingTransformer emits around each update; callers
     * see it only through showLoading.
     */
    val _showLoading = PublishSubject.create<Boolean>()
    /**
     * withLatestFrom drops any submit that arrives before the filtered state has emitted a
     * non-null selection.
     */
    val submit = PublishSubject.create<Unit>()

    // A restored selection wins over the profile's value; later picks come from the subject
    val state = Observable.combineLatest(
        Observable.just(args.searchGenders),
        Observable.concat(
            Observable.concat(
                Observable.fromCallable { userSelectedSavedState.toOption() }
                    .filter { it.orNull() != null },
                profileRepository.getCurrentProfile()
                    .subscribeOn(Schedulers.io())
                    .filterValue()
                    .replay()
                    .refCount()
                    .map { it.searchGender.toOption() }
                    .take(1)
            ).take(1),
            userSelectedSearchGenderSubject
                .doOnNext { userSelectedSavedState = it.orNull() }
        ),
        BiFunction { items: List<SearchGender>, selected: Option<SearchGender> ->
            SearchGenderState(items, selected.orNull())
        }
    )
        .distinctUntilChanged()
        .replay()
        .refCount()

    /**
     * Example: with no saved value and no search gender on the profile, the selection is null, so
     * this emits false until the user picks a value.
     */
    val submitEnabled = state.map { it.selectedSearchGender != null }

    /**
     * These three streams are assigned once in init, from the same shared update chain.
     */
    val finishWithSuccess: Observable<Unit>
    val showLoading: Observable<Boolean>
    val showGenericError: Observable<Throwable>

    init {
        submit
            .withLatestFrom(state.filter { it.selectedSearchGender != null }, BiFunction { _: Unit, state: SearchGenderState ->
                state.selectedSearchGender!!
            })
            .observeOn(Schedulers.io())
            .flatMap { searchGender: SearchGender ->
                val profileUpdate = ProfileUpdate().apply {
                    this.searchGender = searchGender
                    // The flag is passed through from the args unchanged alongside the new search
                    // gender.
                    this.isGdprMessageRequired = args.isGdprMessageRequired
                }

                // andThen turns the completion into one Unit, which gives toResult a value to
                // wrap.
                profileRepository.updateProfile(profileUpdate)
                    .subscribeOn(Schedulers.io())
                    .andThen(Observable.just(Unit))
                    .toResult()
                    .applyLoadingTransformer(_showLoading)
            }
            .share()
            .run {
                // share runs one update per submit even though both success and error subscribe to
                // it.
                finishWithSuccess = success()
                showLoading = _showLoading.hide()
                showGenericError = error()
            }
    }

    /**
     * Dagger supplies the repository, and the caller passes the args when creating the view model.
     */
    @AssistedFactory
    interface Factory {
        fun create(args: ProfileEditSearchGenderArgs): ProfileEditSearchGenderViewModel
    }
}
