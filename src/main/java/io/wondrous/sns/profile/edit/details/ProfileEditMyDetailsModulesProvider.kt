/*
 * Supplies the editor page items for one trigger name, read from the edit-my-details triggers in
 * the live config.
 */
package io.wondrous.sns.profile.edit.details

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import javax.inject.Inject
import sns.profile.edit.page.ProfileEditModulesProvider
import sns.profile.edit.page.adapter.ProfileEditPageItem

class ProfileEditMyDetailsModulesProvider @Inject constructor(
    private val configRepository: ConfigRepository
) : ProfileEditModulesProvider {

    override fun modules(trigger: String?): Observable<List<ProfileEditPageItem>> {
        // A null trigger yields a single empty list. Otherwise the modules of every trigger with
        // that name are joined in order, and take(1) completes the stream after the first config.
        return trigger?.let {
            configRepository.liveConfig
                .map { config -> config.editMyDetailsConfig.triggers.filter { it.name == trigger }.flatMap { it.modules } }
                .map { modules -> modules.map { ProfileEditPageItem(it) } }
                .take(1)
                .subscribeOn(Schedulers.io())
        }
                ?: Observable.just(emptyList())
    }
}
