/*
 * Maps a chat item type string, such as TEXT_MESSAGE, to a list of source strings.
 */
package io.wondrous.sns.data.config

interface SharedChatApiConfig {

    fun sourcesForType(type: String): List<String>

    companion object {
        const val TEXT_MESSAGE = "textMessage"
    }
}
