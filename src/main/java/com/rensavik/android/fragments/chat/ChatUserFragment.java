/*
 * Shows one conversation with the member whose id arrives as a fragment argument, and sends text,
 * stickers, photos, locations and photo-access requests to that member. initChat loads the first
 * page of 10 messages into the adapter, sets the adapter's profile and builds the toolbar;
 * onLoadMore appends older pages as the list scrolls. Most actions need the adapter's profile,
 * which stays null until the first page arrives, so they do nothing before then. Every outgoing
 * message goes through sendMessage, which first adds it to the list through addMessage and then
 * sends it over the network. Messages from the event bus pass through the same id filter. Every
 * request is added to the shared `subscription`, and onDestroyView clears it.
 */
package com.rensavik.android.fragments.chat;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.maps.model.LatLng;
import com.rensavik.android.R;
import com.rensavik.android.activity.ChatActivity;
import com.rensavik.android.activity.ChatActivity_;
import com.rensavik.android.activity.ImageViewerActivity_;
import com.rensavik.android.activity.MainActivity;
import com.rensavik.android.activity.MainActivity_;
import com.rensavik.android.activity.ProfilePrivateGalleryActivity_;
import com.rensavik.android.activity.SearchResultsActivity_;
import com.rensavik.android.activity.profiles.ProfilePreviewsActivity_;
import com.rensavik.android.activity.settings.ProfileSettingsActivity_;
import com.rensavik.android.adapter.ChatUserAdapter;
import com.rensavik.android.adapter.StickersAdapter;
import com.rensavik.android.bus.events.NewMessageEvent;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.fragments.share.LocationShareFragment;
import com.rensavik.android.fragments.share.LocationShareFragment_;
import com.rensavik.android.fragments.share.LocationViewFragment;
import com.rensavik.android.fragments.share.LocationViewFragment_;
import com.rensavik.android.models.net.Location;
import com.rensavik.android.models.net.Sticker;
import com.rensavik.android.models.net.conversation.ChatMessage;
import com.rensavik.android.models.net.conversation.ConversationMessages;
import com.rensavik.android.models.net.conversation.LocationMessage;
import com.rensavik.android.models.net.conversation.Message;
import com.rensavik.android.models.net.conversation.MessageResponse;
import com.rensavik.android.models.net.conversation.MessageWrapper;
import com.rensavik.android.models.net.conversation.PermissionRequestMessage;
import com.rensavik.android.models.net.conversation.SharePhotoMessage;
import com.rensavik.android.models.net.conversation.StickerMessage;
import com.rensavik.android.models.net.photo.TempPhotoWrapper;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.utils.AppUtils;
import com.rensavik.android.utils.EditTextUtil;
import com.rensavik.android.utils.GridSpacingItemDecoration;
import com.rensavik.android.utils.OnItemClickListener;
import com.rensavik.android.utils.OptionsMenuUtils;
import com.rensavik.android.utils.Prefs_;
import com.rensavik.android.utils.TextUtils;
import com.rensavik.android.utils.presenter.ImagePickerPresenter;
import com.rensavik.android.utils.presenter.RecentPhotosPresenter;
import com.rensavik.android.views.HornetRecyclerView;
import com.rensavik.android.views.chat.BaseChatMessage;
import com.rensavik.android.views.chat.ChatToolbar;
import com.rensavik.android.views.chat.ChatToolbar_;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.FocusChange;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import retrofit2.Response;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Receives pull-to-refresh and load-more callbacks from the list through RecyclerViewListener, and
 * picked image files or picker errors through OnImageSelectedListener.
 */
@EFragment(R.layout.fragment_chat_user)
public class ChatUserFragment extends HornetFragment implements HornetRecyclerView.RecyclerViewListener, ImagePickerPresenter.OnImageSelectedListener {

	/**
	 * Tag used for both Log and Crashlytics log lines.
	 */
	private static final String TAG = "HornetApp";

	@Bean ChatUserAdapter adapter;
	@Bean StickersAdapter stickerAdapter;
	@Bean RecentPhotosPresenter recentPhotosPresenter;
	@Bean ImagePickerPresenter imagePickerPresenter;

	@Pref Prefs_ prefs;

