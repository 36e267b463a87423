/*
 * A fragment that inflates the hosting-tabs layout and adds no behaviour of its own.
 */
package com.rensavik.android.discover

import com.rensavik.android.R
import com.rensavik.android.core.BaseFragment

class DiscoverHubFragment : BaseFragment(R.layout.fragment_hosting_tabs)
