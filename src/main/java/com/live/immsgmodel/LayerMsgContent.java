package com.live.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/**
 * The layer message as it goes over IM: a type name (a @ModuleInfo value) and that message's
 * content string, unwrapped by getTargetObject. Its messages keep the default priority.
 */
@MessageTag(value = "app:layermsgcontent", flag = MessageTag.STATUS)
public class LayerMsgContent extends BaseLayerMsgContent {

    public static final Parcelable.Creator<LayerMsgContent> CREATOR = new Parcelable.Creator<LayerMsgContent>() {
        @Override
        public LayerMsgContent createFromParcel(Parcel source) {
            return new LayerMsgContent(source);
        }

        @Override
        public LayerMsgContent[] newArray(int size) {
            return new LayerMsgContent[size];
        }
    };

    public LayerMsgContent(String type, String content) {
        super(type, content);
    }

    public LayerMsgContent(byte[] data) {
        super(data);
    }

    public LayerMsgContent(Parcel in) {
        super(in);
    }

    @Override
    public int getPriority() {
        return AbsBaseMsgContent.PRIORITY_HIGH;
    }
}
