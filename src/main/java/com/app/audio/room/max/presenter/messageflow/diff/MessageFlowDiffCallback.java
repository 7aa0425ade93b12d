/*
 * DiffUtil callback used by MessageFlowController.setMessages. Rows match only when both lists
 * hold the very same object. Matched rows are compared with equals, except image messages whose
 * upload is unfinished.
 */
package com.app.audio.room.max.presenter.messageflow.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.torrovex.video.chat.msgcontent.ChatImageContent;

import app.messageflow.model.MessageFlowItem;

import java.util.List;

/**
 * Compares two message lists. Items at two positions count as the same item when they are the
 * same message.
 */
public class MessageFlowDiffCallback extends DiffUtil.Callback {
    public final List<MessageFlowItem> newList;
    public final List<MessageFlowItem> oldList;

    public MessageFlowDiffCallback(List<MessageFlowItem> oldList, List<MessageFlowItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // This is reference equality, so an equal but newly built item counts as a removal plus an
        // insertion.
        return oldList.get(oldItemPosition) == newList.get(newItemPosition);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // 图片消息上传未完成时视为内容已变化
        MessageFlowItem messageFlowItem = newList.get(newItemPosition);
        if (messageFlowItem != null && messageFlowItem.content instanceof ChatImageContent) {
            ChatImageContent imageContent = (ChatImageContent) messageFlowItem.content;
            // An unfinished upload always reports a change, so the row rebinds on every diff. Once
            // the upload is not running and progress is 100, the flag is set here on the new
            // item's content. This diff still returns false, and later diffs fall through to
            // equals.
            if (!imageContent.isUploadFinish()) {
                if (!imageContent.isUploadingPic() && imageContent.getProgress() == 100) {
                    imageContent.setUploadFinish(true);
                }
                return false;
            }
            return oldList.get(oldItemPosition).equals(messageFlowItem);
        }
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
