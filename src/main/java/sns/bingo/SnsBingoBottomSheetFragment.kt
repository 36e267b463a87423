/*
 * Shows the bingo screen inside a material bottom sheet dialog that opens fully expanded and
 * closes on an outside tap. onAttach takes the image loader from the bingo fragment component and
 * builds the theme before the superclass attaches. onCreateDialog adjusts the sheet behavior when
 * the dialog is shown. onViewCreated passes the parcelled SnsBingoArgs unchanged to a child
 * SnsBingoFragment placed in the sheet container.
 */
package sns.bingo

import androidx.fragment.app.Fragment
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meetme.util.android.FragmentBuilder
import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.android.os.toParcelableDataArgs
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import javax.inject.Inject
import kotlin.jvm.JvmField
import sns.theme.vpaas.SnsFeatureThemeBuilder

class SnsBingoBottomSheetFragment : SnsMaterialBottomSheetDialogFragment() {

    companion object {}

    @field:Inject
    lateinit var imageLoader: SnsImageLoader

    @field:Inject
    @JvmField
    internal var injectedTheme: SnsTheme? = null

    /**
     * Null until onAttach assigns injectedTheme.
     */
    override val snsTheme: SnsTheme? get() = injectedTheme

    override fun onAttach(context: Context) {
        // Dependencies are taken straight from the generated component implementation
        val bingoComponent = (SnsBingoComponent.requireFragmentComponent(context, this)
            as DaggerSnsBingoComponent.FragmentComponentImpl).snsBingoComponentImpl

        // The builder gets both a default and a vpaas overlay style, and SnsFeatureThemeBuilder
        // decides which one applies.
        injectedTheme = SnsFeatureThemeBuilder.from(R.attr.snsBingoBottomSheetTheme).apply {
            overlayThemeAttrId = R.attr.snsBingoBottomSheetThemeOverlay
            defaultOverlayResId = R.style.Sns_Bingo_BottomSheet_Theme
            vpaasOverlayResId = R.style.Sns_Bingo_BottomSheet_Theme_Vpaas
        }.build()

        imageLoader = bingoComponent.imageLoader

        // Runs after injectedTheme is assigned, so snsTheme already returns the built theme while
        // the superclass attaches.
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setCanceledOnTouchOutside(true)
            // Runs on every show and forces the sheet open; skipCollapsed makes the sheet skip the
            // collapsed state. The cast and !! throw if the dialog is not a BottomSheetDialog or
            // has no design_bottom_sheet view.
            setOnShowListener { dialog ->
                val bottomSheet = (dialog as BottomSheetDialog)
                    .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
                BottomSheetBehavior.from(bottomSheet).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_bingo_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentBuilder.builder(requireContext()).run {
            parent(this@SnsBingoBottomSheetFragment)

            // requireArguments throws IllegalStateException when the fragment was created without
            // arguments.
            val args: SnsBingoArgs = requireArguments().getParcelableDataExtra()
            val bingoFragment = SnsBingoFragment().apply {
                arguments = args.toParcelableDataArgs()
            }
            mChildFragment = bingoFragment

            findOrAdd<Fragment>(R.id.sns_bingo_bottom_sheet_container)
        }
    }
}
