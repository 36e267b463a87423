/*
 * Function object that wraps the ViewModel producer in a new ViewModelProducerFactory on each
 * call.
 */
package sns.androidx.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val viewModelProducer: () -> ViewModel) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelProducerFactory(viewModelProducer)
    }
}
