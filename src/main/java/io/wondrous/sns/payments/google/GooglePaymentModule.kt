/*
 * Empty Dagger module; its private constructor means it cannot be instantiated.
 */
package io.wondrous.sns.payments.google

import dagger.Module

@Module
class GooglePaymentModule private constructor()
