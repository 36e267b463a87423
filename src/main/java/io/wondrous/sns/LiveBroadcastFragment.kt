/*
 * Hosts the live broadcast screen, handing most of the work to a LiveBroadcastActivityHelper that
 * the injector creates and that onAttach wires to this fragment as its host and as a lifecycle
 * observer. onAttach registers this fragment's menu with the plugin registry. It also decides
 * whether the host context receives menu calls directly or through the registry. Activity results,
 * dialog dismissals and changes to the activity's intent are forwarded to the helper. onCreate
 * shows the live-tab onboarding dialog when the activity-scoped view model asks for it, and
 * reports how it closed.
 */
package io.wondrous.sns

import io.wondrous.sns.liveonboarding.nue.LiveOnboardingNueDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.meetme.util.android.ContextMenuBottomSheet
import com.meetme.util.android.DialogDismissListener
import io.wondrous.sns.data.model.liveonboarding.OnboardingType
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.interfaces.LiveOptionsMenu
import io.wondrous.sns.liveonboarding.LiveOnboardingViewModel
import io.wondrous.sns.util.fragments.FragmentResultInterceptor
import javax.inject.Inject
import sns.plugins.SnsPlugin
import sns.plugins.internal.SnsPluginBuilder
import sns.plugins.registerPlugin
import sns.plugins.requirePluginRegistry

class LiveBroadcastFragment : SnsDaggerFragment<LiveBroadcastFragment>(),
    DialogDismissListener,
    BroadcastCallbackProvider,
    LiveOptionsMenu,
    ContextMenuBottomSheet.Listener {

    companion object

    /**
     * Exposes this fragment as the LiveOptionsMenu extension; onAttach registers it with this
     * fragment as owner.
     */
    private val livePlugins: SnsPlugin = SnsPluginBuilder()
        .apply { addExtension(LiveOptionsMenu.Descriptor, this@LiveBroadcastFragment) }
        .build()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set by the injector lambda in createInjector; any read before injection throws, since it is
     * lateinit.
     */
    internal lateinit var helper: LiveBroadcastActivityHelper

    /**
     * Kept so onDetach removes the exact observer added in onAttach; each attach creates a new
     * one.
     */
    private var helperLifecycleObserver: LiveBroadcastLifecycleObserver? = null

    /**
     * Non-null only while attached to a host that implements LiveOptionsMenu but is not a
     * LifecycleOwner.
     */
    private var liveOptionsCallback: LiveOptionsMenu? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // One interceptor watches the parent manager, the child manager and this lifecycle; false
        // limits the callbacks to fragments directly in each manager.
        val interceptor = FragmentResultInterceptor(this)
        parentFragmentManager.registerFragmentLifecycleCallbacks(interceptor, false)
        childFragmentManager.registerFragmentLifecycleCallbacks(interceptor, false)
        lifecycle.addObserver(interceptor)

        context.requirePluginRegistry().registerPlugin(livePlugins, this)

        // onDetach resets the callback to null, so every new attach checks the host again.
        if (liveOptionsCallback == null && context is LiveOptionsMenu) {
            if (context is LifecycleOwner) {
                // Lifecycle-aware hosts provide their menu through the plugin registry instead
                val hostPlugin = SnsPluginBuilder()
                    .apply { addExtension(LiveOptionsMenu.Descriptor, context) }
                    .build()
                context.requirePluginRegistry().registerPlugin(hostPlugin, context)
                // Such hosts get no direct calls, so the menu overrides below do nothing for them.
                liveOptionsCallback = null
            } else {
                this.liveOptionsCallback = context
            }
        }

        // The helper must already be injected here, or this lateinit read throws.
        helper.mHost = this
        helperLifecycleObserver = LiveBroadcastLifecycleObserver(helper)
        lifecycle.addObserver(helperLifecycleObserver!!)
    }

    // Each injection gives the fragment a new helper (the helper injects itself from the activity's
    // graph, LiveBroadcastLifecycleObserver.onCreate).
    override fun createInjector(): SnsInjector<LiveBroadcastFragment> =
        SnsInjector { fragment -> snsComponent().inject(fragment); fragment.helper = LiveBroadcastActivityHelper() }

    override fun getBroadcastCallback(): LiveBroadcastActivityHelper = helper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so any fragment that asks the same activity for this view model
        // gets the same instance.
        val onboardingVm = ViewModelProvider(requireActivity(), viewModelFactory)[LiveOnboardingViewModel::class.java]

        // If the result bundle lacks the flag, getBoolean returns false and the close counts as
        // not dismissed by the button.
        childFragmentManager.setFragmentResultListener("RESULT_LIVE_NUE_DIALOG", this) { _, bundle ->
            onboardingVm.onOnboardingClose(OnboardingType.NUE_LIVE_TAB, bundle.getBoolean("DISMISSED_BY_BUTTON"))
        }

        // Each emission shows a new dialog instance under the same tag.
        onboardingVm.nueOnboardingDialogShowInStream.observe(this) {
            LiveOnboardingNueDialog().show(childFragmentManager, LiveOnboardingNueDialog.TAG)
        }
    }

    override fun onDetach() {
        super.onDetach()

        liveOptionsCallback = null

        // Assumes onAttach ran first; otherwise the !! throws.
        lifecycle.removeObserver(helperLifecycleObserver!!)
        helperLifecycleObserver = null
    }

    /**
     * Both legacy result paths end in helper.onActivityResult.
     */
    @Deprecated("")
    override fun onDialogFragmentDismissed(requestCode: Int, resultCode: Int, data: Intent?) {
        helper.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        helper.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPrepareMenu(menu: Menu) {
        liveOptionsCallback?.onPrepareMenu(menu)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        liveOptionsCallback?.onCreateMenu(menu, menuInflater)
    }

    /**
     * Returns false, meaning not handled, when no direct host callback is set.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean = liveOptionsCallback?.onMenuItemClick(menuItem) ?: false

    /**
     * Holds the activity intent seen at the previous onStart; it is null before the first start.
     */
    internal var lastIntent: Intent? = null
    override fun onStart() {
        val current = lastIntent
        // Propagate intent updates to activity helper
        val intent = requireActivity().intent
        lastIntent = intent
        // The first start only records the intent. If the activity later holds intent B instead of
        // A, the next start calls onNewIntent(B).
        if (current != null && current != intent) {
            helper.onNewIntent(intent)
        }
        super.onStart()
    }

    /**
     * Reading the property forces the lateinit check, so these callbacks fail fast if injection
     * has not happened.
     */
    override fun onPrepareBottomSheetContextMenu(bottomSheet: ContextMenuBottomSheet, menu: Menu) {
        // Nothing to handle, but the helper must already be injected
        helper
    }

    override fun onBottomSheetContextMenuSelected(bottomSheet: ContextMenuBottomSheet, item: MenuItem): Boolean {
        // Nothing to handle, but the helper must already be injected
        helper
        return false
    }

    override fun onBottomSheetDismissed(bottomSheet: ContextMenuBottomSheet) {
        // Nothing to handle, but the helper must already be injected
        helper
    }
}
