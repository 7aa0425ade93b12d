/*
 * Backs a sectioned contact list in a RecyclerView through one flat list that mixes letter headers
 * and AnchorFriend entries in display order. The methods depend on a call order: addLetterHeaders
 * lays down A–Z and "#", addContacts slots each contact in just before the next letter's header,
 * and removeEmptyHeaders prunes headers left with nothing under them and refreshes the view.
 * Binding picks a header row or a user row by item class and highlights searchKeyword matches in
 * names. Tapping a user hands the uid and nickname back to the hosting activity.
 */
package com.app.letter.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.user.account.AnchorFriend;
import com.app.user.account.BasicUserInfo;
import com.app.user.fra.BaseFra;
import com.app.user.view.RoundImageView;
import com.nujoom.live.R;

import app.letter.chat.ContactIndex;
import app.core.base.util.DensityUtil;
import app.letter.view.contact.listener.ContactAdapterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Harf başlıkları için {@link TextViewHolder}
 * Kisilerin tutuldugu {@link UserViewHolder}
 */

public class MsgContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Display-order list of SectionHeader and AnchorFriend objects; getItemViewType tells them
     * apart by class.
     */
    public List<Object> items;
    public Context context;
    public LayoutInflater inflater;
    public ContactSelectListener selectListener;
    /**
     * When empty, names are shown plain; any other value turns on match highlighting in
     * onBindViewHolder. addContacts resets it to empty.
     */
    public String searchKeyword = "";

    public MsgContactAdapter(Context context) {
        this.items = new ArrayList<Object>();
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Section label item. equals matches another header with the same title or a String equal to
     * the title, which lets indexOf locate a header from a freshly built probe.
     */
    public static class SectionHeader {
        public String title;

        public SectionHeader(String title) {
            this.title = title;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof SectionHeader) {
                return ((SectionHeader) o).title.equals(title);
            } else if (o instanceof String) {
                return ((String) o).equals(title);
            } else {
                return false;
            }
        }
    }

    /**
     * Skips contacts already in items by equals. For a named contact, the first ContactIndex entry
     * for the upper-cased first character picks the section. With target "A" the contact goes just
     * before header "B", so it ends up last under "A"; target "Z" goes before "#". Empty names,
     * digits, initials with no entries, TYPE_UNKNOWN entries and missing headers all append at the
     * end, which is under "#" when headers are present.
     */
    public void addContacts(List<AnchorFriend> data) {
        searchKeyword = "";
        for (int i = 0; i < data.size(); i++) {
            if (!items.contains(data.get(i))) {
                if (data.get(i).account.nickname.length() > 0) {
                    String initial = data.get(i).account.nickname.substring(0, 1).toUpperCase();
                    if (ContactIndex.getInstance().getTokens(initial).size() > 0) {
                        ContactIndex.IndexEntry entry = ContactIndex.getInstance().getTokens(initial).get(0);
                        // Entries go before the next letter's header; digits and other characters are appended at the end
                        if (entry.type != ContactIndex.TYPE_UNKNOWN && !('0' <= initial.charAt(0) && initial.charAt(0) <= '9')) {
                            char findIndex;
                            if (entry.target.substring(0, 1).equals("Z"))
                                findIndex = '#';
                            else
                                findIndex = (char) (entry.target.charAt(0) + 1);

                            // ArrayList.indexOf calls equals on this probe, so it matches the
                            // existing header with that title; it returns -1 when the headers were
                            // never added or were already pruned.
                            int index = items.indexOf(new SectionHeader(String.valueOf(findIndex)));
                            if (index != -1) {
                                items.add(index, data.get(i));
                            } else
                                items.add(data.get(i));
                        } else
                            items.add(data.get(i));
                    } else
                        items.add(data.get(i));
                } else
                    items.add(data.get(i));
            }
        }
    }

    /**
     * Appends 27 headers, A through Z and then "#"; must run before addContacts, whose insertion
     * looks these headers up.
     */
    public void addLetterHeaders() {
        for (char i = 'A'; i <= 'Z'; i++) {
            items.add(new SectionHeader(String.valueOf(i)));
        }
        items.add(new SectionHeader("#"));
    }

    /**
     * Drops a header when the next item is also a header, then steps i back so the new pair at i
     * is checked again; a trailing header is dropped at the end. Example: [A, B, bob, C] becomes
     * [B, bob, C], then [B, bob]. A list of only headers shrinks to [#] and then to empty. Expects
     * a non-empty list, since get(size - 1) throws on an empty one.
     */
    public void removeEmptyHeaders() {
        for (int i = 0; i < items.size() - 1; i++) {
            if (items.get(i + 1) instanceof SectionHeader && items.get(i) instanceof SectionHeader) {
                items.remove(i);
                i--;
            }
        }
        if (items.get(items.size() - 1) instanceof SectionHeader) {
            items.remove(items.size() - 1);
        }
        // Refreshes the whole list once, after all removals.
        notifyDataSetChanged();
    }


    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public View rootView;

        public TextViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.msg_contact_txt);
            rootView = v;
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public RoundImageView avatar;
        public TextView nameView;
        public View divider;
        public View rootView;

        public UserViewHolder(View v) {
            super(v);
            nameView = (TextView) v.findViewById(R.id.msg_contact_username);
            avatar = (RoundImageView) v.findViewById(R.id.msg_contact_img);
            divider = v.findViewById(R.id.msg_contact_line);
            rootView = v;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Codes 1 and 2 must match the branches in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof SectionHeader) {
            return 1;
        } else if (items.get(position) instanceof AnchorFriend) {
            return 2;
        } else
            return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TextViewHolder) {
            TextViewHolder hold = (TextViewHolder) holder;
            SectionHeader data = (SectionHeader) items.get(position);
            hold.textView.setText(data.title);
            // Rows are inflated with a null parent, so layout params may be absent; they are
            // created here or widened to the full screen width.
            ViewGroup.LayoutParams lp = hold.rootView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                lp.width = DensityUtil.getScreenWidth();
            }
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            hold.rootView.setLayoutParams(lp);
        } else if (holder instanceof UserViewHolder) {
            UserViewHolder hold = (UserViewHolder) holder;
            final AnchorFriend data = (AnchorFriend) items.get(position);
            if (TextUtils.isEmpty(searchKeyword)) {
                hold.nameView.setText(data.account.nickname);
            } else {
                SpannableString spanString = new SpannableString(data.account.nickname);
                // Tries every start index up to name length minus keyword length and colors each
                // case-insensitive match, so overlapping matches each get a span. Example: "Anna"
                // with "an" matches only at 0, coloring characters 0 to 2. A keyword longer than
                // the name runs no iterations.
                for (int i = 0; i < data.account.nickname.toLowerCase().length() - searchKeyword.length() + 1; i++) {
                    if (data.account.nickname.toLowerCase().substring(i, searchKeyword.length() + i).equals(searchKeyword.toLowerCase())) {
                        // Caps endPos at the span string's length so setSpan stays in range.
                        int endPos = spanString.length() > i + searchKeyword.length() ? i + searchKeyword.length() : spanString.length();
                        spanString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ff42ff)), i, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                hold.nameView.setText(spanString);
            }
            hold.avatar.loadImage(data.account.face, R.drawable.default_icon, null);
            hold.avatar.setVirefiedImg(data.account.verifiedInfo);
            hold.avatar.labelSize = DensityUtil.dp2px(16);
            hold.avatar.labelSize = DensityUtil.dp2px(16);
            ViewGroup.LayoutParams lp = hold.rootView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(DensityUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.width = DensityUtil.getScreenWidth();
            hold.rootView.setLayoutParams(lp);
            // Hides the divider on the last item and before a header, so the last contact of each
            // section has none.
            if (position + 1 == items.size() || !(items.get(position + 1) instanceof AnchorFriend))
                hold.divider.setVisibility(View.GONE);
            else
                hold.divider.setVisibility(View.VISIBLE);
            hold.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // selectListener is read at click time, so a listener set after binding still
                    // applies; with null, a tap does nothing.
                    ContactSelectListener listener = selectListener;
                    if (listener != null) {
                        BasicUserInfo info = data.account;
                        String nickName = info.nickname;
                        String uid = info.uid;
                        // The listener must be a ContactAdapterListener, or this cast throws
                        // ClassCastException. The caller receives the "uid" and "nickName" extras
                        // with RESULT_OK.
                        ContactAdapterListener handler = (ContactAdapterListener) listener;
                        // Return the chosen contact to the calling screen
                        Intent intent = new Intent();
                        intent.putExtra("uid", uid);
                        intent.putExtra("nickName", nickName);
                        // The activity held by the handler's fragment receives the result and is
                        // finished, closing the picker.
                        BaseFra fragment = handler.fragment;
                        fragment.activity.setResult(Activity.RESULT_OK, intent);
                        handler.fragment.activity.finish();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Inflated without a parent, which is why onBindViewHolder supplies layout params.
            View v = inflater.inflate(R.layout.item_msg_contact_txt, null);
            return new TextViewHolder(v);
        } else if (viewType == 2) {
            View v = inflater.inflate(R.layout.item_msg_contact_user, null);
            // Hides the invite button in the user row layout on every contact row.
            v.findViewById(R.id.btn_invite).setVisibility(View.GONE);
            return new UserViewHolder(v);
        } else
            return null;
    }

    /**
     * Declares no methods; the click handler treats the stored instance as a
     * ContactAdapterListener.
     */
    public interface ContactSelectListener {
    }
}
