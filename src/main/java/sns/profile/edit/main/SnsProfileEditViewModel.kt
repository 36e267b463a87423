/*
 * Exposes the current profile and the ordered list of edit modules to show. The modules come from
 * the edit profile config, picked by the latest value pushed into sourceSubject. Within that list
 * the header comes first, then the content modules, then the footer, and a missing header or
 * footer is left out. The single from modules can only emit after a source has been pushed.
 */
package sns.profile.edit.main

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.rx.filterValue

import javax.inject.Inject

class SnsProfileEditViewModel @Inject constructor(
    configRepository: ConfigRepository,
    profileRepository: SnsProfileRepository
) : ViewModel() {

    /**
     * A BehaviorSubject replays its latest value, so a source set before modules is subscribed
     * still counts.
     */
    val sourceSubject: BehaviorSubject<String> = BehaviorSubject.create()

    /**
     * Loads on the io scheduler and passes through filterValue; replay().refCount() shares one
     * upstream subscription among all subscribers.
     */
    val profile: Observable<Profile> = profileRepository.getCurrentProfile()
        .subscribeOn(Schedulers.io())
        .filterValue()
        .replay()
        .refCount()

    // Pairs the edit profile config with the screen source before resolving the modules to show
    val modules = configRepository.getEditProfileConfig()
        .flatMap { config -> sourceSubject.map { source -> config to source } }
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()
        .map { (config, source) ->
            config.getBySource(source).let { listOfNotNull(it.headerModule) + it.contentModules + listOfNotNull(it.footerModule) }
        }
        .firstOrError()
}
