/*
 * Gives the same name as RomChecker.getRomBrand.
 */
package com.test.rommatch.util;

public class RomUtils {

    public static String getRomName() {
        return RomChecker.getRomBrand();
    }
}
