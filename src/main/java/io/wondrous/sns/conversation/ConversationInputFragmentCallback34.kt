/*
 * Shows or hides a view group in ConversationInputFragment, with the branch fixed by which public
 * constructor was used. Branch 0 reacts to VisibilityChange events and can animate the change;
 * branch 1 reacts to a maintenance flag and hides the soft keyboard either way.
 */
package io.wondrous.sns.conversation

import android.view.View
import android.view.ViewGroup
import com.meetme.util.android.helper.InputHelper

/**
 * Both public constructors take the same two arguments, and only their order differs: (fragment,
 * group) selects branch 0 and (group, fragment) selects branch 1.
 */
class ConversationInputFragmentCallback34 private constructor(private val fragment: ConversationInputFragment, private val group: ViewGroup, private val i: Int) : Function1<Any?, Any> {

    constructor(group: ViewGroup, fragment: ConversationInputFragment) : this(fragment, group, 1)

    constructor(fragment: ConversationInputFragment, group: ViewGroup) : this(fragment, group, 0)

    override fun invoke(p: Any?) {
        when (i) {
            0 -> {
                val visibilityChange = p as VisibilityChange
                val visible = visibilityChange.isVisible
                val giftGoneAnimation = fragment.giftGoneAnimation

                // Any running animation is stopped before the new state is applied.
                group.clearAnimation()

                if (visible) {
                    // The view is changed only if it is really switching state, so repeated
                    // visible events do not restart the fade-in.
                    if (group.visibility == View.GONE) {
                        group.visibility = View.VISIBLE
                        if (visibilityChange.isWithAnimation) {
                            group.startAnimation(fragment.giftVisibleAnimation)
                        } else {
                            group.animation = null
                        }
                    }
                } else if (group.visibility == View.VISIBLE) {
                    group.visibility = View.GONE
                    // The gone animation is attached to the view but not started here.
                    group.animation = giftGoneAnimation
                }
            }
            else -> {
                val maintenance = p as Boolean
                if (maintenance) {
                    group.visibility = View.GONE
                    // The keyboard is hidden whether maintenance turns on or off.
                    InputHelper.hideSoftInput(fragment.editText)
                } else {
                    group.visibility = View.VISIBLE
                    InputHelper.hideSoftInput(fragment.editText)
                }
            }
        }
    }
}
