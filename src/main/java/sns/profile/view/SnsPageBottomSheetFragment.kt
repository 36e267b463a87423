/*
 * Base class for bottom sheet pages. Its final overrides make the dialog always a
 * SnsPageBottomSheetDialog, so every page opens expanded at full height, and make the view always
 * the shared page layout. Subclasses extend onViewCreated and must call super before reading
 * contentContainerView.
 */
package sns.profile.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentContainerView
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment

/*
    This class provides the basic layout for the Bottom Sheet Page.
    The layout is defined in `sns_bottom_sheet_page_fragment.xml`
 */
abstract class SnsPageBottomSheetFragment : SnsMaterialBottomSheetDialogFragment() {

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            SnsPageBottomSheetDialog(requireContext(), theme)

    final override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.sns_bottom_sheet_page_fragment,
            container, false)

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header and footer lookups keep no result; only the content card is stored.
        view.findViewById<FragmentContainerView>(
                R.id.sns_bs_page_header_container
        )
        contentContainerView = view.findViewById(
                R.id.sns_bs_page_content_container
        )
        view.findViewById<FragmentContainerView>(
                R.id.sns_bs_page_footer_container
        )
    }

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentContainerView: CardView
}
