/*
 * Exposes block-duration options derived from live config and the fragment's Args.
 */
package io.wondrous.sns.block

import androidx.lifecycle.ViewModel
import io.wondrous.sns.data.ConfigRepository
import javax.inject.Inject

class BlockDurationMenuViewModel @Inject constructor(
    args: BlockDurationMenuFragment.Args,
    configRepo: ConfigRepository
) : ViewModel() {

    /**
     * Recomputed from args on every config emission.
     */
    val durationOptions = configRepo.liveConfig
            .map(durationOptionsFullList(args))

}
