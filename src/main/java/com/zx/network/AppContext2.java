package com.zx.network;

/** The module's state shared by its tasks: the record store. */
public class AppContext2 {
    public final SqliteKeyStore keyStore = new SqliteKeyStore(AppConfig.appContext);

    /** The one instance. */
    public static final class Holder {
        public static final AppContext2 INSTANCE = new AppContext2();
    }

    /** The same instance, under the name the upload tasks use. */
    public static final class AppStateHolder {
        public static final AppContext2 INSTANCE = Holder.INSTANCE;
        public static final AppContext2 storage = Holder.INSTANCE;
        public static final AppContext2 state = Holder.INSTANCE;
    }
}
