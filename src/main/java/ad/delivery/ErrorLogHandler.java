/*
 * Logs any exception that escapes a thread as an error, with the thread's name, through the SDK
 * logger; it does not rethrow.
 */
package ad.delivery;

final class ErrorLogHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(final Thread t, final Throwable e) {
        String threadName = t.getName();
        SdkContext.logger().error("AdControllerBase Thread",
                "thread uncaught exception[params]thread name:" + threadName, e);
    }
}
