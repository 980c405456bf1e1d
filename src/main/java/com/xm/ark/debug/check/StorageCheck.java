/*
 * Check with no logic of its own; it inherits the default check, which returns false.
 */
package com.xm.ark.debug.check;

final  class StorageCheck extends CheckBase {

    StorageCheck(CheckBase nextChain) {
        super(nextChain);
    }

}
