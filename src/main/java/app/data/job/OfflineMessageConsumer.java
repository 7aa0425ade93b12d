package app.data.job;

import android.content.Intent;

import app.cache.task.ProductQueue;
import com.app.letter.data.DataController;
import com.app.letter.data.PureMsg;

import java.util.ArrayList;

/**
 * Consumer of DataController's message-list loader: a batch of offline messages is written with
 * its users (messages, conversation rows and accounts) on the loader's worker thread.
 */
public class OfflineMessageConsumer implements ProductQueue.ProductConsumer {

    public final DataController controller;

    public OfflineMessageConsumer(DataController controller) {
        this.controller = controller;
    }

    @Override
    public void consumeProduct(Object product) {
        if (product instanceof ArrayList) {
            save(controller, (ArrayList<PureMsg>) product);
        }
    }

    /**
     * Runs DataOperService.saveMessagesAndUsers directly, as it is already off the main thread.
     */
    public static void save(DataController controller, ArrayList<PureMsg> msgList) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("request_param", msgList);
        controller.messenger.saveMessagesAndUsers(intent);
    }
}
