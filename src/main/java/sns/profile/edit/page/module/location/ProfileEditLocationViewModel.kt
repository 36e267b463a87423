/*
 * Holds the state of the profile location editor and submits the chosen location as a profile
 * update. The current profile is fetched once on the io scheduler and shared. It seeds both the
 * selected location and the only-show-country flag unless a saved value exists. Later values come
 * from the user-selection subjects, which also write back to saved state. Each submit pairs the
 * latest location and flag, builds a ProfileUpdate, sends it through updateProfile and reports
 * loading through _showLoading, and the shared result feeds finishWithSuccess and
 * showGenericError.
 */
package sns.profile.edit.page.module.location

import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import com.selvetor.di.viewmodel.nullableSavedState
import com.selvetor.di.viewmodel.savedState
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.LocationUpdate
import io.wondrous.sns.data.model.PrivacySettingsUpdate
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.model.SnsLocation
import io.wondrous.sns.data.rx.filterValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.option.toOption
import sns.profile.edit.page.util.applyLoadingTransformer

class ProfileEditLocationViewModel @AssistedInject constructor(
    @Assisted private val args: ProfileEditLocationArgs,
    profileRepository: SnsProfileRepository
) : RxViewModel() {

    /**
     * Values pushed into unableToLocateError; nothing in this class emits one itself, it only
     * re-exposes the subject.
     */
    enum class LocationError {
        Failed,
        NoCity,
    }

    @AssistedFactory
    interface Factory {
        fun create(args: ProfileEditLocationArgs): ProfileEditLocationViewModel
    }

    /**
     * Starts as SnsLocation.NONE, which selectedLocation treats as no saved choice, so it falls
     * back to the profile.
     */
    private var savedUserLocationState: SnsLocation? by savedState(SnsLocation.NONE)
    internal val userSelectedLocationSubject = BehaviorSubject.create<SnsLocation>()
    /**
     * Input subjects fed from outside: locationFetched, locationLoading and unableToLocateError
     * are re-exposed read-only below, and submit starts the update in init.
     */
    val locationFetched = PublishSubject.create<SnsLocation>()
    val submit = PublishSubject.create<Unit>()

    private val _showLoading = PublishSubject.create<Boolean>()
    val locationLoading = PublishSubject.create<Boolean>()
    val unableToLocateError = PublishSubject.create<LocationError>()

    /**
     * take(1) with replay().refCount() lets onlyShowCountry and selectedLocation share one profile
     * fetch while at least one subscriber stays connected.
     */
    private val profile = profileRepository.getCurrentProfile()
        .subscribeOn(Schedulers.io())
        .filterValue()
        .take(1)
        .replay()
        .refCount()

    /**
     * Null until the user picks, so the saved branch emits nothing and the profile decides.
     */
    private var onlyShowCountrySavedState: Boolean? by nullableSavedState()
    internal val userSelectedOnlyShowCountrySubject = BehaviorSubject.create<Boolean>()

    // Saved choice if any, otherwise the profile's setting, then later user choices
    val onlyShowCountry = Observable.concat(
        Observable.concat(
            Observable.fromCallable { onlyShowCountrySavedState.toOption() }
                .defined(),
            profile
                .map {
                    // Missing private info or settings count as country-only; only an explicit
                    // showLocation of true gives false here.
                    it.privateInfo?.privacySettings?.showLocation != true
                }
                .take(1)
        )
            .take(1),
        userSelectedOnlyShowCountrySubject
            .doOnNext {
                onlyShowCountrySavedState = it
            }
    )

    // Saved location if any, otherwise the profile's location, then later user selections
    val selectedLocation = Observable.concat(
        Observable.concat(
            Observable.fromCallable { savedUserLocationState ?: SnsLocation.NONE }
                .filter { it != SnsLocation.NONE },
            profile
                .filter { it.location != null && it.location != SnsLocation.NONE }
                .map {
                    // The filter above excludes null, so this cannot throw.
                    it.location!!
                }
        )
            .take(1),
        userSelectedLocationSubject
            .doOnNext {
                // Stored so that a later subscription's saved branch returns this pick instead of
                // the profile's location.
                savedUserLocationState = it
            }
    )
        .replay().refCount()

    /**
     * Starts false and turns true once a non-NONE location arrives; if neither saved state nor
     * profile has one, it stays false until the user selects a location.
     */
    val confirmEnabled = selectedLocation
        .map { it != SnsLocation.NONE }
        .startWith(false)
        .share()

    val finishWithSuccess: Observable<Unit>
    val showGenericError: Observable<Throwable>

    val showLoading = _showLoading.hide()
    val showLocationLoading = locationLoading.hide()
    val locatedPlace = locationFetched.hide()
    val showUnableToLocateError = unableToLocateError.hide()

    init {
        // withLatestFrom ignores submits until both selectedLocation and onlyShowCountry have
        // emitted; switchMap drops an in-flight update if submit fires again.
        val location = submit
            .withLatestFrom(
                selectedLocation,
                onlyShowCountry
            ) { _, location, onlyShowMyCountry ->
                location to onlyShowMyCountry
            }
            .switchMap { (location, onlyShowMyCountry) ->
                ProfileUpdate()
                    .apply {
                        // Privacy settings are only sent when the flag is on, and the value is
                        // inverted: onlyShowMyCountry true sends showLocation false.
                        if (args.onlyShowMyCountryEnabled) {
                            privacySettings = PrivacySettingsUpdate().apply {
                                showLocation = !onlyShowMyCountry
                            }
                        }
                        this.location = LocationUpdate().apply {
                            country = location.country
                            city = location.city
                            state = location.state
                            // A location without coordinates sends null latitude and longitude.
                            latitude = location.coordinates?.latitude
                            longitude = location.coordinates?.longitude
                        }
                        isGdprMessageRequired = args.isGdprMessageRequired
                    }
                    .let {
                        // The update completes without a value, so andThen adds a single Unit to
                        // signal success.
                        profileRepository.updateProfile(it)
                            .subscribeOn(Schedulers.io())
                            .andThen(Observable.just(Unit))
                    }
                    .toResult()
                    .applyLoadingTransformer(_showLoading)
            }
            .replay()
            .refCount()

        // Both outputs read the same replayed stream, so one submit runs one update for both.
        finishWithSuccess = location.success()
        showGenericError = location.error()
    }
}
