/*
 * Immutable AppDefinition whose getters each return the matching constructor value; getAppName
 * returns appDisplayName.
 */
package io.wondrous.sns.data.model

data class AppDefinitionData(
    private val businessId: String,
    private val appId: String,
    private val appDisplayName: String,
    private val appVersion: String
) : AppDefinition {
    override fun getBusinessId(): String = businessId

    override fun getAppId(): String = appId

    override fun getAppName(): String = appDisplayName

    override fun getAppVersion(): String = appVersion
}
