package io.wondrous.sns.economy

import android.content.Context
import dagger.Module
import dagger.Provides
import io.wondrous.sns.preference.StringListPreference
import io.wondrous.sns.preference.StringPreference
import javax.inject.Named

/**
 * Remembers the face masks a streamer last used, most recent first, and the mask tab they were
 * last picked from, so the unlockables menu opens there again.
 */
@Module
object FaceMaskModule {

    const val LATEST_USED_FACEMASKS = "latest_used_facemasks"

    const val LATEST_USED_FACEMASKS_TAB_ID = "latest_used_facemasks_tab_id"

    @Provides
    @Named(LATEST_USED_FACEMASKS)
    fun providesLatestUsedFaceMasks(context: Context): StringListPreference =
        StringListPreference(UnlockablesPreferences.of(context), LATEST_USED_FACEMASKS)

    @Provides
    @Named(LATEST_USED_FACEMASKS_TAB_ID)
    fun providesLatestUsedFaceMasksTab(context: Context): StringPreference =
        StringPreference(UnlockablesPreferences.of(context), LATEST_USED_FACEMASKS_TAB_ID)
}

/**
 * Remembers the backgrounds a streamer last used, most recent first, and the background tab they
 * were last picked from.
 */
@Module
object BackgroundModule {

    const val LATEST_USED_BACKGROUNDS = "latest_used_backgrounds"

    const val LATEST_USED_BACKGROUNDS_TAB_ID = "latest_used_backgrounds_tab_id"

    @Provides
    @Named(LATEST_USED_BACKGROUNDS)
    fun providesLatestUsedBackgrounds(context: Context): StringListPreference =
        StringListPreference(UnlockablesPreferences.of(context), LATEST_USED_BACKGROUNDS)

    @Provides
    @Named(LATEST_USED_BACKGROUNDS_TAB_ID)
    fun providesLatestUsedBackgroundsTab(context: Context): StringPreference =
        StringPreference(UnlockablesPreferences.of(context), LATEST_USED_BACKGROUNDS_TAB_ID)
}

/** The unlockables share the live SDK's preference file with the gestures (GesturesPreferenceHelper). */
private object UnlockablesPreferences {
    fun of(context: Context) = context.getSharedPreferences("PreferenceHelper", Context.MODE_PRIVATE)
}
