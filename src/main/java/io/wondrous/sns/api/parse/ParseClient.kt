package io.wondrous.sns.api.parse

import com.parse.ParseSettings
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton

/**
 * [connected] is a Provider, so it is asked for the current value each time instead of being fixed
 * at injection.
 */
@Singleton
class ParseClient @Inject constructor(
    private val parseSettings: ParseSettings,
    @param:Named private val connected: Provider<Boolean>
)
