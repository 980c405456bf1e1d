package com.obraren.tool.statistics.internal.crashreport;

/** How the user is told about a crash report: not at all, by a toast, or by a notification. */
public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
