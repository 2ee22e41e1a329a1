// Stand-in for the ad network SDK behind ad.delivery (not rebuilt here): the run state: a mode that gates the view's starts,
// automatic starts, stops and refreshes, and the current ad status.
package ad.delivery;

public final class RunState {
    public enum Mode {
        AUTO(true, true, true), MANUAL(true, false, false), DISABLED(false, false, false);

        private final boolean start;
        private final boolean auto;
        private final boolean refresh;

        Mode(boolean start, boolean auto, boolean refresh) {
            this.start = start;
            this.auto = auto;
            this.refresh = refresh;
        }

        boolean canStart(AdBanner view) {
            return start;
        }

        boolean canAutoStart(AdBanner view) {
            return auto;
        }

        boolean canStop() {
            return auto;
        }

        boolean isAutoRefresh() {
            return refresh;
        }
    }

    static final RunState DEFAULT = new RunState(Mode.AUTO, AdStatus.ENABLED);

    private final Mode mode;
    private final AdStatus status;

    public RunState(Mode mode, AdStatus status) {
        this.mode = mode;
        this.status = status;
    }

    Mode getMode() {
        return mode;
    }

    AdStatus current() {
        return status;
    }
}
