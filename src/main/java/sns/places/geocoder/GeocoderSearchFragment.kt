/*
 * Shows a single-line autocomplete field backed by GeocoderAdapter. When a suggestion is picked,
 * it hides the keyboard and converts the chosen address with toSnsLocation. It then passes the
 * result to the parent fragment manager as a fragment result under the bundle key "sns.location".
 */
package sns.places.geocoder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.meetme.util.android.helper.InputHelper
import io.wondrous.sns.androidx.core.view.focusAndShowKeyboard

class GeocoderSearchFragment : Fragment() {
    lateinit var geocoderAdapter: GeocoderAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sns_location_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<AutoCompleteTextView>(android.R.id.input).apply {
            // Suggestions are requested from the first typed character on.
            threshold = 1
            GeocoderAdapter(requireContext()).also {
                geocoderAdapter = it
                setSingleLine()
                setAdapter(it)
                focusAndShowKeyboard()
                setOnItemClickListener { _, _, i, _ ->
                    InputHelper.hideSoftInput(this)
                    val location = geocoderAdapter.getItem(i)!!.address.toSnsLocation()

                    bundleOf("sns.location" to location)
                        .let {
                            val requestKey =
                                arguments?.getString("requestKey") ?: "sns.location.geocoder"
                            parentFragmentManager.setFragmentResult(requestKey, it)
                        }
                }
            }
        }
    }

    companion object
}
