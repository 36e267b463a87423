/*
 * Runs a multi-step profile edit flow in a ViewPager2 whose pages come from the view model's page
 * stream. Swiping is turned off, so pages change only through the callback the fragment gives
 * them. Each emission of page items builds a new adapter, replaces the page-change listener that
 * toggles the GDPR text, and refreshes the page indicator. The nav view's next button pushes into
 * confirmSubject, which is exposed as confirm. A page then calls flowContinue to move forward, or
 * on the last page to report finish to the host Callback.
 */
package sns.profile.edit.page

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.meetme.util.android.KeyboardChangeListener
import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.SavedStateViewModelFactory
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import javax.inject.Inject
import sns.androidx.fragment.instantiate
import io.reactivex.Observable
import sns.profile.edit.page.adapter.ProfileEditModuleFragmentFactory
import sns.profile.edit.page.adapter.ProfileEditModulePagerAdapter
import sns.profile.edit.page.adapter.ProfileEditPageItem
import sns.profile.edit.page.content.ProfilePageMainViewModel
import sns.profile.edit.page.view.ProfileEditNavView

class SnsProfileEditPagerFragment @Inject constructor(
    private val viewModelFactory: ProfilePageMainViewModel.Factory,
    override val snsTheme: SnsTheme?
) : SnsMaterialFragment(), ProfiledEditPageCallback.Provider {
    /**
     * onCancel comes from the close button, onError from flowCancel (also used when the page list
     * is empty), and onFinish from flowContinue on the last page; if callback is null, all three
     * are dropped.
     */
    interface Callback {
        fun onCancel()
        fun onError()
        fun onFinish()
    }

    /**
     * Read lazily from the fragment arguments, so requireArguments throws if this is touched
     * before arguments are set; addSingle sets them when it creates the fragment.
     */
    internal val args by lazy { getParcelableDataExtra<ProfileEditPageArgs>(requireArguments()) }
    /**
     * Scoped to this fragment's own store and built from args through the saved-state factory on
     * first access, which happens in onViewCreated.
     */
    private val profileViewModel: ProfilePageMainViewModel by createViewModelLazy(
        ProfilePageMainViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { SavedStateViewModelFactory({ viewModelFactory.create(args) }, this) }
    )
    private val keyboardListener = object : KeyboardChangeListener.OnKeyboardChangedListener {
        override fun onKeyboardChanged(isOpen: Boolean) = onKeyboardStateChangeCallback(isOpen)
    }

    var callback: Callback? = null
    private lateinit var mProfileEditNavView: ProfileEditNavView
    internal lateinit var viewPager: ViewPager2
    internal lateinit var closeView: View
    internal var viewPagerAdapter: ProfileEditModulePagerAdapter? = null
    /**
     * A PublishSubject keeps nothing, so a next-button tap made while nothing is subscribed is
     * lost.
     */
    private val confirmSubject: PublishSubject<Unit> = PublishSubject.create()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_profile_edit_pager_fragment, container, false)
    }

    override fun onDestroyView() {
        KeyboardChangeListener.removeOnKeyboardChangeListener(keyboardListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KeyboardChangeListener.addOnKeyboardChangeListener(keyboardListener, view, false)

        closeView = view.findViewById(R.id.sns_profile_edit_close)
        closeView.setOnClickListener { callback?.onCancel() }

        mProfileEditNavView = view.findViewById(R.id.sns_profile_edit_nav)
        mProfileEditNavView.nextButton.setOnClickListener { confirmSubject.onNext(Unit) }

        viewPager = view.findViewById(R.id.sns_profile_edit_pager)
        // With input off, the only way forward is flowContinue.
        viewPager.isUserInputEnabled = false
        viewPager.children.find { it is RecyclerView }?.let {
            // Prevent conflicts with scrollable content within cells.
            (it as RecyclerView).isNestedScrollingEnabled = false
        }

        // Every call returns a new callback object, but they all share the same fragment views and
        // subject.
        val pageCallback = provideProfiledEditPageCallback()

        // Keeps the registered page change callback so it can be replaced on the next update.
        var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

        // Unregisters the previous listener first, so each new page list replaces the listener
        // instead of stacking another one on top of it.
        fun setupPageChangeHandler(items: List<ProfileEditPageItem>) {
            pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // getOrNull ignores positions outside the list that this listener captured.
                    items.getOrNull(position)?.let {
                        pageCallback.showGdprText(it.module.isGdprMessageRequired)
                    }
                }
            }.also { viewPager.registerOnPageChangeCallback(it) }
        }

        LiveDataUtils.observeFromMain(
            LiveDataUtils.toLiveDataStream(profileViewModel.getPages().toFlowable()),
            viewLifecycleOwner
        ) { items ->
            if (items.isEmpty()) {
                // An empty page list ends the flow as an error.
                pageCallback.flowCancel()
            } else {
                // The adapter is stored in viewPagerAdapter too, because updateIndicatorState
                // reads its items.
                val adapter = ProfileEditModulePagerAdapter(this, ProfileEditModuleFragmentFactory(args), items)
                viewPagerAdapter = adapter
                viewPager.adapter = adapter
                setupPageChangeHandler(items)
                updateIndicatorState()
            }
        }
    }

    override fun provideProfiledEditPageCallback(): ProfiledEditPageCallback {
        return object : ProfiledEditPageCallback {
            override fun flowCancel() {
                callback?.onError()
            }

            override fun flowContinue() {
                val adapter = viewPager.adapter
                // For example, with 3 pages and currentItem 1 the pager moves to 2; at 2 the test
                // 2 < 2 fails and onFinish runs, as it also does when no adapter is set.
                if (adapter != null && viewPager.currentItem < adapter.itemCount - 1) {
                    viewPager.currentItem += 1
                    updateIndicatorState()
                } else {
                    callback?.onFinish()
                }
            }

            /**
             * hide() keeps callers from casting the stream back to a subject and pushing values
             * into it.
             */
            override val confirm: Observable<Unit> get() = confirmSubject.hide()

            override val navView: ProfileEditNavView get() = mProfileEditNavView

            override fun showCloseButton() {
                closeView.visibility = View.VISIBLE
            }

            override fun showGdprText(required: Boolean) {
                navView.gdprView.isVisible = required
            }

            override fun showLoading(loading: Boolean) {
                // INVISIBLE keeps the button's space, so the loading view takes its place without
                // the layout shifting.
                mProfileEditNavView.nextButton.isInvisible = loading
                mProfileEditNavView.loadingView.isVisible = loading
            }
        }
    }

    private fun onKeyboardStateChangeCallback(show: Boolean) {
        // The whole nav bar is hidden while the keyboard is open.
        mProfileEditNavView.isVisible = !show
    }

    fun updateIndicatorState() {
        val adapter = viewPagerAdapter ?: return

        // For example, if getItemCountWithIndicators returns 1, the indicator stays hidden even
        // when the current item has showIndicator set. currentItem indexes items directly.
        mProfileEditNavView.showPageIndicator =
            adapter.getItemCountWithIndicators() > 1 && adapter.items[viewPager.currentItem].showIndicator
    }

    companion object {
        @JvmStatic
        fun addSingle(
            context: Context,
            manager: FragmentManager,
            args: ProfileEditPageArgs,
            @IdRes id: Int
        ) {
            // If the container already holds this fragment, nothing is added; commitNow makes the
            // add visible at once, so a second call finds it.
            val fragment = manager.findFragmentById(id)
            if (fragment !is SnsProfileEditPagerFragment) {
                manager.instantiate(context, SnsProfileEditPagerFragment::class, args.toParcelableDataArgs())
                    .also { manager
                        .beginTransaction()
                        .add(id, it)
                        .commitNow()
                    }
            }
        }
    }
}
