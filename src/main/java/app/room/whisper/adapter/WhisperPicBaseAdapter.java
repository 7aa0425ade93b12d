/*
 * Shared binding for picture rows. It shows the sender's avatar and parses image info from extra1.
 * It then sizes the picture view to the image's aspect ratio, loads the remote image and wires the
 * click listener and message status. Subclasses only choose the layout in createViewHolder.
 */
package app.room.whisper.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.core.base.util.DensityUtil;
import app.letter.message.AppUtils;

import com.app.audio.room.whisper.WhisperPicViewHolder;
import com.app.letter.view.chat.LetterChatInfo;
import com.app.livesdk.R;
import com.app.view.LMCommonImageView;

import java.util.Map;

public abstract class WhisperPicBaseAdapter extends WhisperChatAdapter {
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, LetterChatInfo data, Map peerMap, Context context, int defaultColor) {
        WhisperPicViewHolder holder = (WhisperPicViewHolder) viewHolder;
        holder.avatarView.displayImage(data.face, R.drawable.default_icon, null);
        // If parsing yields null, url stays null and the picture view shows only the chat_pic_bg
        // placeholder.
        AppUtils.ImageMessageInfo imageMessageInfo = AppUtils.parseImageMessageInfo(data.extra1);
        String url = null;
        if (imageMessageInfo != null) {
            url = imageMessageInfo.remoteUri;
        }
        // Without a positive width and height, the view keeps its existing size and scale
        // settings.
        if (imageMessageInfo != null && imageMessageInfo.width > 0 && imageMessageInfo.height > 0) {
            // the longer side is clamped to 90..145 dp, the other side keeps the aspect ratio
            int maxValue = DensityUtil.dp2px(145.0F);
            int minValue = DensityUtil.dp2px(90.0F);
            float width;
            float height;
            // Landscape case, where the width is clamped. Example at a density where 145 dp is 435
            // px and 90 dp is 270 px: a 400x200 image becomes width 400, height 200/400*400 = 200,
            // and 800x200 becomes 435x108.
            if (imageMessageInfo.width > imageMessageInfo.height) {
                width = imageMessageInfo.width;
                if (width > (float) maxValue) {
                    width = maxValue;
                }
                // Small images are enlarged up to the minimum, not only large ones shrunk. For
                // example, 100x50 becomes 270x135.
                if (width < (float) minValue) {
                    width = minValue;
                }
                height = ((float) imageMessageInfo.height / imageMessageInfo.width) * width;
            } else {
                height = imageMessageInfo.height;
                if (height > (float) maxValue) {
                    height = maxValue;
                }
                if (height < (float) minValue) {
                    height = minValue;
                }
                width = ((float) imageMessageInfo.width / imageMessageInfo.height) * height;
            }
            LMCommonImageView pictureView = holder.pictureView;
            ImageView.ScaleType placeholderType = ImageView.ScaleType.FIT_XY;
            ImageView.ScaleType loadedType = ImageView.ScaleType.CENTER_CROP;
            // With FIT_XY and CENTER_CROP as the two types, the code takes the last else branch.
            // It stores FIT_XY as savedScaleType and CENTER_CROP as fallbackScaleType and sets
            // useScaleType.
            if (placeholderType == loadedType && placeholderType == pictureView.getScaleType()) {
                pictureView.useScaleType = false;
            } else {
                if (placeholderType == null) {
                    placeholderType = pictureView.getScaleType();
                }
                if (loadedType == null) {
                    loadedType = pictureView.getScaleType();
                }
                if (placeholderType == loadedType) {
                    pictureView.setScaleType(placeholderType);
                    pictureView.useScaleType = false;
                } else {
                    pictureView.savedScaleType = placeholderType;
                    pictureView.fallbackScaleType = loadedType;
                    pictureView.useScaleType = true;
                }
            }
            // New RelativeLayout params replace any margins or rules the layout XML gave
            // pictureView. The float sizes are truncated to whole pixels.
            holder.pictureView.setLayoutParams(new RelativeLayout.LayoutParams((int) width, (int) height));
        }
        holder.pictureView.displayImage(url, R.drawable.chat_pic_bg, null);
        // A new listener is made on each bind, so it captures this row's data and holder.
        holder.containerLayout.setOnClickListener(new WhisperForwardClickListener(data, context, holder));
        holder.bindMessageStatus(holder, data, this.host);
    }
}
