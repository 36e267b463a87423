package io.wondrous.sns.data.config.internal

/**
 * The path prefix is applied before index normalization. If two keys normalize to the same key,
 * toMap keeps the later entry.
 */
internal fun Map<String, Any>.normalizeKeys(prefix: String): Map<String, Any> {
    return asSequence()
            .map { (k, v) -> KeyValueConfigContainer.normalizePrefix(prefix, k) to v }
            .toMap()
            .normalizeIndices()
}

// Builds a new map whose keys are passed through the index-normalizing mapper
private fun Map<String, Any>.normalizeIndices(): Map<String, Any> {
    return KeyValueConfigContainer.normalizeIndices { toMapper ->
        asSequence()
                .map { (k, v) -> toMapper(k) to v }
                .toMap()
    }
}
