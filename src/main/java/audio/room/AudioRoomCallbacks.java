/*
 * Contract an audio room uses to query its host about microphone seats and views: asking to put a
 * user on the mic, checking mic permission, finding seat view groups by id, listing mic users, and
 * reading mic, mute and running state.
 */
package audio.room;

import android.view.ViewGroup;

import androidx.core.util.Consumer;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.SimpleUserInfo;
import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;
import com.google.android.gms.common.util.BiConsumer;

import java.util.List;

public interface AudioRoomCallbacks {
    void applyUserToMic(SimpleUserInfo simpleUserInfo, Consumer<Boolean> consumer);

    void checkMicPermission(Consumer<Boolean> consumer);

    ViewGroup findViewGroup(String str);

    BaseViewAudioBeamControl getBeamControl();

    ViewGroup getViewGroupById(String str);

    List<GroupAudioUser> getMicUsers();

    boolean isMicOpen();

    boolean isMuted();

    boolean isUserOnMic(String str);

    boolean isRunning();

    void queryMicStatus(String str, BiConsumer<Boolean, Integer> biConsumer);
}
