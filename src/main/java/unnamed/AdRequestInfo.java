/*
 * Holds one request payload plus its weight, extra parameter and expiry time.
 */
package unnamed;

class AdRequestInfo {
    String payload;
    int weight;
    String extraParam;
    long expireTime;

    AdRequestInfo(String payload) {
        this.payload = payload;
    }
}
