/*
 * Extension functions that wrap a ConfigService in the trigger or mapping delegates so the
 * wrappers can be chained.
 */
package io.wondrous.sns.data.config

import com.selvetor.config.ConfigService
import io.reactivex.Observable

/**
 * Each emission of trigger re-subscribes to this service's container stream.
 */
fun ConfigService.withTrigger(trigger: Observable<Unit>): ConfigService =
        ConfigServiceTriggerDelegate(delegate = this, trigger = trigger)

fun ConfigService.mapConfig(mapper: (configContainer: ConfigContainer) -> ConfigContainer): ConfigService =
        ConfigServiceMappingDelegate(delegate = this, mapper = mapper)
