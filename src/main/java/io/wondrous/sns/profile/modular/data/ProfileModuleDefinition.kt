/*
 * Describes one profile module by alias, annotated string type and payload.
 */
package io.wondrous.sns.profile.modular.data

data class ProfileModuleDefinition(
    val alias: String,
    @SnsProfileModuleType
    val type: String,
    val payload: ProfileModulePayload,
)
