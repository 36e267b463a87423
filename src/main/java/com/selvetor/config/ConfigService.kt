/*
 * Contract for reading app configuration as a stream of ConfigContainer values.
 */
package com.selvetor.config

import io.reactivex.Observable
import io.wondrous.sns.data.config.ConfigContainer

interface ConfigService {
    fun getConfigContainer(): Observable<ConfigContainer>
}
