/*
 * Binds a voice message row in the whisper chat: the avatar, the duration label, a bubble width
 * that grows with duration, the unheard dot, click handling and send status. Subclasses style the
 * bubble through bindBubble, which receives the width computed here. Rows whose extra1 does not
 * parse to media info get only the avatar.
 */
package app.room.whisper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.app.audio.room.whisper.WhisperAudioViewHolder;
import com.app.letter.data.UserInfo;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.livesdk.R;

import app.core.base.util.DensityUtil;
import app.letter.message.AppUtils;

import java.util.Map;

public abstract class WhisperAudioAdapter extends WhisperChatAdapter<WhisperAudioViewHolder> {

    public abstract void bindBubble(WhisperAudioViewHolder holder, LetterChatInfo info, Map<String, UserInfo> userInfoMap, int calWidth);

    @Override
    public void bindViewHolder(WhisperAudioViewHolder holder, LetterChatInfo info, Map<String, UserInfo> userInfoMap, Context context, int position) {
        holder.avatarView.displayImage(info.face, R.drawable.default_icon, null);

        AppUtils.VideoInfo videoInfo = AppUtils.parseVideoInfo(info.extra1);
        if (videoInfo != null) {
            int duration = videoInfo.duration;
            // The duration is shown with a trailing double quote, for example 15".
            holder.timeText.setText(duration + "\"");
            int windowWidth = (int) (DensityUtil.getScreenWidth() * 0.60f);
            int minWidth = (int) (windowWidth * 0.3f);
            final int maxWidth = windowWidth - minWidth;
            ViewGroup.LayoutParams layoutAudio = holder.containerLayout.getLayoutParams();
            // Example on a 1080 px wide screen: windowWidth is 648, minWidth is 194 and maxWidth
            // is 454. A 15 second clip gives 194 + 454*15000/60000 = 194 + 113 = 307. A 60 second
            // clip reaches exactly 648, and longer clips are capped by Math.min.
            int calWidth = minWidth + maxWidth * duration * 1000 / (60 * 1000);
            layoutAudio.width = Math.min(windowWidth, calWidth);
            holder.containerLayout.setLayoutParams(layoutAudio);
            // Every bind stops the volume animation first, so a row starts still even if its
            // holder was animating before.
            holder.volumeView.stopAnimation();
            if (holder.redDotText != null) {
                // The red dot shows only while status is 0; any other status hides it.
                holder.redDotText.setVisibility(videoInfo.status == 0 ? View.VISIBLE : View.GONE);
            }
            holder.itemView.setOnClickListener(new WhisperPlayAudioClickListener(context));
            bindBubble(holder, info, userInfoMap, layoutAudio.width);
            holder.bindMessageStatus(holder, info, this.host);
        }
    }

}
