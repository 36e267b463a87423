/*
 * Supplies the scheduled-shows screens' inputs from the hosting fragment: device locales from its
 * configuration, and show, tab and type values read from its arguments or from its activity's
 * intent.
 */
package io.wondrous.sns.scheduledshows

import androidx.core.os.ConfigurationCompat
import androidx.fragment.app.Fragment
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import io.wondrous.sns.scheduledshows.list.ScheduledShowState
import dagger.Module
import dagger.Provides

@Module
object ScheduledShowsModule {

    /**
     * Locale strings keep the configuration's preference order, for example en_US and then de_DE.
     */
    @Provides
    fun providesDeviceLocales(fragment: Fragment): List<String> =
            ConfigurationCompat.getLocales(fragment.resources.configuration).let { locales ->
                (0 until locales.size()).map {
                    locales[it].toString()
                }
            }

    @Provides
    fun providesScheduledShowsDetails(fragment: Fragment): ScheduledShowState =
        fragment.requireArguments().get("arg_show") as ScheduledShowState

    @Provides
    fun providesScheduledShow(fragment: Fragment): ScheduledShow? =
        fragment.requireActivity().intent.getParcelableExtra("arg_show")

    /**
     * Throws when the arguments are missing or hold no tab string.
     */
    @Provides
    fun providesScheduledShowsTab(fragment: Fragment): String =
        fragment.requireArguments().getString("arg_tab")!!

    @Provides
    fun providesScheduledShowType(fragment: Fragment): String? = fragment.arguments?.getString("ScheduledShowsFragment.ARG_TYPE")
}
