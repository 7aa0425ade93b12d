package app.data.job;

import app.cache.task.DataSource2;
import com.app.letter.data.DataController;
import com.app.letter.data.PureMsg;

import java.util.ArrayList;

/**
 * Consumer of DataController's pure-message fetch loader: a sent letter (queued by
 * UserInfoCallback) is written with its user, the same way as an offline batch of one.
 */
public class SendMessageConsumer implements DataSource2.ProductConsumer {

    public final DataController controller;

    public SendMessageConsumer(DataController controller) {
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
