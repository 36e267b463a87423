package com.rensavik.commons.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.rensavik.commons.R
import com.rensavik.commons.core.error_handling.GeneralHornetException

/**
 * clickable is a var, so copy can change it after construction. The subclasses seed it from
 * whether a callback was supplied.
 */
sealed class HornetMenuItem(open val id: Any, open val label: String, var clickable: Boolean = true) {

    /** (Optional)
     * The icon of the item that will be placed at the left
     * */
    var icon: Int? = null

    /** (Optional)
     * The color of the icon  that will be placed at the left
     * */
    private var _iconColor: Color? = null
    /**
     * An explicit Color takes priority over the resource id. If both are null, the !! throws a
     * NullPointerException. It must be read inside a composition because colorResource needs one.
     */
    @get:Composable
    val iconColor: Color
        get() = if (_iconColor == null) colorResource(_iconColorId!!) else _iconColor!!
    private var _iconColorId: Int? = R.color.text

    /** (Optional)
     * The icon of the action of the item that will be placed at the right
     * */
    var actionIcon: Int? = null

    /** (Optional)
     * The color of the icon of the action that will be placed at the right
     * */
    private var _actionIconColor: Color? = null
    @get:Composable
    val actionIconColor: Color
        get() = if (_actionIconColor == null) colorResource(_actionIconColorId!!) else _actionIconColor!!
    private var _actionIconColorId: Int? = R.color.text_05

    /** (Optional)
     * The description of the item that will be placed under the label
     * */
    var description: String? = null

    /** (Optional)
     * The color of the description that will be placed under the label
     * */
    private var _descriptionColor: Color? = null
    @get:Composable
    val descriptionColor: Color
        get() = if (_descriptionColor == null) colorResource(_descriptionColorId!!) else _descriptionColor!!
    private var _descriptionColorId: Int? = R.color.text_04

    /** (Optional)
     * The color of the the item that will be placed at background
     * */
    private var _backgroundColor: Color? = null
    /**
     * The background fields have no getter here and are set only through copy.
     */
    private var _backgroundColorId: Int? = R.color.background_02

    /** (Optional)
     * The color of the item that will be placed at label
     * */
    private var _labelColor: Color? = null
    @get:Composable
    val labelColor: Color
        get() = if (_labelColor == null) colorResource(_labelColorId!!) else _labelColor!!
    private var _labelColorId: Int? = R.color.text

    /** (Optional)
     * Overwrites the whole or part of the item's appearance
     * */
    /** The background colour: an explicit Color wins over the resource id. Read in a composition. */
    @get:Composable
    val backgroundColor: Color
        get() = _backgroundColor ?: colorResource(_backgroundColorId!!)

    /** Overwrites the whole or part of the item's appearance; the item itself is returned. */
    fun copy(iconRes: Int? = this.icon,
             iconColor: Color? = _iconColor,
             iconColorRes: Int? = _iconColorId,
             actionIconRes: Int? = this.actionIcon,
             actionIconColor: Color? = _actionIconColor,
             actionIconColorRes: Int? = _actionIconColorId,
             description: String? = this.description,
             descriptionColor: Color? = _descriptionColor,
             descriptionColorRes: Int? = _descriptionColorId,
             backgroundColor: Color? = _backgroundColor,
             backgroundColorRes: Int? = _backgroundColorId,
             labelColor: Color? = _labelColor,
             labelColorRes: Int? = _labelColorId,
             clickable: Boolean = this.clickable): HornetMenuItem {
        // This mutates the current instance. Each parameter defaults to the current value, so
        // omitted arguments leave their field unchanged. Passing null for both a color and its id
        // makes the matching getter throw.
        this.icon = iconRes
        this._iconColor = iconColor
        this._iconColorId = iconColorRes
        this.actionIcon = actionIconRes
        this._actionIconColor = actionIconColor
        this._actionIconColorId = actionIconColorRes
        this.description = description
        this._descriptionColor = descriptionColor
        this._descriptionColorId = descriptionColorRes
        this._backgroundColor = backgroundColor
        this._backgroundColorId = backgroundColorRes
        this._labelColor = labelColor
        this._labelColorId = labelColorRes
        // This can make an item clickable even when its subclass was built without a callback.
        this.clickable = clickable
        return this
    }

    /** This item is for texts */
    data class TextMenuItem(override val id: Any,
                            override val label: String,

                            /** (Optional)
                             * The actuall value of the text
                             * */
                            val value: String = "",

                            /** (Optional)
                             * It specifies if the text is password or not, in order to hide the text
                             * */
                            val isPassword: Boolean = false,

                            /** (Optional)
                             * Whether the item is editable or not
                             * */
                            val editable: Boolean = true,

                            /** (Optional)
                             * Whether the text stays on one line
                             * */
                            val singleLine: Boolean = true,

                            /** (Optional)
                             * Function to validate the text. If error found it must return a
                             * GeneralHornetException in order to display the error
                             * */
                            val validation : (String) -> GeneralHornetException? = { null },

                            /** (Optional)
                             * Called when the text changed
                             * */
                            val onChanged: ((String) -> Unit)? = null) : HornetMenuItem(id, label, onChanged != null)

    /** This item is for custom cases */
    data class CustomMenuItem(override val id: Any,
                              val content: @Composable () -> Unit) : HornetMenuItem(id, "", false)

    /** This is item supports a list of clickable items */
    data class ClickableMenuItem(override val id: Any,

                                 override val label: String,

                                 /** (Optional)
                                  * This is a text that will be placed after the label
                                  * */
                                 val actionLabel: String? = null,

                                 /** (Optional)
                                  * The color of the label of the action if exists. If null it will
                                  * use the same color as label
                                  * */
                                 val actionLabelColor: Color? = null,

                                 /** (Optional)
                                  * Whether the item is shown as a button
                                  * */
                                 val isButton: Boolean = false,

                                 /** (Optional)
                                  * Called if and only if is clickable
                                  * */
                                 val action: (() -> Unit)? = null) : HornetMenuItem(id, label, action != null)

    /** This is item supports a list of items that shows its state based on the boolean parameter
     * you pass by switching it on and off
     * */
    data class ToggleMenuItem(override val id: Any,
                              override val label: String,

                              /** Whether the toggle item is checked / on (true) or unchecked / off (false) */
                              val state: Boolean = false,

                              /** Called when the value of the toggle item changes */
                              val onChanged: ((Boolean) -> Unit)? = null) : HornetMenuItem(id, label, onChanged != null)

    /**
     * This is a plain class with hand-written equals and hashCode, so onClick can be compared by
     * its own equality.
     */
    class State(
            val focused: Boolean = false,
            val onClick: () -> Unit = {}
    ) {
        // Only onClick can be replaced, and focused is always carried over.
        fun copy(onClick: () -> Unit = this.onClick) = State(focused, onClick)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (focused != other.focused) return false
            // Lambdas usually compare by identity. Two separately created lambdas with the same
            // body therefore make otherwise equal States unequal.
            if (onClick != other.onClick) return false

            return true
        }

        // This must stay consistent with equals by hashing both fields. For example, focused =
        // true gives 1231, then 31 * 1231 = 38161 plus onClick.hashCode().
        override fun hashCode(): Int {
            var result = focused.hashCode()
            result = 31 * result + onClick.hashCode()
            return result
        }

        // onClick is printed through its own toString, which for a lambda is not its body.
        override fun toString(): String {
            return "State(focused=$focused, onClick=$onClick)"
        }
    }
}
