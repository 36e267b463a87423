/*
 * An empty Dagger module that declares no bindings.
 */
package sns.payments.recharge

import dagger.Module

@Module
internal object RechargeModule
