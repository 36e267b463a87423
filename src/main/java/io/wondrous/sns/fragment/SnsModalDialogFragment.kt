/*
 * Shows a frameless modal dialog whose text, image, buttons, theme and result routing all come
 * from its argument bundle. onCreate picks the style, onCreateView inflates the layout with that
 * style, and onViewCreated fills the views and gives each button a listener that records a button
 * code and then dismisses. onDismiss reads that code along with the stored request key and extras.
 * It sends them to the target fragment through FragmentUtils.notifyTarget and, when a request key
 * was given, also through the Fragment Result API.
 */
package io.wondrous.sns.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.setFragmentResult
import com.meetme.util.android.FragmentUtils
import io.wondrous.sns.theme.resolveAttribute
import io.wondrous.sns.util.extensions.setTextOrHideIfEmpty
import io.wondrous.sns.util.extensions.setVisible
import sns.theme.R

class SnsModalDialogFragment : DialogFragment() {

    companion object

    /**
     * Stays 0 unless a button listener sets it, so a back press or outside tap on a cancelable
     * dialog reports 0 on dismiss.
     */
    private var resultCode: Int = 0
    private var requestKey: String? = null
    private var extras: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Overlays the library theme onto the context theme, replacing existing values, only when
        // the attribute lookup yields a nonzero resource id.
        resolveAttribute(R.attr.snsLibraryTheme, 0, requireContext()).takeIf { it != 0 }?.let { themeResId ->
            requireContext().theme.applyStyle(themeResId, true)
        }

        // getInt returns 0 for a missing key, so 0 or any negative value counts as unset. For
        // example, with no ARG_THEME the value 0 becomes null and the snsModalDialogTheme
        // attribute is used instead.
        val theme = arguments?.getInt("ARG_THEME")?.takeIf { it > 0 }
                ?: resolveAttribute(sns.common.ui.R.attr.snsModalDialogTheme, 0, requireContext())
        setStyle(STYLE_NO_FRAME, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // theme here is the style passed to setStyle in onCreate, so the layout's attributes
        // resolve against that style rather than the host's theme.
        return inflater.cloneInContext(ContextThemeWrapper(context, theme))
                .inflate(sns.common.ui.R.layout.sns_modal_dialog, container)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The Intent is only built when extras exist; otherwise notifyTarget receives null data.
        val data = extras?.let { Intent().putExtra("key_modal_dialog_extras", it) }
        FragmentUtils.notifyTarget(data, this, resultCode)
        // The fragment result is only sent when a request key was supplied. It carries the button
        // code, plus the extras under the same key name that the Intent uses.
        requestKey?.let {
            val result: Bundle = bundleOf("key_modal_dialog_button" to resultCode)
            extras?.let { bundleExtras -> result.putBundle("key_modal_dialog_extras", bundleExtras) }
            setFragmentResult(it, result)
        }
        // Both result paths run before the base class finishes the dismissal.
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val txtTitle = view.findViewById<TextView>(sns.common.ui.R.id.sns_modal_dialog_title)
        val txtSubtitle = view.findViewById<TextView>(sns.common.ui.R.id.sns_modal_dialog_sub_title)
        val txtMessage = view.findViewById<TextView>(sns.common.ui.R.id.sns_modal_dialog_message)
        val txtOutsideHint = view.findViewById<TextView>(sns.common.ui.R.id.sns_modal_dialog_outside_hint)
        val imgDrawable = view.findViewById<ImageView>(sns.common.ui.R.id.sns_modal_dialog_image)
        val btnPositive = view.findViewById<Button>(sns.common.ui.R.id.sns_modal_dialog_positive_btn)
        val btnNeutral = view.findViewById<Button>(sns.common.ui.R.id.sns_modal_dialog_neutral_btn)
        val btnNegative = view.findViewById<Button>(sns.common.ui.R.id.sns_modal_dialog_negative_btn)
        val cancelBtn = view.findViewById<View>(sns.common.ui.R.id.sns_modal_dialog_cancel_btn)

        // Without arguments no listeners are attached and requestKey and extras stay null, so
        // dismissal reports code 0 with no fragment result.
        arguments?.let {

            requestKey = arguments?.getString("ARG_REQUEST_KEY")
            extras = arguments?.getBundle("ARG_EXTRAS")

            // Defaults to cancelable; when false, back presses and outside taps do not dismiss.
            isCancelable = it.getBoolean("ARG_CANCELABLE", true)
            txtTitle.setTextOrHideIfEmpty(it.getCharSequence("ARG_TITLE"))
            txtSubtitle.setTextOrHideIfEmpty(it.getCharSequence("ARG_SUB_TITLE"))
            txtMessage.setTextOrHideIfEmpty(it.getCharSequence("ARG_MESSAGE"))
            txtOutsideHint.setTextOrHideIfEmpty(it.getCharSequence("ARG_OUTSIDE_HINT"))

            // Uses the same rule as the theme, where 0 means no image, and in that case the image
            // view is removed from the layout.
            val imgResId = it.getInt("ARG_IMAGE").takeIf { it > 0 }
            if (imgResId == null) {
                imgDrawable.setVisibility(View.GONE)
            } else {
                imgDrawable.setImageResource(imgResId)
            }

            // Each listener stores its code before dismissing, because onDismiss reads resultCode.
            // Allowing state loss lets a click still close the dialog after the host's state is
            // saved.
            btnPositive.setOnClickListener {
                resultCode = DialogInterface.BUTTON_POSITIVE
                dismissAllowingStateLoss()
            }

            btnPositive.setTextOrHideIfEmpty(it.getCharSequence("ARG_POSITIVE_TEXT"))
            btnNeutral.setOnClickListener {
                resultCode = DialogInterface.BUTTON_NEUTRAL
                dismissAllowingStateLoss()
            }

            btnNeutral.setTextOrHideIfEmpty(it.getCharSequence("ARG_NEUTRAL_TEXT"))
            btnNegative.setOnClickListener {
                resultCode = DialogInterface.BUTTON_NEGATIVE
                dismissAllowingStateLoss()
            }

            btnNegative.setTextOrHideIfEmpty(it.getCharSequence("ARG_NEGATIVE_TEXT"))
            cancelBtn.setVisible(it.getBoolean("ARG_SHOW_CANCEL_BTN", false))
            // The close button reports BUTTON_NEGATIVE, so receivers cannot tell it apart from the
            // negative button.
            cancelBtn.setOnClickListener {
                resultCode = DialogInterface.BUTTON_NEGATIVE
                dismissAllowingStateLoss()
            }
        }

    }

    /**
     * Commits with state loss allowed, and any IllegalStateException is swallowed, so this never
     * throws it; the dialog may simply not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: java.lang.IllegalStateException) {
            // ignored
        }
    }

    @Deprecated("")
    fun show(fragmentManager: FragmentManager, tag: String?, requestCode: Int) {
        // Passes back the already set target, or null if none is set, and only replaces the
        // request code.
        setTargetFragment(targetFragment, requestCode)
        show(fragmentManager, tag)
    }


}
