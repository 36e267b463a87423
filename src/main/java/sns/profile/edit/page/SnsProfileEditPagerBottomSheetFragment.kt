/*
 * Bottom sheet that hosts one SnsProfileEditPagerFragment in its content container and dismisses
 * itself when that pager finishes, cancels or fails. ProfileEditPageArgs reach it through the
 * bundle set by instantiate and are handed to the pager in onViewCreated.
 */
package sns.profile.edit.page

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.android.os.toParcelableDataArgs
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.androidx.fragment.instantiate
import sns.profile.view.SnsPageBottomSheetFragment

class SnsProfileEditPagerBottomSheetFragment @Inject constructor(
    override val snsTheme: SnsTheme?
) : SnsPageBottomSheetFragment() {

    /**
     * Each of the three outcomes dismisses with state loss allowed, so a callback that arrives
     * after the state is saved does not throw.
     */
    private val internalCallback = object : SnsProfileEditPagerFragment.Callback {
        override fun onFinish() {
            dismissAllowingStateLoss()
        }

        override fun onCancel() {
            dismissAllowingStateLoss()
        }

        override fun onError() {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate, which restores child fragments after recreation, so
        // restored pagers also get the callback; the safe cast skips other child types.
        childFragmentManager.addFragmentOnAttachListener { _, childFragment ->
            (childFragment as? SnsProfileEditPagerFragment)?.callback = internalCallback
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if no arguments bundle is set, so the sheet relies on instantiate to supply one.
        requireArguments().getParcelableDataExtra<ProfileEditPageArgs>().let {
            SnsProfileEditPagerFragment.addSingle(
                requireContext(), childFragmentManager,
                it, contentContainerView.id
            )
        }
    }

    companion object {

        @JvmStatic
        fun instantiate(
            context: Context,
            fragmentManager: FragmentManager,
            profileEditArgs: ProfileEditPageArgs
        ): SnsProfileEditPagerBottomSheetFragment {
            return fragmentManager.instantiate(
                context,
                SnsProfileEditPagerBottomSheetFragment::class,
                profileEditArgs.toParcelableDataArgs()
            )
        }
    }
}
