/*
 * Check with no logic of its own; it inherits the default check, which returns false.
 */
package com.xm.ark.debug.check;

final class PropertyCheck extends CheckBase {
    PropertyCheck(CheckBase nextChain) {
        super(nextChain);
    }

}
