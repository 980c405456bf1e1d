package com.zx.network;

/** The stored sync mode. */
public class UsagePriority {
    /** Record type of the sync mode (see {@link AppConfig#syncMode}). */
    private static final int TYPE_SYNC_MODE = 14;

    public final Store store = new Store();

    /** Writes the sync mode record. */
    public static class Store {
        public void setValue(int value) {
            AppContext2.Holder.INSTANCE.keyStore.insertRecord(TYPE_SYNC_MODE, String.valueOf(value), false);
        }
    }

    /** The one instance. */
    public static final class InstanceHolder {
        public static final UsagePriority INSTANCE = new UsagePriority();
    }
}
