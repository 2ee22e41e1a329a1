/*
 * Gates Android logging behind one static flag, so every call is a no-op returning -1 until
 * enabled is true; error, info and verbose also replace a null or blank tag with a fixed fallback
 * tag.
 */
package dictionary;

import android.util.Log;

public class DebugLog {
    /**
     * Off by default; set it to true before logging, or messages are dropped.
     */
    public static boolean enabled = false;

    public static int debug(final String tag, final String msg) {
        if (!enabled)
            return -1;
        return Log.d(tag, msg);
    }

    public static int error(final String tag, final String msg) {
        if (!enabled)
            return -1;
        String logTag = tag;
        if (logTag == null || logTag.trim().equals("")) logTag = "TOEIC RC5";
        return Log.e(logTag, msg);
    }

    public static int info(final String tag, final String msg) {
        if (!enabled)
            return -1;
        String logTag = tag;
        if (logTag == null || logTag.trim().equals("")) logTag = "TOEIC RC5";
        return Log.i(logTag, msg);
    }

    public static int verbose(final String tag, final String msg) {
        if (!enabled)
            return -1;
        String logTag = tag;
        if (logTag == null || logTag.trim().equals("")) logTag = "TOEIC RC5";
        return Log.v(logTag, msg);
    }
}
