/*
 * Logout listener built from the plugin registry, restricted to this library group.
 */
package io.wondrous.sns

import androidx.annotation.RestrictTo

import sns.plugins.SnsPluginRegistry

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class PluginLogoutListeners(plugins: SnsPluginRegistry) : SnsLogoutListeners.OnLogoutListener
