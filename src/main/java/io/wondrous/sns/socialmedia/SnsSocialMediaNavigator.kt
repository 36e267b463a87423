/*
 * Contract for opening the social media screen from any Context.
 */
package io.wondrous.sns.socialmedia

import android.content.Context

interface SnsSocialMediaNavigator {
    fun navigateToSocialMedia(context: Context)
}