	/**
	 * The other member's id. addMessage matches sender and recipient against it, and it also names
	 * the conversation to load, the sticker recipient and the gallery to open.
	 */
	@FragmentArg Long id;
	@ViewById HornetRecyclerView list;
	@ViewById(R.id.edit_message) EditText editMessage;
	@ViewById(R.id.sticker_list) RecyclerView stickerList;
	@ViewById(R.id.chat_image_layout) RelativeLayout chatImageLayout;
	@ViewById(R.id.chat_image) ImageView chatImage;
	@ViewById(R.id.chat_image_progress) RoundCornerProgressBar progress;

	/**
	 * Built by the location picker's listener while the map fragment replaces this one. onResume
	 * sends it and then sets it back to null.
	 */
	private Message locationMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// The cached observable keeps the sticker list, so a second subscriber gets it without a
		// second request. On error the failure is only logged and the sticker grid stays empty.
		Observable<ArrayList<Sticker>> stickers = client.getStickers()
				.cacheWithInitialCapacity(1);

		subscription.add(AppObservable.bindSupportFragment(ChatUserFragment.this, stickers)
				.subscribe(new Subscriber<ArrayList<Sticker>>() {
					@Override public void onCompleted() {
					}

					@Override public void onError(Throwable e) {
						Crashlytics.logException(e);

					}

					@Override public void onNext(ArrayList<Sticker> stickers) {
						stickerAdapter.add(stickers);
					}
				}));

