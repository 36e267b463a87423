/*
 * Dagger subcomponent with one accessor for each payment implementation's child component: Google,
 * PayPal, credit card, IAP and web view.
 */
package io.wondrous.sns.payments

import io.wondrous.sns.payments.creditcard.CreditCardPaymentComponent
import io.wondrous.sns.payments.google.GooglePaymentComponent
import io.wondrous.sns.payments.iap.IapPaymentComponent
import io.wondrous.sns.payments.paypal.PayPalPaymentComponent
import io.wondrous.sns.payments.webviewimpl.PaymentWebViewComponent

import dagger.Subcomponent

@Subcomponent
interface PaymentComponent {
    fun googleComponent(): GooglePaymentComponent
    fun payPalComponent(): PayPalPaymentComponent
    fun creditCardComponent(): CreditCardPaymentComponent
    fun iapComponent(): IapPaymentComponent
    fun webViewComponent(): PaymentWebViewComponent
}
