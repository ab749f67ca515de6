/*
 * Reads and writes LRN_REFERENCE_TRK_D rows through Room. Rows are created with insert or
 * insertAll, which skip any object whose four ids already exist. updateProgress then rewrites
 * progress columns on the row found by those four ids, while update and delete locate rows by
 * pkTrackId. updateProgress changes nothing when no row has those ids, so a row must be inserted
 * first.
 */
package app.offline.reference;

import java.util.List;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Delete;

@Dao
public interface ReferenceTrackDao {
    /**
     * Returns every row for the learner under the given client or under client id 1, across all
     * references and curricula. For learnId 5 and clientId 7 it returns rows with client 7 or
     * client 1, and an empty list when none match.
     */
    @Query("SELECT * FROM LRN_REFERENCE_TRK_D WHERE " +
            "FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1)) ")
    List<DocumentProgress> getByLearnerAndClient(final int learnId, final int clientId);

    /**
     * With IGNORE, an object whose four ids already exist is dropped without error and the stored
     * row stays as it was.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(DocumentProgress documentProgress);

    /**
     * Parameters bind by name in the SQL, but Java callers pass them by position, and the four ids
     * sit between offlineCompletedOn and currentPage.
     */
    @Query("UPDATE LRN_REFERENCE_TRK_D " +
            "SET TX_REFERENCE_NAME= :contentName, TX_REFERENCE_STATUS=:status, " +
            "DT_LAST_ACCESSED_ON=:lastAccessedOn, DT_STARTED_ON=:dtStartedOn, " +
            "DT_COMPLETED_ON=:dtCompletedOn, NU_ATTEMPTS=:attempts, TX_CURR_STATUS=:currStatus, " +
            "TX_LRN_CURR_STATUS=:lrnCurrStatus, NU_SYNCED_DATA=:dataSynced, TX_PRE_CONT_STATUS=:preContStatus, " +
            "TX_PRE_CONT_TYPE=:preContType, NU_TIME_SPENT=:timeSpent, " +
            "NU_OFFLINE_TIME_SPENT =:offlineTimeSpent, NU_OFFLINE_ATTEMPTS =:offlineAttempts, " +
            "DT_OFFLINE_STARTED_ON=:offlineStartedOn, DT_OFFLINE_COMPLETED_ON=:offlineCompletedOn, " +
            "NU_CURRENT_PAGE=:currentPage, TX_CONTENT_RETIRAL_STATUS=:retiralStatus, " +
            "TX_CONTENT_RETIRAL_EXPIRY_DATE=:retiralExpiaryDate, TX_CONTENT_RETIRAL_EXPIRING_DAYS=:retiralExpiaryDays, " +
            "TX_CONT_SEAK_TIME=:seekTime " +
            "WHERE FK_REFERENCEID =:refId AND FK_CURRICULUMID =:currId AND FK_CLIENTID =:clientId AND FK_LEARNERID =:learnerID ")
    void updateProgress(String contentName, String status, String lastAccessedOn,
                        String dtStartedOn, String dtCompletedOn, int attempts, String currStatus,
                        String lrnCurrStatus, int dataSynced, String preContStatus, String preContType,
                        int timeSpent, int offlineTimeSpent, int offlineAttempts,
                        String offlineStartedOn, String offlineCompletedOn, int refId, int currId,
                        int clientId, int learnerID, int currentPage, String retiralStatus,
                        String retiralExpiaryDate, String retiralExpiaryDays, String seekTime);

    /**
     * Each object is checked on its own, so one whose four ids already exist is skipped while the
     * rest are still inserted.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAll(DocumentProgress... documentProgresses);

    @Update
    void update(DocumentProgress documentProgress);

    @Delete
    void delete(DocumentProgress documentProgress);

    /**
     * The parameter order (learnId, clientId, refID) differs from the column order in the query.
     * When rows under several curricula, or under both this client and client 1, match, Room
     * returns the first one; when none match it returns null.
     */
    @Query("SELECT * FROM LRN_REFERENCE_TRK_D WHERE FK_REFERENCEID IN (:refID) AND FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1)) ")
    DocumentProgress getByReferenceLearnerAndClient(final int learnId, final int clientId, final int refID);
}
