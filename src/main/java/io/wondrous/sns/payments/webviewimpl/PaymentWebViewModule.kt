package io.wondrous.sns.payments.webviewimpl

import sns.dagger.Module

@Module
object PaymentWebViewModule
