/*
 * Hosts the live feed navigation screen as a child fragment and receives its ViewModel factory by
 * injection. The injector it creates uses class id 0, and the sharedViewModels delegate is given a
 * lambda that returns factory, so viewModel relies on factory being injected before it is read.
 */
package sns.live

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meetme.util.androidx.fragment.findOrAddNow
import com.meetme.util.androidx.fragment.sharedViewModels
import com.meetme.util.androidx.lifecycle.SharedViewModelOwner
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.feed2.LiveFeedNavigationFragment
import io.wondrous.sns.feed2.LiveFeedNavigationViewModel
import io.wondrous.sns.fragment.SnsDaggerFragment
import javax.inject.Inject

class LiveNavigationFragment : SnsDaggerFragment<LiveNavigationFragment>(), SharedViewModelOwner {
    @Inject lateinit var factory: ViewModelProvider.Factory

    /**
     * Id 0 selects the branch of LiveNavigationFragmentInjector.inject that goes through the feed
     * component.
     */
    override fun createInjector(): SnsInjector<LiveNavigationFragment> = LiveNavigationFragmentInjector(this, 0)

    private val viewModel: LiveFeedNavigationViewModel by sharedViewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hosts the live feed navigation as a child fragment
        findOrAddNow("LiveFeedNavigationFragment", true) { LiveFeedNavigationFragment() }
    }

    override fun sharedViewModels() = listOf<Class<out ViewModel>>(LiveFeedNavigationViewModel::class.java)

    companion object
}
