/*
 * Hosts a fragment inside a tools-menu row. Each bind asks the extension item for a new fragment,
 * detaches the fragment this holder showed last, and adds the new one to the row's container under
 * a tag built from the item id. The only state kept between binds is that last tag.
 */
package io.wondrous.sns.toolsmenu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentManager
import com.meetme.util.android.recyclerview.RecyclerViewHolder
import io.wondrous.sns.toolsmenu.ExtensionToolsMenuItem
import io.wondrous.sns.toolsmenu.ToolsMenuItem
import sns.core.R

class ExtensionItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    val fragmentManager: FragmentManager
) : RecyclerViewHolder<ToolsMenuItem, View>(inflater.inflate(R.layout.sns_tools_menu_extension_item, parent, false)) {

    var currentFragmentTag: String? = null

    override fun bind(position: Int, obj: ToolsMenuItem) {
        super.bind(position, obj)
        val extensionMenuItem = obj as ExtensionToolsMenuItem
        val container = itemView as FragmentContainerView
        val fragment: Fragment = extensionMenuItem.extensionItem.createItemFragment()
        val fragmentTag = "fragment_${extensionMenuItem.id}"
        currentFragmentTag?.also {
            fragmentManager.findFragmentByTag(it)?.also { currentFragment ->
                fragmentManager
                    .beginTransaction()
                    .detach(currentFragment)
                    .commitNow()
                currentFragmentTag = null
            }
        }
        currentFragmentTag = fragmentTag
        // A fresh id per bind lets the add target this row's container rather than another row
        // inflated with the same layout id.
        container.id = View.generateViewId()

        // Posting runs the transaction from the view's message queue after bind has returned, not
        // inside it.
        container.post {
            fragmentManager.run {
                // popBackStackImmediate runs first and pops any earlier entry for this tag. The
                // add happens when that pop removed something or no fragment has the tag. For item
                // id 7, a first bind adds "fragment_7", and a rebind pops it and adds it again.
                if (popBackStackImmediate(fragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE) || findFragmentByTag(
                        fragmentTag
                    ) == null
                ) {
                    beginTransaction()
                        .setReorderingAllowed(true)
                        .add(container.id, fragment, fragmentTag)
                        .addToBackStack(fragmentTag)
                        .commitAllowingStateLoss()
                }
            }
        }
    }
}
