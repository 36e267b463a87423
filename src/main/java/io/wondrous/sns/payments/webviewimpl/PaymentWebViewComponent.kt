/*
 * Dagger subcomponent that injects dependencies into the payment web view fragment.
 */
package io.wondrous.sns.payments.webviewimpl

import dagger.Subcomponent

@Subcomponent
interface PaymentWebViewComponent {
    fun inject(fragment: PaymentWebViewFragment)
}
