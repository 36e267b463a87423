package io.wondrous.sns.recharge.startup

import android.content.Context
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.recharge.RechargeComponent
import io.wondrous.sns.services.AndroidServiceLocator

/**
 * Builds the recharge feature's component from the services the live SDK registered: its data
 * component and its logger. Called once, on the first lookup of RechargeComponent.
 */
internal object RechargeService {

    fun create(context: Context): RechargeComponent {
        val locator = AndroidServiceLocator.requireSnsLocator(context)
        return RechargeComponent.newBuilder()
            .dataComponent(locator.requireService(SnsDataComponent::class.java))
            .logger(locator.requireService(SnsLogger::class.java))
            .build()
    }
}
