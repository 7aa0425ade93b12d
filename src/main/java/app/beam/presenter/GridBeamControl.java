/*
 * Base for seat controls that show their seats in a RecyclerView grid. updateSeat writes the new
 * user into the adapter item at the given index and redraws only that row. getSeatHeadImage finds
 * the owner user from the room session, uses that user's position as the grid position, and looks
 * up the head image view inside that row. Both depend on gridAdapter or gridView, which start as
 * null, so until they are set updateSeat does nothing and getSeatHeadImage returns null.
 */
package app.beam.presenter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.audio.bean.GroupAudioUser;
import com.app.audio.bean.RoomInfo;
import com.app.audio.bean.RoomUserInfo;
import com.app.audio.room.info.RoomUserRole;
import com.app.audio.room.max.presenter.beam.BaseViewAudioBeamControl;
import com.app.audio.room.max.presenter.beam.layout.LayoutType;
import com.app.audio.room.max.presenter.beam.view.BaseAudioGridAdapter;
import com.app.livesdk.R;

import app.audio.room.beam.BeamViewHost;
import app.permission.PermissionManager;

public abstract class GridBeamControl extends BaseViewAudioBeamControl implements BaseAudioGridAdapter.SeatActionListener {
     public RecyclerView gridView = null;
     public BaseAudioGridAdapter gridAdapter = null;
     
     public GridBeamControl(
             @NonNull final FragmentActivity activity,
             final FragmentManager fragmentManager,
             PermissionManager permissionLauncher,
             @NonNull BeamViewHost roomContext,
             @NonNull RoomUserInfo roomUserInfo, final RoomInfo.RoomType roomType, final int seatsNum,
             RoomUserRole userRole, LayoutType layoutType
     ) {
          super(activity, fragmentManager, permissionLauncher,roomContext, roomUserInfo,roomType, seatsNum, userRole, layoutType);
     }
     
     @Override
     public void updateSeat(int index, GroupAudioUser user) {
          if (gridAdapter != null) {
               // index must be a valid position in items, or get throws; for example, index 2
               // updates the third item and redraws only row 2.
               var item = gridAdapter.items.get(index);
               item.user = user;
               gridAdapter.notifyItemChanged(index);
          }
     }
     
     @Override
     public View getSeatHeadImage(boolean onSeat) {
          // A null owner user gives a null result.
          GroupAudioUser user = roomSession.getOwnerUser(onSeat);
          View result = null;
          if (user != null) {
               int position = user.getPosition();
               View viewByPosition = null;
               if (gridView != null) {
                    var layoutManager = gridView.getLayoutManager();
                    if (layoutManager != null) {
                         // The layout manager has no view for a row that is not laid out, for
                         // example one scrolled off screen, so the result then stays null.
                         viewByPosition = (ViewGroup) layoutManager.findViewByPosition(position);
                    }
               }
               if (viewByPosition != null) {
                    result = viewByPosition.findViewById(R.id.seatHeadImage);
               }
          }
          return result;
     }
}
