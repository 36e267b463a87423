/*
 * A Dagger Factory that, on each get call, returns the "streamer_settings_list_args" list from the
 * fragment supplied through the InstanceFactory. The fragment must have arguments that hold this
 * list, or requireArguments or the !! throws.
 */
package io.wondrous.sns.streamer.settings

import androidx.fragment.app.Fragment
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class StreamerSettingsModule_ProvideStreamerSettingsFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<List<StreamerSettingsArgs>> {

    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): List<StreamerSettingsArgs> {
        val fragment = fragmentProvider.get()

        val streamerSettingArgs =
            fragment.requireArguments()
                .getParcelableArrayList<StreamerSettingsArgs>("streamer_settings_list_args")!!

        return streamerSettingArgs
    }
}
