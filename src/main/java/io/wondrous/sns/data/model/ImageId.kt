package io.wondrous.sns.data.model

import kotlinx.parcelize.Parcelize

/**
 * Wraps the ID of an image item in a network.
 * Neither the network name nor the ID may be empty.
 */
@Parcelize
data class ImageId constructor(
    override val network: String,
    override val id: String
) : NetworkObjectId(network, id, TYPE) {

    companion object {
        private const val TYPE = "image"

        /**
         * Parsing and type checking belong to NetworkObjectId; the lambda only wraps the parts.
         */
        @JvmStatic
        fun from(value: String?) = NetworkObjectId.run {
            value.toIdOfType(TYPE) { network, id -> ImageId(network, id) }
        }
    }

    /**
     * Runs after the superclass constructor, so an empty part throws IllegalArgumentException only
     * here.
     */
    init {
        require(network.isNotEmpty()) { "Network name is empty" }
        require(id.isNotEmpty()) { "ID is empty " }
    }

    /**
     * Replaces the data-class form with the superclass's combined value string.
     */
    override fun toString(): String {
        return value
    }
}
