/*
 * Declares an empty interface with no members for the profile details editing package.
 */
package io.wondrous.sns.profile.edit.details

interface ProfileEditMyDetailsBindsModule
