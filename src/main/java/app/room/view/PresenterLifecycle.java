/*
 * Create, resume, pause and destroy callbacks for a presenter tied to a room view type.
 */
package app.room.view;

public interface PresenterLifecycle<T extends BaseRoomView> {
    void onCreate();
    void onResume();
    void onPause();
    void onDestroy();
}
