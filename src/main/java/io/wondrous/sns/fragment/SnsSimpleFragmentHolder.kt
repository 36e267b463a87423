/*
 * Keeps one fragment of type T in a single container view. add commits it into contentId and find
 * looks it up by that id. dismiss clears currentArgs and then removes whatever fragment occupies
 * the container, if any.
 */
package io.wondrous.sns.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

abstract class SnsSimpleFragmentHolder<T, A>(
        private val fm: FragmentManager,
        @IdRes private val contentId: Int
) : SnsFragmentHolder<T, A>() where T : Fragment {

    override fun add(fragment: T) {
        fm.beginTransaction()
                .add(contentId, fragment)
                .commit()
    }

    override fun dismiss() {
        currentArgs = null
        find()?.let {
            fm.beginTransaction()
                    .remove(it)
                    .commit()
        }
    }

    override fun find(): T? = fm.findFragmentById(contentId) as T?

}
