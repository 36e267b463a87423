package sns.bingo.receivedgift

import sns.dagger.Subcomponent

/**
 * Injects the received-gift dialog's fields. The fragment gets it from the bingo fragment
 * component.
 */
@Subcomponent
interface ReceivedGiftDialogComponent {

    fun inject(fragment: ReceivedGiftDialogFragment)
}
