package com.obraren.tool.utils;

/** One step of a path into nested generic type arguments: its place in the path and which argument to follow. */
public class IndexEntry {
    public final int position;
    public final int argIndex;

    public IndexEntry(int position, int argIndex) {
        this.position = position;
        this.argIndex = argIndex;
    }
}
