package io.wondrous.sns.util.fragments

import androidx.fragment.app.Fragment

/**
 * Base of the fragments that show pages under tabs.
 */
open class TabsFragment : Fragment()
