/*
 * Dagger subcomponent that fills ContestResultDialog's injected fields, such as its image loader.
 */
package io.wondrous.sns.broadcast.contest.results

import dagger.Subcomponent

@Subcomponent
interface ContestResultDialogComponent {

    fun inject(dialog: ContestResultDialog)
}
