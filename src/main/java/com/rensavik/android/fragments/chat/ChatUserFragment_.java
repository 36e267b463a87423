/*
 * Subclass that supplies ChatUserFragment's dependencies, argument and views, and routes some of
 * its methods to the main thread. onCreate installs this fragment's notifier, runs init_ to inject
 * preferences, helpers and the "id" argument, then restores the previous notifier. onViewCreated
 * fires that notifier, which calls onViewChanged to bind view fields and listeners and then
 * afterViews(). onDestroyView clears the view fields. FragmentBuilder_ creates instances with the
 * id stored in their arguments.
 */
package com.rensavik.android.fragments.chat;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.rensavik.android.R;
import com.rensavik.android.adapter.ChatUserAdapter_;
import com.rensavik.android.adapter.StickersAdapter_;
import com.rensavik.android.bus.BusProvider_;
import com.rensavik.android.bus.events.NewMessageEvent;
import com.rensavik.android.models.net.conversation.MessageWrapper;
import com.rensavik.android.net.HornetRESTClient_;
import com.rensavik.android.utils.AnalyticsManager_;
import com.rensavik.android.utils.Prefs_;
import com.rensavik.android.utils.presenter.ImagePickerPresenter_;
import com.rensavik.android.utils.presenter.RecentPhotosPresenter_;
import com.rensavik.android.views.HornetRecyclerView;
import com.squareup.otto.Subscribe;

import java.io.File;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChatUserFragment_ extends ChatUserFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Argument key shared by FragmentBuilder_.id() and injectFragmentArguments_.
     */
    public static final String ID_ARG = "id";
    /**
     * Null before onCreateView and after onDestroyView; both view lookups return null while it is
     * null.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the current notifier so the registration in init_ attaches to this
        // fragment's own notifier. init_ runs before super.onCreate so the injected fields exist
        // during the superclass's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return contentView_ == null ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // A view returned by the superclass takes precedence. Otherwise fragment_chat_user is
        // inflated without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_chat_user, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Runs after super.onDestroyView() so the superclass can still use the views. The fields
        // are then nulled so the old views are not held; onViewChanged reassigns them for the next
        // view.
        super.onDestroyView();
        contentView_ = null;
        stickerList = null;
        list = null;
        editMessage = null;
        chatImage = null;
        chatImageLayout = null;
        progress = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Preferences get a new wrapper per fragment. The other collaborators come from
        // getInstance_ with the activity as context.
        prefs = new Prefs_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        analyticsManager = AnalyticsManager_.getInstance_(getActivity());
        client = HornetRESTClient_.getInstance_(getActivity());
        bus = BusProvider_.getInstance_(getActivity());
        adapter = ChatUserAdapter_.getInstance_(getActivity());
        stickerAdapter = StickersAdapter_.getInstance_(getActivity());
        imagePickerPresenter = ImagePickerPresenter_.getInstance_(getActivity());
        recentPhotosPresenter = RecentPhotosPresenter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after the superclass has finished with the view, and leads into onViewChanged
        // below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any lookup can return null if the layout lacks that id. The listener blocks below check
        // for null, and the plain fields simply stay null.
        stickerList = ((RecyclerView) hasViews.internalFindViewById(R.id.sticker_list));
        list = ((HornetRecyclerView) hasViews.internalFindViewById(R.id.list));
        editMessage = ((EditText) hasViews.internalFindViewById(R.id.edit_message));
        chatImage = ((ImageView) hasViews.internalFindViewById(R.id.chat_image));
        chatImageLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.chat_image_layout));
        progress = ((RoundCornerProgressBar) hasViews.internalFindViewById(R.id.chat_image_progress));
        View view_button_smile = hasViews.internalFindViewById(R.id.button_smile);
        View view_button_arrow = hasViews.internalFindViewById(R.id.button_arrow);
        if (view_button_smile != null) {
            view_button_smile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatUserFragment_.this.onSmileButtonClicked();
                }
            });
        }
        if (view_button_arrow != null) {
            view_button_arrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatUserFragment_.this.onSendButtonClicked();
                }
            });
        }
        if (editMessage != null) {
            editMessage.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    ChatUserFragment_.this.focusChanged(view, hasFocus);
                }
            });
            editMessage.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    ChatUserFragment_.this.onEditorAction(textView, actionId, keyEvent);
                    // Every editor action is reported as handled, whatever the superclass method
                    // does with it.
                    return true;
                }
            });
        }
        // Called last, so all view fields and listeners are in place when afterViews() runs.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(ID_ARG)) {
                // The id is set only if the key is present; otherwise the field keeps its previous
                // value.
                id = (Long) args_.getSerializable(ID_ARG);
            }
        }
    }

    @Override
    void addMessage(final MessageWrapper messageWrapper) {
        // Handed to UiThreadExecutor with no delay, so the superclass body runs on the main thread
        // whichever thread called it. setProgress and uploadImage below work the same way.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChatUserFragment_.super.addMessage(messageWrapper);
            }
        }, 0L);
    }

    @Override
    void setProgress(final int percent) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChatUserFragment_.super.setProgress(percent);
            }
        }, 0L);
    }

    @Override
    void uploadImage(final File photoFile) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChatUserFragment_.super.uploadImage(photoFile);
            }
        }, 0L);
    }

    @Override
    void scrollToFirstMessage() {
        // Uses a 100 ms delay, unlike the other main-thread dispatches, which use none.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChatUserFragment_.super.scrollToFirstMessage();
            }
        }, 100L);
    }

    @Override
    @Subscribe
    public void onNewMessageEvent(NewMessageEvent newMessageEvent) {
        // Only delegates to the superclass; the @Subscribe here marks it as an event handler on
        // this class.
        super.onNewMessageEvent(newMessageEvent);
    }

    /**
     * Collects arguments in the inherited args bundle and stores the id as a Serializable under
     * ID_ARG.
     */
    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ChatUserFragment> {

        @Override
        public ChatUserFragment build() {
            // Returns this subclass typed as ChatUserFragment, so callers get the injected,
            // view-binding version.
            ChatUserFragment_ fragment_ = new ChatUserFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ id(Long id) {
            args.putSerializable(ID_ARG, id);
            return this;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Behaves like findViewById but casts to the caller's type, so asking for the wrong view
        // type throws ClassCastException at the call site.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }
}
