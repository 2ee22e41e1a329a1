/*
 * Drives an ad view's refresh cycle on the main thread: a Handler posts refreshTask, which asks
 * the loader for ads and re-posts itself every REFRESH_INTERVAL ms while the run mode
 * auto-refreshes and the stopped flag is clear. Window attach, focus, visibility, screen and
 * connectivity events go through startWithDelay or stopRunning, which check the run mode before
 * calling scheduleRefresh or stopAds. The client's start and stop skip part of those checks. One
 * loader is shared by every path.
 */
package ad.delivery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class AdIconView extends AdBanner
{
    private static final boolean DEBUG_ENABLED = true;
    
    private Handler handler;
    private Context context;
    /**
     * Ad source used by refreshTask, the show path and each stop path; the setters pass test mode
     * and listeners on to it.
     */
    private AdControllerBase loader;
    RunState runState;
    private DeliveryListener requestListener;
    private AtomicReference currentAd;
    /**
     * True while stopped; it starts true so nothing runs before the first start, and refreshTask
     * checks it on each run.
     */
    private AtomicBoolean stopped;
    private Runnable refreshTask;
    private ViewStateListener viewStateListener;
    /**
     * The loader's count captured once in the constructor, or 1 for other loaders, so each
     * schedule writes the same starting count back.
     */
    private int lastState;
    private BroadcastReceiver screenReceiver;
    private BroadcastReceiver connectivityReceiver;

    /**
     * Start for view and system events, gated by canAutoStart rather than the client's canStart; a
     * refused start leaves the flag and any queued task as they are.
     */
    private boolean startWithDelay(long delayTime)
    {
        if (!this.runState.getMode().canAutoStart(this))
        {
            SdkContext.logDebug("cancel adview start for run state", this);
            return false;
        }
        scheduleRefresh(delayTime);
        return true;
    }

    private void scheduleRefresh(long delayTime)
    {
        // Cleared first so the task posted below does not return at once.
        this.stopped.set(false);
        if (!this.runState.getMode().isAutoRefresh())
        {
            // In a mode without auto refresh, pendingReload goes from false to true; a value
            // already true is left alone.
            this.loader.pendingReload.compareAndSet(false, true);
        }
        // Only MixedAdStrategy loaders receive lastState, copied in as count.
        if (this.loader instanceof MixedAdStrategy)
        {
            ((MixedAdStrategy) this.loader).count = this.lastState;
        }
        // Removing first keeps a single copy queued: attach, focus and visibility can each
        // schedule within the same 750 ms, and every extra copy would re-post itself each minute.
        this.handler.removeCallbacks(this.refreshTask);
        this.handler.postDelayed(this.refreshTask, delayTime);
    }

    /**
     * Stop for view and system events, gated by canStop; when refused, any queued task stays
     * queued.
     */
    private boolean stopRunning()
    {
        if (!this.runState.getMode().canStop())
        {
            SdkContext.logDebug("cancel adview stop for run state", this);
            return false;
        }
        stopAds();
        return true;
    }

    /**
     * Order matters: the flag is set so a later run returns early, then loading stops, the queued
     * task is removed and the loader is cleared.
     */
    private void stopAds()
    {
        this.stopped.set(true);
        this.loader.stopLoading();
        this.handler.removeCallbacks(this.refreshTask);
        this.loader.clear();
    }

    /**
     * Client start: gated by canStart, with the first request posted at no delay; an exception is
     * logged and reported as false.
     */
    @Override
    public final boolean start()
    {
        SdkContext.logInfo("start adview by client called", this);
        try
        {
            if (!this.runState.getMode().canStart(this))
            {
                SdkContext.logDebug("cancel adview start for run state", this);
                return false;
            }
            scheduleRefresh(0);
            return true;
        }
        catch (Exception e)
        {
            SdkContext.logError("(IM)AdIconView:", e);
            return false;
        }
    }

    /**
     * Client stop skips the canStop check, so it stops in every run mode; it returns false only if
     * a step throws.
     */
    @Override
    public final boolean stop()
    {
        SdkContext.logInfo("stop adview by client called", this);
        try
        {
            this.runState.getMode();
            stopAds();
            return true;
        }
        catch (Exception e)
        {
            SdkContext.logError("(IM)AdIconView:", e);
            return false;
        }
    }

    /**
     * Re-attaches the saved listener before applying the ad, so callbacks raised by applyAd reach
     * it; an empty reference does nothing.
     */
    @Override
    final void showCurrentAd()
    {
        AdPayload ad = (AdPayload) this.currentAd.get();
        if (ad != null)
        {
            registerRequestListener();
            this.loader.applyAd(ad);
        }
    }

    @Override
    final void registerRequestListener()
    {
        if (this.requestListener != null)
        {
            this.loader.setRequestListener(this.requestListener);
        }
    }

    @Override
    public final String getLogContents()
    {
        return ",partnerId:" + this.loader.getPartnerId() + ",mediaId:" + this.loader.getMediaId() + ",spotId:" + this.loader.getSpotId() + ",run state:" + this.runState.getMode().toString();
    }

    @Override
    public final RunState getRunState()
    {
        return this.runState;
    }

    /**
     * Receivers are registered before the delayed start so screen and connectivity events are
     * caught once running; a later schedule within those 750 ms replaces this pending task.
     */
    @Override
    protected final void onAttachedToWindow()
    {
        try
        {
            super.onAttachedToWindow();
            IntentFilter screenIntentFilter = new IntentFilter();
            screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            this.context.registerReceiver(this.screenReceiver, screenIntentFilter);
            IntentFilter connectivityIntentFilter = new IntentFilter();
            connectivityIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            this.context.registerReceiver(this.connectivityReceiver, connectivityIntentFilter);
            SdkContext.logDebug("prepare view by onAttachedToWindow", this);
            startWithDelay(750);
        }
        catch (Exception e)
        {
            SdkContext.logError("(IM)AdIconView:", e);
        }
    }

    /**
     * If unregistering throws, the catch logs it and skips the stop and clear after it. The extra
     * clear still runs when canStop makes stopRunning refuse.
     */
    @Override
    protected final void onDetachedFromWindow()
    {
        try
        {
            super.onDetachedFromWindow();
            this.context.unregisterReceiver(this.screenReceiver);
            this.context.unregisterReceiver(this.connectivityReceiver);
            stopRunning();
            SdkContext.logDebug("clearn up view by onDetachedFromWindow", this);
            this.loader.clear();
        }
        catch (Exception e)
        {
            SdkContext.logError("(IM)AdIconView:", e);
        }
    }

    /**
     * Gaining focus reports onReady only when a listener is set and the loader already has an ad,
     * then schedules a start; losing focus stops.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus)
    {
        try
        {
            super.onWindowFocusChanged(hasWindowFocus);
            if (hasWindowFocus)
            {
                SdkContext.logDebug("adview start window focus true", this);
                if (this.viewStateListener != null && this.loader.hasAd())
                {
                    this.viewStateListener.onReady(this);
                }
                startWithDelay(750);
                return;
            }
            SdkContext.logDebug("adview stop window focus false", this);
            stopRunning();
        }
        catch (Exception e)
        {
            SdkContext.logError("(IM)AdIconView:", e);
        }
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility)
    {
        try
        {
            // A value other than these three also stops.
            switch (visibility)
            {
                case View.VISIBLE:
                    SdkContext.logDebug("adview start for visible", this);
                    startWithDelay(750);
                    return;
                case View.INVISIBLE:
                    SdkContext.logDebug("adview stop for invisible", this);
                    stopRunning();
                    return;
                case View.GONE:
                    SdkContext.logDebug("adview stop for gone", this);
                    stopRunning();
                    return;
                default:
                    stopRunning();
                    return;
            }
        }
        catch (Exception e)
        {
            SdkContext.logError("(IM)AdIconView:", e);
        }
    }

    /**
     * A null listener is ignored; otherwise the loader is cleared, and the wrapped listener is
     * kept for registerRequestListener and handed to the loader.
     */
    @Override
    public final void setOnRequestListener(DeliveryCallback l)
    {
        if (l != null)
        {
            try
            {
                this.loader.clear();
                this.requestListener = new SessionCallback(this, l);
                this.loader.setRequestListener(this.requestListener);
            }
            catch (Exception e)
            {
                SdkContext.logError("(IM)AdIconView:", e);
            }
        }
    }

    @Override
    public final void setOnViewStateListener(ViewStateListener l)
    {
        if (l != null)
        {
            try
            {
                this.viewStateListener = l;
            }
            catch (Exception e)
            {
                SdkContext.logError("(IM)AdIconView:", e);
            }
        }
    }

    /**
     * Takes effect at the next check: refreshTask reads the mode on each run, so leaving an
     * auto-refresh mode ends re-posting after the current run.
     */
    @Override
    public final void setRunState(RunState state)
    {
        try
        {
            this.runState = state;
            SdkContext.logInfo("set run mode", this);
        }
        catch (Exception e)
        {
            SdkContext.logError("(IM)AdIconView:", e);
        }
    }

    @Override
    public final void setTest(boolean test)
    {
        try
        {
            this.loader.setTest(test);
        }
        catch (Exception e)
        {
            SdkContext.logError("(IM)AdIconView:", e);
        }
    }

    /**
     * Sets up the view for one loader: a main-thread handler, the default run state, no current ad,
     * stopped until started, and lastState holding the loader's ad count. The refresh task asks the
     * loader for ads and, in an auto-refresh mode, repeats every REFRESH_INTERVAL ms. The screen
     * receiver starts on screen on and stops on screen off; a connectivity change starts again.
     */
    AdIconView(Context context, AdControllerBase loader)
    {
        super(context);
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.loader = loader;
        this.runState = RunState.DEFAULT;
        this.currentAd = new AtomicReference();
        this.stopped = new AtomicBoolean(true);
        this.lastState = (loader instanceof MixedAdStrategy) ? ((MixedAdStrategy) loader).count : 1;
        this.refreshTask = new Runnable()
        {
            @Override
            public void run()
            {
                // Guards any run after stopAds, until scheduleRefresh clears the flag again.
                if (stopped.get())
                {
                    return;
                }
                AdIconView.this.loader.beginRequest(new LoadRequest());
                // After an event start, the first request goes out at 750 ms and, in auto-refresh
                // mode, the next ones at 60750 ms, 120750 ms and so on.
                if (runState.getMode().isAutoRefresh())
                {
                    handler.postDelayed(this, REFRESH_INTERVAL);
                }
            }
        };
        this.screenReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context c, Intent intent)
            {
                // The filter lists only screen on and off, so any other action here is screen off.
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()))
                {
                    startWithDelay(750);
                }
                else
                {
                    stopRunning();
                }
            }
        };
        this.connectivityReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context c, Intent intent)
            {
                // Any connectivity broadcast, a loss included, schedules a start; the run mode
                // still decides.
                startWithDelay(750);
            }
        };
    }

    /**
     * 60000 ms: one minute between auto-refresh requests.
     */
    static final long REFRESH_INTERVAL = 60000;
}
