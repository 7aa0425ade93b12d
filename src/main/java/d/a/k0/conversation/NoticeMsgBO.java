/*
 * A MsgBO for the notice entry, fixed at userId "-1" and userType -1, whose content is the notice
 * text and whose priority is kept in noticeType.
 */
package d.a.k0.conversation;

import com.pelsaria.lmfeed.model.PelsaRiaNoticeModel;

public class NoticeMsgBO extends MsgBO {

    public int noticeType;
    public PelsaRiaNoticeModel notice;

    public NoticeMsgBO() {
        convInfo.userId = "-1";
        convInfo.userType = -1;
    }

    @Override
    public String getContent() {
        // The content is an empty string when no notice is set.
        return notice != null ? notice.getText() : "";
    }

    /**
     * Notice priority lives in noticeType, not in convInfo.unReadNum.
     */
    @Override
    public int getPriority() {
        return noticeType;
    }

    @Override
    public void setPriority(int priority) {
        noticeType = priority;
    }
}
