package app.callback;

/** Told by {@code DatabaseManager} when an update of a table's rows is done. */
public interface ResultCallback {
    /**
     * The DAO class is passed so that one listener can tell which table's update finished.
     */
    void onDataUpdated(Class daoClass);
}
