/*
 * Adapter for ordinary seat grids that adds no behaviour of its own, passing the layout type, role
 * and the cancel-mic and invite flags to BaseAudioGridAdapter.
 */
package com.app.audio.room.max.presenter.beam.ordinary;

import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.beam.layout.LayoutType;
import com.app.audio.room.max.presenter.beam.view.BaseAudioGridAdapter;

public class AudioGridViewAdapter extends BaseAudioGridAdapter {

    public AudioGridViewAdapter(LayoutType layoutType, RoomUserRole roomRole, boolean canCancelMic, boolean enableInvite) {
        super(layoutType, roomRole, canCancelMic, enableInvite);
    }
}
