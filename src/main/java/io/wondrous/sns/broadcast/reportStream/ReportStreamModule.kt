/*
 * Reads the report-stream inputs from the hosting fragment's argument bundle. It provides each one
 * under its own qualifier for injection.
 */
package io.wondrous.sns.broadcast.reportStream

import androidx.fragment.app.Fragment

import io.wondrous.sns.broadcast.reportStream.ReportStreamContract.Companion.KEY_BROADCAST_ID
import io.wondrous.sns.broadcast.reportStream.ReportStreamContract.Companion.KEY_BROADCAST_SOURCE
import io.wondrous.sns.broadcast.reportStream.ReportStreamContract.Companion.KEY_USER_PARSE_ID

import dagger.Module
import dagger.Provides
import io.wondrous.sns.broadcast.BroadcastSource

@Module
object ReportStreamModule {

    /**
     * requireArguments throws if the fragment has no arguments, and !! throws if the key is
     * absent, so the broadcast id must be set before injection.
     */
    @Provides
    @BroadcastId
    fun providesBroadcastId(fragment: Fragment): String = fragment.requireArguments().getString(KEY_BROADCAST_ID)!!

    @Provides
    @UserId
    fun providesUserId(fragment: Fragment) = fragment.requireArguments().getString(KEY_USER_PARSE_ID)!!

    @Provides
    @BroadcastSource
    fun providesBroadcastSource(fragment: Fragment) = fragment.requireArguments().getString(KEY_BROADCAST_SOURCE)

}
