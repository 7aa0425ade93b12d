/*
 * Shows the blocked users as rows, each with the user's nickname, a date built from the user's
 * createTime, an avatar and a single button. The owning fragment fills the public items list,
 * calls the notify methods itself and sets listener. Tapping a row's button opens a titled
 * confirmation dialog whose UnblockDialogListener receives the adapter listener and that row's
 * item. The dialog is shown on the parent FragmentManager of the fragment held by that listener.
 * Every row uses the same view type and holder.
 */
package com.app.audio.person.relation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.common.dialog.TwoButtonWithTitleDialog;
import com.app.user.view.RoundImageView;
import com.nujoom.live.R;

import app.common.helper.CommonHelper;
import app.personal.relation.BlackListAdapterListener;
import app.personal.relation.UnblockDialogListener;
import kickout.KickOutUserParser;
import app.context.AppContext;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BlackLisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to get the LayoutInflater for new rows.
     */
    public Context context;
    /**
     * When null, button taps do nothing; when set, it must be a BlackListAdapterListener at
     * runtime or the click handler throws ClassCastException.
     */
    public OnBlackItemActionListener listener;
    /**
     * The owning fragment edits this list directly, so each change must be followed by a notify
     * call for the rows to match.
     */
    public List<KickOutUserParser> items = new ArrayList<>();

    public BlackLisAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder == null || holder.itemView == null) {
            return;
        }
        // Position indexes straight into items, so the list must not change without a matching
        // notify call.
        KickOutUserParser item = items.get(position);
        if (holder instanceof BlackViewHolder) {
            BlackViewHolder blackViewHolder = (BlackViewHolder) holder;
            blackViewHolder.nameView.setText(item.user.nickname);
            // createTime is taken as seconds and multiplied by 1000L, a long, to get milliseconds;
            // a value of 1 gives one second past the epoch. The result is shown in the device's
            // default time zone, and a new formatter is built on each bind.
            blackViewHolder.contentView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(item.user.createTime * 1000L));
            // default_icon is the placeholder used while the avatar URL loads or when it cannot be
            // loaded.
            blackViewHolder.avatarView.loadImage(item.user.avatar, R.drawable.default_icon, null);
            // The click handler is replaced on every bind and captures this bind's item, so a
            // recycled row always acts on the user it currently shows.
            blackViewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the tap happens, not at bind time, so a listener
                    // set after binding still takes effect.
                    OnBlackItemActionListener listener = BlackLisAdapter.this.listener;
                    if (listener != null) {
                        BlackListAdapterListener adapterListener = (BlackListAdapterListener) listener;
                        if (item != null && item.user != null) {
                            // Ask for confirmation before removing the user from the blacklist
                            String title = AppContext.getContext().getString(R.string.personal_remove_blacklist);
                            // This receives both the adapter listener and the row item, so the
                            // dialog's answer is handled there together with the user to unblock.
                            UnblockDialogListener dialogListener = new UnblockDialogListener(adapterListener, item);
                            TwoButtonWithTitleDialog.Param param = new TwoButtonWithTitleDialog.Param();
                            // Only the title is filled; the content and both button texts are left
                            // null for the dialog to handle.
                            param.title = title;
                            param.content = null;
                            param.firstButtonContent = null;
                            param.secondButtonContent = null;
                            TwoButtonWithTitleDialog dialog = new TwoButtonWithTitleDialog();
                            // The parameters have to be attached as the "param" argument before
                            // the dialog is shown so that it can read them.
                            CommonHelper.putDialogArgument("param", param, dialog);
                            dialog.listener = dialogListener;
                            // The fragment held by the listener must be attached, because
                            // getParentFragmentManager throws IllegalStateException otherwise.
                            dialog.showDialog(adapterListener.fragment.getParentFragmentManager(), "");
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_common_blacklist, parent, false);
        return new BlackViewHolder(root);
    }

    /**
     * Looks the row's child views up once so that binding does not search the view tree again.
     */
    public static class BlackViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView contentView;
        public RoundImageView avatarView;
        public ImageView followButton;

        public BlackViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
            avatarView = itemView.findViewById(R.id.user_icon);
            // Gives the round avatar a white border with a width of 1.
            avatarView.setBorder(1, AppContext.application.getResources().getColor(R.color.white));
            followButton = itemView.findViewById(R.id.iv_follow_btn);
        }
    }

    /**
     * Has no methods and serves only as the field type; the adapter casts it to
     * BlackListAdapterListener before use.
     */
    public interface OnBlackItemActionListener {
    }


}
