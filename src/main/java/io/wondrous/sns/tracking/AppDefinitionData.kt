/*
 * Adapts four constructor values to AppDefinition, passing three straight through and exposing the
 * private display name as appName.
 */
package io.wondrous.sns.tracking

@Deprecated("This binds data from the old AppDefinitionData file to the new AppDefinition interface.")
data class AppDefinitionData(
    override val businessId: String,
    override val appId: String,
    private val appDisplayName: String,
    override val appVersion: String
) : AppDefinition {
    override val appName: String
        get() = appDisplayName
}
