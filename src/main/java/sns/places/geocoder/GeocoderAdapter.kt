/*
 * Feeds an autocomplete list with place suggestions from the platform Geocoder. The adapter's
 * filter sends the typed text to the geocoder and keeps at most five matches that have a locality.
 * It wraps each match as a GeoResultItem. When the results are published, it replaces the
 * adapter's contents and notifies the view.
 */
package sns.places.geocoder

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.widget.ArrayAdapter
import android.widget.Filter
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

class GeocoderAdapter(context: Context) : ArrayAdapter<GeoResultItem>(context, android.R.layout.simple_list_item_1, android.R.id.text1) {
    /**
     * The Geocoder is built only when the filter is first used, and getFilter returns this single
     * instance every time.
     */
    val geoFilter: GeoFilter by lazy {
        GeoFilter(Geocoder(context, Locale.getDefault()))
    }
    private val showMyLocation: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)


    override fun getFilter(): Filter {
        return geoFilter
    }


    inner class GeoFilter(val geocoder: Geocoder) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint returns empty base FilterResults, which publishResults treats as
            // invalidated data after clearing.
            constraint ?: return FilterResults()
            return (geocoder.getFromLocationName(constraint.toString(), 5) ?: emptyList())
                    .filter { it.locality != null } // Must have locality
                    .map {
                        GeoResultItem(it)
                    }
                    .let {
                        GeoFilterResults(it)
                    }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            clear()
            when (results) {
                is GeoFilterResults -> {
                    addAll(results.addresses)
                    notifyDataSetChanged()
                }
                else -> notifyDataSetInvalidated()
            }
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            return when (resultValue) {
                is Address -> resultValue.getAddressLine(0)
                else -> super.convertResultToString(resultValue)
            }
        }

        /**
         * This subclass lets publishResults tell a real geocoder answer from the empty case, and
         * its values and count mirror the list.
         */
        protected inner class GeoFilterResults(val addresses: List<GeoResultItem>) : Filter.FilterResults() {
            init {
                values = addresses as Any
                count = addresses.size
            }
        }
    }
}
