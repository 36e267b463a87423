/*
 * Supplies Args from the fragment's arguments bundle; requireArguments throws when none were set.
 */
package io.wondrous.sns.block

import androidx.fragment.app.Fragment
import com.meetme.util.android.os.getDataArg
import dagger.Module
import dagger.Provides

@Module
object BlockDurationMenuModule {

    @Provides
    fun providesArgs(fragment: Fragment): BlockDurationMenuFragment.Args {
        return getDataArg(fragment.requireArguments())
    }

}
