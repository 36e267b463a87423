/*
 * Empty Dagger module object that provides no bindings and is referenced by
 * SnsBingoBottomSheetComponent.
 */
package sns.bingo

import dagger.Module

@Module
internal object SnsBingoBottomSheetModule
