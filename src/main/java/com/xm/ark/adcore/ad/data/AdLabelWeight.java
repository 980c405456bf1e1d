/*
 * Holds a label string and a double weight as a plain mutable pair that callers fill through
 * setters and read back through getters, with no validation or derived value linking the two
 * fields.
 */
package com.xm.ark.adcore.ad.data;

import android.os.Build;

import com.xm.ark.adcore.global.AdSourceType;

public class AdLabelWeight {

    /**
     * Null until setLabel is called; getLabel hands back whatever was stored, including null.
     */
    private String label;
    /**
     * Defaults to 0.0 before setWeight runs, so an entry that was never set reads as zero weight
     * rather than failing.
     */
    private double weight;

    public void setLabel(String label) {
        this.label = label;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Stores any double unchanged, including negative values or NaN; nothing here clamps or checks
     * it.
     */
    public void setWeight(double weight) {
        this.weight = weight;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getLabel() {
        String label = this.label;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return label;
    }

    public double getWeight() {
        double weight = this.weight;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return weight;
    }

    public void setEnabled(Boolean enabled) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setActive(boolean active) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setSourceType(AdSourceType adSourceType) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
