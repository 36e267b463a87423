/*
 * Builds the list of ParseSnsUserWarning from a response map. When the "warnings" entry is a list,
 * each element that is a map becomes a warning, and other elements are skipped. A missing or
 * non-list entry leaves the list empty.
 */
package io.wondrous.sns.api.parse.response

import io.wondrous.sns.api.parse.model.ParseSnsUserWarning

internal class ParseWarningsResponse(map: Map<String, Any>) {
    @JvmField
    val warnings: ArrayList<ParseSnsUserWarning> = ArrayList()

    init {
        if (map["warnings"] is List<*>) {
            val warnings = map["warnings"] as List<*>
            for(warning in warnings) {
                if (warning is Map<*,*>) {
                    // The cast to Map<String, *> is not checked, so the map's keys are taken to be
                    // strings without verification.
                    @Suppress("UNCHECKED_CAST")
                    this.warnings.add(ParseSnsUserWarning(warning as Map<String, *>))
                }
            }
        }
    }
}
