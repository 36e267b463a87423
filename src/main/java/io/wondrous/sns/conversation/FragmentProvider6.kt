/*
 * A function object that returns the fragment it was built with, every time.
 */
package io.wondrous.sns.conversation

import androidx.fragment.app.Fragment

class FragmentProvider6(
  val fragment: Fragment,
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
