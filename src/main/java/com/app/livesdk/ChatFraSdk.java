/*
 * Abstract base extending BaseFra that satisfies IMediaController with empty bodies, so
 * setAnchorView, setMediaPlayer, hide and setEnabled do nothing. bindRoomState, addChatListener
 * and refreshView are also empty hooks that subclasses may override. Concrete subclasses must
 * supply getLiveRoomInfo, canSendGift and canShowChat.
 */
package com.app.livesdk;

import android.view.View;
import android.widget.MediaController;

import com.app.audio.bean.RoomInfo;
import com.app.user.fra.BaseFra;

import app.core.holder.RoomComponent;
import app.room.chat.listener.ChatFraAccessor;
import tv.danmaku.ijk.media.example.widget.media.IMediaController;

public abstract class  ChatFraSdk extends BaseFra implements IMediaController {
    /**
     * Public and never assigned here, so it stays null until a caller or subclass sets it.
     */
    public RoomInfo.RoomType roomType;


    public interface ChatListener{
    }

    public void bindRoomState(RoomComponent roomInfo){}

    public void addChatListener(ChatListener chatListener){

    };

    public ChatFraSdk() {
        super();
    }

    @Override
    public void setAnchorView(View view){
    }
    @Override
    public void setMediaPlayer(MediaController.MediaPlayerControl player){
    }

    public void refreshView(){

    }

    public abstract ChatFraAccessor getLiveRoomInfo();

    @Override
    public void hide(){

    }
    public  abstract boolean canSendGift();
    public  abstract boolean  canShowChat();

    @Override
    public void setEnabled(boolean nab){

    }
}
