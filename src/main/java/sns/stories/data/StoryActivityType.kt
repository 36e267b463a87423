/*
 * Lists the two kinds of interaction that StoryActivity can record.
 */
package sns.stories.data

enum class StoryActivityType {
    LIKE, VIEW
}
