package io.wondrous.sns.droprate.mysterybox

import androidx.fragment.app.Fragment
import com.meetme.util.android.os.getParcelableDataExtra
import dagger.Module
import dagger.Provides

/**
 * Supplies the dialog's args, read from the bundle that showIfMissing put on the fragment.
 */
@Module
object MysteryBoxDropRateModule {

    @Provides
    @JvmStatic
    fun providesArgs(fragment: Fragment): MysteryBoxDropRateArgs =
        getParcelableDataExtra(fragment.requireArguments())
}
