/*
 * A ConstraintLayout that inflates a fixed layout holding an image, a title, a message, a button
 * and an info button, then fills them from styled attributes. Each constructor wraps the context
 * with the shared theme and calls init. init first applies spacing and vertical bias from the
 * content overlay style, then onBindView(TypedArray) picks defaultContent and binds it through
 * onBindView(Content). The later setters change one part at a time, and the resource-id setters
 * for message and button text fall back to defaultContent when given 0. The image is pushed to the
 * ImageView only while both the view and imageViewVisibility are VISIBLE, and setVisibility pushes
 * it again when the view becomes visible.
 */
package com.meetme.util.android.ui

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextViewStyleApplier
import androidx.annotation.AttrRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.airbnb.paris.proxies.TextViewProxy
import com.airbnb.paris.styles.ResourceStyle
import com.meetme.util.Strings
import com.meetme.util.android.Views
import io.wondrous.sns.theme.internal.SnsAttributeTheme
import io.wondrous.sns.theme.resolveAttribute
import sns.common.ui.R

/**
 * View that displays an image, a title, a message, an optional button and an optional info button.
 *
 * To style a custom EmptyView use xml styles. The following attributes are used:
 *  - ev_title
 *  - ev_button_text
 *  - ev_info_button_image
 *  - ev_message
 *  - ev_image
 *  - ev_button_action_type
 *  - ev_view_spacing
 *  - ev_vertical_bias
 */
open class EmptyView : ConstraintLayout {

