package offline.track;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface CourseTrackDao {

    /**
     * Conflict strategy IGNORE applies when a row with the same unique course, curriculum, client and
     * learner key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertRecords(CourseTrackEntity... courseTrackEntity);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertRecord(CourseTrackEntity courseTrackEntity);

    @Delete
    void deleteRecord(CourseTrackEntity courseTrackEntity);

    @Update
    void updateRecord(CourseTrackEntity courseTrackEntity);

    /**
     * Rows of the given client or of client 1 are updated, limited to the given course,
     * curriculum and learner.
     */
    @Query("UPDATE LRN_COURSE_TRK_D SET TX_COURSE_NAME=:contentName, TX_COURSE_STATUS=:status, TX_COURSE_SCODATA=:scoData, " +
            "DT_LAST_ACCESSED_ON=:lastAccessedOn, DT_STARTED_ON=:dtStartedOn, DT_COMPLETED_ON=:dtCompletedOn, NU_ATTEMPTS =:attempts, " +
            "TX_CURR_NAME=:currName, TX_CURR_STATUS=:currStatus, NU_SYNCED_DATA=:dataSynced, TX_PRE_CONT_STATUS=:preContStatus, " +
            "TX_PRE_CONT_TYPE=:preContType, NU_TIME_SPENT=:timeSpent, NU_OFFLINE_TIME_SPENT=:offlineTimeSpent, " +
            "NU_OFFLINE_ATTEMPTS=:offlineAttempts, DT_OFFLINE_STARTED_ON=:offlineStartedOn, " +
            "DT_OFFLINE_COMPLETED_ON=:offlineCompletedOn, TX_CONTENT_RETIRAL_STATUS=:retiralStatus, " +
            "TX_CONTENT_RETIRAL_EXPIRY_DATE=:retiralExpiaryDate, TX_CONTENT_RETIRAL_EXPIRING_DAYS=:retiralExpiaryDays," +
            " NU_SEEK_TIME=:seekTime  WHERE FK_COURSEID IN(:videoId) " +
            "AND FK_CURRICULUMID IN(:currId) AND (FK_CLIENTID IN(:clientId) OR FK_CLIENTID IN(1)) AND FK_LEARNERID IN(:learnerID)")
    void updateCourseProgress(String contentName, String scoData, String status, String lastAccessedOn,
                              String dtStartedOn, String dtCompletedOn, int attempts, String currName, String currStatus,
                              int dataSynced, String preContStatus, String preContType, int timeSpent, int offlineTimeSpent,
                              int offlineAttempts, String offlineStartedOn, String offlineCompletedOn, int videoId,
                              int currId, int clientId, int learnerID, String retiralStatus, String retiralExpiaryDate,
                              String retiralExpiaryDays, int seekTime);

    /**
     * This matches rows of the given client or of client 1 for the given course and learner; with
     * several matches a single entity is returned.
     */
    @Query("SELECT * FROM LRN_COURSE_TRK_D WHERE FK_COURSEID IN(:contentId) AND FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1))")
    CourseTrackEntity findByCourseAndLearner(int learnId, int clientId, int contentId);

    /**
     * The OR also pulls in the client 1 rows of the given learner.
     */
    @Query("SELECT * FROM LRN_COURSE_TRK_D WHERE FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN (1))")
    List<CourseTrackEntity> findByLearnerAndClient(int learnId, int clientId);
}
