/*
 * Lists the user's conversations from the chat kernel in pages of 12, filling a shared adapter
 * through subscriptions tied to the fragment's lifecycle. initChats replaces the list with page 1
 * on inject (when empty), on every resume, on UpdateChatList events and on pull-to-refresh;
 * onLoadMore appends further pages. Taps on the adapter open profile previews or the chat screen,
 * and a long press offers deletion. Otto events update the unread count and scroll the list to the
 * top. Page results are added while holding the chat kernel's lock, and each profile is also put
 * into MemberSearchResultsCache.
 */
package com.rensavik.android.fragments.chat;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.crashlytics.android.Crashlytics;
import com.rensavik.android.R;
import com.rensavik.android.activity.ChatActivity_;
import com.rensavik.android.activity.MainActivity;
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity;
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity_;
import com.rensavik.android.adapter.ChatAdapter;
import com.rensavik.android.bus.events.NavigationTabReselectedEvent;
import com.rensavik.android.bus.events.UpdateBadgeEvent;
import com.rensavik.android.bus.events.UpdateChatList;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.models.net.conversation.ConversationList;
import com.rensavik.android.services.MemberSearchResultsCache;
import com.rensavik.android.utils.AdScreen;
import com.rensavik.android.views.GridRecyclerView;
import com.squareup.otto.Subscribe;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import rx.Subscriber;
import rx.android.app.AppObservable;

/**
 * Reports the screen name "inbox" through AdScreen and receives paging and refresh callbacks from
 * GridRecyclerView.
 */
@EFragment(R.layout.fragment_chat)
public class ChatFragment extends HornetFragment implements GridRecyclerView.RecyclerViewListener, AdScreen {

    @ViewById(R.id.list)
    GridRecyclerView recyclerView;

    @Bean
    ChatAdapter adapter;

    @AfterInject
    void afterInject() {
        // Loads only if the adapter holds nothing yet; onResume reloads again regardless.
        if (adapter.getItems().isEmpty()) {
            initChats();
        }
    }

