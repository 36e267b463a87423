/*
 * Holds every property of one android.view.MenuItem in public fields, with each setter writing its
 * field and returning the item for chaining, and each getter reading it back. Icon state is the
 * coupled part: setIcon, setIconTintList and setIconTintMode all end in applyIconTint, which
 * reapplies whatever tint and mode have been set to the current drawable, so the icon and its tint
 * may be set in either order. Shortcut setters lower-case the alphabetic key and normalise
 * modifier meta states. The action-provider and expand-listener setters throw
 * UnsupportedOperationException.
 */
package io.wondrous.sns.ui.views.menu

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.ActionProvider
import android.view.ContextMenu
import android.view.KeyEvent
import android.view.MenuItem
import android.view.SubMenu
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/**
 * groupId and itemId are fixed at construction; order and title stay mutable so SnsMenu.reorder
 * and setTitle can change them.
 */
class SnsMenuItem(
        @JvmField val context: Context,
        @JvmField val groupId: Int,
        @JvmField val itemId: Int,
        @JvmField var order: Int,
        @JvmField var title: CharSequence?
) : MenuItem {

    @JvmField var actionView: View? = null
    @JvmField var checkable: Boolean = false
    @JvmField var checked: Boolean = false
    @JvmField var contentDescription: CharSequence? = null
    /**
     * Set by setIconTintList and setIconTintMode even when given null and never reset, so
     * applyIconTint knows which tint parts to apply to every later icon.
     */
    @JvmField var hasIconTint: Boolean = false
    @JvmField var hasIconTintMode: Boolean = false
    @JvmField var iconDrawable: Drawable? = null
    @JvmField var iconTintList: ColorStateList? = null
    @JvmField var iconTintMode: PorterDuff.Mode? = null
    @JvmField var intent: Intent? = null
    @JvmField var labelView: View? = null
    @JvmField var subMenu: SnsSubMenu? = null
    @JvmField var titleCondensed: CharSequence? = null
    @JvmField var tooltipText: CharSequence? = null

    /**
     * A space char means no shortcut key; modifiers start as the Ctrl meta state until a
     * modifier-taking setter replaces them.
     */
    @JvmField var shortcutNumericChar: Char = ' '
    @JvmField var shortcutNumericModifiers: Int = KeyEvent.META_CTRL_ON
    @JvmField var shortcutAlphabeticChar: Char = ' '
    @JvmField var shortcutAlphabeticModifiers: Int = KeyEvent.META_CTRL_ON

    @JvmField var enabled: Boolean = true
    @JvmField var visible: Boolean = true

    /**
     * Does nothing without a drawable or before any tint call; with hasIconTint set, a null
     * iconTintList is passed to setTintList, while a null mode is skipped.
     */
    fun applyIconTint() {
        if ((hasIconTint || hasIconTintMode) && iconDrawable != null) {
            // wrap gives a tint-capable drawable on older platforms and mutate gives it its own
            // state, so tinting does not change other drawables loaded from the same resource.
            iconDrawable = iconDrawable!!.let { DrawableCompat.wrap(it).mutate() }
            if (hasIconTint) {
                DrawableCompat.setTintList(iconDrawable!!, iconTintList)
            }
            if (hasIconTintMode) {
                iconTintMode?.let { DrawableCompat.setTintMode(iconDrawable!!, it) }
            }
        }
    }

    override fun collapseActionView(): Boolean {
        return false
    }

    override fun expandActionView(): Boolean {
        return false
    }

    override fun getActionProvider(): ActionProvider? {
        return null
    }

    override fun getActionView(): View? {
        return actionView
    }

    override fun getAlphabeticModifiers(): Int {
        return shortcutAlphabeticModifiers
    }

    override fun getAlphabeticShortcut(): Char {
        return shortcutAlphabeticChar
    }

    override fun getContentDescription(): CharSequence? {
        return contentDescription
    }

    override fun getGroupId(): Int {
        return groupId
    }

    override fun getIcon(): Drawable? {
        return iconDrawable
    }

    override fun getIconTintList(): ColorStateList? {
        return iconTintList
    }

    override fun getIconTintMode(): PorterDuff.Mode? {
        return iconTintMode
    }

    override fun getIntent(): Intent? {
        return intent
    }

    override fun getItemId(): Int {
        return itemId
    }

    override fun getMenuInfo(): ContextMenu.ContextMenuInfo? {
        return null
    }

    override fun getNumericModifiers(): Int {
        return shortcutNumericModifiers
    }

    override fun getNumericShortcut(): Char {
        return shortcutNumericChar
    }

    override fun getOrder(): Int {
        return order
    }

    override fun getSubMenu(): SubMenu? {
        return subMenu
    }

    override fun getTitle(): CharSequence? {
        return title
    }

    override fun getTitleCondensed(): CharSequence? {
        // Falls back to the full title when no condensed title was set.
        return titleCondensed ?: title
    }

    override fun getTooltipText(): CharSequence? {
        return tooltipText
    }

    override fun hasSubMenu(): Boolean {
        return subMenu != null
    }

    override fun isActionViewExpanded(): Boolean {
        return false
    }

    override fun isCheckable(): Boolean {
        return checkable
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun isVisible(): Boolean {
        return visible
    }

    override fun setActionProvider(actionProvider: ActionProvider?): MenuItem {
        throw UnsupportedOperationException()
    }

    override fun setActionView(view: View?): MenuItem {
        actionView = view
        return this
    }

    override fun setActionView(resId: Int): MenuItem {
        // Inflated with no parent, so layout params from the XML root are not generated for this
        // view.
        actionView = View.inflate(context, resId, null)
        return this
    }

    override fun setAlphabeticShortcut(c: Char): MenuItem {
        // Stored lower-case, so 'A' and 'a' set the same shortcut.
        shortcutAlphabeticChar = Character.toLowerCase(c)
        return this
    }

    override fun setAlphabeticShortcut(alphaChar: Char, alphaModifiers: Int): MenuItem {
        shortcutAlphabeticChar = Character.toLowerCase(alphaChar)
        // normalizeMetaState adds the generic bits implied by side-specific ones, e.g.
        // META_SHIFT_LEFT_ON also yields META_SHIFT_ON.
        shortcutAlphabeticModifiers = KeyEvent.normalizeMetaState(alphaModifiers)
        return this
    }

    override fun setCheckable(checkable: Boolean): MenuItem {
        this.checkable = checkable
        return this
    }

    override fun setTooltipText(tooltipText: CharSequence?): MenuItem {
        this.tooltipText = tooltipText
        return this
    }

    override fun setChecked(checked: Boolean): MenuItem {
        this.checked = checked
        return this
    }

    override fun setContentDescription(contentDescription: CharSequence?): MenuItem {
        this.contentDescription = contentDescription
        return this
    }

    override fun setEnabled(enabled: Boolean): MenuItem {
        this.enabled = enabled
        return this
    }

    override fun setIcon(iconRes: Int): MenuItem {
        // Resource id 0 is never valid, so it clears the icon; the tint flags stay for the next
        // icon.
        if (iconRes == 0) {
            iconDrawable = null
        } else {
            // AppCompatResources also loads vector drawables on older API levels; the stored tint
            // is then reapplied to the fresh drawable.
            iconDrawable = AppCompatResources.getDrawable(context, iconRes)
            applyIconTint()
        }
        return this
    }

    override fun setIcon(icon: Drawable?): MenuItem {
        iconDrawable = icon
        applyIconTint()
        return this
    }

    override fun setIconTintList(iconTintList: ColorStateList?): MenuItem {
        this.iconTintList = iconTintList
        hasIconTint = true
        applyIconTint()
        return this
    }

    override fun setIconTintMode(iconTintMode: PorterDuff.Mode?): MenuItem {
        this.iconTintMode = iconTintMode
        hasIconTintMode = true
        applyIconTint()
        return this
    }

    override fun setIntent(intent: Intent?): MenuItem {
        this.intent = intent
        return this
    }

    /**
     * Unlike the alphabetic setters, the numeric char is kept as given and the modifiers keep
     * their current value.
     */
    override fun setNumericShortcut(numericChar: Char): MenuItem {
        shortcutNumericChar = numericChar
        return this
    }

    override fun setNumericShortcut(numericChar: Char, numericModifiers: Int): MenuItem {
        shortcutNumericChar = numericChar
        shortcutNumericModifiers = KeyEvent.normalizeMetaState(numericModifiers)
        return this
    }

    override fun setOnActionExpandListener(listener: MenuItem.OnActionExpandListener?): MenuItem {
        throw UnsupportedOperationException()
    }

    override fun setOnMenuItemClickListener(listener: MenuItem.OnMenuItemClickListener?): MenuItem {
        return this
    }

    /**
     * This two-argument form leaves both modifier fields unchanged.
     */
    override fun setShortcut(numericChar: Char, alphaChar: Char): MenuItem {
        shortcutNumericChar = numericChar
        shortcutAlphabeticChar = Character.toLowerCase(alphaChar)
        return this
    }

    override fun setShortcut(numericChar: Char, alphaChar: Char, numericModifiers: Int, alphaModifiers: Int): MenuItem {
        shortcutNumericChar = numericChar
        shortcutNumericModifiers = KeyEvent.normalizeMetaState(numericModifiers)
        shortcutAlphabeticChar = Character.toLowerCase(alphaChar)
        shortcutAlphabeticModifiers = KeyEvent.normalizeMetaState(alphaModifiers)
        return this
    }

    override fun setShowAsAction(actionEnum: Int) {

    }

    override fun setShowAsActionFlags(actionEnum: Int): MenuItem {
        return this
    }

    override fun setTitle(title: CharSequence?): MenuItem {
        this.title = title
        return this
    }

    override fun setTitle(titleRes: Int): MenuItem {
        title = context.resources.getString(titleRes)
        return this
    }

    override fun setTitleCondensed(title: CharSequence?): MenuItem {
        this.titleCondensed = title
        return this
    }

    override fun setVisible(visible: Boolean): MenuItem {
        this.visible = visible
        return this
    }

    /**
     * Empty companion object lets other code declare extension members on SnsMenuItem.Companion.
     */
    companion object
}
