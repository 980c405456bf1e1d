package unnamed;

import android.content.ContentValues;

import com.quavafen.callshow.StringDecoder;

/**
 * State of the vivo device-id query: the ids read (oaid/vaid/aaid), how often each id query happened (reported in
 * batches by {@link IdCollectRunnable}) and the lock the asking thread waits on while {@link ConfigHandler} queries.
 * The id source and the report sink are set by the code that owns them.
 */
final class IdCollector {
    /** Answers an id query: type 0 oaid, 1 vaid, 2 aaid, for the given app id. */
    interface IdProvider {
        String queryId(int type, String appId);
    }

    /** Receives the usage report of the id queries. */
    interface Reporter {
        void report(int type, String brand, ContentValues[] values);
    }

    static final Object lock = new Object();
    static IdProvider idProvider;
    static Reporter reporter;
    static String oaid;
    static String vaid;
    static String aaid;

    static int countOUI, countCPU, countInterface, countMacAddr;
    static int countVUI, countVCPU, countMBoard, countBoard;
    static int countAUI, countACPU, countVBios, countVid;

    private IdCollector() {
    }

    /** Counts one answered query: 8 oaid, 9 vaid, 10 aaid; an id that was found or not found counts apart. */
    static void recordId(int type, String id) {
        boolean found = id != null && !id.isEmpty();
        synchronized (lock) {
            if (type == 8) {
                if (found) countOUI++; else countCPU++;
            } else if (type == 9) {
                if (found) countVUI++; else countVCPU++;
            } else if (type == 10) {
                if (found) countAUI++; else countACPU++;
            }
        }
    }

    /** The four counters of one id as one report value. */
    static String formatCounts(IdCollector collector, int found, int missing, int failed, int limited) {
        return found + StringDecoder.decode("") + missing + StringDecoder.decode("") + failed
                + StringDecoder.decode("") + limited;
    }
}
