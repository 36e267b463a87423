package com.rensavik.commons.feature.content_variables

/**
 * Caches values in two levels, by type and then by value, so each distinct pair is resolved only
 * once per cache instance.
 */
class ContentVariableCache {
    val contentCache = LinkedHashMap<String, MutableMap<String, Any>>()

    /**
     * Gets or puts a value in the cache for the given content variable by invoking the provided function.
     * @param contentVariable The content variable to get or put in the cache.
     * @param function The function to invoke to get the value if it's not in the cache.
     */
    suspend fun getOrPut(contentVariable: ContentVariable, function: suspend () -> Any): Any {
        return contentCache[contentVariable.type]?.get(contentVariable.value)
            ?: function.invoke().also {
                // An entry already stored for this value is kept, but this call still returns its
                // own freshly computed result.
                contentCache.getOrPut(contentVariable.type) { mutableMapOf() }.getOrPut(contentVariable.value) { it }
            }
    }
}
