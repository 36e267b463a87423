package com.rensavik.commons.feature.content_variables

import com.rensavik.commons.base.data.HornetRepository

abstract class ContentVariableRepository : HornetRepository() {
    /**
     * List of resolutions for content variables.
     **/
    abstract fun getResolutions(): List<ContentVariableResolution>

    val contentCache = ContentVariableCache()

    /**
     * Retrieves the content values for a list of content variables.
     * It uses a cache to store the values and checks if the value is
     * already cached before fetching it again.
     *
     * @param content The list of content variables to retrieve values for.
     * @return A list of resolved content values.
     */
    suspend fun getContentValue(content: List<ContentVariable>): List<Any> {
        return content.map { contentVariable ->
            contentCache.getOrPut(contentVariable) {
                // Only "product_id" variables use a resolution, always the first in the list. Any
                // other type, or a null result, yields an empty string, which is cached too.
                getResolutions().find {
                    contentVariable.type == "product_id"
                }?.resolve?.invoke(contentVariable.value) ?: ""
            }
        }
    }
}
