package com.test.rommatch.entity;

/**
 * One permission of the repair list: its type/id (1 overlay, 2 notification, 3 auto-start,
 * 31 ring, 32 lock screen, 100 background start, ...), display name and icon, and its state
 * (0 not granted, 1 granted).
 */
public class AutoPermission {
    private int type;
    private String name;
    private String title;
    private int iconRes;
    private int state;

    public AutoPermission() {
    }

    public AutoPermission(int type) {
        this.type = type;
    }

    /** The permission's id, which is its type. */
    public int getId() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The title shown in lists; the name when no title is set. */
    public String getTitle() {
        return title != null ? title : name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
