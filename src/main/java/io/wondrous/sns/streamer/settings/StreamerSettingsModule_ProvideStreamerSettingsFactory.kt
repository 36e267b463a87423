package io.wondrous.sns.streamer.settings

import androidx.fragment.app.Fragment
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

/**
 * Reads the settings list from the same argument key the fragment uses.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class StreamerSettingsModule_ProvideStreamerSettingsFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<List<StreamerSettingsArgs>> {

    val fragmentProvider: Provider<Fragment> = fragmentProvider

    /**
     * Re-reads the fragment arguments on every call. It throws if the arguments or the list are
     * absent.
     */
    override fun get(): List<StreamerSettingsArgs> {
        val fragment = fragmentProvider.get()

        val streamerSettingArgs =
            fragment.requireArguments()
                .getParcelableArrayList<StreamerSettingsArgs>("streamer_settings_list_args")!!

        return streamerSettingArgs
    }
}
