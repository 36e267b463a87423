/*
 * Dagger module for the payment web view that declares no bindings.
 */
package io.wondrous.sns.payments.webviewimpl

import dagger.Module

@Module
object PaymentWebViewModule
