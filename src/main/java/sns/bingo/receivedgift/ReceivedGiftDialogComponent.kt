/*
 * Dagger subcomponent that injects dependencies into a ReceivedGiftDialogFragment instance.
 */
package sns.bingo.receivedgift

import dagger.Subcomponent

@Subcomponent
interface ReceivedGiftDialogComponent {

    fun inject(fragment: ReceivedGiftDialogFragment)
}
