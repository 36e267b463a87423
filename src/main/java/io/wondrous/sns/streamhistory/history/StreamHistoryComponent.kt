/*
 * A Dagger subcomponent that supplies dependencies to StreamHistoryFragment.
 */
package io.wondrous.sns.streamhistory.history

import dagger.Subcomponent

@Subcomponent
interface StreamHistoryComponent {
    fun inject(fragment: StreamHistoryFragment)
}
