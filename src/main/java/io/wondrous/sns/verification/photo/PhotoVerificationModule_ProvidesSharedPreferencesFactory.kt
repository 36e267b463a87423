/*
 * Dagger factory for the photo verification SharedPreferences. Its static helper opens a private
 * preferences file named PhotoBadgeIntro from the given Context.
 */
package io.wondrous.sns.verification.photo

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class PhotoVerificationModule_ProvidesSharedPreferencesFactory() : Factory<SharedPreferences>
{
    override fun `get`(): SharedPreferences {
        throw NullPointerException()
    }

    companion object {
        /**
         * JvmStatic lets Java callers invoke this as a plain static method.
         */
        @JvmStatic
        public fun providesSharedPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("PhotoBadgeIntro",Context.MODE_PRIVATE)
    }
}
