package sns.bingo

import sns.dagger.Subcomponent

/**
 * Empty subcomponent declaring no members or injection methods.
 */
@Subcomponent
interface SnsBingoMainComponent