    /**
     * Passes the wrapped context to super, so the default style attribute resolves against the
     * shared sTheme rather than the caller's bare theme.
     */
    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = R.attr.snsEmptyViewStyle
    ) : super(sTheme.wrap(context, null), attrs, defStyleAttr) {
        // Sns_EmptyView is the fallback style when neither the attribute set nor defStyleAttr
        // supplies values.
        init(attrs, defStyleAttr, R.style.Sns_EmptyView)
    }

    constructor(
        context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int
    ) : super(sTheme.wrap(context, null), attrs, defStyleAttr, defStyleRes) {
        init(attrs, defStyleAttr, defStyleRes)
    }

    enum class ButtonActionType {
        UNDEFINED,
        REFRESH
    }

    /**
     * These views are assigned in init, which every constructor calls, so they are set before any
     * public setter can run.
     */
    @get:VisibleForTesting
    lateinit var imageView: ImageView
        private set
    private lateinit var titleTextView: TextView
    @get:VisibleForTesting
    lateinit var messageTextView: TextView
        private set
    @get:VisibleForTesting
    lateinit var button: TextView
        private set
    private lateinit var infoButton: ImageButton

    /**
     * Kept so that setStyle can format the resource with its key; 0 means no resource.
     */
    @StringRes
    private var messageTextResId: Int = 0

    @StringRes
    private var buttonTextResId: Int = 0

    /** The image the empty view shows (from its attributes or the last setImage). */
    @DrawableRes
    var imageDrawableResId: Int = 0
        private set

    @DrawableRes
    private var infoButtonImageDrawableResId: Int = 0
    private var buttonActionType: ButtonActionType = ButtonActionType.UNDEFINED
    /**
     * The fallback used by setMessage(0) and setButtonText(0). Only onBindView(TypedArray)
     * replaces it, so setContents leaves it unchanged.
     */
    private var defaultContent: Content? = null
    private var buttonStyleApplier: TextViewStyleApplier? = null
    /**
     * Starts at 0, which is View.VISIBLE, so the image is shown until setImageVisibility says
     * otherwise.
     */
    var imageViewVisibility: Int = 0

    fun init(attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int) {
        // With clipping off, children may draw outside this layout's bounds and padding.
        setClipChildren(false)
        setClipToPadding(false)
        // The layout must be inflated into this view before the findViewById calls below can
        // succeed.
        inflate(context, R.layout.sns_empty_view, this)

        imageView = findViewById(R.id.empty_view_image)
        titleTextView = findViewById(R.id.empty_view_title)
        messageTextView = findViewById(R.id.empty_view_message)
        button = findViewById(R.id.empty_view_button)
        infoButton = findViewById(R.id.empty_view_info)

        buttonStyleApplier = TextViewStyleApplier(button)

        // This array stays open until onBindView(a) has read it and is recycled only after that
        // call.
        val a = context.obtainStyledAttributes(attrs, R.styleable.EmptyView, defStyleAttr, defStyleRes)
        ViewCompat.saveAttributeDataForStyleable(this, context, R.styleable.EmptyView, attrs, a,
                defStyleAttr, defStyleRes)

        // Holds the id of the overlay style; the overlay supplies both the layout tweaks below
        // and, as a fallback, the content.
        val styleId = a.getResourceId(R.styleable.EmptyView_snsEmptyViewContentOverlay, 0)

        val overlay = context.obtainStyledAttributes(styleId, R.styleable.EmptyView)
        val layout = overlay.run {
            // A bias counts only when it is positive. For example, 0.3 is applied, while the
            // default -1 or an explicit 0 keeps the bias from the layout file.
            val bias = getFloat(R.styleable.EmptyView_ev_vertical_bias, -1f)
            val spacingResId = getResourceId(R.styleable.EmptyView_ev_view_spacing, DEFAULT_VIEW_SPACING)
            // getDimensionPixelSize always returns a value, so spacing is never null and the
            // margins below are always set.
            LayoutProperties(resources.getDimensionPixelSize(spacingResId),
                    bias.takeIf { bias > 0 }
            )
        }
        overlay.recycle()
        layout.spacing?.let { spacing ->
            setTopMargin(spacing, titleTextView)
            // The message gets half the spacing by integer division. For example, a spacing of
            // 15px gives 15, 7 and 15 for the title, message and button.
            setTopMargin(spacing / 2, messageTextView)
            setTopMargin(spacing, button)
        }

        layout.verticalBias?.let { bias ->
            (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                verticalBias = bias
                imageView.layoutParams = this
            }
        }

        // onBindView is open, so a subclass can read extra attributes here before the array is
        // recycled.
        onBindView(a)
        a.recycle()
    }

    /**
     * Chooses defaultContent in this order: the direct attributes win if the image differs from
     * DEFAULT_IMAGE_RESOURCE, or a title, message or button text is set. Otherwise the overlay
     * style is used; with neither, the content is null.
     */
    open fun onBindView(a: TypedArray) {
        messageTextResId = a.getResourceId(R.styleable.EmptyView_ev_message, 0)
        buttonTextResId = a.getResourceId(R.styleable.EmptyView_ev_button_text, 0)
        defaultContent = when {
            // The action type is picked by ordinal: 0 is UNDEFINED and 1 is REFRESH.
            a.getResourceId(R.styleable.EmptyView_ev_image, DEFAULT_IMAGE_RESOURCE) != DEFAULT_IMAGE_RESOURCE
                    || !Strings.isEmpty(a.getString(R.styleable.EmptyView_ev_title))
                    || a.getResourceId(R.styleable.EmptyView_ev_message, 0) != 0
                    || a.getResourceId(R.styleable.EmptyView_ev_button_text, 0) != 0 ->
                Content(
                        a.getString(R.styleable.EmptyView_ev_title),
                        a.getString(R.styleable.EmptyView_ev_message),
                        a.getString(R.styleable.EmptyView_ev_button_text),
                        a.getResourceId(R.styleable.EmptyView_ev_image, DEFAULT_IMAGE_RESOURCE),
                        a.getResourceId(R.styleable.EmptyView_ev_info_button_image, DEFAULT_IMAGE_RESOURCE),
                        ButtonActionType.values()[a.getInt(R.styleable.EmptyView_ev_button_action_type, 0)]
                )
            // Content from the overlay always has the UNDEFINED button type, because
            // obtainContents does not read it.
            a.getResourceId(R.styleable.EmptyView_snsEmptyViewContentOverlay, 0) != 0 -> {
                obtainContents(context, a.getResourceId(R.styleable.EmptyView_snsEmptyViewContentOverlay, 0))
            }
            else -> null
        }

        buttonActionType = defaultContent?.buttonType ?: ButtonActionType.UNDEFINED

        // Binding null content clears every text and sets both image ids to 0.
        onBindView(defaultContent)
    }

    fun setButtonClickListener(listener: View.OnClickListener?) {
        button.setOnClickListener(listener)
    }

    @Deprecated("Use dependency injection", ReplaceWith("setter for buttonStyleApplier"))
    fun setButtonStyle(@StyleRes style: Int) {
        buttonStyleApplier?.apply(ResourceStyle(style))
    }

    /**
     * A null or empty text hides the button, so the button appears only when it has a label.
     */
    fun setButtonText(text: CharSequence?) {
        if (Strings.isEmpty(text)) {
            button.visibility = View.GONE
        } else {
            button.visibility = View.VISIBLE
            button.text = text
        }
    }

    fun setButtonTextCapitalized(capitalized: Boolean) {
        button.isAllCaps = capitalized
    }

    fun setButtonVisibility(visibility: Int) {
        button.visibility = visibility
    }

    /**
     * Binds the style's content without making it the new defaultContent.
     */
    fun setContents(@StyleRes styleId: Int) {
        setContents(obtainContents(context, styleId))
    }

     /**
      * Reflects the last attribute binding; setContents does not change it.
      */
     val buttonType: ButtonActionType
         get() = buttonActionType

    /**
     * Set a drawable as the empty view image.
     *
     * If the view is visible, an [ImageView.setImageResource] will be called otherwise the
     * drawable will be applied as soon as the view becomes visible.
     *
     * @param drawableRes The drawable res id to use as the image.
     */
    fun setImage(@DrawableRes drawableRes: Int) {
        // The id is stored even when not applied, so setVisibility can apply it once the view is
        // shown.
        imageDrawableResId = drawableRes
        if (visibility == View.VISIBLE && imageViewVisibility == View.VISIBLE) {
            imageView.setImageResource(imageDrawableResId)
        }
    }

    fun setImageVisibility(visibility: Int) {
        // Stored because setImage and setVisibility check it before loading the image.
        imageViewVisibility = visibility
        imageView.visibility = imageViewVisibility
    }

    fun setInfoButtonClickListener(listener: View.OnClickListener?) {
        infoButton.setOnClickListener(listener)
        // The info button is visible exactly when it has a listener.
        infoButton.visibility = if (listener != null) View.VISIBLE else View.GONE
    }

    fun setInfoButtonImage(@DrawableRes drawableRes: Int) {
        infoButtonImageDrawableResId = drawableRes
        infoButton.setImageResource(infoButtonImageDrawableResId)
    }

    fun setMessage(message: CharSequence?) {
        messageTextView.text = message
    }

    fun setMessageTextAppearance(@StyleRes styleId: Int) {
        TextViewCompat.setTextAppearance(messageTextView, styleId)
    }

    fun setStyle(@AttrRes styleAttr: Int) {
        setStyle(styleAttr, null)
    }

    /**
     * Sets the title text.
     *
     * If `title` is empty or `null` the view is hidden - otherwise it is shown.
     *
     * @see hideTitleIfEmpty
     */
    fun setTitle(title: String?) {
        titleTextView.text = title
        hideTitleIfEmpty()
    }

    fun setTitleTextAppearance(@StyleRes styleId: Int) {
        TextViewCompat.setTextAppearance(titleTextView, styleId)
    }

    fun setTitleVisibility(visibility: Int) {
        titleTextView.visibility = visibility
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Pushes the stored image each time the view is made visible while the image is meant to
        // show.
        if (visibility == View.VISIBLE && imageViewVisibility == View.VISIBLE) {
            imageView.setImageResource(imageDrawableResId)
        }
    }

    fun setContents(contents: Content) {
        onBindView(contents)
    }

    /**
     * Sets the message from a string resource.
     *
     * If the resource id is `0` the message of [defaultContent] is used instead.
     *
     * @param labelResId string resource
     */
    fun setMessage(@StringRes labelResId: Int) {
        messageTextResId = labelResId
        val label =
            if (messageTextResId != 0) { resources.getText(messageTextResId) } else defaultContent?.message
        setMessage(label)
    }

    /**
     * Applies the EmptyView style resolved from the given theme attribute.
     *
     * If `key` is not `null`, the message and button text resources of the style are formatted
     * with it.
     *
     * @param resId Style attribute
     */
    fun setStyle(@AttrRes resId: Int, key: String?) {
        // The theme attribute is resolved to a style id, with 0 if it is missing. Binding it
        // replaces defaultContent, both text resource ids and the button action type.
        val res = context.obtainStyledAttributes(resolveAttribute(resId, 0, context), R.styleable.EmptyView)
        onBindView(res)
        res.recycle()
        if (key != null) {
            // The key fills the format arguments of the resources; for example, "No %1$s" with the
            // key "photos" gives "No photos". An unset resource clears the message and hides the
            // button.
            setMessage(if (messageTextResId == 0) null else context.getString(messageTextResId, key))
            setButtonText(if (buttonTextResId != 0) context.getString(buttonTextResId, key) else null)
        }
    }

    /**
     * Sets the title text.
     *
     * Does nothing if the provided resource id is '0'.
     *
     * @see hideTitleIfEmpty
     * @see [setTitleVisibility]
     */
    fun setTitle(@StringRes titleResId: Int) {
        // Returning early keeps the current title, unlike setTitle(null), which clears and hides
        // it.
        if (titleResId == 0) return
        titleTextView.setText(titleResId)
        hideTitleIfEmpty()
    }

    /**
     * Sets the button text from a string resource.
     *
     * If the resource id is `0` the button text of [defaultContent] is used instead.
     *
     * @param labelResId string resource
     */
    fun setButtonText(@StringRes labelResId: Int) {
        this.buttonTextResId = labelResId
        // An id of 0 falls back to the default button text; if that is null, the button is hidden.
        val buttonText = if (buttonTextResId != 0) { resources.getText(buttonTextResId) } else defaultContent?.button
        setButtonText(buttonText)
    }

    /**
     * Binds every part from contents, and null contents clear all of them. Both image ids are
     * stored before setImage and setInfoButtonImage use them.
     */
    fun onBindView(contents: Content?) {
        imageDrawableResId = contents?.imageId ?: 0
        infoButtonImageDrawableResId = contents?.infoButtonImageId ?: 0
        // Reapplies the stored image visibility, so the visibility check in setImage below uses
        // the current state.
        setImageVisibility(imageViewVisibility)

        setImage(imageDrawableResId)
        setTitle(contents?.title)
        setMessage(contents?.message)
        setButtonText(contents?.button)
        setInfoButtonImage(infoButtonImageDrawableResId)
    }

    /**
     * data class to hold contents optionally specified by empty view style overlay "snsEmptyViewContentOverlay"
     */
    data class Content(
        val title: String? = null,
        val message: String? = null,
        val button: String? = null,
        @DrawableRes val imageId: Int? = null,
        @DrawableRes val infoButtonImageId: Int? = null,
        val buttonType: ButtonActionType = ButtonActionType.UNDEFINED
    )


    /**
     * Show or hide the title based on its value.
     */
    fun hideTitleIfEmpty() {
        /**
         * The title is shown only when it has at least one character, whether the text came from a
         * string or a resource.
         */
        Views.setVisible(titleTextView.length() > 0, titleTextView)
    }

    companion object {

        /**
         * Works as a sentinel: the image attribute counts as explicitly set only when its value
         * differs from this resource.
         */
        @DrawableRes
        private val DEFAULT_IMAGE_RESOURCE = R.drawable.missing_asset

        @DimenRes
        val DEFAULT_VIEW_SPACING = R.dimen.empty_view_spacing_half

        /**
         * The cast requires the view to be a direct child of a ConstraintLayout. Assigning the
         * params back triggers a new layout pass.
         */
        @JvmStatic
        fun setTopMargin(topMargin: Int, view: View) {
            (view.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.topMargin = topMargin
                view.layoutParams = this
            }
        }

        /**
         * Obtains the contents of an EmptyView using the provided style id.
         *
         * @return an [EmptyView.Content] that defines the view's contents.
         */
        internal fun obtainContents(context: Context, @StyleRes style: Int): Content {
            // Reads the content styleable from the style. Missing images default to
            // DEFAULT_IMAGE_RESOURCE, and the button type stays UNDEFINED.
            val attributeSet = context.obtainStyledAttributes(style, R.styleable.EmptyView_Content)
            val contents = Content(
                    attributeSet.getString(R.styleable.EmptyView_Content_ev_title),
                    attributeSet.getString(R.styleable.EmptyView_Content_ev_message),
                    attributeSet.getString(R.styleable.EmptyView_Content_ev_button_text),
                    attributeSet.getResourceId(R.styleable.EmptyView_Content_ev_image,
                            DEFAULT_IMAGE_RESOURCE),
                    attributeSet.getResourceId(R.styleable.EmptyView_Content_ev_info_button_image,
                            DEFAULT_IMAGE_RESOURCE)
            )
            attributeSet.recycle()
            return contents
        }

        /**
         * One theme wrapper is shared by every instance and used by both constructors.
         */
        private val sTheme = SnsAttributeTheme(R.attr.snsEmptyViewStyle, R.style.Sns_EmptyView, true)
    }

    /**
     * spacing is in pixels, and verticalBias is non-null only for a positive bias.
     */
    data class LayoutProperties(
        val spacing: Int? = null,
        val verticalBias: Float? = null
    )
}
