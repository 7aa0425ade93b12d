package app.data.job;

import com.app.letter.data.DataController;

/**
 * Consumer of DataController's pure-message fetch loader: a sent letter (queued by
 * UserInfoCallback) is written with its user, the same way as a received one.
 */
public class SendMessageConsumer extends ReceiveMessageConsumer {

    public SendMessageConsumer(DataController controller) {
        super(controller);
    }
}
