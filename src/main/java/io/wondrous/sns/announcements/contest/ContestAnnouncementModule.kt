/*
 * Reads the announcement id from the fragment's arguments for the contest view model; missing
 * arguments or a missing key throw.
 */
package io.wondrous.sns.announcements.contest

import androidx.fragment.app.Fragment
import javax.inject.Named
import dagger.Module
import dagger.Provides

@Module
object ContestAnnouncementModule {

    @Provides
    @Named
    @JvmStatic
    fun providesContest(fragment: Fragment) =
            fragment.requireArguments().getString("arguments:announcementId")!!
}
