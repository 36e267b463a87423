/*
 * Function object that returns the same fragment instance on every call.
 */
package sns.androidx.fragment

import androidx.fragment.app.Fragment

class FragmentProducer<T : Fragment>(private val fragment: T) : () -> T {

    override fun invoke(): T {
        return fragment
    }
}
