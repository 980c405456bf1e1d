// Stand-in for the ByteDance UROI ad-statistics SDK, a vendor reporting service not served on Maven Central.
// The project names this SDK class under the renamed name unnamed.UroiReporter (its real name is not known).
package unnamed;

/** Sends ad events to the UROI statistics server; the stand-in only counts them, nothing leaves the device. */
public final class UroiReporter {
    private static int reported;

    private UroiReporter() {
    }

    static synchronized void report(UroiAdReport report) {
        reported++;
    }
}
