package unnamed;

/** A permission the guide is opening or has opened (its id is the permission type). */
public class PermissionInfo {
    private final int id;

    public PermissionInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
