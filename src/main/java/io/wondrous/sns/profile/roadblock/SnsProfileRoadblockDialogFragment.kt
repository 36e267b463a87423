/*
 * Shows a full-screen dialog that hosts a profile edit pager for one roadblock trigger. On attach
 * it injects itself from a ProfileRoadblockComponent found through the service locator. On create
 * it gives the child fragment manager the injected factory and hands every attached pager child
 * the internal callback. Once the view exists it builds the content dialog factory and adds the
 * pager with the trigger name from the arguments. Finish and error go straight to the outer
 * callback and dismiss, while cancel first shows a content dialog and reports only from that
 * dialog's callback.
 */
package io.wondrous.sns.profile.roadblock

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.android.os.toParcelableDataArgs

import io.wondrous.sns.profile.roadblock.content.RoadblockContentDialogFactory
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialDialogFragment

import javax.inject.Inject

import sns.androidx.fragment.CompositeFragmentFactory
import sns.common.ui.R
import sns.profile.edit.page.ProfileEditPageArgs
import sns.profile.edit.page.SnsProfileEditPagerFragment

class SnsProfileRoadblockDialogFragment : SnsMaterialDialogFragment() {

    @JvmField
    @Inject
    var roadblockTheme: SnsTheme? = null

    @Inject
    lateinit var fragmentFactory: CompositeFragmentFactory
    /**
     * Assigned in onViewCreated, so a cancel that arrives before the view exists would throw.
     */
    lateinit var dialogFactory: RoadblockContentDialogFactory
    var callback: SnsProfileEditPagerFragment.Callback? = null

    /**
     * Wraps the optional outer callback so this dialog dismisses itself after reporting, even when
     * no outer callback is set.
     */
    private val internalCallback = object : SnsProfileEditPagerFragment.Callback {
        override fun onFinish() {
            callback?.onFinish()
            dismissAllowingStateLoss()
        }

        override fun onError() {
            callback?.onError()
            dismissAllowingStateLoss()
        }

        override fun onCancel() {
            dialogFactory.showDialog(context = requireContext(), callback = {
                callback?.onCancel()
                dismissAllowingStateLoss()
            })
        }
    }

    override fun getTheme(): Int = R.style.SnsFullscreenDialog_Background_80
    override val snsTheme: SnsTheme? get() = roadblockTheme

    override fun onAttach(context: Context) {
        // A missing component fails fast here instead of leaving the injected fields unset.
        val component = AndroidServiceLocator.from(context)?.findService(ProfileRoadblockComponent::class.java)
            ?: throw IllegalStateException("Unable to find ProfileRoadblockComponent")
        component.inject(this)
        super.onAttach(context)
    }

    /**
     * Set before super.onCreate, which can restore child fragments from saved state, so restored
     * pagers are also built by the factory and get the callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        childFragmentManager.fragmentFactory = fragmentFactory
        childFragmentManager.addFragmentOnAttachListener { _, child ->
            (child as? SnsProfileEditPagerFragment)?.callback = internalCallback
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(sns.profile.roadblock.R.layout.sns_profile_roadblock_dialog_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setWindowAnimations(-1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogFactory = RoadblockContentDialogFactory(context = requireContext(), lifecycleOwner = viewLifecycleOwner)
        // The trigger name comes from the ProfileRoadblockArgs passed to show.
        val triggerName = getParcelableDataExtra<ProfileRoadblockArgs>(requireArguments()).triggerName
        SnsProfileEditPagerFragment.addSingle(
            context = requireContext(),
            manager = childFragmentManager,
            args = ProfileEditPageArgs(triggerName),
            id = sns.profile.roadblock.R.id.sns_roadblock_fragment_container
        )
    }

    companion object {

        private const val TAG = "tag-sns-profile-roadblock-dialog"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            args: ProfileRoadblockArgs
        ): SnsProfileRoadblockDialogFragment {
            // Returns a dialog already shown under TAG instead of adding a second one; showNow
            // commits at once, so an immediate second call finds it by tag.
            return (fragmentManager.findFragmentByTag(TAG) as? SnsProfileRoadblockDialogFragment)
                ?: SnsProfileRoadblockDialogFragment().apply {
                    arguments = args.toParcelableDataArgs()
                    showNow(fragmentManager, TAG)
                }
        }
    }
}
