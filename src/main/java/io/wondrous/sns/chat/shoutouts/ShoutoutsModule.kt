/*
 * Provides the broadcast ID from the fragment's arguments; missing arguments or key throw.
 */
package io.wondrous.sns.chat.shoutouts

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

@Module
object ShoutoutsModule {

    @Provides
    fun providesBroadcastId(fragment: Fragment) =
        fragment.requireArguments().getString("arg_broadcast_id")!!

}
