/*
 * Wraps a ConfigService so that every emitted ConfigContainer first passes through a mapper.
 */
package io.wondrous.sns.data.config

import com.selvetor.config.ConfigService
import io.reactivex.Observable

class ConfigServiceMappingDelegate(
        private val delegate: ConfigService,
        mapper: (configContainer: ConfigContainer) -> ConfigContainer = { it }
) : ConfigService {

    // Built once at construction, and shared by every getConfigContainer call; the default mapper
    // passes containers through unchanged.
    private val configContainer: Observable<ConfigContainer> = delegate.getConfigContainer().map(mapper)

    override fun getConfigContainer(): Observable<ConfigContainer> = configContainer
}
