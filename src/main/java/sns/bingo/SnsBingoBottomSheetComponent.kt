/*
 * Empty Dagger subcomponent tied to SnsBingoBottomSheetModule, exposing no bindings or injection
 * methods.
 */
package sns.bingo

import dagger.Subcomponent

@Subcomponent(modules = [SnsBingoBottomSheetModule::class])
internal interface SnsBingoBottomSheetComponent
