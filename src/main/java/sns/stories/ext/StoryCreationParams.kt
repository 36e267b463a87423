/*
 * An empty singleton object; it carries no story-creation settings at all.
 */
package sns.stories.ext

object StoryCreationParams
