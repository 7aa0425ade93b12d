/*
 * Receives a follow result pair and posts it to the fragment's handler as a RoomSuccessTask, so
 * the fragment is touched only when that handler runs the task. The page given at construction
 * travels with the result.
 */
package app.audience.tab.room;

import com.app.audio.room.core.module.audiencelist.view.room.InRoomAudienceListFra;
import com.app.follow.ServerReturnCode;
import com.google.android.gms.common.util.BiConsumer;

public class RoomLoadCallback implements BiConsumer<Boolean, ServerReturnCode> {

    public final InRoomAudienceListFra fragment;
    public final int page;

    public RoomLoadCallback(InRoomAudienceListFra fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void accept(Boolean resultData, ServerReturnCode serverCode) {
        fragment.handler.post(new RoomSuccessTask(this, resultData, serverCode, page));
    }
}
