/*
 * Dagger subcomponent that injects ContestResultsFragment, taking bindings from
 * ContestResultsModule.
 */
package io.wondrous.sns.broadcast.contest.results

import dagger.Subcomponent

@Subcomponent(
    modules = [
        ContestResultsModule::class,
    ]
)
interface ContestResultsComponent {
    fun inject(fragment: ContestResultsFragment)
}
