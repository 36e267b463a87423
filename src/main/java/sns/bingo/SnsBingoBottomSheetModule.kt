package sns.bingo

import sns.dagger.Module

/**
 * Empty; contributes no bindings to SnsBingoBottomSheetComponent.
 */
@Module
internal object SnsBingoBottomSheetModule
