/*
 * Reads the notification-permission settings from a ConfigContainer: a nag interval stored in
 * seconds but exposed in milliseconds, and a flag for showing the rationale.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.PermissionsConfig
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

import java.util.concurrent.TimeUnit

class TmgPermissionsConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : PermissionsConfig {

    /**
     * This companion is public, so other code can refer to these experiment definitions directly.
     */
    companion object {
        /**
         * The default interval is one day, which is 86400 seconds.
         */
        val INTERVAL_NOTIFICATION_PERMISSION_SECONDS: IntegerExperiment = integerExperimentOf(
            key = "permissions.notification.nagIntervalSec",
            defaultVariant = TimeUnit.DAYS.toSeconds(1).toInt()
        )

        val NOTIFICATION_RATIONALE_ENABLED = booleanExperimentOf(
            key = "permissions.notification.rationale.enabled",
            defaultVariant = BooleanVariant.OFF
        )
    }

    override val nagIntervalNotificationPermissionMs
        get() = TimeUnit.SECONDS.toMillis(INTERVAL_NOTIFICATION_PERMISSION_SECONDS.getValue(config).toLong())

    override val notificationRationaleEnabled
        get() = NOTIFICATION_RATIONALE_ENABLED.isOn(config)
}
