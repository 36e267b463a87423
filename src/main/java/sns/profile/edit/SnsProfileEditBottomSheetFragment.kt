/*
 * Bottom-sheet host that fills its content container with one SnsProfileEditFragment built from
 * the edit-profile arguments. It dismisses itself when a child posts a result under the close key.
 * Its child fragment manager uses the injected factory, so child fragments can be created with
 * constructor injection.
 */
package sns.profile.edit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.commit
import com.meetme.util.android.os.getParcelableDataExtra
import com.meetme.util.android.os.toParcelableDataArgs
import io.wondrous.sns.theme.SnsTheme
import javax.inject.Inject
import sns.profile.edit.main.SnsEditProfileArgs
import sns.profile.view.SnsPageBottomSheetFragment

class SnsProfileEditBottomSheetFragment @Inject constructor(
    override val snsTheme: SnsTheme,
    private val fragmentFactory: FragmentFactory,
) : SnsPageBottomSheetFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate, because that call restores saved child
        // fragments and builds them through this factory.
        childFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)

        // Child fragments ask the sheet to close through this result key
        childFragmentManager
            .setFragmentResultListener(
                "closeRequestKey",
                this) { _, _ -> dismiss() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the sheet was shown without arguments. The parsed args are passed on to the
        // child as its own argument bundle.
        val args: SnsEditProfileArgs = requireArguments().getParcelableDataExtra()
        // Skipped when a restored fragment already fills the container, such as after a
        // configuration change, so the edit screen is never added twice.
        if (childFragmentManager.findFragmentById(contentContainerView.id) == null) {
            childFragmentManager.commit {
                add(
                    contentContainerView.id,
                    SnsProfileEditFragment::class.java,
                    args.toParcelableDataArgs()
                )
            }
        }
    }

    companion object
}
