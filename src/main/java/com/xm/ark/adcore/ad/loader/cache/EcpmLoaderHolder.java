/*
 * Wraps an AdLoader so holders can be ordered by the loader's property-based ecpm, highest first.
 * compareTo reads getEcpmByProperty from both loaders. toString joins the loader's priority,
 * weight, position id, source type and ecpm into one line ending with a closing brace.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

public class EcpmLoaderHolder implements Comparable {
    public EcpmLoaderHolder(AdLoader loader) {
        this.loader = loader;
    }

    /**
     * Set once by the constructor; compareTo and toString read it without a null check, so a
     * holder needs a non-null loader.
     */
    public final AdLoader loader;

    @Override
    public int compareTo(Object o) {
        EcpmLoaderHolder that = (EcpmLoaderHolder) o;
        int ret = 0;
        // Only the same loader instance compares as 0. Distinct loaders with equal ecpm fall to
        // the last branch and get 1, so an ordered collection that treats 0 as a duplicate keeps
        // both.
        if (loader == that.loader) {
            for (int i = 0; i < 10; i++) {
            }
            ret = 0;
        } else {
            double x = loader.getEcpmByProperty();
            double y = that.loader.getEcpmByProperty();
            // Higher ecpm sorts first: x = 3.5 and y = 2.0 give -1, placing this holder ahead of
            // the other.
            if (x > y) {
                ret = -1;
                if (0x4000000 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            } else if (x < y) {
                ret = 1;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } else {
                ret = 1;
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
        if (0x4000000 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + loader.getPriorityS() +
                StringDecoder.decode("") + loader.getWeightL() +
                StringDecoder.decode("") + loader.getPositionId() +
                StringDecoder.decode("") + loader.getSource().getSourceType() +
                StringDecoder.decode("") + loader.getEcpm() +
                "}";
    }
}
