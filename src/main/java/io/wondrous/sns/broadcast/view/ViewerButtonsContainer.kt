/*
 * Lays out the viewer's side buttons in a LinearLayout. Children declared in XML are captured into
 * predefinedButtons at inflation and then detached. reorder rebuilds the visible children from a
 * list of string tags, mixing those predefined views with plugin-supplied fragment buttons hosted
 * in generated FragmentContainerViews. Every added child gets extra top and bottom padding, which
 * is taken away again when it leaves. onMeasure caps the height at maxHeight, and
 * updateIsBroadcasting toggles extension containers that hide while broadcasting.
 */
package io.wondrous.sns.broadcast.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.IdRes
import androidx.annotation.RestrictTo
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import com.meetme.util.androidx.fragment.requireFragmentManager
import io.wondrous.sns.broadcast.BroadcastMode
import kotlin.math.max
import sns.core.R
import sns.live.LiveViewerButton
import sns.live.LiveViewerButtonsExtension
import sns.plugins.requirePluginRegistry

@RestrictTo(RestrictTo.Scope.LIBRARY)
class ViewerButtonsContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs, R.attr.snsViewerButtonsContainerStyle, R.style.Sns_ViewerButtonsContainer_Style) {

    /**
     * Broadcasting state last reported; reorder reads it for new extension containers, and
     * updateIsBroadcasting acts only when it changes.
     */
    private var lastSeenIsBroadcasting : Boolean = false
    /**
     * Inflated child views keyed by id, in layout order; it is filled in onFinishInflate, so
     * reading it earlier throws. Views stay here while detached so reorder can add them again.
     */
    lateinit var predefinedButtons: LinkedHashMap<Int, View>
    val additionalPaddingVertical: Int = context.resources.getDimensionPixelSize(R.dimen.sns_viewer_buttons_vertical_padding)
    /**
     * Upper bound on measured height in pixels; the setter skips requestLayout when the value is
     * unchanged.
     */
    var maxHeight = Int.MAX_VALUE
        set(maxHeight) {
            if (field == maxHeight) {
                return
            }
            field = maxHeight
            requestLayout()
        }

    /**
     * Extension buttons currently shown, paired with their hosting container, so the next reorder
     * can remove their fragments and updateIsBroadcasting can reach the containers.
     */
    private val viewerButtonsFromExtensionSet = hashSetOf<ViewerButtonExtension>()

    /**
     * Recomputed on every read: it collects all LiveViewerButtonsExtension instances from the
     * plugin registry and flattens the buttons each one creates.
     */
    private val viewerButtonsExtensions: List<LiveViewerButton>
        get() = context.requirePluginRegistry()
            .getExtensions(LiveViewerButtonsExtension.Descriptor)
            .flatMap { it.createButtons() }

    /**
     * Returns the given view only if it is a current child and enabled, otherwise null.
     */
    fun findView(view: View): View? {
        return children.find { it == view && it.isEnabled }
    }

    override fun onFinishInflate() {
        predefinedButtons = LinkedHashMap<Int, View>().apply {
            for (i in 0 until childCount) {
                val view = getChildAt(i)
                put(view.id, view)
            }
        }
        // Detaches the XML children without a layout pass; they come back only when reorder adds
        // them.
        removeAllViewsInLayout()
        super.onFinishInflate()
    }

