/*
 * Single no-argument hook that ImagePickClick runs before preparing a camera capture.
 */
package dialog.pick;

public interface ActionCallback {

    void execute();

}
