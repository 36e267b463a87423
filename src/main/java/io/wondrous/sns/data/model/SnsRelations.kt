/*
 * Holds relation flags; @JvmOverloads gives Java constructors that omit trailing defaults, and
 * only following is mutable.
 */
package io.wondrous.sns.data.model

data class SnsRelations @JvmOverloads constructor(
    var following: Boolean = false,
    val blocked: Boolean = false,
    val canSendMessage: Boolean? = null,
    val isPrivate: Boolean? = null,
    val hasConversation: Boolean? = null,
    val isLikable: Boolean? = null
)
