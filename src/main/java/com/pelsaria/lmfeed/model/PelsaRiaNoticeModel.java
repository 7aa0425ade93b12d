package com.pelsaria.lmfeed.model;

import java.io.Serializable;

/**
 * A moments notice (a like, comment or reply on the user's moment): the keys id, sender_uid,
 * obj_type, obj_id, text, is_read (1 = read), created_at, updated_at and the sender.
 */
public class PelsaRiaNoticeModel implements Serializable {
    private String id;
    private String sender_uid;
    private String obj_type;
    private String obj_id;
    private String text;
    private int is_read;
    private long created_at;
    private long updated_at;
    private PelsaRiaUserModel sender;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSender_uid() {
        return sender_uid;
    }

    public void setSender_uid(String sender_uid) {
        this.sender_uid = sender_uid;
    }

    public String getObj_type() {
        return obj_type;
    }

    public void setObj_type(String obj_type) {
        this.obj_type = obj_type;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public PelsaRiaUserModel getSender() {
        return sender;
    }

    public void setSender(PelsaRiaUserModel sender) {
        this.sender = sender;
    }
}
