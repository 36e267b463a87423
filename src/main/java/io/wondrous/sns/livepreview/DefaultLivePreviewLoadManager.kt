/*
 * Implements LivePreviewLoadManager without overriding anything, keeping the injected
 * ConfigRepository as a public property.
 */
package io.wondrous.sns.livepreview

import io.wondrous.sns.data.ConfigRepository

import javax.inject.Inject

class DefaultLivePreviewLoadManager @Inject constructor(
    val config: ConfigRepository
) : LivePreviewLoadManager {

}
