/*
 * Binds one row of a profile-details editing list: an icon, a title and a subtitle chosen by the
 * row's Item subtype, with clicks on the whole row forwarded to a listener along with the bound
 * item. bind turns each item's value into subtitle text through formatters, gender name resources,
 * location joining or locale display names. It sends that text through setDescViewText, except for
 * the social-media row, which clears its subtitle. setDescViewText then sets the subtitle's
 * gravity once a layout exists, either at once or after the next layout pass.
 */
package io.wondrous.sns.profile.edit.details

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.meetme.util.androidx.recyclerview.RecyclerListViewHolder

import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.toGender
import io.wondrous.sns.util.Users
import io.wondrous.sns.util.extensions.getContext

import sns.profile.view.formatter.SnsEducationDefaultFormatter
import sns.profile.view.formatter.SnsEthnicityDefaultFormatter
import sns.profile.view.formatter.SnsInterestedInDefaultFormatter
import sns.theme.material.R

class ViewHolder(
    itemView: View,
    itemClickListener: ProfileEditMyDetailsAdapter.OnItemClickListener
) : RecyclerListViewHolder<Item>(itemView) {

    /**
     * The formatters are created once per holder and reused on every bind; each one is only called
     * when its item value is non-null.
     */
    private val interestedInFormatter = SnsInterestedInDefaultFormatter()
    private val educationFormatter = SnsEducationDefaultFormatter()
    private val ethnicityFormatter = SnsEthnicityDefaultFormatter()
    private val iconView: ImageView = itemView.findViewById(R.id.sns_list_item_icon)
    private val textView: TextView = itemView.findViewById(R.id.sns_list_item_title)
    private val descView: TextView = itemView.findViewById(R.id.sns_list_item_subtitle)

    /**
     * The listener reads item when the click happens, so it reports whatever was last bound; it
     * relies on bind having run before any click, because item is non-null-asserted.
     */
    init {
        itemView.setOnClickListener {
            itemClickListener.onItemClicked(item!!)
        }
    }

    override fun bind(item: Item, position: Int, list: List<Any>) {
        super.bind(item, position, list)
        val textView = this.textView
        val iconView = this.iconView

        // In every branch below, a null value gives a null subtitle, which clears the text rather
        // than leaving the previous row's value.
        when (item) {
            is Item.AboutMe -> {
                iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_about_32dp)
                textView.setText(sns.common.ui.R.string.sns_about_me)
                setDescViewText(item.aboutMe)
            }
            is Item.BirthDate -> {
                iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_birthday_32dp)
                textView.setText(sns.profile.view.R.string.sns_profile_age)
                setDescViewText(item.age?.toString())
            }
            is Item.FirstName -> {
                iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_id_card_32dp)
                textView.setText(sns.profile.view.R.string.sns_profile_name)
                setDescViewText(item.firstName)
            }
            is Item.FullName -> {
                iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_id_card_32dp)
                textView.setText(sns.profile.view.R.string.sns_profile_name)
                setDescViewText(item.fullName)
            }
            is Item.Gender -> {
                iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_profile_generic_32dp)
                textView.setText(sns.common.ui.R.string.sns_gender)
                // A resource id of 0 means no name resource, so the subtitle becomes null instead
                // of calling getString(0), which would throw Resources.NotFoundException.
                setDescViewText(Users.getGenderNameResource(item.gender).takeIf { it != 0 }?.let { getContext().getString(it) })
            }
            is Item.SearchGender -> {
                iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_profile_generic_32dp)
                textView.setText(sns.common.ui.R.string.sns_gender)
                // Same as Gender, but the stored search value is first converted with toGender,
                // and a null search value passes null into getGenderNameResource.
                setDescViewText(Users.getGenderNameResource(item.searchGender?.toGender()).takeIf { it != 0 }?.let { getContext().getString(it) })
            }
            is Item.Interested -> {
                iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_heart_32dp)
                textView.setText(sns.profile.view.R.string.sns_profile_interested_in)
                setDescViewText(item.interested?.let {
                    interestedInFormatter.formatInterestedIn(getContext(), it)
                })
            }
            is Item.LiveAboutMe -> {
                iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_about_32dp)
                textView.setText(sns.profile.edit.R.string.sns_profile_edit_live_about)
                setDescViewText(item.aboutMe)
            }
            is Item.Location -> {
                iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_location_32dp)
                textView.setText(sns.profile.view.R.string.sns_profile_location)
                // Only city and state are passed; the third argument is always null here.
                val loc = item.location?.let { Users.bindUserLocation(it.city, it.state, null) }
                setDescViewText(loc)
            }
            is Item.SocialMedia -> {
                iconView.setImageResource(sns.socialmedia.res.R.drawable.sns_social_media_32dp)
                textView.setText(sns.socialmedia.res.R.string.sns_social_media)
                // Set directly instead of through setDescViewText, so the subtitle's gravity is
                // not recalculated for this row.
                descView.text = null
            }
            is Item.ItemEducation -> {
                iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_education_32dp)
                textView.setText(sns.profile.view.R.string.sns_profile_education)
                setDescViewText(item.education?.let {
                    educationFormatter.formatEducation(getContext(), it)
                })
            }
            is Item.ItemEthnicity -> {
                iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_ethnicity_32dp)
                textView.setText(sns.profile.view.R.string.sns_profile_ethnicity)
                // joinToString uses its default ", " separator, so two ethnicities give "A, B",
                // and an empty list gives an empty string rather than null.
                setDescViewText(item.ethnicity?.joinToString { ethnicity ->
                    ethnicityFormatter.formatEthnicity(getContext(), ethnicity)
                })
            }
            is Item.Language -> {
                iconView.setImageResource(sns.profile.view.R.drawable.sns_ic_language_32dp)
                textView.setText(sns.profile.view.R.string.sns_profile_languages)
                // A list holding exactly one LOCALE_UNDEFINED shows "prefer not to say". Otherwise
                // undefined entries are dropped and display languages are joined. For example,
                // [undefined, French] gives "French", and [undefined, undefined] gives an empty
                // string.
                setDescViewText(item.language?.let { locales ->
                    if (locales.singleOrNull() == Profiles.LOCALE_UNDEFINED) getContext().getString(sns.profile.edit.page.R.string.sns_profile_edit_prefer_not_to_say)
                    else locales.filter { it != Profiles.LOCALE_UNDEFINED }.joinToString { it.displayLanguage }
                })
            }
        }
    }

    /**
     * Gravity depends on the text as laid out, so it can only be decided once the view has a
     * layout that reflects the new text.
     */
    fun setDescViewText(text: String?) {
        // Align to start when the laid-out text differs from the full text, otherwise to end
        fun onTextChanged() {
            val layout = descView.layout
            // With no layout yet, layout is null and the subtitle falls back to end alignment.
            descView.gravity =
                if (layout != null && layout.text.toString() != descView.text.toString()) Gravity.START else Gravity.END
        }
        descView.text = text

        // When a layout is already current and none is pending, gravity is set now; otherwise a
        // one-shot listener waits for the next layout callback.
        if (ViewCompat.isLaidOut(descView) && !descView.isLayoutRequested) {
            onTextChanged()
        } else {
            descView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // The listener removes itself first, so it runs once per call. Rebinding
                    // before layout adds one listener per bind, and each one recomputes gravity
                    // from the text current at that time.
                    v.removeOnLayoutChangeListener(this)
                    onTextChanged()
                }
            })
        }
    }
}
