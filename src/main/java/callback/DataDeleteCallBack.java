package callback;

/** Told by {@code DatabaseManager} when a delete from a table is done. */
public interface DataDeleteCallBack {
    /**
     * daoClass tells which table's delete finished, so one callback can serve several deletes.
     */
    void onDataDeleted(Class daoClass);
}
