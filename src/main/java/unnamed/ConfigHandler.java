/*
 * Handles ID queries on a given Looper: a message with what 11 carries a type and an appid, the
 * answer from IdCollector.idProvider is stored in the matching IdCollector field and recorded, and
 * then one thread waiting on IdCollector.lock is woken.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ConfigHandler extends Handler {
    ConfigHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 11) {
            int i = message.getData().getInt("type");
            String string = message.getData().getString("appid");
            try {
                String queriedId = IdCollector.idProvider.queryId(i, string);
                switch (i) {
                    case 0:
                        IdCollector.oaid = queriedId;
                        IdCollector.recordId(8, IdCollector.oaid);
                        break;
                    case 1:
                        // For types 1 and 2 a null answer keeps the earlier value, while type 0
                        // always overwrites oaid.
                        if (queriedId != null) {
                            IdCollector.vaid = queriedId;
                        }
                        IdCollector.recordId(9, IdCollector.vaid);
                        break;
                    case 2:
                        if (queriedId != null) {
                            IdCollector.aaid = queriedId;
                        }
                        IdCollector.recordId(10, IdCollector.aaid);
                        break;
                }
            } catch (Exception e) {
                e.toString();
            }
            // Reached even when the query throws or the type matches no case, so the notify
            // happens whether or not the lookup succeeded.
            synchronized (IdCollector.lock) {
                IdCollector.lock.notify();
            }
        }
    }
}
