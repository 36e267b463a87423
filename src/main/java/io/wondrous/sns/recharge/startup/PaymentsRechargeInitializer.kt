/*
 * Registers the recharge component with the service locator when app startup initializers run. The
 * service is wrapped in a LazyProvider lambda, so RechargeService.create runs only when that
 * lambda is invoked, not during startup itself.
 */
package io.wondrous.sns.recharge.startup

import android.content.Context
import androidx.startup.Initializer
import io.wondrous.sns.recharge.RechargeComponent
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.LazyProvider

class PaymentsRechargeInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        AndroidServiceLocator.requireSnsLocator(context)
            .registerServiceProvider(
                RechargeComponent::class.java,
                LazyProvider { RechargeService.create(context) }
            )
    }
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
