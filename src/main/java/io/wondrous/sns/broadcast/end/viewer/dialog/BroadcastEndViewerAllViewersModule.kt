/*
 * Dagger module that reads the broadcast and streamer IDs out of the fragment's argument bundle,
 * giving each one a qualifier so the two String bindings stay distinct.
 */
package io.wondrous.sns.broadcast.end.viewer.dialog

import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.userids.TmgUserId
import javax.inject.Named
import dagger.Module
import dagger.Provides

@Module
object BroadcastEndViewerAllViewersModule {

    const val ARG_BROADCAST_ID = "arg_broadcast_id"
    const val ARG_STREAMER_ID = "arg_streamer_id"

    @Provides
    @Named
    fun providesBroadcastId(fragment: Fragment): String {
        // Throws if the fragment has no arguments or the key is absent.
        return fragment.requireArguments().getString(ARG_BROADCAST_ID)!!
    }

    @Provides
    @TmgUserId
    fun providesStreamerId(fragment: Fragment): String {
        return fragment.requireArguments().getString(ARG_STREAMER_ID)!!
    }
}
