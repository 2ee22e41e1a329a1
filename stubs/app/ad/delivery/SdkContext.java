// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): its shared executor, random source and logging.
package ad.delivery;

import android.util.Log;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

final class SdkContext {
    private static final String TAG = "ad.delivery";
    static final AtomicInteger threadCounter = new AtomicInteger();
    static final Thread.UncaughtExceptionHandler uncaughtHandler = new ErrorLogHandler();
    static final ExecutorService executor = Executors.newCachedThreadPool(new NamedThreadFactory());
    static Random random = new Random();
    private static final Logger LOGGER = new Logger();

    static Logger logger() {
        return LOGGER;
    }

    static void logDebug(String msg, AdBanner view) {
        Log.d(TAG, msg + view.getLogContents());
    }

    static void logInfo(String msg, AdBanner view) {
        Log.i(TAG, msg + view.getLogContents());
    }

    static void logError(String msg, Exception e) {
        Log.e(TAG, msg, e);
    }

    static void info(String msg, AdControllerBase controller, String... details) {
        Log.i(TAG, msg + " " + String.join("", details));
    }

    static void warn(String msg, AdControllerBase controller, String... details) {
        Log.w(TAG, msg + " " + String.join("", details));
    }

    static final class Logger {
        void error(String tag, String msg, Throwable t) {
            Log.e(tag, msg, t);
        }
    }
}
