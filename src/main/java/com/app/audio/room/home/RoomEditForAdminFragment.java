/*
 * Builds the admin room-edit dialog from fragment_room_edit_for_admin, wiring its back button to
 * dismiss, its kick-out row to the kick-out list and its mic row to the mic mode toggle.
 */
package com.app.audio.room.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.livesdk.R;

import app.core.ui.back.BackPressHandler;

public class RoomEditForAdminFragment extends BaseRoomEditFragment implements BackPressHandler {

    public View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused on later calls, while its listeners are set again
        // each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_room_edit_for_admin, container, false);
        }
        final View backButton = rootView.findViewById(R.id.back);
        backButton.setOnClickListener(new BaseRoomEditFragment.DismissClickListener(this));

        kickOutView = rootView.findViewById(R.id.roomKickOutRoot);
        kickOutView.setOnClickListener(new BaseRoomEditFragment.KickOutClickListener(this));

        // setupMicButton looks up roomMicButton inside this row, so the button must be a child of
        // it.
        setupMicButton(rootView.findViewById(R.id.roomMicModeRoot));

        return rootView;
    }
}
