/*
 * Empty Dagger module object that declares no bindings.
 */
package io.wondrous.sns.recharge

import dagger.Module

@Module
object RechargeFragmentModule
