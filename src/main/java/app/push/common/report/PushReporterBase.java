package app.push.common.report;

/**
 * Base of the push reporters, one per push channel (FcmPushReporter for FCM): each reports its
 * channel's token registration, logins and message actions.
 */
public abstract class PushReporterBase {
}
