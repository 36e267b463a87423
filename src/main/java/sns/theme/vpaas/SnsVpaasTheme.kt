/*
 * Declares an empty singleton object with no members or behavior.
 */
package sns.theme.vpaas

object SnsVpaasTheme
