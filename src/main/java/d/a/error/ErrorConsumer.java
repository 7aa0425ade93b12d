/*
 * RxJava error consumer that casts its argument to Throwable and prints its stack trace.
 */
package d.a.error;

import io.reactivex.functions.Consumer;

public class ErrorConsumer implements Consumer {

    @Override
    public void accept(Object throwable) throws Exception {
        new Exception(((Throwable) throwable).getMessage());
        ((Throwable) throwable).printStackTrace();
    }
}
