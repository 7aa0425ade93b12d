/*
 * Empty LogSink; code here casts AppUtils.hostChecker to it before logging.
 */
package app.hostcheck;

public class DefaultHostCheck implements LogSink {
}
