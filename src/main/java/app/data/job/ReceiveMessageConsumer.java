package app.data.job;

import app.cache.task.ProductQueue;
import com.app.letter.data.DataController;
import com.app.letter.data.PureMsg;

import java.util.ArrayList;

/**
 * Consumer of DataController's pure-message timeout loader: a received message is written with
 * its user, the same way as an offline batch of one.
 */
public class ReceiveMessageConsumer implements ProductQueue.ProductConsumer {

    public final DataController controller;

    public ReceiveMessageConsumer(DataController controller) {
        this.controller = controller;
    }

    @Override
    public void consumeProduct(Object product) {
        if (product instanceof PureMsg) {
            ArrayList<PureMsg> msgList = new ArrayList<>(1);
            msgList.add((PureMsg) product);
            OfflineMessageConsumer.save(controller, msgList);
        }
    }
}
