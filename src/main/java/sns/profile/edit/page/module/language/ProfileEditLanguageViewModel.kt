/*
 * Edits the profile's languages as a multi-select. The current set is read from the profile
 * repository, the injected module config is returned as is, and a chosen set is written back as a
 * profile update. The module config is passed in per instance through the assisted factory, and
 * the repositories are injected.
 */
package sns.profile.edit.page.module.language

import io.reactivex.Completable
import io.reactivex.Single
import io.wondrous.sns.data.SettingsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.ProfileUpdate
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.rx.filterValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import sns.profile.edit.config.ProfileEditSelectModule
import sns.profile.edit.page.module.select.ProfileEditSelectViewModel
import java.util.Locale

class ProfileEditLanguageViewModel @AssistedInject constructor(
    @Assisted private val moduleConfig: ProfileEditSelectModule<Locale>,
    private val profileRepository: SnsProfileRepository,
    internal val settingsRepository: SettingsRepository
) : ProfileEditSelectViewModel<Locale>() {

    init {
        clearAll = Profiles.LOCALE_UNDEFINED
    }

    /**
     * Takes the first profile that passes filterValue and turns its languages into a set, with
     * null becoming empty; if the stream ends first, the Single fails.
     */
    override fun currentSelection(): Single<Set<Locale>> {
        return profileRepository.getCurrentProfile()
            .filterValue()
            .map { it.languages.orEmpty().toSet() }
            .firstOrError()
    }

    override fun moduleConfig(): Single<ProfileEditSelectModule<Locale>> {
        return Single.just(moduleConfig)
    }

    /**
     * Sends a single ProfileUpdate that sets only languages and the GDPR flag, so a chosen set
     * {en, fr} becomes a two-item list.
     */
    override fun update(selection: Set<Locale>, config: List<Locale>): Completable =
        profileRepository.updateProfile(
            ProfileUpdate().apply {
                // An empty selection is sent as null
                languages = selection.takeIf { it.isNotEmpty() }?.toList()
                isGdprMessageRequired = moduleConfig.isGdprMessageRequired
            }
        )

    @AssistedFactory
    interface Factory {
        // The moduleConfig given here is the one used by moduleConfig() and update().
        fun create(moduleConfig: ProfileEditSelectModule<Locale>): ProfileEditLanguageViewModel
    }
}
