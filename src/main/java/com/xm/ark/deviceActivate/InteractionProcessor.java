package com.xm.ark.deviceActivate;

/**
 * Whether attribution goes through the server's prejudge answer, and whether that answer is still
 * awaited; the answer's natural-channel state is kept here.
 */
public final class InteractionProcessor {
    private static final InteractionProcessor INSTANCE = new InteractionProcessor();

    private volatile boolean waitingPrejudge = true;
    private volatile boolean nature;

    private InteractionProcessor() {
    }

    public static InteractionProcessor getInstance() {
        return INSTANCE;
    }

    /** The SDK asks the server's prejudge interface for the attribution. */
    public boolean isPrejudgeEnabled() {
        return true;
    }

    public boolean isWaitingPrejudge() {
        return waitingPrejudge;
    }

    /** @param prejudged true: the prejudge answer arrived */
    public void setNatureState(boolean nature, boolean prejudged) {
        this.nature = nature;
        if (prejudged) {
            waitingPrejudge = false;
        }
    }
}
