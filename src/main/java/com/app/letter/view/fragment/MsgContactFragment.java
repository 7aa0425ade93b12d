/*
 * Shows the user's friend list as an alphabetically sectioned contact list with a letter index
 * bar, search box and pull-to-refresh. Loading is paged: loadContacts sends a request for the
 * current pageNum with page size 50, and its callback posts the result to messageHandler on the
 * main thread. The handler appends each page to friends and requests the next page while pages
 * come back full. Once a short page arrives, it sorts all friends by nickname and rebuilds the
 * adapter and index bar. pageNum and friends are shared state between these steps, and resetting
 * pageNum to 1 restarts the accumulation.
 */
package com.app.letter.view.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.http.HttpManager;
import com.app.letter.view.adapter.MsgContactAdapter;
import com.app.letter.view.chat.CustomSwipeRefreshLayout;
import com.app.letter.view.ui.IndexBar;
import com.app.user.account.AnchorFriend;
import com.app.user.fra.BaseFra;
import com.nujoom.live.R;

import app.toast.ToastUtils;
import app.core.base.util.DensityUtil;
import feed.ResultCallback;
import app.letter.view.contact.listener.ContactAdapterListener;
import app.letter.view.contact.listener.ContactRefreshListener;
import app.letter.view.contact.listener.ContactSearchWatcher;
import app.letter.view.contact.listener.HideKeyboardTask;
import app.letter.view.contact.listener.IndexBarListener;
import app.letter.view.contact.listener.SearchFocusListener;
import app.letter.view.contact.listener.SearchTouchListener;
import app.letter.view.contact.listener.ShowRefreshTask;
import app.net.request.UserAccountManager;
import app.user.account.InstanceHolder;
import app.user.friend.FriendListRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MsgContactFragment extends BaseFra {
	public static final int DEFAULT_STATE = 0;
	/**
	 * Accumulates every page received so far; it is cleared only when page 1 arrives.
	 */
	public List<AnchorFriend> friends = new ArrayList<>();
	public MsgContactAdapter adapter;
	public IndexBar indexBar;
	public RecyclerView contactList;
	public EditText searchEdit;
	public View emptyView;
	public TextView cancelButton;
	public ImageView searchIcon;
	public View searchBackView;
	/**
	 * Runs on the main looper so view updates from network results happen on the UI thread; only
	 * what == 1 is handled, with arg1 == 1 meaning success.
	 */
	public Handler messageHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 1: {
					if (msg.arg1 == 1) {
						if (pageNum == 1) {
							friends.clear();
						}
						List<AnchorFriend> tmp = (List<AnchorFriend>) msg.obj;
						friends.addAll(tmp);
						// A full page of 50 means more may follow, so the next page is requested
						// before anything is shown. With 120 friends, pages 1 and 2 return 50 each
						// and page 3 returns 20, which triggers the sort.
						if (tmp != null && tmp.size() == 50) {
							pageNum ++;
							loadContacts();
						} else {
							// With exactly 100 friends page 3 returns 0, but since pageNum is 3
							// the list is still sorted and shown; the empty view appears only when
							// page 1 itself is empty.
							if (pageNum == 1 && tmp.size() == 0) {
								emptyView.setVisibility(View.VISIBLE);
								contactList.setVisibility(View.GONE);
								refreshLayout.setRefreshing(false);
							} else {
								refreshLayout.setRefreshing(false);
								// String.compareTo orders nicknames by UTF-16 code units, so
								// upper-case letters sort before lower-case ones.
								Collections.sort(friends, new Comparator() {
									@Override
									public int compare(Object o1, Object o2) {
										AnchorFriend first = (AnchorFriend) o1;
										AnchorFriend second = (AnchorFriend) o2;
										return first.account.nickname.compareTo(second.account.nickname);
									}

								});
								// The adapter is rebuilt in order: letter headers first, then
								// contacts placed under them, then headers left without contacts
								// are removed.
								adapter.items.clear();
								adapter.notifyDataSetChanged();
								adapter.addLetterHeaders();
								adapter.addContacts(friends);
								contactList.setVisibility(View.VISIBLE);
								emptyView.setVisibility(View.GONE);
								adapter.removeEmptyHeaders();
								// Collect the letters of the section headers for the index bar
								ArrayList<String> letters = new ArrayList<>();
								// Header titles are gathered after removal, so the index bar lists
								// only letters that actually have contacts.
								for (int i = 0; i < adapter.items.size(); i++) {
									if (adapter.items.get(i) instanceof MsgContactAdapter.SectionHeader) {
										letters.add(((MsgContactAdapter.SectionHeader) adapter.items.get(i)).title);
									}
								}
								indexBar.setLetterList(letters);
							}
						}
					} else {
						refreshLayout.setRefreshing(false);
						contactList.setVisibility(View.GONE);
						emptyView.setVisibility(View.VISIBLE);
						// The toast needs an attached activity; a detached fragment only updates
						// its views.
						if (getActivity() != null) {
							ToastUtils.showResToast(getActivity(), R.string.network_unstable, Toast.LENGTH_SHORT);
						}
					}
				}
				break;
			}
		}
	};

	/**
	 * The page number for the next request, starting at 1.
	 */
	public int pageNum = 1;
	/**
	 * Must be set before onCreateView runs for the adapter to get the selection listener.
	 */
	public boolean hasFilter = false;
	public CustomSwipeRefreshLayout refreshLayout;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_msg_contact, container, false);
		indexBar = view.findViewById(R.id.contact_indexbar);
		indexBar.setOnIndexChangedListener(new IndexBarListener(this));
		contactList = view.findViewById(R.id.contact_select_listview);
		emptyView = view.findViewById(R.id.layout_empty_contact);
		adapter = new MsgContactAdapter(getActivity());
		if (hasFilter) {
			adapter.selectListener = new ContactAdapterListener(this);
		}
		contactList.setLayoutManager(new LinearLayoutManager(getActivity()));
		contactList.setAdapter(adapter);
		refreshLayout = view.findViewById(R.id.contact_select_refesh);
		refreshLayout.setOnRefreshListener(new ContactRefreshListener(this));

		searchEdit = view.findViewById(R.id.friend_search_content);
		searchIcon = view.findViewById(R.id.search_image_icon);
		cancelButton = view.findViewById(R.id.friend_search_cancel);
		searchBackView = view.findViewById(R.id.search_back);
		searchEdit.addTextChangedListener(new ContactSearchWatcher(this));
		searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchEdit.clearFocus();
				searchEdit.getText().clear();
				cancelButton.setVisibility(View.GONE);
				searchBackView.setBackgroundColor(getResources().getColor(R.color.search_title_back_1));

				v.post(new HideKeyboardTask(MsgContactFragment.this, v));
				indexBar.setVisibility(View.VISIBLE);
				contactList.scrollToPosition(0);
				searchBackView.setBackgroundColor(Color.parseColor("#D3D3D1"));
				searchEdit.setBackgroundResource(R.drawable.friend_search_bg);
				searchEdit.setHintTextColor(Color.parseColor("#C7C7CC"));
				searchIcon.setImageResource(R.drawable.icon_friend_search);
			}
		});
		refreshLayout.setOnTouchListener(new SearchTouchListener(this));
		// Posted so the refresh indicator is shown after the layout has been attached.
		refreshLayout.post(new ShowRefreshTask(this));
		// The list stays invisible until the first result decides between the list and the empty
		// view.
		contactList.setVisibility(View.INVISIBLE);
		// Resetting to page 1 makes a recreated view reload from scratch and clear any stale
		// friends.
		pageNum = 1;
		loadContacts();
		return view;
	}

	public final void loadContacts() {
		// Lazily creates the shared InstanceHolder with double-checked locking before any request
		// is sent.
		if (InstanceHolder.instance == null) {
			synchronized (InstanceHolder.class) {
				if (InstanceHolder.instance == null) {
					InstanceHolder.instance = new InstanceHolder();
				}
			}
		}
		ResultCallback callback = new ResultCallback() {
			@Override
			public void onResult(int resultCode, Object result) {
				// The callback only forwards the result code and payload to the handler, leaving
				// all list and view work to the main thread.
				android.os.Message msg = messageHandler.obtainMessage(1);
				msg.arg1 = resultCode;
				msg.arg2 = pageNum;
				msg.obj = result;
				messageHandler.sendMessage(msg);
			}
		};
		String uid = TextUtils.isEmpty("") ? UserAccountManager.instance.getUserId() : "";
		FriendListRequest request = new FriendListRequest(uid, callback, pageNum, 50);
		HttpManager.getInstance().sendMessage(request);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Density is reset only when the screen or density actually changed, and visible rows are
		// then rebound.
		if (DensityUtil.isScreenChanged() || DensityUtil.isDensityChanged()) {
			DensityUtil.resetDensity();
		}

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Assumes the list uses a LinearLayoutManager, as set in onCreateView.
	 */
	public static void scrollToItem(MsgContactFragment fragment, int n) {
		int firstVisibleItem = ((LinearLayoutManager) fragment.contactList.getLayoutManager()).findFirstVisibleItemPosition();
		int lastVisibleItem = ((LinearLayoutManager) fragment.contactList.getLayoutManager()).findLastVisibleItemPosition();
		//先判断要定位的项是否在第一个可见项之前
		if (n <= firstVisibleItem) {
			// An item at or above the first visible row is simply scrolled to.
			fragment.contactList.scrollToPosition(n);
		} else if (n <= lastVisibleItem) {//如果要定位的项在可见项之间
			// For an item already on screen, its child index is its offset from the first visible
			// row. For example, with first = 10 and n = 13 the view is child 3, and scrolling by
			// its top moves it to the top edge.
			int top = fragment.contactList.getChildAt(n - firstVisibleItem).getTop();
			fragment.contactList.scrollBy(0, top);
		} else {
			// An item below the last visible row is brought into view with scrollToPosition.
			fragment.contactList.scrollToPosition(n);
		}
	}
}