		// The listener is set before restoring, so the presenter's saved picker state is back
		// before any result is delivered. onViewStateRestored restores it again.
		imagePickerPresenter.setListener(this);
		imagePickerPresenter.onRestoreInstanceState(savedInstanceState);
	}

	@Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		imagePickerPresenter.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
		// Clears any items already in the menu before inflating, so the chat items are not added
		// twice.
		menu.clear();
		inflater.inflate(R.menu.menu_chat, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override public void onPrepareOptionsMenu(Menu menu) {
		// getResources needs the fragment to be attached, so the whole menu update is skipped
		// while detached.
		if (isAdded()) {
			// The title offers revoke when the member can already see private photos and grant
			// otherwise. It stays as inflated until the profile loads.
			if (adapter.getProfile() != null) {
				menu.findItem(R.id.action_grant_access).setTitle(adapter.getProfile().hasAccessToMyPrivatePhotos() ? R.string.chat_stickers_revoke_access : R.string.chat_stickers_grant_access);
			}

			// The recent-photo item is shown only when the cache holds at least one photo.
			menu.findItem(R.id.action_recent_photo).setVisible(RecentPhotosPresenter.RecentPhotosCache.getCacheSize(prefs) >= 1);

			OptionsMenuUtils.setMenuItemColour(getResources(), menu.findItem(R.id.action_remove_chat), R.color.md_red_500);
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean actionHandled = true;
		// While no profile is loaded, every item is reported as handled and nothing happens.
		if (adapter.getProfile() != null) {
			switch (item.getItemId()) {
				case R.id.action_photo:
					imagePickerPresenter.showImagePicker(getActivity(), this);
					break;
				case R.id.action_recent_photo:
					recentPhotosPresenter.show(getChildFragmentManager(), new OnItemClickListener<TempPhotoWrapper>() {
						@Override
						public void onClick(TempPhotoWrapper item) {
							// The recipient is the loaded profile and the sender is the signed-in
							// profile. Re-adding the photo to the cache and invalidating the menu
							// keeps the recent-photo item's visibility current.
							SharePhotoMessage sharePhotoMessage = new SharePhotoMessage(adapter.getProfile().getId(), client.getSessionKernel().getSession().getProfile().getId(), item);

							RecentPhotosPresenter.RecentPhotosCache.add(item, prefs);

							getActivity().supportInvalidateOptionsMenu();

							sendMessage(sharePhotoMessage);

							analyticsManager.logEventWithId("Recent photo sent");
						}
					});
					break;
				case R.id.action_grant_access:
					grantPhotoAccess();
					break;
				case R.id.action_attach_location: {
					LocationShareFragment fragment = new LocationShareFragment_();
					fragment.setListener(new LocationShareFragment.OnLocationSelectedListener() {
						@Override public void onLocationSelected(LatLng location) {
							// This only stores the message. Nothing is sent until onResume runs
							// after the map fragment is popped.
							locationMessage = new LocationMessage(adapter.getProfile().getId(), client.getSessionKernel().getSession().getProfile().getId(), new com.rensavik.android.models.net.Location(location.latitude, location.longitude));
						}
					});

					// Replacing this fragment and adding it to the back stack means Back restores
					// it, and its onResume then sends the stored location.
					getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack("chatMap").commit();


					break;
				}
				case R.id.action_open_private_gallery:
					ProfilePrivateGalleryActivity_.intent(this).id(id).start();
					break;
				case R.id.action_remove_chat:

					// If removal succeeds, the activity ends its loading state successfully and
					// finishes. On error it only ends loading as failed.
					getBaseActivity().showProgress();
					subscription.add(client.getChatKernel().removeConversation(adapter.getProfile().getId())
							.subscribeOn(Schedulers.io())
							.observeOn(AndroidSchedulers.mainThread())
							.subscribe(new Subscriber<Long>() {
								@Override public void onCompleted() {
								}

								@Override public void onError(Throwable e) {
									getBaseActivity().endLoading(false);
								}

								@Override public void onNext(Long id) {
									getBaseActivity().endLoading(true);
									getBaseActivity().finish();
								}
							}));
					break;
				default:
					actionHandled = false;
			}
		}

		return actionHandled;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Every permission result is passed to the image picker presenter.
		imagePickerPresenter.onRequestPermissionsResult(getActivity(), this, requestCode, permissions, grantResults);
	}

	@AfterViews public void afterViews() {
		// With reverseLayout set to true, item 0 is drawn at the bottom, so scrolling to position
		// 0 shows the bottom edge.
		LinearLayoutManager layout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
		list.setLayoutManager(layout);
		list.setListener(this);
		list.getRecyclerView().setAdapter(adapter);

		stickerList.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.base_grid_span)));
		stickerList.setAdapter(stickerAdapter);
		int gridSpacing = (int) getResources().getDimension(R.dimen.chat_sticker_padding);
		// The decoration uses the same span count as the grid, so the spacing lines up with the
		// columns.
		stickerList.addItemDecoration(new GridSpacingItemDecoration(getResources().getInteger(R.integer.base_grid_span), gridSpacing, true));

		stickerAdapter.setListener(new StickersAdapter.StickerListener() {
			@Override
			public void onStickerSelected(Sticker sticker) {
				// The recipient comes from the id argument, not the adapter profile, so stickers
				// can be sent before the conversation has loaded.
				StickerMessage stickerMessage = new StickerMessage(id, client.getSessionKernel().getSession().getProfile().getId(), sticker);
				sendMessage(stickerMessage);
			}
		});

		adapter.setMessageClickListener(new BaseChatMessage.MessageClickListener() {
			// Link hosts that MainActivity's static helper can open while staying in this
			// activity.
			private final Set<String> actionsWeCanHandle = new HashSet<>();
			{
				actionsWeCanHandle.add("search");
				actionsWeCanHandle.add("profile");
				actionsWeCanHandle.add("settings");
				actionsWeCanHandle.add("photos");
				actionsWeCanHandle.add("purchases");
				actionsWeCanHandle.add("invites");
				actionsWeCanHandle.add("members");
			}

			@Override
			public void onRevoke() {
				grantPhotoAccess();
			}

			@Override
			public void onSeePhotos() {
				ProfilePrivateGalleryActivity_.intent(ChatUserFragment.this).id(id).start();
			}

			@Override
			public void onHashtagClick(String hashtag) {
				startActivity(SearchResultsActivity_.intent(getContext())
						.searchInput(hashtag)
						.get());
			}

			@Override
			public void onUsernameClick(final String username) {
				SessionData.Session.Account account = client.getSessionKernel().getSession().getAccount();
				// Tapping your own username opens your profile settings instead of looking the
				// username up.
				if (account != null && TextUtils.isNotEmpty(account.getUsername()) && account.getUsername().equals(username)) {
					ProfileSettingsActivity_.intent(ChatUserFragment.this).start();
				} else {
					// Both callbacks dismiss the dialog, and the user can also cancel it by
					// touching outside.
					ProgressDialog progressDialog = new ProgressDialog(getActivity());
					progressDialog.setIndeterminate(true);
					progressDialog.setCanceledOnTouchOutside(true);
					progressDialog.show();
					subscription.add(AppObservable.bindSupportFragment(ChatUserFragment.this, client.getFullMemberByUsername(username))
							.subscribe(new SingleSubscriber<Response<FullMemberWrapper>>() {
								@Override public void onSuccess(Response<FullMemberWrapper> response) {
									progressDialog.dismiss();

									// An unsuccessful HTTP response shows the API-error message
									// with no retry. A network error shows a different message and
									// passes a Runnable that repeats this same click.
									if (response.isSuccessful()) {
										ProfilePreviewsActivity_.intent(getActivity()).id(response.body().getMember().getId()).mode(689).internalReferrer(ChatActivity_.class.getCanonicalName()).start();
									} else {
										MainActivity.showMemberNotFoundByUsernameMessage(getActivity(), com.rensavik.android.R.string.intent_member_not_found_by_username_api_error, username, null);
									}
								}

								@Override public void onError(Throwable error) {
									progressDialog.dismiss();
									MainActivity.showMemberNotFoundByUsernameMessage(getActivity(), com.rensavik.android.R.string.intent_member_not_found_by_username_network_error, username, new Runnable() {
										@Override
										public void run() {
											onUsernameClick(username);
										}
									});
								}
							}));
				}
			}

			@Override
			public void onHrntLinkClick(Uri hrntUri) {
				// Links whose host is in the set are handled here. All others relaunch
				// MainActivity with the URI; CLEAR_TOP and SINGLE_TOP make an existing instance on
				// the stack receive it instead of a new one being stacked.
				if (canBeHandledWithoutLeavingThisActivity(hrntUri)) {
					MainActivity.handleUriHookIndependentOnMainActivity(getActivity(), subscription, client, hrntUri);
				} else {
					Intent intent = new Intent(getActivity(), MainActivity_.class);
					intent.setData(hrntUri);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
				}
			}

			private boolean canBeHandledWithoutLeavingThisActivity(Uri hrntUri) {
				// A null or empty host returns false. For example, a URI with host "profile" is
				// handled in place, but one with host "chat" is not.
				return TextUtils.isNotEmpty(hrntUri.getHost()) && actionsWeCanHandle.contains(hrntUri.getHost());
			}
		});

		adapter.setListener(new ChatUserAdapter.OnMessageClickListener() {
			@Override
			public void onMessageClick(int adapterPosition) {
				// NO_POSITION is reported when the clicked view no longer maps to an item, so the
				// click is ignored.
				if (adapterPosition != RecyclerView.NO_POSITION) {
					Message message = adapter.getItems().get(adapterPosition).getMessage();
					switch (message.getType()) {
						// The type string decides which subclass the message is cast to. Photos
						// open the full-screen viewer on the shared photo URL.
						case "share_photo":
							SharePhotoMessage sharePhotoMessage = (SharePhotoMessage) message;
							ImageViewerActivity_.intent(getContext())
									.url(sharePhotoMessage.getData().getPhotoUrl())
									.start();
							break;
						case "location":
							LocationMessage locationMessage = (LocationMessage) message;
							LatLng latLng = new LatLng(locationMessage.getData().getLat(), locationMessage.getData().getLng());
							LocationViewFragment fragment = LocationViewFragment_.builder()
									.latlng(latLng)
									.build();
							FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager()
									.beginTransaction();
							// Unlike the location picker, this adds the map on top rather than
							// replacing this fragment, so this fragment's view stays underneath.
							fragmentTransaction.add(R.id.container, fragment);
							fragmentTransaction.addToBackStack("map");
							fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
							fragmentTransaction.commit();
							break;
						default:
							// Any other message type only shows a short "Fail" message.
							getBaseActivity().showMessage("Fail");
							break;
					}
				}
			}
		});
	}

	/**
	 * Always fetches page 1 with 10 messages. onNext replaces the whole list, so refresh and
	 * resume both discard older pages loaded earlier. A failure shows the retry-or-finish dialog.
	 */
	void initChat() {
		subscription.add(AppObservable.bindSupportFragment(this,
				client.getChatKernel().getConversation(id, 10, 1))
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<ConversationMessages>() {

					@Override public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						Log.e(TAG, "onError: initChat", e);
						showErrorDialog();
					}

					@Override
					public void onNext(ConversationMessages conversationMessages) {
						adapter.clear();
						adapter.setProfile(conversationMessages.getMember());
						adapter.add(conversationMessages.getMessages());

						if (adapter.getProfile() != null) {
							// Marks the conversation as read once its member is known.
							client.getChatKernel().readConversation(adapter.getProfile().getId());
						}

						// Puts the adapter back on the list if it was detached, so loaded data has
						// a place to show.
						if (list.getRecyclerView().getAdapter() == null) {
							list.getRecyclerView().setAdapter(adapter);
						}

						// A full page means older messages may exist. For example, 10 returned
						// keeps load-more enabled, while 4 returned turns it off.
						list.setHasMore(conversationMessages.getMessages().size() >= 10);

						// Runs on every load, so initToolbar has to reuse its view instead of
						// adding a new one each time.
						initToolbar();
					}
				}));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the conversation on every resume, including the return from the location picker
		// or the image picker.
		initChat();

		if (locationMessage != null) {
			// The pending location is added to the list here and sent through the host activity's
			// sendMessage, so this cast requires the host to be ChatActivity. Setting it to null
			// afterwards stops a later resume from sending it again.
			addMessage(new MessageWrapper(locationMessage));
			((ChatActivity) getActivity()).sendMessage(locationMessage);
			locationMessage = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the subscriptions stops callbacks from touching views that no longer exist. It
		// also drops the sticker request from onCreate if that is still pending.
		subscription.clear();
	}

	@Override
	public void onRefresh() {
		initChat();
	}

	@Override
	public void onLoadMore(int totalCount) {
		// The page number comes from how many messages are already loaded, 10 per page. With 20
		// loaded it is 20/10+1 = 3; with 25 it is also 3, because of integer division.
		Observable<ConversationMessages> conversation = client.getChatKernel().getConversation(id, 10, totalCount / 10 + 1);

		subscription.add(AppObservable.bindSupportFragment(this, conversation)
				.subscribeOn(Schedulers.io())
				.subscribe(new Subscriber<ConversationMessages>() {

					@Override
					public void onCompleted() {
						// The load-more spinner is hidden both on completion and on error.
						list.hideMoreProgress();
					}

					@Override
					public void onError(Throwable e) {
						list.hideMoreProgress();
					}

					@Override
					public void onNext(ConversationMessages conversationMessages) {
						// Unlike initChat, this appends to the list rather than clearing it.
						adapter.add(conversationMessages.getMessages());
						list.setHasMore(conversationMessages.getMessages().size() >= 10);
					}
				}));
	}

	/**
	 * Bus events are ignored until the profile is loaded. After that, the conversation is marked
	 * read for every event, even when addMessage filters the message out.
	 */
	@Subscribe public void onNewMessageEvent(NewMessageEvent event) {
		if (adapter.getProfile() != null) {
			addMessage(event.getMessageWrapper());
			client.getChatKernel().readConversation(adapter.getProfile().getId());
		}
	}

	/**
	 * Always runs on the UI thread, whatever thread calls it. Both incoming and outgoing messages
	 * pass through it.
	 */
	@UiThread void addMessage(MessageWrapper messageWrapper) {
		// only accept messages sent to or received from this profile.
		if (messageWrapper.getMessage().getSenderId().equals(id) || messageWrapper.getMessage().getRecipientId().equals(id)) {
			// After adding the message, the list scrolls back to position 0.
			adapter.addOne(messageWrapper);
			scrollToFirstMessage();
		}
	}

	@Click(R.id.button_send_smile) void onSmileButtonClicked() {
		// The stickers and the keyboard take turns. Showing the grid hides the keyboard and drops
		// focus; hiding the grid gives focus back and asks for the keyboard.
		if (stickerList.getVisibility() == View.GONE) {
			EditTextUtil.hideSoftKeyboard(getActivity());
			editMessage.clearFocus();
			stickerList.setVisibility(View.VISIBLE);
		} else {
			stickerList.setVisibility(View.GONE);
			editMessage.requestFocus();
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editMessage, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	@Click(R.id.button_send_message) void onSendButtonClicked() {
		// A recipient profile is required, and empty text is ignored. The field is cleared before
		// sending, so the typed text only survives in the message itself.
		if (adapter.getProfile() != null) {
			String message = editMessage.getText().toString();
			if (TextUtils.isNotEmpty(message)) {
				ChatMessage cm = new ChatMessage(adapter.getProfile().getId(), client.getSessionKernel().getSession().getProfile().getId(), message);
				editMessage.setText("");
				sendMessage(cm);
			}
		}
	}

	@UiThread void setProgress(int percentage) {
		if (progress != null) {
			progress.setProgress(percentage);
		}
	}

	@UiThread void uploadImage(final File photoFile) {
		// The upload only starts when there is a host activity that is not finishing.
		if (getBaseActivity() != null && ! AppUtils.isActivityReallyFinishing(getBaseActivity())) {

			getBaseActivity().showProgress();

			// The preview image replaces the text field while the upload runs. The field becomes
			// visible again once the upload succeeds or is cancelled.
			chatImageLayout.setVisibility(View.VISIBLE);
			editMessage.setVisibility(View.INVISIBLE);
			Glide.with(getActivity())
					.load(photoFile)
					.crossFade()
					.centerCrop()
					.into(chatImage);

			try {
				// The MIME type is looked up from the file extension; for example, ".jpg" maps to
				// "image/jpeg". The catch covers exceptions thrown while building the request, and
				// handles them the same way as a failed upload.
				String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(photoFile.getAbsolutePath()));
				subscription.add(client.uploadPhoto(RequestBody.create(MediaType.parse(mimeType), photoFile))
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Subscriber<Response<TempPhotoWrapper>>() {
							@Override public void onCompleted() {
							}

							@Override public void onError(Throwable e) {
								Crashlytics.logException(e);

								getBaseActivity().endLoading(false);

								showPhotoUploadRetryDialog(photoFile);
							}

							@Override public void onNext(Response<TempPhotoWrapper> tempPhotoWrapperResponse) {
								// A non-2xx response goes down the same failure path as a network
								// error: loading ends as failed and the retry dialog appears.
								if (! tempPhotoWrapperResponse.isSuccessful()) {
									getBaseActivity().endLoading(false);
									showPhotoUploadRetryDialog(photoFile);
									return;
								}
								getBaseActivity().endLoading(true);
								Crashlytics.log(Log.INFO, TAG, "Uploaded photo to chat: " + photoFile.getAbsolutePath());
								// The local file is deleted only after a successful upload. The
								// retry path still needs it.
								photoFile.delete();


								RecentPhotosPresenter.RecentPhotosCache.add(tempPhotoWrapperResponse.body(), prefs);
								getActivity().supportInvalidateOptionsMenu();
								SharePhotoMessage sharePhotoMessage = new SharePhotoMessage(adapter.getProfile().getId(), client.getSessionKernel().getSession().getProfile().getId(), tempPhotoWrapperResponse.body());

								// The upload controls are only restored while the fragment passes
								// the validator. The message is still sent either way.
								if (AppObservable.FRAGMENTV4_VALIDATOR.call(ChatUserFragment.this)) {
									hidePhotoUploadControls();
								}

								sendMessage(sharePhotoMessage);
							}
						}));
			}
			catch (Exception e) {
				Crashlytics.logException(e);

				getBaseActivity().endLoading(false);

				showPhotoUploadRetryDialog(photoFile);
			}
		}
	}

	private void hidePhotoUploadControls() {
		// The null checks let this run after the view is gone.
		if (chatImageLayout != null) {
			chatImageLayout.setVisibility(View.GONE);
		}

		if (editMessage != null) {
			editMessage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Retry uploads the same file again. Cancel restores the text field and deletes the file.
	 */
	private void showPhotoUploadRetryDialog(final File photoFile) {
		new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
				.setMessage(R.string.global_error_generic)
				.setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						uploadImage(photoFile);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						hidePhotoUploadControls();
						photoFile.delete();
					}
				})
				.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result is passed to the picker presenter, which reports back through
		// onImageSelected or onImageError.
		imagePickerPresenter.onActivityResult(requestCode, resultCode, data);
	}

	@FocusChange(R.id.edit_message) void focusChanged(View edit, boolean hasFocus) {
		// Focusing the text field closes the sticker grid, so the grid and the keyboard never show
		// together.
		if (hasFocus) {
			stickerList.setVisibility(View.GONE);
			scrollToFirstMessage();
		}
	}

	/**
	 * Posted to the UI thread 100 ms later. The null checks cover a view that was destroyed in the
	 * meantime.
	 */
	@UiThread(delay = 100) void scrollToFirstMessage() {
		if (list != null && list.getRecyclerView() != null) {
			list.getRecyclerView().scrollToPosition(0);
		}
	}

	@EditorAction(R.id.edit_message) void onEditorAction(TextView editMessage, int actionId, KeyEvent keyEvent) {
		// A send action from the keyboard does the same thing as tapping the send button.
		if (EditTextUtil.editorActionIsSend(actionId, keyEvent)) {
			onSendButtonClicked();
		}
	}

	private void initToolbar() {
		// Looks for an existing ChatToolbar by the profile_image id and builds one only if none is
		// found. Setting that id makes the next call find it, and adding it only when it has no
		// parent stops repeated loads from stacking copies.
		Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
		ChatToolbar chatToolbar = (ChatToolbar) toolbar.findViewById(R.id.profile_image);
		if (chatToolbar == null) {
			chatToolbar = ChatToolbar_.build(getActivity());
		}

		chatToolbar.setId(R.id.profile_image);
		chatToolbar.bind(adapter.getProfile());
		chatToolbar.setGravity(Gravity.START);
		chatToolbar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Long id = adapter.getProfile().getId();
				// Opens the member's profile preview for a result, using the profile loaded at
				// click time.
				ProfilePreviewsActivity_.intent(getActivity()).id(id).mode(689).internalReferrer(ChatActivity_.class.getCanonicalName()).startForResult(667);
			}
		});

		// The title is cleared so only the custom profile view shows in the toolbar.
		toolbar.setTitle(null);
		if (chatToolbar.getParent() == null) {
			toolbar.addView(chatToolbar);
		}

		if (getView() != null) {
			getView().invalidate();
		}
	}

	private void grantPhotoAccess() {
		if (adapter.getProfile() != null) {
			// The request carries the current access flag. The local flag is flipped only after a
			// successful response, and the menu is then rebuilt so its title matches the new
			// state.
			PermissionRequestMessage message = new PermissionRequestMessage(adapter.getProfile().getId(), client.getSessionKernel().getSession().getProfile().getId(), adapter.getProfile().hasAccessToMyPrivatePhotos());
			sendMessage(message, new Action1<Response<MessageResponse>>() {
				@Override public void call(Response<MessageResponse> messageResponseResponse) {
					adapter.getProfile().setAccessToMyPrivatePhotos(! adapter.getProfile().hasAccessToMyPrivatePhotos());
					getActivity().supportInvalidateOptionsMenu();
				}
			});
		}
	}

	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		imagePickerPresenter.onSaveInstanceState(outState);
	}

	private void sendMessage(final Message message) {
		// Sends with no success callback.
		sendMessage(message, null);
	}

	private void sendMessage(final Message message, @Nullable final Action1<Response<MessageResponse>> action) {
		// The message is shown in the list before the network call, subject to addMessage's id
		// filter.
		addMessage(new MessageWrapper(message));

		subscription.add(client.getChatKernel().sendMessage(message)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<Response<MessageResponse>>() {
					@Override public void onCompleted() {
						// Runs after any response, successful or not, because the response object
						// is delivered instead of an error. The adapter then refreshes the
						// message's row.
						adapter.updateMessage(message);
					}

					@Override public void onError(Throwable e) {
						// Network failures are only logged. The message stays in the list.
						Crashlytics.logException(e);
					}

					@Override public void onNext(Response<MessageResponse> messageResponse) {
						// The optional callback runs only for a 2xx response.
						if (messageResponse.isSuccessful() && action != null) {
							action.call(messageResponse);
						}
					}
				}));
	}

	private void showErrorDialog() {
		// The dialog cannot be dismissed without choosing. Retry reloads the first page; cancel
		// finishes the whole activity.
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
				.setMessage(R.string.global_error_generic)
				.setCancelable(false)
				.setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						initChat();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						getActivity().finish();
					}
				});
		alertDialogBuilder.show();
	}

	@Override public void onImageSelected(File photoFile) {
		// Every picked file is uploaded straight away.
		uploadImage(photoFile);
	}

	@Override public void onImageError(Throwable e) {
		Crashlytics.logException(e);

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppTheme_HornetAlertDialog)
				.setTitle(R.string.global_error_generic)
				.setMessage(e.getLocalizedMessage() + (e.getCause() != null ? ("\n" + e.getCause().getLocalizedMessage()) : ""))
				.setNeutralButton(android.R.string.ok, null);

		builder.show();
	}
}
