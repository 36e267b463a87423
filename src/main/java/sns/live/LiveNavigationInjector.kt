package sns.live

import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.livebonus.LiveBonusAvailableDialog

/**
 * Injectors of the dialogs that the live navigation opens; each one injects through the
 * fragment's own live SDK component, as [LiveNavigationFragmentInjector] does for the same types.
 */
object LiveNavigationInjector {

    /**
     * Injects the live bonus dialog from its fragment component; the dialog must be attached,
     * since the component is read from its context.
     */
    fun with(dialog: LiveBonusAvailableDialog): SnsInjector<LiveBonusAvailableDialog> =
        SnsInjector { target ->
            dialog.snsFragmentComponent().liveBonusAvailableDialogComponent().inject(target)
        }
}
