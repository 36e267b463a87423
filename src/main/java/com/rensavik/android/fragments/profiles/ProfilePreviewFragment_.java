/*
 * Extends ProfilePreviewFragment to carry out the wiring its fields and methods declare. During
 * onCreate it installs its own view-change notifier, reads the id and openedFromChatWithMemberId
 * arguments, and obtains the photo adapter. After the view is created, the notifier calls
 * onViewChanged, which looks up each view by id, attaches click handlers to the four buttons and
 * then calls afterViews. onDestroyView drops every view reference, and the nested builder creates
 * instances with their arguments set.
 */
package com.rensavik.android.fragments.profiles;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.rensavik.android.R;
import com.rensavik.android.adapter.ProfilePhotoAdapter_;
import com.rensavik.android.views.profile.RecyclerViewPageIndicator;
import com.rensavik.android.widget.VerticallySnappingRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfilePreviewFragment_ extends ProfilePreviewFragment
        implements HasViews, OnViewChangedListener
{

    public static final String ID_ARG = "id";

    public static final String OPENED_FROM_CHAT_WITH_MEMBER_ID_ARG = "openedFromChatWithMemberId";

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so the registration
        // made in init_ goes to this fragment's notifier. Restoring the previous one afterwards
        // leaves any other notifier in use unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, which is why onViewChanged
        // checks each button for null before attaching a listener.
        return (contentView_ == null)? null :((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass view is used if it supplies one. Otherwise the preview layout is inflated
        // without attaching it to the container, because the fragment manager adds the returned
        // view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_profile_preview, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these fields after the view is destroyed stops the fragment holding on to the
        // old view tree. It also makes internalFindViewById return null until a new view is
        // created.
        this.contentView_ = null;
        this.rootView = null;
        this.fabChat = null;
        this.fabSting = null;
        this.thumbnailFab = null;
        this.editPhotosFab = null;
        this.profileGallery = null;
        this.name = null;
        this.username = null;
        this.lastOnline = null;
        this.indicator = null;
        this.progressIndicator = null;
        this.shortDescriptionPanel = null;
        this.bottomScrim = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // The adapter is fetched with the host activity as its context; a fragment is already
        // attached when onCreate runs, so getActivity returns it here.
        profilePhotoAdapter = ProfilePhotoAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires only after the superclass has handled the new view, so the view
        // fields are bound before afterViews runs.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rootView = ((View) hasViews.internalFindViewById(R.id.swiperefresh_container));
        fabChat = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fab_chat));
        fabSting = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fab_sting));
        thumbnailFab = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fab_thumbnail));
        editPhotosFab = ((FloatingActionButton) hasViews.internalFindViewById(R.id.fab_edit_photos));
        profileGallery = ((VerticallySnappingRecyclerView) hasViews.internalFindViewById(R.id.photos));
        name = ((TextView) hasViews.internalFindViewById(R.id.text_name));
        username = ((TextView) hasViews.internalFindViewById(R.id.text_username));
        lastOnline = ((TextView) hasViews.internalFindViewById(R.id.text_last_online));
        indicator = ((RecyclerViewPageIndicator) hasViews.internalFindViewById(R.id.recycler_view_page_indicator));
        progressIndicator = ((View) hasViews.internalFindViewById(R.id.progressIndicator));
        shortDescriptionPanel = ((View) hasViews.internalFindViewById(R.id.short_description));
        bottomScrim = ((View) hasViews.internalFindViewById(R.id.bottom_scrim));
        if (fabChat != null) {
            fabChat.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ((ProfilePreviewFragment_) ProfilePreviewFragment_.this).openChat();
                }

            });
        }
        if (fabSting != null) {
            fabSting.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ((ProfilePreviewFragment_) ProfilePreviewFragment_.this).profileSting();
                }

            });
        }
        if (thumbnailFab != null) {
            thumbnailFab.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ((ProfilePreviewFragment_) ProfilePreviewFragment_.this).openProfileDetailsFromThumbnail();
                }

            });
        }
        if (editPhotosFab != null) {
            editPhotosFab.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    ((ProfilePreviewFragment_) ProfilePreviewFragment_.this).openEditProfilePhotos();
                }

            });
        }
        // afterViews runs last, after every view field and click handler has been set, so it can
        // use them; any view absent from the layout stays null.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            // The id is read as a Serializable and cast to Long. A missing key leaves the field at
            // its current value, while a key holding null sets it to null.
            if (args.containsKey("id")) {
                id = ((Long) args.getSerializable("id"));
            }
            if (args.containsKey(OPENED_FROM_CHAT_WITH_MEMBER_ID_ARG)) {
                // If the key is absent, the field keeps its current value instead of being set to
                // zero.
                openedFromChatWithMemberId = args.getLong(OPENED_FROM_CHAT_WITH_MEMBER_ID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ProfilePreviewFragment_.FragmentBuilder_, ProfilePreviewFragment>
    {


        @Override
        public ProfilePreviewFragment build() {
            // The builder's argument bundle is attached as is, so each id or
            // openedFromChatWithMemberId call made before build becomes an argument that
            // injectFragmentArguments_ reads back in onCreate.
            ProfilePreviewFragment_ fragment_ = new ProfilePreviewFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ProfilePreviewFragment_.FragmentBuilder_ id(Long id) {
            // Storing the id with putSerializable lets a null id be carried, which the primitive
            // long used for the chat argument cannot hold.
            args.putSerializable(ID_ARG, id);
            return this;
        }

        public ProfilePreviewFragment_.FragmentBuilder_ openedFromChatWithMemberId(long openedFromChatWithMemberId) {
            args.putLong(OPENED_FROM_CHAT_WITH_MEMBER_ID_ARG, openedFromChatWithMemberId);
            return this;
        }
    }

}
