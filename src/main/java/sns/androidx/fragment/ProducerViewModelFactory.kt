/*
 * Creates each ViewModel by calling the producer, ignoring modelClass and casting the result to T.
 */
package sns.androidx.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProducerViewModelFactory(private val viewModelProducer: () -> ViewModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>) = viewModelProducer() as T
}
