/*
 * Describes one titled entry for the debug tools. It holds an optional Runnable, an ordered list
 * of DebugModelItem children, a random display colour and a tag taken from System.nanoTime.
 * Instances come only from the static newDebugModel factories, which register each model with the
 * DebugToolsManager instance for the given context before returning it. Items are then appended to
 * the already registered object through the chainable appendItem.
 */
package com.xm.ark.debugtools.model;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.DebugToolsManager;
import com.xm.ark.debugtools.model.subitem.DebugModelItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AdStringUtils;

public class DebugModel implements Serializable {
    private Runnable runnable;
    public String showTitle;
    /**
     * This value is set from System.nanoTime at construction and read through getDebugModelTag.
     */
    private long debugModelTag;
    private List<DebugModelItem> debugModelItems = new ArrayList<>();
    public int color;

    /**
     * This constructor leaves runnable null, so getRunnable returns null for models made this way.
     */
    private DebugModel(String showTitle) {
        this.showTitle = showTitle;
        this.debugModelTag = System.nanoTime();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
        // would abort construction.
        this.color = Color.parseColor(getRandomColor());
    }

    private DebugModel(String showTitle, Runnable runnable) {
        this.showTitle = showTitle;
        this.debugModelTag = System.nanoTime();
        this.color = Color.parseColor(getRandomColor());
        this.runnable = runnable;
    }

    /**
     * Returns this so calls can be chained; items keep insertion order and duplicates are
     * accepted.
     */
    public DebugModel appendItem(DebugModelItem debugModelItem) {
        this.debugModelItems.add(debugModelItem);
        if (System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("i am a java");
        }
        return this;
    }

    /**
     * Returns the internal list itself, so any change the caller makes alters this model's items.
     */
    public List<DebugModelItem> getDebugModelItems() {
        List<DebugModelItem> list = this.debugModelItems;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return list;
    }

    public long getDebugModelTag() {
        long tag = this.debugModelTag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return tag;
    }

    private String getRandomColor() {
        Random random = new Random();
        // Each channel is 0 to 255 in upper-case hex, giving one or two digits; 10 gives "A" and
        // 200 gives "C8".
        String r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        String b = Integer.toHexString(random.nextInt(256)).toUpperCase();
        // One-digit values are passed through AdStringUtils.joinDecoded with a decoded prefix, and
        // two-digit values are used as they are.
        r = r.length() == 1 ? AdStringUtils.joinDecoded("Bg==", new StringBuilder(), r) : r;
        g = g.length() == 1 ? AdStringUtils.joinDecoded("Bg==", new StringBuilder(), g) : g;
        b = b.length() == 1 ? AdStringUtils.joinDecoded("Bg==", new StringBuilder(), b) : b;
        // The decoded prefix and the three channels are joined into the colour string, which
        // reuses r.
        r = StringDecoder.decode("FQ==") + r + g + b;
        // draw again when the reserved color comes up
        if (StringDecoder.decode("FVBTV1BXUA==").equalsIgnoreCase(r)) {
            // The recursion repeats the draw until a string other than the reserved one comes up.
            r = getRandomColor();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return r;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < ((long) Build.VERSION.SDK_INT)) {
            System.out.println("code to eat roast chicken");
        }
        return r;
    }

    /**
     * The model is registered before any items are appended, so the manager holds the same object
     * that appendItem later fills.
     */
    public static DebugModel newDebugModel(Context context, String title) {
        DebugModel debugModel = new DebugModel(title);
        DebugToolsManager.getInstance(context).addDebugModel(debugModel);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return debugModel;
    }

    /**
     * Works like the other factory but also stores runnable, which getRunnable returns.
     */
    public static DebugModel newDebugModel(Context context, String title, Runnable runnable) {
        DebugModel debugModel = new DebugModel(title, runnable);
        DebugToolsManager.getInstance(context).addDebugModel(debugModel);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return debugModel;
    }

    public Runnable getRunnable() {
        Runnable runnable = this.runnable;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return runnable;
    }
}
