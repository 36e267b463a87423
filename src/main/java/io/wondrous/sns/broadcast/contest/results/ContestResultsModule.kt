/*
 * Dagger module listed by ContestResultsComponent; its body declares no bindings.
 */
package io.wondrous.sns.broadcast.contest.results

import dagger.Module

@Module
object ContestResultsModule
