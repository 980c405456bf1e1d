/*
 * A process-wide registry of debug pages. They are kept in one list in the order addDebugModel is
 * called and handed out by getDebugModels.
 */
package com.xm.ark.debugtools;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModel;

import java.util.ArrayList;
import java.util.List;

/** Holds the pages of the debug tools, in the order they were made. */
public class DebugToolsManager {
    private static volatile DebugToolsManager instance;
    private final List<DebugModel> debugModels = new ArrayList<>();

    private DebugToolsManager() {
    }

    /**
     * Double-checked locking on the volatile field yields a single instance even if threads race;
     * the context argument is not used.
     */
    public static DebugToolsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DebugToolsManager.class) {
                if (instance == null) {
                    instance = new DebugToolsManager();
                }
            }
        }
        return instance;
    }

    public void addDebugModel(DebugModel debugModel) {
        debugModels.add(debugModel);
    }

    public List<DebugModel> getDebugModels() {
        // Returns the live list, so a caller's changes alter the registry.
        return debugModels;
    }
}
