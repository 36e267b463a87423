/*
 * Declares a singleton object that has no members of its own.
 */
package sns.data.db.common

object SnsDatabaseConverters
