package com.xm.ark.debugtools.model.subitem;

import java.io.Serializable;

/** One line of a debug tools page. */
public abstract class DebugModelItem implements Serializable {
    /** The line's title. */
    public abstract String showTitle();
}
