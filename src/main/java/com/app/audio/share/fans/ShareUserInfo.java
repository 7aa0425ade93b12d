/*
 * A SimpleUserInfo filled from a relation's user fields, carrying a selection and invite status
 * for the share list.
 */
package com.app.audio.share.fans;

import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.follow.PersonalRelationBean;

public class ShareUserInfo extends SimpleUserInfo {

    public enum Status {
        Default, Selected, Invited
    }

    /**
     * Starts as Default. InviteResultTask sets Invited after a successful invite, and hasSelected
     * is true only for Selected.
     */
    private Status status;

    public ShareUserInfo(PersonalRelationBean bean) {
        this.uid = bean.user.uid;
        headImgUrl = bean.user.avatar;
        badgeUrl = bean.user.badgeUrl;
        userName = bean.user.nickname;
        this.status = Status.Default;
    }

    public Status getStatus() {
        return status;
    }

    public boolean hasSelected() {
        return this.status == Status.Selected;
    }

    public void setStatus(Status status) {
        this.status = status;
    }
}
