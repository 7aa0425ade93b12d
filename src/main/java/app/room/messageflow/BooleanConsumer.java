/*
 * Consumer that casts its argument to Boolean and keeps nothing; the constructor ignores the
 * presenter it is given.
 */
package app.room.messageflow;

import androidx.core.util.Consumer;

public class BooleanConsumer implements Consumer{

    public BooleanConsumer(MessageFlowPresenter presenter) {
    }

    @Override
    public void accept(Object o) {
        Boolean ignored = (Boolean) o;
    }
}
