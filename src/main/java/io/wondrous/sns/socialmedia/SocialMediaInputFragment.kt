/*
 * Shows a screen for entering a user name on one social media platform, binding an edit field, an
 * error label, a delete button and a save menu item to a view model. User actions go out through
 * the view model's subjects: text edits, delete clicks and save clicks. The view model's observed
 * values come back to set the title, text, length limit, visibility and error text. Injection must
 * happen in onAttach before any later callback reads viewModel or the theme. A successful update
 * ends the host activity, with the result put in an intent extra.
 */
package io.wondrous.sns.socialmedia

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.meetme.util.androidx.lifecycle.observe
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.di.snsFragmentComponent
import io.wondrous.sns.theme.SnsTheme
import io.wondrous.sns.theme.material.SnsMaterialFragment
import javax.inject.Inject
import sns.core.R

class SocialMediaInputFragment : SnsMaterialFragment(), SnsInjectable<SocialMediaInputFragment> {

    companion object {}

    // Builds the screen's Dagger component and injects this fragment
    override val injector = SnsInjector<SocialMediaInputFragment> { injectable ->
        snsFragmentComponent().socialMediaComponent().inject(injectable)
    }

    @Inject
    lateinit var viewModel: SocialMediaInputViewModel

    @Inject
    @JvmField
    var injectedTheme: SnsTheme? = null

    /**
     * The theme comes only from injection, so this stays null until onAttach has run the injector.
     */
    override val snsTheme: SnsTheme? get() = injectedTheme

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach sets both injected fields before any later callback
        // reads them; reading the lateinit viewModel earlier would throw.
        injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sns_fragment_social_media_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, so the save item would never
        // appear.
        setHasOptionsMenu(true)

        val deleteView = view.findViewById<TextView>(R.id.sns_social_media_input_delete)
        deleteView.setOnClickListener {
            viewModel.onDeleteClickedSubject.onNext(Unit)
        }

        // Casts the host to AppCompatActivity; any other host type throws a ClassCastException
        // here.
        viewModel.socialMediaName.observe(viewLifecycleOwner) { title ->
            (activity as AppCompatActivity).supportActionBar?.title = title
        }

        viewModel.updateSucceed.observe(viewLifecycleOwner) { result ->
            requireActivity().run {
                // The caller reads the saved name under this extra key, and finish then closes the
                // screen.
                setResult(android.app.Activity.RESULT_OK, Intent().putExtra("arg_social_media_user_name_result", result))
                finish()
            }
        }

        val editText = view.findViewById<EditText>(R.id.sns_social_media_input_edit_text)
        viewModel.userName.observe(viewLifecycleOwner) { text ->
            editText.setText(text)
            // Puts the cursor after the last character, so "abc" gives selection 3. setText also
            // fires the TextWatcher below, so each value set here is sent back into
            // userNameSubject.
            editText.setSelection(text.length)
        }

        viewModel.userNameLength.observe(viewLifecycleOwner) { maxLength ->
            editText.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Sends the whole current text after every edit, not just the changed part.
                viewModel.userNameSubject.onNext(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        val errorView = view.findViewById<TextView>(R.id.sns_social_media_input_error)
        viewModel.updateFailed.observe(viewLifecycleOwner) { error ->
            // The server's reason, e.g. a user name the platform does not accept
            errorView.text = error.message
        }

        viewModel.errorVisible.observe(viewLifecycleOwner) { isVisible ->
            errorView.isVisible = isVisible
        }

        viewModel.deleteVisible.observe(viewLifecycleOwner) { isVisible ->
            deleteView.isVisible = isVisible
        }

        // socialMediaName is observed a second time here to fill the delete label's format string
        // with the platform name.
        viewModel.socialMediaName.observe(viewLifecycleOwner) { name ->
            deleteView.text = getString(R.string.sns_delete_social_media_account, name)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.sns_social_media_input_menu, menu)
        menu.findItem(R.id.menu_save)
            .also { menuItem ->
                viewModel.saveButtonVisible.observe(viewLifecycleOwner) { isVisible ->
                    menuItem.isVisible = isVisible
                }
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Save only sends a signal, because the text was already pushed through
            // userNameSubject. Returning true marks the click as handled.
            R.id.menu_save -> {
                viewModel.onSaveClickedSubject.onNext(Unit)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
