/*
 * Shows ambient sounds as a grid of icons in a RecyclerView, and sends the chosen sound to the
 * room when an item is tapped. Each row wraps a presenter sound with selected, enabled and
 * countdown state. Binding shows the countdown in place of the icon for a selected item and dims
 * disabled ones. A tap on an enabled item follows a chain of casts: the adapter listener becomes
 * an AmbientSoundAdapterListener, its popup's callback becomes a PopupCallbackImpl, and that
 * callback's presenter supplies the room id. The popup is then disabled and an
 * AmbientSoundSendRequest is sent through HttpManager, with a SendResultCallback wrapping a
 * SendResultHandler.
 */
package com.app.audio.room.max.presenter.ambientsound;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.livesdk.R;
import com.app.view.ServerFrescoImage;
import com.app.audio.room.max.presenter.ambientsound.message.AmbientSoundSendRequest;
import com.app.common.http.HttpManager;

import app.net.request.UserAccountManager;
import ambientsound.presenter.AmbientSoundAdapterListener;
import ambientsound.presenter.AmbientSoundPopup;
import ambientsound.presenter.AmbientSoundPresenter;
import ambientsound.presenter.SendResultCallback;
import ambientsound.presenter.SendResultHandler;

import java.util.List;
import java.util.Objects;

public class AmbientSoundAdapter  extends RecyclerView.Adapter {

    /**
     * May be null: getItemCount then returns 0 and setAllEnabled does nothing.
     */
    public List<AmbientSoundItem> items;
    /**
     * At click time this must be an AmbientSoundAdapterListener, because the click handler casts
     * it to that type.
     */
    public SoundListener listener;//适配器的监听接口

    /**
     * Declares no methods; the concrete listener is reached only by a cast.
     */
    public interface SoundListener {
    }

    public AmbientSoundAdapter(@NonNull List<AmbientSoundItem> items, SoundListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public MyViewHolder createViewHolder(ViewGroup parent) {
        // The view is inflated with attachToRoot set to false, so RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ambient_sound_item, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Also clears selected on every item, so every countdown display goes away; the whole list is
     * redrawn.
     */
    public void setAllEnabled(boolean enabled) {
        if (null == items) {
            return;
        }

        for (AmbientSoundItem item : items) {
            item.selected = false;
            item.enabled = enabled;
        }

        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ServerFrescoImage icon;
        public TextView countDown;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.image);
            countDown = itemView.findViewById(R.id.countDownTime);
        }

        // Lets the item click listener reach the adapter that owns this holder
        public AmbientSoundAdapter getAdapter() {
            return AmbientSoundAdapter.this;
        }

        public static class SoundClickListener implements View.OnClickListener {

            /**
             * Holder and item are captured at bind time. Each bind makes a new listener, so a
             * recycled holder clicks through to its current item.
             */
            public final AmbientSoundAdapter.MyViewHolder holder;
            public final AmbientSoundAdapter.AmbientSoundItem item;

            public SoundClickListener(AmbientSoundAdapter.MyViewHolder holder, AmbientSoundAdapter.AmbientSoundItem item) {
                this.holder = holder;
                this.item = item;
            }

            @Override
            public void onClick(View view) {
                // The listener is read from the adapter on each click, so one set after binding is
                // still used.
                AmbientSoundAdapter.SoundListener listener = holder.getAdapter().listener;
                if (listener != null) {
                    AmbientSoundAdapter.AmbientSoundItem item = this.item;
                    AmbientSoundAdapterListener adapterListener = (AmbientSoundAdapterListener) listener;
                    // Clicks on disabled items do nothing, and the item view is also disabled in
                    // onBindViewHolder.
                    if (item.enabled) {
                        AmbientSoundPopup.PopupCallback clickListener = adapterListener.owner.listener;
                        if (clickListener != null) {
                            ambientsound.presenter.AmbientSoundItem sound = item.sound;
                            AmbientSoundPresenter.PopupCallbackImpl popupListener = (AmbientSoundPresenter.PopupCallbackImpl) clickListener;
                            AmbientSoundPresenter presenter = popupListener.owner;
                            SendResultHandler handler = new SendResultHandler(popupListener, sound);
                            // Throws if the popup callback has no presenter, before the popup is
                            // disabled or any request is sent.
                            Objects.requireNonNull(presenter);
                            // Disable all sounds until the send request has answered
                            popupListener.popup.setEnabled(false);
                            // Posts the current user's id, the presenter's room id, and the
                            // sound's name and duration; the answer goes to SendResultCallback.
                            AmbientSoundSendRequest request = new AmbientSoundSendRequest(UserAccountManager.instance.getUserId(), presenter.roomId,
                                    sound.soundName, sound.duration, new SendResultCallback(presenter, handler));
                            HttpManager.getInstance().sendMessage(request);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return null != items ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // AmbientSoundItem does not override hashCode, so this is the object's identity hash
        // widened to long.
        return items.get(position).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        AmbientSoundItem item = items.get(position);
        ambientsound.presenter.AmbientSoundItem sound = item.sound;
        // While counting down, the remaining time replaces the icon
        myViewHolder.icon.setVisibility(item.selected ? View.INVISIBLE : View.VISIBLE);
        myViewHolder.countDown.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        if (item.selected) {
            // The countdown is shown as a plain number, for example 12 becomes "12".
            myViewHolder.countDown.setText(String.format("%s", item.countdown));
        }
        myViewHolder.itemView.setEnabled(item.enabled);
        // Disabled items are drawn at 30% opacity.
        myViewHolder.icon.setAlpha(item.enabled ? 1.0F : 0.3F);
        myViewHolder.icon.displayImage(sound.iconUrl, -1, null);
        myViewHolder.itemView.setOnClickListener(new MyViewHolder.SoundClickListener(myViewHolder, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * List-row state around a presenter sound: selected switches the view to the countdown, and
     * enabled gates clicks.
     */
    public static class AmbientSoundItem {
        public boolean selected;
        public boolean enabled;
        public int countdown;
        public ambientsound.presenter.AmbientSoundItem sound;
    }
}
