package dev.welvotra.deathlogplus.client.ui.deathlog;

/**
 * Tracks the two-step deathlog deletion confirmation timer.
 */
public final class DeathLogDeleteState {

    public static final long ARMED_WINDOW_MS = 3000L;

    private long armedUntilMs;

    /**
     * The initial and disarmed value 0 means no non-negative time counts as armed.
     */
    public boolean isArmed(long nowMs) {
        return nowMs < armedUntilMs;
    }

    /**
     * @return true when this click should delete the death log.
     */
    public boolean armOrConfirmDelete(long nowMs) {
        // A second click within ARMED_WINDOW_MS confirms and resets. A later click only re-arms
        // for another 3000 ms.
        if (isArmed(nowMs)) {
            armedUntilMs = 0L;
            return true;
        }
        armedUntilMs = nowMs + ARMED_WINDOW_MS;
        return false;
    }

    public void disarmDelete() {
        this.armedUntilMs = 0L;
    }
}
