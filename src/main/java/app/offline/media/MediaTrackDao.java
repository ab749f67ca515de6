/*
 * Room data access for MediaTrack rows: whole-row insert, update and delete, a bulk progress
 * update, and two lookups. The progress update and the lookups filter by learner and client, and
 * by video where given. A row's client matches if it is the given one or 1.
 */
package app.offline.media;

import java.util.List;

import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Delete;

@Dao
public interface MediaTrackDao {
    /**
     * Matches the row by recordKey, the primary key, not by the unique ids.
     */
    @Delete
    void delete(MediaTrack mediaTrack);

    /**
     * On a duplicate unique key, insert keeps the stored row and insertOrReplace replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(MediaTrack mediaTrack);

    /**
     * REPLACE deletes the conflicting row and inserts this one, so with recordKey 0 the row comes
     * back under a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrReplace(MediaTrack mediaTrack);

    /**
     * Finds the row by recordKey; an object whose key is not stored changes nothing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(MediaTrack mediaTrack);

    /**
     * Writes 21 columns on every row matching the video, curriculum and learner under either the
     * given client or client 1. With clientId 5 it can update both a client 5 row and a client 1
     * row. Parameters bind by name, so their Java order need not follow the SQL.
     */
    @Query("UPDATE LRN_MEDIA_TRK_D SET TX_VIDEO_NAME=:contentName, " +
            "TX_VIDEO_STATUS=:status, "+
            "DT_LAST_ACCESSED_ON=:lastAccessedOn, "+
            "DT_STARTED_ON=:dtStartedOn, " +
            "DT_COMPLETED_ON=:dtCompletedOn, " +
            "NU_ATTEMPTS =:attempts, " +
            "TX_CURR_NAME=:currName, " +
            "TX_CURR_STATUS=:currStatus, " +
            "TX_LRN_CURR_STATUS=:lrnCurrStatus, " +
            "NU_SYNCED_DATA=:dataSynced, " +
            "TX_PRE_CONT_STATUS=:preContStatus, " +
            "TX_PRE_CONT_TYPE=:preContType, " +
            "NU_TIME_SPENT=:timeSpent, " +
            "NU_OFFLINE_ATTEMPTS=:offlineAttempts, " +
            "DT_OFFLINE_STARTED_ON=:offlineStartedOn, " +
            "DT_OFFLINE_COMPLETED_ON=:offlineCompletedOn, "+
            "TX_TYPE_MEDIA_PLAYBACK=:mediaPlayback, "+
            "TX_CONTENT_RETIRAL_STATUS=:retiralStatus, "+
            "TX_CONTENT_RETIRAL_EXPIRY_DATE=:retiralExpiaryDate, " +
            "TX_CONT_SEAK_TIME=:seekTime, "+
            "TX_CONTENT_RETIRAL_EXPIRING_DAYS=:retiralExpiaryDays " +
            "WHERE FK_VIDEOID IN(:videoId) AND FK_CURRICULUMID IN(:currId) " +
            "AND (FK_CLIENTID IN(:clientId) OR FK_CLIENTID IN(1)) " +
            "AND FK_LEARNERID IN(:learnerID)")
    void updateProgress( String contentName, String status, String lastAccessedOn,
                         String dtStartedOn, String dtCompletedOn, int attempts,
                         String currName, String currStatus, String lrnCurrStatus,
                         int dataSynced, String preContStatus, String preContType,
                         int timeSpent, int offlineAttempts, String offlineStartedOn,
                         String offlineCompletedOn, String mediaPlayback, int videoId,
                         int currId, int clientId, int learnerID, String retiralStatus,
                         String retiralExpiaryDate, String retiralExpiaryDays, String seekTime);

    /**
     * There is no curriculum filter and no ORDER BY, so several rows can match. Room maps the
     * first row returned, or gives null when none match.
     */
    @Query("SELECT * FROM LRN_MEDIA_TRK_D WHERE FK_VIDEOID IN(:videoId) AND "+
            "FK_LEARNERID IN (:learnId) AND (FK_CLIENTID IN (:clientId) "+
            "OR FK_CLIENTID IN(1)) ")
    MediaTrack findByVideoLearnerAndClient(int learnId, int clientId, int videoId);

    /**
     * Returns an empty list when no row matches.
     */
    @Query("SELECT * FROM LRN_MEDIA_TRK_D WHERE FK_LEARNERID IN (:learnId) AND "+
            "(FK_CLIENTID IN (:clientId) OR FK_CLIENTID IN(1)) ")
    List<MediaTrack> findByLearnerAndClient(int learnId, int clientId);

}
