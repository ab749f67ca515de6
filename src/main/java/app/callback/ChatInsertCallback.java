package app.callback;

/** Told by {@code DatabaseManager} when an insert into a table is done. */
public interface ChatInsertCallback {
    /**
     * The DAO class is passed so that one listener can tell which table's insert finished.
     */
    void onDataInserted(Class daoClass);
}
