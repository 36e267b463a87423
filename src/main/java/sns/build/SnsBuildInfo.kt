/*
 * Declares SnsBuildInfo as an empty singleton object with no members.
 */
package sns.build

object SnsBuildInfo
