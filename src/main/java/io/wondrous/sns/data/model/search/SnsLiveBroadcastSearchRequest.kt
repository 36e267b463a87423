/*
 * Describes a live-broadcast search request in which strategy, source and network are mandatory,
 * while session id, default user type, filters and fields are optional and default to null. The
 * nested Builder collects values in nullable fields through chained setters. build() checks the
 * three mandatory values and then creates the immutable request, so callers set values first and
 * call build() last.
 */
package io.wondrous.sns.data.model.search

data class SnsLiveBroadcastSearchRequest(
    val strategy: String,
    val source: String,
    val network: String,
    val sessionId: String?,
    val defaultUserType: String? = null,
    val filters: SnsLiveSearchFilters? = null,
    val fields: List<String>? = null
) {
    /**
     * Each setter overwrites its field and returns the same builder, so calls chain and the last
     * value set wins. Calling build() again gives a new request from the current values.
     */
    class Builder {
        private var strategy: String? = null
        private var source: String? = null
        private var network: String? = null
        private var sessionId: String? = null
        private var defaultUserType: String? = null
        private var filters: SnsLiveSearchFilters? = null
        private var fields: List<String>? = null

        fun strategy(strategy: String): Builder {
            this.strategy = strategy
            return this
        }

        fun source(source: String): Builder {
            this.source = source
            return this
        }

        fun network(network: String): Builder {
            this.network = network
            return this
        }

        fun sessionId(sessionId: String?): Builder {
            this.sessionId = sessionId
            return this
        }

        fun defaultUserType(defaultUserType: String?): Builder {
            this.defaultUserType = defaultUserType
            return this
        }

        fun filters(filters: SnsLiveSearchFilters?): Builder {
            this.filters = filters
            return this
        }

        fun fields(fields: List<String>?): Builder {
            this.fields = fields
            return this
        }

        /**
         * Throws IllegalArgumentException for the first mandatory value left unset; for example
         * Builder().strategy("a").source("b").build() fails on network. Optional values that were
         * never set stay null.
         */
        fun build(): SnsLiveBroadcastSearchRequest {
            requireNotNull(strategy) { "strategy cannot be null. Set the strategy using SnsLiveBroadcastSearchRequest.Builder().strategy" }
            requireNotNull(source) { "source cannot be null. Set the source using SnsLiveBroadcastSearchRequest.Builder().source" }
            requireNotNull(network) { "network cannot be null. Set the source using SnsLiveBroadcastSearchRequest.Builder().network" }

            // The !! is needed because Kotlin does not smart-cast mutable properties after
            // requireNotNull; it cannot throw here because the checks above passed.
            return SnsLiveBroadcastSearchRequest(strategy!!, source!!, network!!, sessionId, defaultUserType, filters, fields)
        }
    }
}
