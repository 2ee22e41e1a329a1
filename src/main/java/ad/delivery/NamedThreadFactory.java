/*
 * Creates threads named with a number taken from the shared SDK counter, which is incremented for
 * each thread, and installs the SDK's uncaught-exception handler on each one.
 */
package ad.delivery;

import java.util.concurrent.ThreadFactory;

final class NamedThreadFactory implements ThreadFactory {

    @Override
    final public Thread newThread(Runnable r) {
        final Thread t = new Thread(r,
                "Acme SDK #" + SdkContext.threadCounter.incrementAndGet());
        t.setUncaughtExceptionHandler(SdkContext.uncaughtHandler);
        return t;
    }
}
