/*
 * Hosts one member's chat screen. It counts launches in preferences, sets up the toolbar with an
 * up arrow, and adds the chat fragment for the member id passed as an extra. It also drives an ad
 * container through the presenter and AATKit across resume and pause. A child result of 556 drops
 * that conversation from the local chat store and closes the screen. sendMessage lets hosted code
 * send a message through the client's chat kernel, and only failures are acted on.
 */
package com.rensavik.android.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.crashlytics.android.Crashlytics;
import com.rensavik.android.R;
import com.rensavik.android.ads.AATPresenter;
import com.rensavik.android.core.HornetActivity;
import com.rensavik.android.fragments.chat.ChatUserFragment_;
import com.rensavik.android.models.net.conversation.Message;
import com.rensavik.android.models.net.conversation.MessageResponse;
import com.rensavik.android.utils.Prefs_;
import com.intentsoftware.addapptr.AATKit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.app.AppObservable;

@EActivity(value = R.layout.activity_chat)
public class ChatActivity extends HornetActivity {

    @ViewById
    Toolbar toolbar;

    @Extra
    Long memberId;

    @ViewById(R.id.ad_container)
    FrameLayout adContainer;

    @Bean
    AATPresenter presenter;

    @Pref
    Prefs_ prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing counter reads as 0, so the first launch stores 1.
        Integer chatLaunchCounter = prefs.chatLaunchCounter().getOr(0);
        prefs.chatLaunchCounter().put(chatLaunchCounter + 1);
    }

    @TargetApi(11)
    private void setupActionBar() {
        // The up arrow is only enabled from API 11 on; below that the bar keeps its default.
        if (Build.VERSION.SDK_INT >= 11) {
            assert this.getSupportActionBar() != null;
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume starts AATKit before the presenter, and onPause stops them in the reverse order.
        AATKit.onActivityResume(this);
        presenter.onResume(this, adContainer);
        // analyticsManager, client and subscription are inherited fields, not declared here.
        analyticsManager.chatUserOpened();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.onPause(this, adContainer);
        AATKit.onActivityPause(this);
    }

    @AfterViews
    void afterViews() {
        setSupportActionBar(toolbar);
        setupActionBar();

        // The tag check stops a second fragment being added when the fragment manager has already
        // restored the first after recreation.
        if (getSupportFragmentManager().findFragmentByTag("chats:list") == null) {
            Fragment fragment = ChatUserFragment_.builder().id(memberId).build();
            this.getSupportFragmentManager().beginTransaction().add(R.id.container, fragment, "chats:list")
                    .setTransition(FragmentTransaction.TRANSIT_NONE).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 556: the conversation was removed
        if (resultCode == 556) {
            // memberId, from the launch extra, identifies the conversation to drop from the local
            // store.
            client.getChatKernel().removeConversationLocally(memberId);
            ChatActivity.this.finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The home id is the toolbar's up arrow enabled in setupActionBar.
        if (item.getItemId() == android.R.id.home) {
            // User clicked on the up button
            navigateUpOrBack(this, null);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    public void sendMessage(Message message) {
        // Send message
        subscription.add(AppObservable.bindActivity(this, client.getChatKernel().sendMessage(message))
                .subscribe(new Subscriber<Response<MessageResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onNext(Response<MessageResponse> messageResponse) {
                    }
                })
        );
    }
}
