/*
 * Backs a RecyclerView of apply requests. updateUsers fills items with BeamApplyUser rows, and
 * getItemViewType reports each row's Type ordinal. onCreateViewHolder turns that ordinal back into
 * a layout, building MyViewHolder for USER rows and EmptyHolder for LAST rows. The agree and
 * ignore buttons reach the owning BeamApplyListDialog through listener, which must be an
 * ApplyAdapterCallback, and send requests through HttpManager with the dialog's room id.
 */
package com.app.audio.room.max.auth.presenter.apply;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.view.image.HeadPortraitView;
import com.app.common.http.HttpManager;
import com.app.live.boost.uplive.EmptyHolder;
import com.app.livesdk.R;
import com.app.user.grade.LMBasicAttrsView;

import app.net.request.UserAccountManager;
import app.room.beam.apply.ui.ApplyAdapterCallback;
import app.room.beam.apply.ui.ApplyCodeCallback;
import app.room.beam.apply.ui.ApplyFlagCallback;
import app.room.beam.apply.ui.BeamApplyUser;
import app.room.beam.apply.BeamApplyAgreeRequest;
import app.room.beam.apply.BeamApplyIgnoreRequest;
import app.util2.AppUtils;
import app.common.helper.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class BeamApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows are mixed: a USER item carries a BeamApplyUser in data, while a LAST item carries an
     * EmptyHolder.Status, and anything else in data binds as a null status.
     */
    public final List<ApplyListItem> items;
    public ApplyAdapterListener listener;

    public BeamApplyAdapter() {
        items = new ArrayList<>();
        listener = null;
        EmptyHolder.Status status = EmptyHolder.Status.NORMAL;
    }

    /**
     * Scans for the first USER row whose uid equals userId (TextUtils.equals, so two nulls also
     * match) and removes only that row, with a single-row notification; an unknown id leaves the
     * list untouched.
     */
    public void removeUser(String userId) {
        int size = items.size();
        int foundIndex = -1;
        int i = 0;
        while (true) {
            if (i >= size) {
                break;
            }
            ApplyListItem item = items.get(i);
            if (item.type == Type.USER && TextUtils.equals(((BeamApplyUser) item.data).uid, userId)) {
                foundIndex = i;
                break;
            }
            i++;
        }
        if (foundIndex >= 0) {
            items.remove(foundIndex);
            notifyItemRemoved(foundIndex);
        }
    }

    /**
     * Replaces every row, including any LAST row, with one USER row per entry, skipping the
     * signed-in user's own entry; each entry must be a BeamApplyUser or the cast throws. No change
     * notification is sent, so the caller refreshes the view afterwards.
     */
    public void updateUsers(List list) {
        items.clear();
        String currentUserId = UserAccountManager.instance.getUserId();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            BeamApplyUser user = (BeamApplyUser) list.get(i);
            if (!TextUtils.equals(user.uid, currentUserId)) {
                items.add(new ApplyListItem(user, Type.USER));
            }
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the ordinal returned by getItemViewType, so indexing values() maps it back;
        // both sides use the ordinal, so reordering the Type constants stays consistent.
        Type type = Type.values()[viewType];
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (type == Type.LAST) {
            return new EmptyHolder(inflater.inflate(type.layoutId, parent, false));
        }
        return new MyViewHolder(inflater.inflate(type.layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        Object data = items.get(pos).data;
        if (holder instanceof MyViewHolder) {
            MyViewHolder existingHolder = (MyViewHolder) holder;
            BeamApplyUser user = (BeamApplyUser) data;
            // Binding sets every field and both click listeners, so a recycled holder keeps
            // nothing from the user it showed before.
            existingHolder.avatarView.setHeadImageUrl(user.face, R.drawable.default_icon);
            existingHolder.avatarView.setBadgeUrl(user.badgeUrl);
            existingHolder.avatarView.setFrameUrl(user.avatarBorderUrl);
            existingHolder.nameView.setText(user.nickname);
            existingHolder.timeView.setText(AppUtils.formatDateTime(0L));
            LMBasicAttrsView attrsView = existingHolder.privilegeView;
            attrsView.setGenderAge(CommonHelper.appendIntStr(new StringBuilder(), user.age, ""), user.sex + "");
            attrsView.setLevel(user.level, null);
            attrsView.setVipImageUrl(user.nobleMedal);
            // Clicks do nothing without a listener or before the dialog has a view model.
            // Otherwise the cast requires listener to be an ApplyAdapterCallback, and
            // ApplyCodeCallback receives the view model and user id to handle the reply.
            existingHolder.agreeView.setOnClickListener(v -> {
                if (listener != null) {
                    ApplyAdapterCallback callback = (ApplyAdapterCallback) listener;
                    BeamApplyListDialog dialog = callback.dialog;
                    BeamApplyViewModel viewModel = dialog.viewModel;
                    if (viewModel != null) {
                        String roomId = dialog.roomId;
                        String userId = user.uid;
                        app.common.helper.AppUtils.logRoomCall("BeamApplyViewModel", " beamApplyAgreeRequest userId = " + userId, true);
                        BeamApplyAgreeRequest request = new BeamApplyAgreeRequest(roomId, userId, new ApplyCodeCallback(viewModel, userId));
                        HttpManager.getInstance().sendMessage(request);
                    }
                }
            });
            // Same path as agree, except that it sends an ignore request whose reply goes to
            // ApplyFlagCallback.
            existingHolder.ignoreView.setOnClickListener(v -> {
                if (listener != null) {
                    ApplyAdapterCallback callback = (ApplyAdapterCallback) listener;
                    BeamApplyListDialog dialog = callback.dialog;
                    BeamApplyViewModel viewModel = dialog.viewModel;
                    if (viewModel != null) {
                        String roomId = dialog.roomId;
                        String userId = user.uid;
                        app.common.helper.AppUtils.logRoomCall("BeamApplyViewModel", " beamApplyIgnoreRequest userId = " + userId, true);
                        BeamApplyIgnoreRequest request = new BeamApplyIgnoreRequest(roomId, userId, new ApplyFlagCallback(viewModel, userId));
                        HttpManager.getInstance().sendMessage(request);
                    }
                }
            });
            // Returning here keeps a USER holder from reaching the EmptyHolder cast below.
            return;
        }
        ((EmptyHolder) holder).bindStatus((data instanceof EmptyHolder.Status) ? (EmptyHolder.Status) data : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int pos) {
        return items.get(pos).type.ordinal();
    }

    /**
     * Each constant's ordinal is its view type, and layoutId is the row layout inflated for it.
     */
    public enum Type {
        USER(R.layout.layout_room_beam_apply_list_item),
        LAST(R.layout.layout_loadmore_item);

        private final int layoutId;

        Type(int layoutId) {
            this.layoutId = layoutId;
        }

    }

    /**
     * Declares no methods; the click handlers cast it to ApplyAdapterCallback to reach the dialog.
     */
    public interface ApplyAdapterListener {
    }

    public static class ApplyListItem {
        public Object data;
        public Type type;

        public ApplyListItem(Object data, Type type) {
            this.data = data;
            this.type = type;
        }
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public View agreeView;
        public HeadPortraitView avatarView;
        public View ignoreView;
        public TextView nameView;
        public LMBasicAttrsView privilegeView;
        public TextView timeView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder rather than on every bind.
            avatarView = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.name);
            timeView = itemView.findViewById(R.id.time);
            agreeView = itemView.findViewById(R.id.agree);
            ignoreView = itemView.findViewById(R.id.ignore);
            privilegeView = itemView.findViewById(R.id.privilege);
        }
    }
}
