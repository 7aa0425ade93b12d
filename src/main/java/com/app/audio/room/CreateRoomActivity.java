/*
 * Hosts the room-creation screen: onCreate puts a new CreateRoomFragment into cl_container, and
 * every activity result is passed on to that fragment, so the fragment also sees results for
 * requests started through the activity.
 */
package com.app.audio.room;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.app.audio.room.home.CreateRoomFragment;
import com.app.homepage.R;
import com.app.live.activity.BaseActivity;

public class CreateRoomActivity extends BaseActivity {
    public static final int NO_REQUEST_CODE = 0;
    public CreateRoomFragment roomFragment ;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment reference is null until onCreate has run; until then, results reach only
        // the base class.
        if(roomFragment != null){
            roomFragment.onActivityResult(requestCode,resultCode,data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_room);
        roomFragment = new CreateRoomFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.cl_container,roomFragment).commit();
    }

}
