package io.wondrous.sns.payments.webviewimpl

/**
 * Receives the payment page's success signal from the "ExternalContainer" JavaScript bridge.
 */
interface PaymentWebViewInterfaceCallback {
    fun handlePaymentProviderSuccess()
}
