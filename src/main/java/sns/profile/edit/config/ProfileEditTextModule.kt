/*
 * Holds the length and line limits of a text input module.
 */
package sns.profile.edit.config

import java.io.Serializable

data class ProfileEditTextModule(
        val minLength: Int,
        val maxLength: Int,
        val minLines: Int,
        val maxLines: Int) : Serializable
