/*
 * Kinds of tag source; VIDEO is the only one defined.
 */
package sns.tags.data

enum class TagsSource {
    VIDEO
}
