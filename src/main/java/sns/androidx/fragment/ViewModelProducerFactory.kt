/*
 * ViewModelProvider.Factory that ignores the requested class and returns whatever the producer
 * makes, cast unchecked.
 */
package sns.androidx.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class ViewModelProducerFactory(
    private val viewModelProducer: () -> ViewModel
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return viewModelProducer() as T
    }
}
