/*
 * Empty Dagger module for the received-gift dialog that contributes no bindings.
 */
package sns.bingo.receivedgift

import dagger.Module

@Module
internal object ReceivedGiftDialogModule
