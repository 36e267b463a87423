/*
 * Internal SnsUser that carries only an object id, so data-class equality and hashing depend on
 * that id alone.
 */
package io.wondrous.sns.data.model

internal data class DataSnsUser(override val objectId: String) : SnsUser
