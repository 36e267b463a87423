/*
 * Supplies the show string from the hosting fragment's arguments under the "arguments:show" key.
 */
package io.wondrous.sns.announcements.show

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

@Module
object ShowAnnouncementModule {

    @Provides
    fun providesShow(fragment: Fragment): String {
        return fragment.requireArguments().getString("arguments:show")!!
    }
}
