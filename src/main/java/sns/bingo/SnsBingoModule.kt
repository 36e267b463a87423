/*
 * A Dagger module object with no bindings or provider methods declared.
 */
package sns.bingo

import dagger.Module

@Module
object SnsBingoModule
