/*
 * Check with no logic of its own; it inherits the default check, which returns false.
 */
package com.xm.ark.debug.check;

final class LogCheck extends CheckBase {
    LogCheck(CheckBase nextChain) {
        super(nextChain);
    }

}
