package io.wondrous.sns.droprate.gift

import androidx.fragment.app.Fragment
import com.meetme.util.android.os.getParcelableDataExtra
import dagger.Module
import dagger.Provides

/**
 * Supplies the dialog's args, read from the fragment's arguments bundle.
 */
@Module
object GiftDropRateModule {

    @Provides
    fun provideArgs(fragment: Fragment): GiftDropRateArgs =
        getParcelableDataExtra(fragment.requireArguments())
}
