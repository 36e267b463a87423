/*
 * Reads a user warning from a response map, falling back to 0 or an empty string for any missing
 * or mistyped field.
 */
package io.wondrous.sns.api.parse.model

class ParseSnsUserWarning(map: Map<String, *>) {

    val warningId: Int
    val title: String
    val body: String
    val source: String
    val referenceId: String
    val type: String

    init {
        // Any Number type is accepted and converted with toInt, so 3.9 becomes 3.
        warningId = (map["warning_id"] as? Number)?.toInt() ?: 0
        title = (map["title"] as? String) ?: ""
        body = (map["body"] as? String) ?: ""
        source = (map["source"] as? String) ?: ""
        referenceId = (map["reference_id"] as? String) ?: ""
        type = (map["type"] as? String) ?: ""
    }
}
