/*
 * Holds the detail items for the edit screen, built from the current profile and the names of the
 * enabled triggers in the live config.
 */
package io.wondrous.sns.profile.edit.details

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.rx.filterValue
import javax.inject.Inject

class ProfileEditMyDetailsViewModel @Inject constructor(
    configRepository: ConfigRepository,
    profileRepository: SnsProfileRepository
) : ViewModel() {

    /**
     * Nothing is emitted until the profile and the config have each produced a value. After that,
     * a change in either one rebuilds the whole item list.
     */
    val options: Observable<List<Item>> =
        Observable.combineLatest(
                profileRepository.getCurrentProfile().filterValue().subscribeOn(Schedulers.io()),
                configRepository.liveConfig
                    .map { config -> config.editMyDetailsConfig.triggers.filter { it.enabled }.map { it.name } }
                    .subscribeOn(Schedulers.io()),
                BiFunction { profile, options ->
                    Item.mapFromEditSection(profile, options.toList())
                }
        )
}