    /**
     * Visible children are accepted greedily in order, and a child that would push the total past
     * maxHeight is skipped while later, smaller ones may still fit. Example: padding 10, maxHeight
     * 100, children 50, 60, 30 give 60, then skip 120, then 90. If nothing fits the total stays 0.
     * The total becomes an AT_MOST spec for the normal LinearLayout measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var visibleChildNumber = 0
        val verticalPadding = paddingTop + paddingBottom
        var availableHeight = 0

        children
            .filter { it.isVisible }
            .forEach { child ->
                measureChild(child, widthMeasureSpec, heightMeasureSpec)

                // The container's own vertical padding is counted once, together with the first child that fits
                var childHeightAfterAddition = availableHeight + child.measuredHeight
                if (visibleChildNumber == 0) {
                    childHeightAfterAddition += verticalPadding
                }

                if (childHeightAfterAddition <= maxHeight) {
                    availableHeight = childHeightAfterAddition
                    visibleChildNumber++
                }
            }
        val finalHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
            availableHeight,
            MeasureSpec.AT_MOST
        )
        super.onMeasure(widthMeasureSpec, finalHeightMeasureSpec)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)

        // Add extra vertical padding around each button
        with(child) {
            val paddingTop = paddingTop + additionalPaddingVertical
            val paddingBottom = paddingBottom + additionalPaddingVertical
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)

        // Revert paddings that were added on view add
        with(child) {
            val paddingTop = paddingTop - additionalPaddingVertical
            val paddingBottom = paddingBottom - additionalPaddingVertical
            // Clamped at zero so a child whose padding shrank in the meantime never gets negative
            // padding.
            setPadding(paddingLeft, max(paddingTop, 0), paddingRight, max(paddingBottom, 0))
        }
    }

    /**
     * Resets maxHeight and removes every child, then adds views in tag order; unknown tags are
     * ignored. removeAllViews runs onViewRemoved, so predefined buttons lose their extra padding
     * before being added again.
     */
    fun reorder(order: Array<String>, mode: BroadcastMode) {
        maxHeight = Int.MAX_VALUE
        removeAllViews()
        order.forEach { tagName ->
            when (tagName) {
                "next_date_join" -> addView(predefinedButtons[R.id.sns_next_date_join_view])
                "next_guest_join" -> addView(predefinedButtons[R.id.sns_next_guest_join_btn_view])
                "free_gift" -> addView(predefinedButtons[R.id.sns_free_gift_view])
                "viewer_contests" -> addView(predefinedButtons[R.id.sns_bottom_timed_icon_container])
                "watch_video" -> addView(predefinedButtons[R.id.sns_rewards_view])
                "viewer_button_extension" -> {

                    // Fragments of the previous extension buttons are removed synchronously, so
                    // each pass starts with no extension fragments attached.
                    viewerButtonsFromExtensionSet.forEach {
                        requireFragmentManager().beginTransaction()
                            .remove((it.button.fragment)).commitNowAllowingStateLoss()
                    }
                    viewerButtonsFromExtensionSet.clear()

                    val isBattle = BroadcastMode.Battle == mode

                    // Add views based on viewerButtonsExtensions
                    viewerButtonsExtensions.forEach {


                        // if currently viewing a battle, and we don't want to show this button...
                        if (isBattle && !it.showWhenViewingBattle) return@forEach

                        // Each button gets a fresh container with a generated id. The container is
                        // added as a child before the transaction that targets that id.
                        val container = FragmentContainerView(context).apply {
                            id = ViewCompat.generateViewId()
                            this@ViewerButtonsContainer.addView(this)
                        }

                        requireFragmentManager().beginTransaction().add(
                            container.id, it.fragment, "side-menu-tag-${it.name}").commitNowAllowingStateLoss()

                        // Hidden only when the button asks to hide while broadcasting and the last
                        // reported state is broadcasting.
                        container.isVisible = !(it.hideWhenBroadcasting && lastSeenIsBroadcasting)
                        viewerButtonsFromExtensionSet.add(ViewerButtonExtension(container, it))
                    }
                }
            }
        }
    }

    /**
     * Stores the new state and applies reorder's visibility rule to every current extension
     * container; repeated calls with the same value do nothing.
     */
    fun updateIsBroadcasting(lastSeenIsBroadcasting: Boolean) {
        if (lastSeenIsBroadcasting != this.lastSeenIsBroadcasting) {
            this.lastSeenIsBroadcasting = lastSeenIsBroadcasting
            for (extension in viewerButtonsFromExtensionSet) {
                extension.container.isVisible = !(extension.button.hideWhenBroadcasting && this.lastSeenIsBroadcasting)
            }
        }
    }

    /**
     * Searches current descendants first, then falls back to predefined buttons that may be
     * detached; returns null when neither has the id.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(@IdRes id: Int): T? {
        return (findViewById<View>(id) ?: predefinedButtons[id]) as? T
    }

    /**
     * Children added without params wrap their content in both directions.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }
}
