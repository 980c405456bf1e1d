package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One permission of the repair list. The type is also its id (1 float window, 2 notification,
 * 3 auto start, 31 system settings, 32 lock screen, 100 background start).
 * State: 1 granted, 2 opening, 3 not granted.
 */
public class AutoPermission implements Parcelable {
    private int type;
    private int state;
    private int iconRes;
    private String name;
    private String title;

    public AutoPermission() {
    }

    public AutoPermission(int type) {
        this.type = type;
    }

    protected AutoPermission(Parcel in) {
        type = in.readInt();
        state = in.readInt();
        iconRes = in.readInt();
        name = in.readString();
        title = in.readString();
    }

    public int getId() {
        return type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    /** The list shows the title; a name set alone stands for it. */
    public String getTitle() {
        return title != null ? title : name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Drops the state of a permission taken off the list. */
    public void release() {
        state = 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(state);
        dest.writeInt(iconRes);
        dest.writeString(name);
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };
}
