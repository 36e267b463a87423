/*
 * Dagger subcomponent whose inject call fills the bottom sheet fragment's @Inject fields.
 */
package io.wondrous.sns.streamerprofile

import dagger.Subcomponent

@Subcomponent
interface StreamerProfileBottomSheetComponent {
    fun inject(fragment: StreamerProfileBottomSheetDialogFragment)
}
