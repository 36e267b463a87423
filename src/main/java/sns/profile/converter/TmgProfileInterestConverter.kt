/*
 * Declares a singleton object that has no members.
 */
package sns.profile.converter

object TmgProfileInterestConverter
