/*
 * Open, injectable ViewModel with no constructor parameters or members.
 */
package sns.rewards

import androidx.lifecycle.ViewModel
import javax.inject.Inject

open class RewardsProviderViewModel @Inject constructor(
) : ViewModel()
