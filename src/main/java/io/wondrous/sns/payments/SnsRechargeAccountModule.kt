/*
 * Dagger module object that declares no bindings.
 */
package io.wondrous.sns.payments

import dagger.Module

@Module
object SnsRechargeAccountModule
