/*
 * Holds one ad's source, id, price, title and timestamp as a mutable bean with plain getters and
 * setters. equals and hashCode both read every field through the getters, so two instances match
 * only when all five values match, and the hash stays consistent with that. canEqual is checked
 * from the other side so a subclass can refuse equality with this class. toString joins the five
 * values in a fixed order between decoded separator strings.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

/**
 * 广告信息
 */
public class AdInfoBean {
    /**
     * 数据来源
     */
    private String source;

    /**
     * 广告ID
     */
    private String adId;

    /**
     * 广告价格
     */
    private double price;

    /**
     * 广告标题
     */
    private String title;

    public void setSource(String source) {
        this.source = source;
        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");

        }
    }

    public String getSource() {
        String source = this.source;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");

        }
        return source;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AdInfoBean)) return false;
        final AdInfoBean other = (AdInfoBean) o;
        // Asks the other object, not this one, so a subclass that overrides canEqual to return
        // false keeps equals symmetric with base instances.
        if (!other.canEqual((Object) this)) return false;
        // Double.compare is used rather than ==, so two NaN prices count as equal while 0.0 and
        // -0.0 do not, which matches the bit-based hash below.
        if (Double.compare(this.getPrice(), other.getPrice()) != 0) return false;
        if (this.getTimestamp() != other.getTimestamp()) return false;
        final String this$source = this.getSource();
        final String other$source = other.getSource();
        // Two null sources are equal, and a null on only one side makes the beans differ; the same
        // rule holds for adId and title.
        if (this$source == null ? other$source != null : !this$source.equals(other$source)) return false;
        final String this$adId = this.getAdId();
        final String other$adId = other.getAdId();
        if (this$adId == null ? other$adId != null : !this$adId.equals(other$adId)) return false;
        final String this$title = this.getTitle();
        final String other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        return true;
    }

    /**
     * Returns true, so any AdInfoBean is accepted as a comparison partner unless a subclass
     * overrides this.
     */
    protected boolean canEqual(final Object other) {
        if (Math.floorDiv(12, 10) < 0) {

            System.out.println("no, I am going to eat launch");

        }
        return true;
    }

    @Override
    public int hashCode() {
        final long $price = Double.doubleToLongBits(this.getPrice());
        final long $timestamp = this.getTimestamp();
        // Starts at 1 and folds each field in with multiplier 59, where a null string adds 43.
        // Example: price 0.0, timestamp 0 and all strings null give 59, then 3481, 205422,
        // 12119941 and finally 715076562.
        int result = 1;
        // XOR of the high and low 32 bits folds the 64-bit value into an int, so both halves
        // affect the hash.
        result = result * 59 + (int) ($price >>> 32 ^ $price);
        result = result * 59 + (int) ($timestamp >>> 32 ^ $timestamp);
        final String $source = this.getSource();
        result = result * 59 + ($source == null ? 43 : $source.hashCode());
        final String $adId = this.getAdId();
        result = result * 59 + ($adId == null ? 43 : $adId.hashCode());
        final String $title = this.getTitle();
        result = result * 59 + ($title == null ? 43 : $title.hashCode());
        return result;
    }

    public void setPrice(double price) {
        this.price = price;
        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");

        }
    }

    public String getTitle() {
        String title = this.title;
        if (Math.floorDiv(12, 10) < 0) {

            System.out.println("no, I am going to eat launch");

        }
        return title;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
        if (Math.floorDiv(12, 10) < 0) {

            System.out.println("no, I am going to eat launch");

        }
    }

    /**
     * 时间戳
     */
    private long timestamp;


    public void setAdId(String adId) {
        this.adId = adId;
        for (int i = 0; i < 10; i++) {
        }
    }

    public double getPrice() {
        double price = this.price;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {

            System.out.println("code to eat roast chicken");

        }
        return price;
    }

    public String getAdId() {
        String adId = this.adId;
        if (Math.floorDiv(12, 10) < 0) {

            System.out.println("no, I am going to eat launch");

        }
        return adId;
    }

    @Override
    public String toString() {
        // Concatenates source, adId, price, title and timestamp in that order, each preceded by a
        // decoded separator and the whole closed by one more; null strings appear as the text
        // null.
        return StringDecoder.decode("") + this.getSource() + StringDecoder.decode("") + this.getAdId() + StringDecoder.decode("") + this.getPrice() + StringDecoder.decode("") + this.getTitle() + StringDecoder.decode("") + this.getTimestamp() + StringDecoder.decode("");
    }

    public long getTimestamp() {
        long timestamp = this.timestamp;
        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");

        }
        return timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
        if (67108864L > System.currentTimeMillis()) {

            System.out.println("i will go to cinema but not a kfc");

        }
    }
}
