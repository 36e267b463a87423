/*
 * Subcomponent through which the currency info dialog gets its injected view model.
 */
package io.wondrous.sns.currency

import dagger.Subcomponent

@Subcomponent
interface CurrencyInfoComponent {
    fun inject(fragment: CurrencyInfoDialogFragment)
}
