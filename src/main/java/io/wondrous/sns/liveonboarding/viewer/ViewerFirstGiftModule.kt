/*
 * Exposes the dialog's arguments to injection under names: the avatar URL as a nullable String and
 * the gender as a Gender.
 */
package io.wondrous.sns.liveonboarding.viewer

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.model.Gender

import javax.inject.Named

import dagger.Module
import dagger.Provides

@Module
object ViewerFirstGiftModule {

    @Provides
    @JvmStatic
    @Named("ARG_AVATAR_URL")
    fun providesAvatarUrl(fragment: Fragment): String? = fragment.requireArguments().getString(ViewerFirstGiftDialog.ARG_AVATAR_URL)

    /**
     * requireArguments throws when the fragment has no arguments. The non-null cast throws when
     * ARG_GENDER is missing or is not a Gender.
     */
    @Provides
    @JvmStatic
    @Named("ARG_GENDER")
    fun providesGender(fragment: Fragment): Gender = fragment.requireArguments().getSerializable(ViewerFirstGiftDialog.ARG_GENDER) as Gender
}
