/*
 * Builds the gender-editing screen state from the current profile, restored saved state and the
 * user's picks, and sends the chosen pair to the profile repository. Gender and search gender each
 * start from a saved value if one exists, or else from the profile's first value. User selections
 * then follow and are written back to saved state. A submit event takes the latest submittable
 * state, sends a ProfileUpdate, and its shared result drives the success, loading and error
 * streams.
 */
package sns.profile.edit.page.module.gender

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import com.selvetor.di.viewmodel.nullableSavedState
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.model.SearchGender
import io.wondrous.sns.data.rx.filterValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.option.Option
import sns.option.toOption
import sns.profile.edit.page.util.applyLoadingTransformer

class ProfileEditGenderViewModel @AssistedInject constructor(
    @Assisted val args: ProfileEditGenderArgs,
    private val profileRepository: SnsProfileRepository
) : RxViewModel() {

    /**
     * Holds the user's latest pick so it survives recreation. When restored, it is used in place
     * of the profile's value.
     */
    private var selectedGenderSavedState: Gender? by nullableSavedState()
    private var selectedSearchGenderSavedState: SearchGender? by nullableSavedState()

    /**
     * The view pushes Option values here. The doOnNext in presentGenderOption copies each one to
     * saved state, but only while that chain is subscribed.
     */
    val userSelectedGender: BehaviorSubject<Option<Gender>> = BehaviorSubject.create()
    val userSelectedSearchGender: BehaviorSubject<Option<SearchGender>> = BehaviorSubject.create()

    val _showLoading = PublishSubject.create<Boolean>()
    val otherOptions: PublishSubject<Unit> = PublishSubject.create()
    val submit: PublishSubject<Unit> = PublishSubject.create()

    val state: Observable<ProfileEditGenderState>
    val simpleState: Observable<ProfileEditGenderState.Simple>
    val advancedState: Observable<ProfileEditGenderState.Other>
    val showOtherOptions: Observable<List<Gender>>
    val submitEnabled: Observable<Boolean>

    val finishWithSuccess: Observable<Unit>
    val showLoading: Observable<Boolean>
    val showGenericError: Observable<Throwable>

    @AssistedFactory
    interface Factory {
        fun create(args: ProfileEditGenderArgs): ProfileEditGenderViewModel
    }

    init {
        // replay().refCount() lets the gender and search-gender mappings share one profile
        // subscription.
        val currentUserGender = profileRepository.getCurrentProfile()
            .subscribeOn(Schedulers.io())
            .filterValue()
            .replay()
            .refCount()
        // take(1) keeps only the first profile value, so later profile emissions do not override
        // the user's choice.
        val currentUserGenderOption = currentUserGender
            .map { user -> user.gender.toOption() }
            .take(1)
        val currentUserSearchGenderOption = currentUserGender
            .map { user -> user.searchGender.toOption() }
            .take(1)
        // A value restored from saved state wins over the one from the profile
        val presentGenderOption = Observable
            .fromCallable { selectedGenderSavedState.toOption() }
            .filter { it.isDefined }
            .concatWith(currentUserGenderOption)
            .take(1)
            .concatWith(
                userSelectedGender.doOnNext { newValue ->
                selectedGenderSavedState = newValue.orNull()
            })
        // Works like the gender chain. If a saved SearchGender exists, filter passes it and
        // take(1) drops the profile value. If the saved value is null, filter drops the empty
        // Option and the profile value is used.
        val presentSearchGenderOption = Observable
            .fromCallable { selectedSearchGenderSavedState.toOption() }
            .filter { it.isDefined }
            .concatWith(currentUserSearchGenderOption)
            .take(1)
            .concatWith(
                userSelectedSearchGender.doOnNext { newValue ->
                selectedSearchGenderSavedState = newValue.orNull()
            })

        // Emits only after both present options have emitted, because the first three sources are
        // constants.
        state = Observable.combineLatest(
            Observable.just(listOf(Gender.MALE, Gender.FEMALE)),
            Observable.just(args.otherGenders),
            Observable.just(listOf(SearchGender.MALE, SearchGender.FEMALE)),
            presentGenderOption,
            presentSearchGenderOption,
            Function5(ProfileEditGenderFactory::createState))
            .replay()
            .refCount()
        // ofType splits the state by subtype, and distinctUntilChanged drops repeated equal
        // states.
        simpleState = state.ofType(ProfileEditGenderState.Simple::class.java).distinctUntilChanged()
        advancedState = state.ofType(ProfileEditGenderState.Other::class.java).distinctUntilChanged()

        // Each otherOptions event emits args.otherGenders. Observable.just emits on subscription,
        // so the latest value is always available.
        showOtherOptions = otherOptions.withLatestFrom(
            Observable.just(args.otherGenders),
            BiFunction { _, paramsOtherGenders -> paramsOtherGenders }
        )

        // Submit is enabled exactly when submitGender() returns a non-null result.
        submitEnabled = state.map { it.submitGender() != null }
        // withLatestFrom sees only states that pass the filter, so submit events are ignored until
        // a submittable state has appeared.
        val sendRequest = submit.withLatestFrom(
            state.filter { it.submitGender() != null },
            BiFunction { _, submitState: ProfileEditGenderState -> submitState })
            .map { it.submitGender()!! }
            .switchMap { (gender, searchGender) ->
                val update = ProfileUpdate().apply {
                    this.gender = gender
                    this.searchGender = searchGender
                    isGdprMessageRequired = args.isGdprMessageRequired
                }
                // switchMap drops the result of an in-flight request when a new submit arrives.
                // toResult wraps the outcome, and the loading transformer drives _showLoading.
                profileRepository.updateProfile(update).subscribeOn(Schedulers.io())
                    .andThen(Observable.just(Unit))
                    .toResult()
                    .applyLoadingTransformer(_showLoading)
            }.share()
        // The success and error streams both read the shared sendRequest, so a single submit
        // triggers a single update call.
        finishWithSuccess = sendRequest.success()
        showLoading = _showLoading.hide()
        showGenericError = sendRequest.error()
    }

}
