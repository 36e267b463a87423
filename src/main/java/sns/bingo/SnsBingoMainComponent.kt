/*
 * Declares an empty Dagger subcomponent that exposes no members or modules of its own.
 */
package sns.bingo

import dagger.Subcomponent

@Subcomponent
interface SnsBingoMainComponent
