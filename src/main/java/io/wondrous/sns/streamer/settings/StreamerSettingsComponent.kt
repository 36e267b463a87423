/*
 * Dagger subcomponent that fills the tracker and view model fields of the settings sheet.
 */
package io.wondrous.sns.streamer.settings

import dagger.Subcomponent

@Subcomponent
interface StreamerSettingsComponent {

    fun inject(fragment: StreamerSettingBottomSheetFragment)
}
