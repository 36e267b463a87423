/*
 * Implements SnsChat by handing back the name and privacy flag it was built with.
 */
package io.wondrous.sns.data.model

internal data class DataSnsChat(
    private val name: String,
    private val isPrivate: Boolean
) : SnsChat {
    override fun getName(): String = name

    override fun isPrivate(): Boolean = isPrivate
}
