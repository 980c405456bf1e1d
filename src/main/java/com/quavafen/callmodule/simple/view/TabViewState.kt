/*
 * Holds the read-only display state of one bottom tab, from its texts and icon resource to the
 * Fragment it shows. Every property has a private setter, so only code inside this class can
 * change a value, and every getter hands back the stored field unchanged. Strings start empty,
 * numbers at zero and the nullable subtitle and fragment at null, with flags the one exception.
 */
package com.quavafen.callmodule.simple.view

import android.os.Build
import androidx.fragment.app.Fragment

class TabViewState {

    var title: String = ""
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
            return field
        }
        private set

    /**
     * Nullable, unlike title, so a tab can carry no subtitle at all instead of an empty one.
     */
    var subtitle: String? = null
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
            return field
        }
        private set

    var position: Int = 0
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return field
        }
        private set

    var text: String = ""
        get() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            return field
        }
        private set

    var size: Int = 0
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
            return field
        }
        private set

    var description: String = ""
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch")
            }
            return field
        }
        private set

    /**
     * Holds an Android resource id, and its default of 0 is not a valid resource id.
     */
    var iconRes: Int = 0
        get() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return field
        }
        private set

    var color: Int = 0
        get() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java")
            }
            return field
        }
        private set

    /**
     * The Fragment tied to this tab, or null until one is assigned.
     */
    var fragment: Fragment? = null
        get() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken")
            }
            return field
        }
        private set

    var counter: Int = 0
        get() {
            for (i in 0..9) {
            }
            return field
        }
        private set

    /**
     * Starts at -2 rather than 0, so a fresh instance does not show the zero default that the
     * other Int properties share.
     */
    var flags: Int = -2
        get() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
            return field
        }
        private set
}
