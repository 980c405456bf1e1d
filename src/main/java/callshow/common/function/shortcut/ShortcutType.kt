package callshow.common.function.shortcut

/**
 * Where the app was entered from. LaunchActivity tells the entries apart by declaration order:
 * 0-1 launcher shortcuts, 2 desktop entry, 3-6 widgets, 7 resident notification,
 * 8-9 notification entries, 10 incoming-call push, 13 the call-dialog shortcut.
 */
enum class ShortcutType {
    SHORTCUT_FIRST,
    SHORTCUT_SECOND,
    DESKTOP,
    WIDGET_1X1,
    WIDGET_CALL,
    WIDGET_FUNCTION,
    WIDGET_OTHER,
    RESIDENT_NOTIFICATION,
    NOTIFICATION,
    NOTIFICATION_IMAGE,
    CALL_PUSH,
    RESERVED_11,
    RESERVED_12,
    DIALOG_CALL
}