    @Subscribe
    public void onMessageBadgeUpdate(UpdateBadgeEvent event) {
        // Takes the message count from the badge event and hands it to the adapter as the unread
        // count.
        adapter.setUnreadCount(event.getMessageCount());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_chat_list, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_mark_all_as_read:
                // Returns true so the menu event is consumed here and not passed to the base
                // class.
                client.getChatKernel().markAllAsRead();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Subscribe
    public void onNavigationTabReselected(NavigationTabReselectedEvent event) {
        // smooth scroll to top
        this.recyclerView.getList().post(new Runnable() {
            @Override
            public void run() {
                // Runs after the posted layout. The view may have been destroyed by then, hence
                // the null checks before scrolling.
                if (recyclerView != null) {
                    if (recyclerView.getList().getAdapter() != null) {
                        recyclerView.getList().smoothScrollToPosition(0);
                    }
                }
            }
        });
    }

    @AfterViews
    void afterViews() {
        // FAB not needed in Chat Fragment
        ((MainActivity) getActivity()).hideFab();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.setListener(this);
        getActivity().setTitle(getString(R.string.global_chats));
        // Without this call onCreateOptionsMenu and onOptionsItemSelected would not be called for
        // this fragment.
        setHasOptionsMenu(true);

        adapter.setListener(new ChatAdapter.OnConversationClickListener() {
            @Override
            public void onAvatarClick(Long memberId) {
                // Passes the ids of every loaded conversation, the tapped member and a page size
                // of 12 to match this list's paging. hasMore lets the preview screen know more
                // conversations can be fetched.
                ProfilePreviewsActivity_.intent(getContext())
                        .members(ProfilePreviewsActivity.getMemberIdsFromConversationList(adapter.getItems()))
                        .id(memberId)
                        .mode(346)
                        .hasMore(recyclerView != null && recyclerView.hasMore())
                        .pageSize(12)
                        .start();
            }

            @Override
            public void onConversationClick(Long memberId) {
                // Mark the chat as read
                client.getChatKernel().readConversation(memberId);
                ChatActivity_.intent(getContext())
                        .memberId(memberId)
                        .start();
            }

            @Override
            public void onLongConversationClick(final Long memberId) {
                // The dialog has a single delete entry, so any selection triggers deletion.
                new AlertDialog.Builder(getContext()).setItems(new String[]{getString(R.string.list_edit_panel_delete)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Progress is shown first and always ended by onError or onNext.
                                // The row is removed by the tapped memberId, not by the id the
                                // kernel emits.
                                getBaseActivity().showProgress();
                                subscription.add(AppObservable.bindSupportFragment(ChatFragment.this, client.getChatKernel().removeConversation(memberId)).subscribe(new Subscriber<Long>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        getBaseActivity().endLoading(false);
                                    }

                                    @Override
                                    public void onNext(Long id) {
                                        getBaseActivity().endLoading(true);
                                        ChatFragment.this.adapter.removeConversation(memberId);
                                    }
                                }));
                            }
                        }).show();
            }
        });
    }

    @UiThread
    void updateBadge(int unreadCount) {
        bus.getBus().post(new UpdateBadgeEvent(unreadCount));
    }

    private void initChats() {
        initChats(false);
    }

    private void initChats(boolean isRefresh) {
        // Always asks for page 1 of 12. Both outcomes clear the adapter first, so an error leaves
        // the list empty, and both stop the refresh indicator.
        subscription.add(AppObservable.bindSupportFragment(this, client.getChatKernel().getConversationList(1, 12, isRefresh)).subscribe(new Subscriber<ConversationList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                adapter.clear();
                if (recyclerView != null)
                    recyclerView.setRefreshing(false);
            }

            @Override
            public void onNext(ConversationList conversationList) {
                adapter.clear();
                if (recyclerView != null)
                    recyclerView.setRefreshing(false);
                // Holds the same monitor that the chat kernel exposes through getLock() while
                // filling the adapter and caching each profile.
                synchronized (client.getChatKernel().getLock()) {
                    for (ConversationList.ConversationWrapper conversationWrapper : conversationList.getConversations()) {
                        adapter.addOne(conversationWrapper.getConversation());
                        MemberSearchResultsCache.INSTANCE.cache(conversationWrapper.getConversation().getProfile());
                    }
                    // More pages are assumed only when a full page came back. For example, 12
                    // items gives true and 11 gives false.
                    if (recyclerView != null)
                        recyclerView.setHasMore(conversationList.getConversations().size() == 12 ? true : false);
                }
            }
        }));
    }

    @Override
    public void onResume() {
        // The action bar may be missing, so the title is only set when one exists. The list is
        // reloaded on every resume.
        super.onResume();

        if (getBaseActivity().getSupportActionBar() != null) {
            getBaseActivity().getSupportActionBar().setTitle(getString(R.string.global_chats));
        }

        // Reload chats
        initChats();
    }

    @Subscribe
    public void onUpdateChatList(UpdateChatList event) {
        initChats();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the request code; results are not acted on here.
        Log.d("On Activity Result", "" + requestCode);
    }

    @Override
    public void onLoadMore(int currentCount) {
        // The next page number comes from the adapter's count using integer division. For example,
        // 24 items gives 24/12+1 = 3, and 13 items gives 13/12+1 = 2.
        subscription.add(AppObservable.bindSupportFragment(this, client.getChatKernel().getConversationList(adapter.getItemCount() / 12 + 1, 12)).subscribe(new Subscriber<ConversationList>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Failures are logged and the footer progress is hidden, but hasMore is left as it
                // was, so scrolling can trigger another attempt.
                Crashlytics.logException(e);
                if (recyclerView != null) {
                    recyclerView.hideMoreProgress();
                }

            }

            @Override
            public void onNext(ConversationList conversationList) {
                // Appends without clearing, unlike initChats, and stops paging once a page comes
                // back short of 12.
                synchronized (client.getChatKernel().getLock()) {
                    for (ConversationList.ConversationWrapper wrapper : conversationList.getConversations()) {
                        adapter.addOne(wrapper.getConversation());
                        MemberSearchResultsCache.INSTANCE.cache(wrapper.getConversation().getProfile());
                    }
                    if (recyclerView != null) {
                        recyclerView.hideMoreProgress();
                        recyclerView.setHasMore(conversationList.getConversations().size() == 12);
                    }
                }
            }
        }));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes true, which initChats forwards to the kernel's conversation list
        // request.
        initChats(true);
    }

    @Override
    @NonNull
    public String getScreenName() {
        return "inbox";
    }

}
