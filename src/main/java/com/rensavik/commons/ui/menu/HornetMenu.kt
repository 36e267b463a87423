/*
 * Collects menu definitions into ordered categories through a builder that holds one pending item
 * at a time. Each add call first moves the pending item into the latest category, then creates a
 * new pending item. The set calls restyle only that pending item by replacing it with a modified
 * copy. Item callbacks notify the optional Listener first and then the per-item callback. Text
 * validation messages are wrapped in MenuValidationException.
 */
package com.rensavik.commons.ui.menu

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.rensavik.commons.core.error_handling.GeneralHornetException

class HornetMenu {

    /**
     * Receives item events keyed by the id given when the item was added; custom rows never call
     * it.
     */
    interface Listener {
        fun onToggle(id: Any, value: Boolean)
        fun onValueChanged(id: Any, value: String)
        fun onAction(id: Any)
    }

    class Builder(private val listener: Listener? = null) {

        /**
         * Each pair is a category and its items in insertion order. The list is never empty
         * because init adds an untitled first category, so items added before any addCategory land
         * there and last() in finalizeItem cannot fail.
         */
        internal val categories = mutableListOf<Pair<HornetMenuCategory, MutableList<HornetMenuItem>>>()
        /**
         * The item still being styled. It is in no category list yet, and it is null before the
         * first add call and after finalizeItem.
         */
        internal var currentItem: HornetMenuItem? = null

        init {
            // Primeira categoria padrão (sem título)
            categories.add(Pair(HornetMenuCategory(), mutableListOf()))
        }

        /**
         * Moves the pending item into the most recent category and clears it, so a second call in
         * a row adds nothing. The last item added stays out of categories until this runs again.
         */
        internal fun finalizeItem() {
            currentItem?.let {
                categories.last().second.add(it)
            }
            currentItem = null
        }

        fun addCategory(title: String?) {
            // Finalizing first keeps the pending item in the previous category rather than the new
            // one.
            finalizeItem()
            categories.add(Pair(HornetMenuCategory(title), mutableListOf()))
        }

        /** A category whose header is drawn by [content] instead of a title. */
        fun addCategory(content: @Composable () -> Unit) {
            finalizeItem()
            categories.add(Pair(HornetMenuCategory(content = content), mutableListOf()))
        }

        /** A row drawn entirely by [content]; it reports nothing to the listener. */
        fun addItem(id: Any, content: @Composable () -> Unit) {
            finalizeItem()
            currentItem = HornetMenuItem.CustomMenuItem(id, content)
        }

        /**
         * Adiciona um item de ação clicável
         */
        fun addDefaultItem(
            id: Any,
            label: String,
            description: String? = null,
            iconColor: Color? = null,
            onClick: (() -> Unit)? = null
        ) {
            finalizeItem()

            // The action calls the listener before onClick. The description is always copied, so a
            // null argument leaves it null. A given iconColor replaces any icon color resource.
            currentItem = HornetMenuItem.ClickableMenuItem(
                id = id,
                label = label,
                action = {
                    listener?.onAction(id)
                    onClick?.invoke()
                }
            ).copy(description = description).let { item ->
                if (iconColor != null) item.copy(iconColor = iconColor, iconColorRes = null) else item
            }
        }

        fun addButtonItem(
            id: Any,
            label: String
        ) {
            finalizeItem()

            // Unlike addDefaultItem, a click notifies only the listener.
            currentItem = HornetMenuItem.ClickableMenuItem(
                id = id,
                label = label,
                isButton = true,
                action = {
                    listener?.onAction(id)
                }
            )
        }

        /**
         * Adiciona um item de toggle (on/off)
         */
        fun addToggleItem(
            id: Any,
            label: String,
            initialValue: Boolean,
            onToggle: ((Boolean) -> Unit)? = null
        ) {
            finalizeItem()

            currentItem = HornetMenuItem.ToggleMenuItem(
                id = id,
                label = label,
                state = initialValue,
                onChanged = { value ->
                    listener?.onToggle(id, value)
                    onToggle?.invoke(value)
                }
            )
        }

        /**
         * Adiciona um item com entrada de texto
         */
        fun addTextItem(
            id: Any,
            label: String,
            initialValue: String,
            singleLine: Boolean = true,
            isPassword: Boolean = false,
            validation: (String) -> String? = { _ -> null },
            onChange: ((String) -> Unit)? = null
        ) {
            finalizeItem()

            currentItem = HornetMenuItem.TextMenuItem(
                id = id,
                label = label,
                value = initialValue,
                isPassword = isPassword,
                singleLine = singleLine,
                validation = { text -> validation(text)?.let { text -> MenuValidationException(text) } },
                onChanged = { value ->
                    listener?.onValueChanged(id, value)
                    onChange?.invoke(value)
                }
            )
        }

        /**
         * Personaliza cor do rótulo
         */
        fun setLabelColor(labelColorRes: Int) {
            // Setters change only the pending item and do nothing when none is pending. Each color
            // setter clears the other form (Color or resource), so only one of the two stays set.
            currentItem = currentItem?.copy(labelColor = null, labelColorRes = labelColorRes)
        }

        /**
         * Personaliza cor do rótulo
         */
        fun setLabelColor(labelColor: Color) {
            currentItem = currentItem?.copy(labelColor = labelColor, labelColorRes = null)
        }

        /**
         * Personaliza cor de fundo
         */
        fun setBackgroundColor(backgroundColorRes: Int) {
            currentItem = currentItem?.copy(backgroundColorRes = backgroundColorRes, backgroundColor = null)
        }

        /**
         * Define o ícone
         */
        fun setIcon(iconRes: Int) {
            // Leaves any icon color already set unchanged.
            currentItem = currentItem?.copy(iconRes = iconRes)
        }

        /**
         * Define ícone com resource nativo e cor personalizada
         */
        fun setIcon(iconRes: Int, iconTint: Color) {
            currentItem = currentItem?.copy(iconRes = iconRes, iconColor = iconTint, iconColorRes = null)
        }

        /**
         * Define ícone e cor do ícone
         */
        fun setIcon(iconRes: Int, iconColorRes: Int) {
            currentItem = currentItem?.copy(iconRes = iconRes, iconColor = null, iconColorRes = iconColorRes)
        }

        /**
         * Define descrição
         */
        fun setDescription(description: String) {
            // Keeps any description color already set.
            currentItem = currentItem?.copy(description = description)
        }

        /**
         * Define descrição e cor da descrição
         */
        fun setDescription(
            descriptionColorRes: Int,
            description: String?
        ) {
            // A null description clears the text while still setting its color.
            currentItem = currentItem?.copy(
                description = description,
                descriptionColorRes = descriptionColorRes,
                descriptionColor = null
            )
        }

        /**
         * Define ícone de ação e cor
         */
        fun setActionIcon(
            actionIconRes: Int,
            actionIconColorRes: Int
        ) {
            currentItem = currentItem?.copy(
                actionIconRes = actionIconRes,
                actionIconColorRes = actionIconColorRes,
                actionIconColor = null
            )
        }

    }

    /** A validation failure of a text item, carrying the message to show. */
    class MenuValidationException(override val message: String) : GeneralHornetException()
}
