/*
 * Holds the page arguments passed in at construction and declares no other members.
 */
package sns.profile.edit.page.adapter

import sns.profile.edit.page.ProfileEditPageArgs

class ProfileEditModuleFragmentFactory(
    val mainArgs: ProfileEditPageArgs,
)
