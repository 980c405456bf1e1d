package unnamed;

/** The date of the current statistics session. */
public class SessionDateStore {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
