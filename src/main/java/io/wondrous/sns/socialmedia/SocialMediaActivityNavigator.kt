/*
 * Opens SocialMediaActivity with an explicit intent. The empty @Inject constructor lets Dagger
 * build it with no dependencies.
 */
package io.wondrous.sns.socialmedia

import android.content.Context
import android.content.Intent
import javax.inject.Inject

class SocialMediaActivityNavigator @Inject constructor() : SnsSocialMediaNavigator {

    override fun navigateToSocialMedia(context: Context) {
        context.startActivity(Intent(context, SocialMediaActivity::class.java))
    }
}
