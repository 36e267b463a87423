/*
 * Hosts the cash reward web page: the fragment inflates a container layout, waits for a URL from
 * CashRewardViewModel, and adds a WebUiFragment carrying that URL as a tagged child. Error
 * emissions from the view model show a short toast instead. The tag lookup keeps at most one web
 * child, both when the view is recreated and when the URL is emitted more than once.
 */
package sns.cashreward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.RestrictTo
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import javax.inject.Inject
import sns.webui.WebUiFragment

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class CashRewardFragment @Inject constructor(viewModelFactory: ViewModelProvider.Factory) : Fragment() {

    companion object {
        private const val TAG_WEBUI_FRAGEMNT = "fragments:webui"
    }

    private val viewModel: CashRewardViewModel by viewModels { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.sns_fragment_cashreward, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only attach the web UI once; it is restored by the child fragment manager otherwise
        if (childFragmentManager.findFragmentByTag(TAG_WEBUI_FRAGEMNT) == null) {
            LiveDataUtils.observe(viewModel.url, viewLifecycleOwner) { url ->
                if (childFragmentManager.findFragmentByTag(TAG_WEBUI_FRAGEMNT) == null) {
                    childFragmentManager.beginTransaction()
                        .setReorderingAllowed(true)
                        .add(
                            R.id.sns_webui,
                            WebUiFragment().apply { arguments = bundleOf("arguments:url" to url) },
                            TAG_WEBUI_FRAGEMNT
                        )
                        .commit()
                    // Runs the add right away so the tag lookup on the next URL emission already
                    // sees the child.
                    childFragmentManager.executePendingTransactions()
                }
            }
        }

        // The cause is ignored; every error emission shows the same generic message.
        LiveDataUtils.observe(viewModel.error, viewLifecycleOwner) { _ ->
            Toast.makeText(requireContext(), R.string.sns_cash_reward_url_error_unknown, Toast.LENGTH_SHORT)
                .show()
        }
    }

}
