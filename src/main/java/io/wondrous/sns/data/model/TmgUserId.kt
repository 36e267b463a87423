/*
 * A parcelable user identifier of the "user" type, built from a non-empty network name and id,
 * with helpers that parse strings into it.
 */
package io.wondrous.sns.data.model

import kotlinx.parcelize.Parcelize

@Parcelize
data class TmgUserId(override val network: String, override val id: String) : NetworkObjectId(network, id, "user") {

    /**
     * An empty part throws IllegalArgumentException, so every instance has both.
     */
    init {
        require(network.isNotEmpty()) { "Network name is empty" }
        require(id.isNotEmpty()) { "ID is empty " }
    }

    companion object {

        @JvmStatic
        fun from(value: String): TmgUserId? {
            return NetworkObjectId.run { value.toIdOfType("user", ::TmgUserId) }
        }

        /**
         * Unlike toTmgUserId, this throws on an unparsable string instead of returning null.
         */
        fun @receiver:io.wondrous.sns.data.model.userids.TmgUserId String.requireTmgUserId(): TmgUserId =
            requireNotNull(toTmgUserId()) { "userId must be a valid TmgUserId: $this" }

        fun @receiver:io.wondrous.sns.data.model.userids.TmgUserId String.toTmgUserId(): TmgUserId? = from(this)
    }

    override fun toString(): String = value
}
