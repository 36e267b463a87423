/*
 * Shows a drop-rate dialog for one mystery box product. showIfMissing stores the args in the
 * fragment's arguments. On attach, the fragment gets its theme and view model from the mystery box
 * subcomponent, and the base dialog reads them through snsTheme and requireVideModel. Once the
 * view exists, the product name from the view model becomes the dialog title.
 */
package io.wondrous.sns.droprate.mysterybox

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.meetme.util.android.os.toParcelableDataArgs
import com.meetme.util.androidx.lifecycle.observe
import com.selvetor.di.viewmodel.ViewModel
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.droprate.AbsDropRateDialogFragment
import io.wondrous.sns.droprate.AbsDropRateViewModel
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import kotlin.jvm.JvmField

class MysteryBoxDropRateDialogFragment : AbsDropRateDialogFragment<MysteryBoxDropRateViewModel>() {

    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    @Inject
    @ViewModel
    lateinit var viewModel: MysteryBoxDropRateViewModel

    companion object {

        private const val tag = "mystery_box_drop_rate_dialog_tag"

        /**
         * Shows the dialog with the given args unless one is already shown
         */
        fun showIfMissing(fragmentManager: FragmentManager, args: MysteryBoxDropRateArgs) {
            // If a dialog is already registered under this tag, the call does nothing, even when
            // the new args name a different product.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                val dialog = MysteryBoxDropRateDialogFragment()
                dialog.arguments = args.toParcelableDataArgs()
                dialog.show(fragmentManager, tag)
            }
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the lateinit view model and the theme are set
        // before any later lifecycle step reads them.
        snsFragmentComponent()
            .mysteryBoxDropRateComponent()
            .inject(this)

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.productName.observe(viewLifecycleOwner) { titleView.text = it }
    }

    override val snsTheme get() = injectedTheme

    override fun requireVideModel(): MysteryBoxDropRateViewModel = viewModel
}
