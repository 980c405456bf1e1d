/*
 * Reports and clears twelve static counters kept on IdCollector, grouped into three sets of four.
 * When their sum is positive, IdCollector.formatCounts turns each set into one field of a single
 * ContentValues row. The row goes out through IdCollector.reporter with code 7 and the tag "vivo",
 * and then all twelve counters are set back to zero.
 */
package unnamed;

import android.content.ContentValues;

class IdCollectRunnable implements Runnable {

    final IdCollector collector;

    IdCollectRunnable(IdCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        // report only when at least one counter has been incremented
        if (IdCollector.countOUI + IdCollector.countCPU + IdCollector.countInterface + IdCollector.countMacAddr
                + (IdCollector.countVUI + IdCollector.countVCPU + IdCollector.countMBoard + IdCollector.countBoard)
                + (IdCollector.countAUI + IdCollector.countACPU + IdCollector.countVBios + IdCollector.countVid) > 0) {
            // Each key carries one set of four counts, formatted in the order they are passed
            // here.
            ContentValues values = new ContentValues();
            values.put("oaid", IdCollector.formatCounts(collector, IdCollector.countOUI, IdCollector.countCPU,
                    IdCollector.countInterface, IdCollector.countMacAddr));
            values.put("vaid", IdCollector.formatCounts(collector, IdCollector.countVUI, IdCollector.countVCPU,
                    IdCollector.countMBoard, IdCollector.countBoard));
            values.put("aaid", IdCollector.formatCounts(collector, IdCollector.countAUI, IdCollector.countACPU,
                    IdCollector.countVBios, IdCollector.countVid));
            IdCollector.reporter.report(7, "vivo", new ContentValues[]{values});

            // Resetting after the report means each report carries only the counts gathered since
            // the previous one.
            IdCollector.countOUI = IdCollector.countCPU = IdCollector.countInterface = IdCollector.countMacAddr = 0;
            IdCollector.countVUI = IdCollector.countVCPU = IdCollector.countMBoard = IdCollector.countBoard = 0;
            IdCollector.countAUI = IdCollector.countACPU = IdCollector.countVBios = IdCollector.countVid = 0;
        }
    }
}
