/*
 * Dagger module that supplies the host FragmentActivity from a Fragment; requireActivity throws if
 * the fragment is not attached.
 */
package io.wondrous.sns.verification

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides

@Module
object FragmentModule {

    @Provides
    @JvmStatic
    fun activityFromFragment(fragment: Fragment): FragmentActivity {
        return fragment.requireActivity()
    }
}
