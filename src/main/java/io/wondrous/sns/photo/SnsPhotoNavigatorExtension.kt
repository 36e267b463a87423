/*
 * Lets a plugin supply the photo navigator, and Descriptor ties this extension type to its class
 * object.
 */
package io.wondrous.sns.photo

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

/**
 * Plugin extension that provides the [SnsPhotoNavigator].
 */
abstract class SnsPhotoNavigatorExtension : SnsPluginExtension {

    abstract fun navigator(): SnsPhotoNavigator

    companion object {}

    object Descriptor : SnsPluginExtensionDescriptor<SnsPhotoNavigatorExtension>(
        SnsPhotoNavigatorExtension::class.java
    )

}
