/*
 * Hashtag title model with wrapper and list types.
 */
package com.rensavik.commons.models.discover

data class Hashtag(val title: String) {
    /**
     * Fully qualified because this nested List would otherwise shadow the standard one.
     */
    data class List(val hashtags: kotlin.collections.List<Wrapper>)

    data class Wrapper(val hashtag: Hashtag)
}
