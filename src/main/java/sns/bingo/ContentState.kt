/*
 * Three states a content view can take: content, error, or error without connection.
 */
package sns.bingo

enum class ContentState {
    CONTENT,
    ERROR,
    ERROR_NO_CONNECTION
}
