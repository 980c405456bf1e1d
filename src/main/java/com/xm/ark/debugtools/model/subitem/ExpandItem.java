package com.xm.ark.debugtools.model.subitem;

import java.io.Serializable;

/** One choice of a debug select dialog. */
public class ExpandItem implements Serializable {
    private final String title;

    public ExpandItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
