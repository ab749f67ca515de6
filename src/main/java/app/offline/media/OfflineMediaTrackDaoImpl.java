/*
 * Maps MediaTrack objects to rows of the LRN_MEDIA_TRK_D table and back, using the Room runtime.
 * The constructor builds four entity adapters and one shared UPDATE statement, all tied to the
 * same RoomDatabase, and the DAO methods reuse them. Each write runs inside its own transaction,
 * while the two finders bind ids into a pooled query and copy every column of each cursor row into
 * a new MediaTrack. Both finders and the progress update match rows whose client id is 1 as well
 * as the caller's client id. The 39 columns are bound in one fixed order that every SQL string,
 * every bind method and both finders must keep in step.
 */
package app.offline.media;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

/**
 * Implements MediaTrackDao over a single RoomDatabase. Every method runs its SQL on the calling
 * thread and finishes before returning, and no method hands its cursor or statement to the caller.
 */
public final class OfflineMediaTrackDaoImpl implements MediaTrackDao {
  /**
   * Shared by all adapters and queries below. The transactions begun on it wrap each write, so a
   * write that throws is rolled back.
   */
  public final RoomDatabase database;

  /**
   * Writes with INSERT OR IGNORE: a row that breaks a constraint is skipped without an exception,
   * so insert gives the caller no sign of whether anything was stored.
   */
  public final EntityInsertionAdapter<MediaTrack> insertAdapter;

  /**
   * Writes the same 39 columns as insertAdapter, but with INSERT OR REPLACE; only insertOrReplace
   * uses it.
   */
  public final EntityInsertionAdapter<MediaTrack> insertReplaceAdapter;

  /**
   * Deletes by PK_TRACKID alone, so recordKey is the only field of the passed MediaTrack that
   * matters.
   */
  public final EntityDeletionOrUpdateAdapter<MediaTrack> deleteAdapter;

  /**
   * Rewrites every column of the row whose PK_TRACKID equals recordKey. It binds 40 values: the 39
   * SET values, then the key again for the WHERE clause.
   */
  public final EntityDeletionOrUpdateAdapter<MediaTrack> updateAdapter;

  /**
   * Partial UPDATE used by updateProgress. It is compiled once and reused, so each acquire must be
   * paired with a release.
   */
  public final SharedSQLiteStatement progressUpdateStatement;

  /**
   * Builds all statements up front from the given database. Each adapter compiles its SQL only
   * when it is first used and reuses it after that.
   */
  public OfflineMediaTrackDaoImpl(RoomDatabase database) {
    this.database = database;
    // Each anonymous adapter supplies only the SQL text and the field-to-parameter mapping; the
    // Room base class prepares and runs the statement.
    this.insertAdapter = new EntityInsertionAdapter<MediaTrack>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a recordKey of 0 into NULL. With recordKey 0 it binds NULL, which
        // SQLite replaces with a new rowid when PK_TRACKID is an INTEGER PRIMARY KEY; with
        // recordKey 12 the row is stored under key 12. The order of this column list sets the
        // parameter numbers used in bind.
        return "INSERT OR IGNORE INTO `LRN_MEDIA_TRK_D` (`PK_TRACKID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_VIDEOID`,`TX_VIDEO_NAME`,`TX_VIDEO_STATUS`,`TX_TYPE`,`DT_LAST_ACCESSED_ON`,`DT_STARTED_ON`,`DT_COMPLETED_ON`,`NU_TIME_SPENT`,`NU_SEEK_TIME`,`NU_ATTEMPTS`,`TX_FILE_PATH`,`NU_CPD_PTS`,`TX_MANDATORY`,`DT_SEQUENCE`,`FK_CURRICULUMID`,`TX_CURR_NAME`,`DT_CURR_START_DATE`,`DT_CURR_END_DATE`,`TX_CURR_CERTIFICATE`,`TX_CURR_STATUS`,`TX_LRN_CURR_STATUS`,`TX_CONT_SEAK_TIME`,`TX_PRE_CONT_STATUS`,`TX_PRE_CONT_TYPE`,`DT_UPDATED_ON`,`TX_V_DOWN_STATUS`,`NU_SYNCED_DATA`,`NU_OFFLINE_TIME_SPENT`,`NU_OFFLINE_ATTEMPTS`,`DT_OFFLINE_STARTED_ON`,`DT_OFFLINE_COMPLETED_ON`,`TX_TYPE_OF_DOC`,`TX_TYPE_MEDIA_PLAYBACK`,`TX_CONTENT_RETIRAL_STATUS`,`TX_CONTENT_RETIRAL_EXPIRY_DATE`,`TX_CONTENT_RETIRAL_EXPIRING_DAYS`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter numbers follow the column list above: 1 is PK_TRACKID and 39 is
      // TX_CONTENT_RETIRAL_EXPIRING_DAYS. Adding, removing or reordering a column means changing
      // both the SQL and every index here.
      @Override
      public void bind(SupportSQLiteStatement stmt, MediaTrack value) {
        // recordKey passes through nullif in the SQL, so a 0 bound here is stored as NULL, not as
        // 0.
        stmt.bindLong(1, value.recordKey);
        stmt.bindLong(2, value.learnerId);
        stmt.bindLong(3, value.clientId);
        stmt.bindLong(4, value.videoId);
        // Object fields need the null branch because bindString throws IllegalArgumentException
        // for a null value. A null field becomes SQL NULL.
        if (value.videoName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.videoName);
        }
        if (value.videoStatus == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.videoStatus);
        }
        if (value.type == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.type);
        }
        if (value.lastAccessedOn == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lastAccessedOn);
        }
        if (value.startedOn == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.startedOn);
        }
        if (value.completedOn == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.completedOn);
        }
        // Primitive int fields are bound directly with bindLong and have no null case; the int
        // widens to long without loss.
        stmt.bindLong(11, value.timeSpent);
        stmt.bindLong(12, value.seekTime);
        stmt.bindLong(13, value.attempts);
        if (value.filePath == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.filePath);
        }
        stmt.bindLong(15, value.cpdPoints);
        if (value.mandatory == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.mandatory);
        }
        if (value.sequence == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.sequence);
        }
        // curriculumId is always bound as a number. It is also one of the four ids that
        // updateProgress matches on.
        stmt.bindLong(18, value.curriculumId);
        if (value.curriculumName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.curriculumName);
        }
        if (value.currStartDate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.currStartDate);
        }
        if (value.currEndDate == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.currEndDate);
        }
        if (value.currCertificate == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.currCertificate);
        }
        if (value.currStatus == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.currStatus);
        }
        if (value.lrnCurrStatus == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.lrnCurrStatus);
        }
        if (value.contSeakTime == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.contSeakTime);
        }
        if (value.preContStatus == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.preContStatus);
        }
        if (value.preContentType == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.preContentType);
        }
        if (value.updatedOn == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.updatedOn);
        }
        // contentDownloadStatus is numeric on both sides: it is bound with bindLong here and read
        // back with getInt in both finders.
        stmt.bindLong(29, value.contentDownloadStatus);
        stmt.bindLong(30, value.syncedData);
        stmt.bindLong(31, value.offlineTimeSpent);
        stmt.bindLong(32, value.offlineAttempts);
        if (value.offlineStartedOn == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.offlineStartedOn);
        }
        if (value.offlineCompletedOn == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.offlineCompletedOn);
        }
        if (value.typeOfDoc == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.typeOfDoc);
        }
        if (value.mediaPlayback == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.mediaPlayback);
        }
        if (value.contentRetiralStatus == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.contentRetiralStatus);
        }
        if (value.contentRetiralExpiryDate == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.contentRetiralExpiryDate);
        }
        // Position 39 is the last placeholder; an insert has no WHERE clause, so no parameter
        // follows.
        if (value.contentRetiralExpiringDays == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.contentRetiralExpiringDays);
        }
      }
    };
    this.insertReplaceAdapter = new EntityInsertionAdapter<MediaTrack>(database) {
      @Override
      public String createQuery() {
        // Same column list and nullif handling as insertAdapter; only the conflict clause differs.
        return "INSERT OR REPLACE INTO `LRN_MEDIA_TRK_D` (`PK_TRACKID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_VIDEOID`,`TX_VIDEO_NAME`,`TX_VIDEO_STATUS`,`TX_TYPE`,`DT_LAST_ACCESSED_ON`,`DT_STARTED_ON`,`DT_COMPLETED_ON`,`NU_TIME_SPENT`,`NU_SEEK_TIME`,`NU_ATTEMPTS`,`TX_FILE_PATH`,`NU_CPD_PTS`,`TX_MANDATORY`,`DT_SEQUENCE`,`FK_CURRICULUMID`,`TX_CURR_NAME`,`DT_CURR_START_DATE`,`DT_CURR_END_DATE`,`TX_CURR_CERTIFICATE`,`TX_CURR_STATUS`,`TX_LRN_CURR_STATUS`,`TX_CONT_SEAK_TIME`,`TX_PRE_CONT_STATUS`,`TX_PRE_CONT_TYPE`,`DT_UPDATED_ON`,`TX_V_DOWN_STATUS`,`NU_SYNCED_DATA`,`NU_OFFLINE_TIME_SPENT`,`NU_OFFLINE_ATTEMPTS`,`DT_OFFLINE_STARTED_ON`,`DT_OFFLINE_COMPLETED_ON`,`TX_TYPE_OF_DOC`,`TX_TYPE_MEDIA_PLAYBACK`,`TX_CONTENT_RETIRAL_STATUS`,`TX_CONTENT_RETIRAL_EXPIRY_DATE`,`TX_CONTENT_RETIRAL_EXPIRING_DAYS`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds exactly as insertAdapter.bind does. A change to one must be copied to the other, to
      // updateAdapter.bind and to both finders.
      @Override
      public void bind(SupportSQLiteStatement stmt, MediaTrack value) {
        stmt.bindLong(1, value.recordKey);
        stmt.bindLong(2, value.learnerId);
        stmt.bindLong(3, value.clientId);
        stmt.bindLong(4, value.videoId);
        if (value.videoName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.videoName);
        }
        if (value.videoStatus == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.videoStatus);
        }
        if (value.type == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.type);
        }
        if (value.lastAccessedOn == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lastAccessedOn);
        }
        if (value.startedOn == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.startedOn);
        }
        if (value.completedOn == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.completedOn);
        }
        stmt.bindLong(11, value.timeSpent);
        stmt.bindLong(12, value.seekTime);
        stmt.bindLong(13, value.attempts);
        if (value.filePath == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.filePath);
        }
        stmt.bindLong(15, value.cpdPoints);
        if (value.mandatory == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.mandatory);
        }
        if (value.sequence == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.sequence);
        }
        stmt.bindLong(18, value.curriculumId);
        if (value.curriculumName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.curriculumName);
        }
        if (value.currStartDate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.currStartDate);
        }
        if (value.currEndDate == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.currEndDate);
        }
        if (value.currCertificate == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.currCertificate);
        }
        if (value.currStatus == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.currStatus);
        }
        if (value.lrnCurrStatus == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.lrnCurrStatus);
        }
        if (value.contSeakTime == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.contSeakTime);
        }
        if (value.preContStatus == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.preContStatus);
        }
        if (value.preContentType == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.preContentType);
        }
        if (value.updatedOn == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.updatedOn);
        }
        stmt.bindLong(29, value.contentDownloadStatus);
        stmt.bindLong(30, value.syncedData);
        stmt.bindLong(31, value.offlineTimeSpent);
        stmt.bindLong(32, value.offlineAttempts);
        if (value.offlineStartedOn == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.offlineStartedOn);
        }
        if (value.offlineCompletedOn == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.offlineCompletedOn);
        }
        if (value.typeOfDoc == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.typeOfDoc);
        }
        if (value.mediaPlayback == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.mediaPlayback);
        }
        if (value.contentRetiralStatus == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.contentRetiralStatus);
        }
        if (value.contentRetiralExpiryDate == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.contentRetiralExpiryDate);
        }
        if (value.contentRetiralExpiringDays == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.contentRetiralExpiringDays);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<MediaTrack>(database) {
      @Override
      public String createQuery() {
        // Matches on the primary key only. A MediaTrack whose recordKey names no row deletes
        // nothing and raises no error.
        return "DELETE FROM `LRN_MEDIA_TRK_D` WHERE `PK_TRACKID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaTrack value) {
        // recordKey is bound as it is, without nullif, so a key of 0 matches only a row actually
        // stored under key 0.
        stmt.bindLong(1, value.recordKey);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<MediaTrack>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE applies to the new values: if they clash with a unique constraint held by
        // another row, that other row is deleted so this one can be written. The final placeholder
        // in WHERE is the current key.
        return "UPDATE OR REPLACE `LRN_MEDIA_TRK_D` SET `PK_TRACKID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`FK_VIDEOID` = ?,`TX_VIDEO_NAME` = ?,`TX_VIDEO_STATUS` = ?,`TX_TYPE` = ?,`DT_LAST_ACCESSED_ON` = ?,`DT_STARTED_ON` = ?,`DT_COMPLETED_ON` = ?,`NU_TIME_SPENT` = ?,`NU_SEEK_TIME` = ?,`NU_ATTEMPTS` = ?,`TX_FILE_PATH` = ?,`NU_CPD_PTS` = ?,`TX_MANDATORY` = ?,`DT_SEQUENCE` = ?,`FK_CURRICULUMID` = ?,`TX_CURR_NAME` = ?,`DT_CURR_START_DATE` = ?,`DT_CURR_END_DATE` = ?,`TX_CURR_CERTIFICATE` = ?,`TX_CURR_STATUS` = ?,`TX_LRN_CURR_STATUS` = ?,`TX_CONT_SEAK_TIME` = ?,`TX_PRE_CONT_STATUS` = ?,`TX_PRE_CONT_TYPE` = ?,`DT_UPDATED_ON` = ?,`TX_V_DOWN_STATUS` = ?,`NU_SYNCED_DATA` = ?,`NU_OFFLINE_TIME_SPENT` = ?,`NU_OFFLINE_ATTEMPTS` = ?,`DT_OFFLINE_STARTED_ON` = ?,`DT_OFFLINE_COMPLETED_ON` = ?,`TX_TYPE_OF_DOC` = ?,`TX_TYPE_MEDIA_PLAYBACK` = ?,`TX_CONTENT_RETIRAL_STATUS` = ?,`TX_CONTENT_RETIRAL_EXPIRY_DATE` = ?,`TX_CONTENT_RETIRAL_EXPIRING_DAYS` = ? WHERE `PK_TRACKID` = ?";
      }

      // Positions 1 to 39 repeat the insert binding, and position 40 feeds the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, MediaTrack value) {
        // PK_TRACKID is set to the same recordKey that WHERE matches, so the key itself stays
        // unchanged.
        stmt.bindLong(1, value.recordKey);
        stmt.bindLong(2, value.learnerId);
        stmt.bindLong(3, value.clientId);
        stmt.bindLong(4, value.videoId);
        if (value.videoName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.videoName);
        }
        if (value.videoStatus == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.videoStatus);
        }
        if (value.type == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.type);
        }
        if (value.lastAccessedOn == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lastAccessedOn);
        }
        if (value.startedOn == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.startedOn);
        }
        if (value.completedOn == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.completedOn);
        }
        stmt.bindLong(11, value.timeSpent);
        stmt.bindLong(12, value.seekTime);
        stmt.bindLong(13, value.attempts);
        if (value.filePath == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.filePath);
        }
        stmt.bindLong(15, value.cpdPoints);
        if (value.mandatory == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.mandatory);
        }
        if (value.sequence == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.sequence);
        }
        // curriculumId is rewritten along with every other column. A full update can therefore
        // move a row to another curriculum, which updateProgress never does.
        stmt.bindLong(18, value.curriculumId);
        if (value.curriculumName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.curriculumName);
        }
        if (value.currStartDate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.currStartDate);
        }
        if (value.currEndDate == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.currEndDate);
        }
        if (value.currCertificate == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.currCertificate);
        }
        if (value.currStatus == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.currStatus);
        }
        if (value.lrnCurrStatus == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.lrnCurrStatus);
        }
        if (value.contSeakTime == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.contSeakTime);
        }
        if (value.preContStatus == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.preContStatus);
        }
        if (value.preContentType == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.preContentType);
        }
        if (value.updatedOn == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.updatedOn);
        }
        stmt.bindLong(29, value.contentDownloadStatus);
        stmt.bindLong(30, value.syncedData);
        stmt.bindLong(31, value.offlineTimeSpent);
        stmt.bindLong(32, value.offlineAttempts);
        if (value.offlineStartedOn == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.offlineStartedOn);
        }
        if (value.offlineCompletedOn == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.offlineCompletedOn);
        }
        if (value.typeOfDoc == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.typeOfDoc);
        }
        if (value.mediaPlayback == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.mediaPlayback);
        }
        if (value.contentRetiralStatus == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.contentRetiralStatus);
        }
        if (value.contentRetiralExpiryDate == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.contentRetiralExpiryDate);
        }
        if (value.contentRetiralExpiringDays == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.contentRetiralExpiringDays);
        }
        // Same recordKey as position 1, so the row that is found is the row that is rewritten. If
        // no row has that key, the update changes zero rows.
        stmt.bindLong(40, value.recordKey);
      }
    };
    // acquire hands out the compiled UPDATE, and release returns it for the next call.
    this.progressUpdateStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The SQL has 21 SET placeholders followed by 4 WHERE placeholders, 25 in all, and
        // updateProgress binds them by position. Columns not named here, such as TX_TYPE,
        // TX_FILE_PATH, NU_SEEK_TIME and NU_OFFLINE_TIME_SPENT, keep their stored values. Rows
        // with FK_CLIENTID 1 are updated along with those of the given client, so one call can
        // change several rows.
        final String _query = "UPDATE LRN_MEDIA_TRK_D SET TX_VIDEO_NAME=?, TX_VIDEO_STATUS=?, DT_LAST_ACCESSED_ON=?, DT_STARTED_ON=?, DT_COMPLETED_ON=?, NU_ATTEMPTS =?, TX_CURR_NAME=?, TX_CURR_STATUS=?, TX_LRN_CURR_STATUS=?, NU_SYNCED_DATA=?, TX_PRE_CONT_STATUS=?, TX_PRE_CONT_TYPE=?, NU_TIME_SPENT=?, NU_OFFLINE_ATTEMPTS=?, DT_OFFLINE_STARTED_ON=?, DT_OFFLINE_COMPLETED_ON=?, TX_TYPE_MEDIA_PLAYBACK=?, TX_CONTENT_RETIRAL_STATUS=?, TX_CONTENT_RETIRAL_EXPIRY_DATE=?, TX_CONT_SEAK_TIME=?, TX_CONTENT_RETIRAL_EXPIRING_DAYS=? WHERE FK_VIDEOID IN(?) AND FK_CURRICULUMID IN(?) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1)) AND FK_LEARNERID IN(?)";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because every column maps to an int or a String, so no type converter is
   * involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Looks up one track by video, learner and client id, also matching rows whose client id is 1.
   * It reads only the first cursor row and returns null when nothing matches. The query has no
   * ORDER BY or LIMIT, so when several rows match, the row returned is whichever one SQLite yields
   * first.
   */
  @Override
  public MediaTrack findByVideoLearnerAndClient(final int learnId, final int clientId,
      final int videoId) {
    // acquire takes a pooled query object sized for 3 arguments. The binds below must follow the
    // placeholder order: video, learner, client.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LRN_MEDIA_TRK_D WHERE FK_VIDEOID IN(?) AND FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN(1)) ", 3);
    _statement.bindLong(1, videoId);
    _statement.bindLong(2, learnId);
    _statement.bindLong(3, clientId);
    // Room check that throws if this blocking call is made while a suspending transaction of this
    // database is active on a different thread.
    database.assertNotSuspendingTransaction();
    // The false argument means the cursor is not copied into memory first, and the null means no
    // cancellation signal is used. The cursor therefore stays open until the finally block closes
    // it.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indices are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException when a column is absent, so a schema mismatch fails here
      // instead of reading the wrong column.
      final int _cursorIndexOfRecordKey = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_TRACKID");
      final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_VIDEOID");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_VIDEO_NAME");
      final int _cursorIndexOfVideoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_VIDEO_STATUS");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE");
      final int _cursorIndexOfLastAccessedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_LAST_ACCESSED_ON");
      final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_STARTED_ON");
      final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_COMPLETED_ON");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_TIME_SPENT");
      final int _cursorIndexOfSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SEEK_TIME");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_ATTEMPTS");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_FILE_PATH");
      final int _cursorIndexOfCpdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CPD_PTS");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MANDATORY");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_SEQUENCE");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CURRICULUMID");
      final int _cursorIndexOfCurriculumName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_NAME");
      final int _cursorIndexOfCurrStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_START_DATE");
      final int _cursorIndexOfCurrEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_END_DATE");
      final int _cursorIndexOfCurrCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_CERTIFICATE");
      final int _cursorIndexOfCurrStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_STATUS");
      final int _cursorIndexOfLrnCurrStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LRN_CURR_STATUS");
      final int _cursorIndexOfContSeakTime = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONT_SEAK_TIME");
      final int _cursorIndexOfPreContStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_STATUS");
      final int _cursorIndexOfPreContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_TYPE");
      final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATED_ON");
      final int _cursorIndexOfContentDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_V_DOWN_STATUS");
      final int _cursorIndexOfSyncedData = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SYNCED_DATA");
      final int _cursorIndexOfOfflineTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_TIME_SPENT");
      final int _cursorIndexOfOfflineAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_ATTEMPTS");
      final int _cursorIndexOfOfflineStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_STARTED_ON");
      final int _cursorIndexOfOfflineCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_COMPLETED_ON");
      final int _cursorIndexOfTypeOfDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE_OF_DOC");
      final int _cursorIndexOfMediaPlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE_MEDIA_PLAYBACK");
      final int _cursorIndexOfContentRetiralStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_STATUS");
      final int _cursorIndexOfContentRetiralExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_EXPIRY_DATE");
      final int _cursorIndexOfContentRetiralExpiringDays = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_EXPIRING_DAYS");
      final MediaTrack _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new MediaTrack();
        // Integer columns are read with getInt to match the int fields of MediaTrack.
        _result.recordKey = _cursor.getInt(_cursorIndexOfRecordKey);
        _result.learnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        _result.clientId = _cursor.getInt(_cursorIndexOfClientId);
        _result.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        // isNull is checked first so that a NULL column yields a null field. Every String field
        // follows this pattern.
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _result.videoName = null;
        } else {
          _result.videoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        if (_cursor.isNull(_cursorIndexOfVideoStatus)) {
          _result.videoStatus = null;
        } else {
          _result.videoStatus = _cursor.getString(_cursorIndexOfVideoStatus);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfLastAccessedOn)) {
          _result.lastAccessedOn = null;
        } else {
          _result.lastAccessedOn = _cursor.getString(_cursorIndexOfLastAccessedOn);
        }
        if (_cursor.isNull(_cursorIndexOfStartedOn)) {
          _result.startedOn = null;
        } else {
          _result.startedOn = _cursor.getString(_cursorIndexOfStartedOn);
        }
        if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
          _result.completedOn = null;
        } else {
          _result.completedOn = _cursor.getString(_cursorIndexOfCompletedOn);
        }
        _result.timeSpent = _cursor.getInt(_cursorIndexOfTimeSpent);
        _result.seekTime = _cursor.getInt(_cursorIndexOfSeekTime);
        _result.attempts = _cursor.getInt(_cursorIndexOfAttempts);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.filePath = null;
        } else {
          _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        // cpdPoints has no null check; a NULL stored in NU_CPD_PTS still reaches an int field
        // through getInt.
        _result.cpdPoints = _cursor.getInt(_cursorIndexOfCpdPoints);
        if (_cursor.isNull(_cursorIndexOfMandatory)) {
          _result.mandatory = null;
        } else {
          _result.mandatory = _cursor.getString(_cursorIndexOfMandatory);
        }
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _result.sequence = null;
        } else {
          _result.sequence = _cursor.getString(_cursorIndexOfSequence);
        }
        _result.curriculumId = _cursor.getInt(_cursorIndexOfCurriculumId);
        if (_cursor.isNull(_cursorIndexOfCurriculumName)) {
          _result.curriculumName = null;
        } else {
          _result.curriculumName = _cursor.getString(_cursorIndexOfCurriculumName);
        }
        if (_cursor.isNull(_cursorIndexOfCurrStartDate)) {
          _result.currStartDate = null;
        } else {
          _result.currStartDate = _cursor.getString(_cursorIndexOfCurrStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfCurrEndDate)) {
          _result.currEndDate = null;
        } else {
          _result.currEndDate = _cursor.getString(_cursorIndexOfCurrEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfCurrCertificate)) {
          _result.currCertificate = null;
        } else {
          _result.currCertificate = _cursor.getString(_cursorIndexOfCurrCertificate);
        }
        if (_cursor.isNull(_cursorIndexOfCurrStatus)) {
          _result.currStatus = null;
        } else {
          _result.currStatus = _cursor.getString(_cursorIndexOfCurrStatus);
        }
        if (_cursor.isNull(_cursorIndexOfLrnCurrStatus)) {
          _result.lrnCurrStatus = null;
        } else {
          _result.lrnCurrStatus = _cursor.getString(_cursorIndexOfLrnCurrStatus);
        }
        if (_cursor.isNull(_cursorIndexOfContSeakTime)) {
          _result.contSeakTime = null;
        } else {
          _result.contSeakTime = _cursor.getString(_cursorIndexOfContSeakTime);
        }
        if (_cursor.isNull(_cursorIndexOfPreContStatus)) {
          _result.preContStatus = null;
        } else {
          _result.preContStatus = _cursor.getString(_cursorIndexOfPreContStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPreContentType)) {
          _result.preContentType = null;
        } else {
          _result.preContentType = _cursor.getString(_cursorIndexOfPreContentType);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
          _result.updatedOn = null;
        } else {
          _result.updatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
        }
        _result.contentDownloadStatus = _cursor.getInt(_cursorIndexOfContentDownloadStatus);
        // syncedData is read as an int. updateProgress writes the same column through its
        // dataSynced argument.
        _result.syncedData = _cursor.getInt(_cursorIndexOfSyncedData);
        _result.offlineTimeSpent = _cursor.getInt(_cursorIndexOfOfflineTimeSpent);
        _result.offlineAttempts = _cursor.getInt(_cursorIndexOfOfflineAttempts);
        if (_cursor.isNull(_cursorIndexOfOfflineStartedOn)) {
          _result.offlineStartedOn = null;
        } else {
          _result.offlineStartedOn = _cursor.getString(_cursorIndexOfOfflineStartedOn);
        }
        if (_cursor.isNull(_cursorIndexOfOfflineCompletedOn)) {
          _result.offlineCompletedOn = null;
        } else {
          _result.offlineCompletedOn = _cursor.getString(_cursorIndexOfOfflineCompletedOn);
        }
        if (_cursor.isNull(_cursorIndexOfTypeOfDoc)) {
          _result.typeOfDoc = null;
        } else {
          _result.typeOfDoc = _cursor.getString(_cursorIndexOfTypeOfDoc);
        }
        if (_cursor.isNull(_cursorIndexOfMediaPlayback)) {
          _result.mediaPlayback = null;
        } else {
          _result.mediaPlayback = _cursor.getString(_cursorIndexOfMediaPlayback);
        }
        if (_cursor.isNull(_cursorIndexOfContentRetiralStatus)) {
          _result.contentRetiralStatus = null;
        } else {
          _result.contentRetiralStatus = _cursor.getString(_cursorIndexOfContentRetiralStatus);
        }
        if (_cursor.isNull(_cursorIndexOfContentRetiralExpiryDate)) {
          _result.contentRetiralExpiryDate = null;
        } else {
          _result.contentRetiralExpiryDate = _cursor.getString(_cursorIndexOfContentRetiralExpiryDate);
        }
        if (_cursor.isNull(_cursorIndexOfContentRetiralExpiringDays)) {
          _result.contentRetiralExpiringDays = null;
        } else {
          _result.contentRetiralExpiringDays = _cursor.getString(_cursorIndexOfContentRetiralExpiringDays);
        }
      } else {
        // No matching row, so callers must handle a null result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on both the normal
      // path and the exception path.
      _cursor.close();
      // After release, the pooled query may be reused by another call, so _statement must not be
      // touched again.
      _statement.release();
    }
  }

  /**
   * Inserts one track. A conflicting row is skipped silently under OR IGNORE, and the transaction
   * is committed either way.
   */
  @Override
  public void insert(final MediaTrack offlineMediaTracks) {
    // Same Room guard as in the finders, checked before the transaction opens.
    database.assertNotSuspendingTransaction();
    // The write runs in its own transaction. If insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls the transaction back.
    database.beginTransaction();
    try {
      insertAdapter.insert(offlineMediaTracks);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns every track of the learner whose client id is the given one or 1, across all videos
   * and curricula. When nothing matches, it returns an empty list, never null.
   */
  @Override
  public List<MediaTrack> findByLearnerAndClient(final int learnId, final int clientId) {
    // Two placeholders, learner first and client second, matching the binds below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LRN_MEDIA_TRK_D WHERE FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN(1)) ", 2);
    _statement.bindLong(1, learnId);
    // clientId is bound once; the literal 1 in the SQL needs no binding.
    _statement.bindLong(2, clientId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfRecordKey = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_TRACKID");
      final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_VIDEOID");
      final int _cursorIndexOfVideoName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_VIDEO_NAME");
      final int _cursorIndexOfVideoStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_VIDEO_STATUS");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE");
      final int _cursorIndexOfLastAccessedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_LAST_ACCESSED_ON");
      final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_STARTED_ON");
      final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_COMPLETED_ON");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_TIME_SPENT");
      final int _cursorIndexOfSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SEEK_TIME");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_ATTEMPTS");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_FILE_PATH");
      final int _cursorIndexOfCpdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CPD_PTS");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MANDATORY");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_SEQUENCE");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CURRICULUMID");
      final int _cursorIndexOfCurriculumName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_NAME");
      final int _cursorIndexOfCurrStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_START_DATE");
      final int _cursorIndexOfCurrEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_END_DATE");
      final int _cursorIndexOfCurrCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_CERTIFICATE");
      final int _cursorIndexOfCurrStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_STATUS");
      final int _cursorIndexOfLrnCurrStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LRN_CURR_STATUS");
      final int _cursorIndexOfContSeakTime = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONT_SEAK_TIME");
      final int _cursorIndexOfPreContStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_STATUS");
      final int _cursorIndexOfPreContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_TYPE");
      final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATED_ON");
      final int _cursorIndexOfContentDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_V_DOWN_STATUS");
      final int _cursorIndexOfSyncedData = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SYNCED_DATA");
      final int _cursorIndexOfOfflineTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_TIME_SPENT");
      final int _cursorIndexOfOfflineAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_ATTEMPTS");
      final int _cursorIndexOfOfflineStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_STARTED_ON");
      final int _cursorIndexOfOfflineCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_COMPLETED_ON");
      final int _cursorIndexOfTypeOfDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE_OF_DOC");
      final int _cursorIndexOfMediaPlayback = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE_MEDIA_PLAYBACK");
      final int _cursorIndexOfContentRetiralStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_STATUS");
      final int _cursorIndexOfContentRetiralExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_EXPIRY_DATE");
      final int _cursorIndexOfContentRetiralExpiringDays = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_EXPIRING_DAYS");
      // The list is sized from getCount so it does not grow while rows are copied; for example, 5
      // matching rows give a capacity of 5.
      final List<MediaTrack> _result = new ArrayList<MediaTrack>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row, including the
      // first, exactly once and returns false when the rows run out.
      while(_cursor.moveToNext()) {
        final MediaTrack _item;
        _item = new MediaTrack();
        // Each row becomes a fresh MediaTrack, filled with the same column mapping as
        // findByVideoLearnerAndClient.
        _item.recordKey = _cursor.getInt(_cursorIndexOfRecordKey);
        _item.learnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        _item.clientId = _cursor.getInt(_cursorIndexOfClientId);
        _item.videoId = _cursor.getInt(_cursorIndexOfVideoId);
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _item.videoName = null;
        } else {
          _item.videoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        if (_cursor.isNull(_cursorIndexOfVideoStatus)) {
          _item.videoStatus = null;
        } else {
          _item.videoStatus = _cursor.getString(_cursorIndexOfVideoStatus);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfLastAccessedOn)) {
          _item.lastAccessedOn = null;
        } else {
          _item.lastAccessedOn = _cursor.getString(_cursorIndexOfLastAccessedOn);
        }
        if (_cursor.isNull(_cursorIndexOfStartedOn)) {
          _item.startedOn = null;
        } else {
          _item.startedOn = _cursor.getString(_cursorIndexOfStartedOn);
        }
        if (_cursor.isNull(_cursorIndexOfCompletedOn)) {
          _item.completedOn = null;
        } else {
          _item.completedOn = _cursor.getString(_cursorIndexOfCompletedOn);
        }
        _item.timeSpent = _cursor.getInt(_cursorIndexOfTimeSpent);
        _item.seekTime = _cursor.getInt(_cursorIndexOfSeekTime);
        _item.attempts = _cursor.getInt(_cursorIndexOfAttempts);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.cpdPoints = _cursor.getInt(_cursorIndexOfCpdPoints);
        if (_cursor.isNull(_cursorIndexOfMandatory)) {
          _item.mandatory = null;
        } else {
          _item.mandatory = _cursor.getString(_cursorIndexOfMandatory);
        }
        if (_cursor.isNull(_cursorIndexOfSequence)) {
          _item.sequence = null;
        } else {
          _item.sequence = _cursor.getString(_cursorIndexOfSequence);
        }
        _item.curriculumId = _cursor.getInt(_cursorIndexOfCurriculumId);
        if (_cursor.isNull(_cursorIndexOfCurriculumName)) {
          _item.curriculumName = null;
        } else {
          _item.curriculumName = _cursor.getString(_cursorIndexOfCurriculumName);
        }
        if (_cursor.isNull(_cursorIndexOfCurrStartDate)) {
          _item.currStartDate = null;
        } else {
          _item.currStartDate = _cursor.getString(_cursorIndexOfCurrStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfCurrEndDate)) {
          _item.currEndDate = null;
        } else {
          _item.currEndDate = _cursor.getString(_cursorIndexOfCurrEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfCurrCertificate)) {
          _item.currCertificate = null;
        } else {
          _item.currCertificate = _cursor.getString(_cursorIndexOfCurrCertificate);
        }
        if (_cursor.isNull(_cursorIndexOfCurrStatus)) {
          _item.currStatus = null;
        } else {
          _item.currStatus = _cursor.getString(_cursorIndexOfCurrStatus);
        }
        if (_cursor.isNull(_cursorIndexOfLrnCurrStatus)) {
          _item.lrnCurrStatus = null;
        } else {
          _item.lrnCurrStatus = _cursor.getString(_cursorIndexOfLrnCurrStatus);
        }
        if (_cursor.isNull(_cursorIndexOfContSeakTime)) {
          _item.contSeakTime = null;
        } else {
          _item.contSeakTime = _cursor.getString(_cursorIndexOfContSeakTime);
        }
        if (_cursor.isNull(_cursorIndexOfPreContStatus)) {
          _item.preContStatus = null;
        } else {
          _item.preContStatus = _cursor.getString(_cursorIndexOfPreContStatus);
        }
        if (_cursor.isNull(_cursorIndexOfPreContentType)) {
          _item.preContentType = null;
        } else {
          _item.preContentType = _cursor.getString(_cursorIndexOfPreContentType);
        }
        if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
          _item.updatedOn = null;
        } else {
          _item.updatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
        }
        _item.contentDownloadStatus = _cursor.getInt(_cursorIndexOfContentDownloadStatus);
        _item.syncedData = _cursor.getInt(_cursorIndexOfSyncedData);
        _item.offlineTimeSpent = _cursor.getInt(_cursorIndexOfOfflineTimeSpent);
        _item.offlineAttempts = _cursor.getInt(_cursorIndexOfOfflineAttempts);
        if (_cursor.isNull(_cursorIndexOfOfflineStartedOn)) {
          _item.offlineStartedOn = null;
        } else {
          _item.offlineStartedOn = _cursor.getString(_cursorIndexOfOfflineStartedOn);
        }
        if (_cursor.isNull(_cursorIndexOfOfflineCompletedOn)) {
          _item.offlineCompletedOn = null;
        } else {
          _item.offlineCompletedOn = _cursor.getString(_cursorIndexOfOfflineCompletedOn);
        }
        if (_cursor.isNull(_cursorIndexOfTypeOfDoc)) {
          _item.typeOfDoc = null;
        } else {
          _item.typeOfDoc = _cursor.getString(_cursorIndexOfTypeOfDoc);
        }
        if (_cursor.isNull(_cursorIndexOfMediaPlayback)) {
          _item.mediaPlayback = null;
        } else {
          _item.mediaPlayback = _cursor.getString(_cursorIndexOfMediaPlayback);
        }
        if (_cursor.isNull(_cursorIndexOfContentRetiralStatus)) {
          _item.contentRetiralStatus = null;
        } else {
          _item.contentRetiralStatus = _cursor.getString(_cursorIndexOfContentRetiralStatus);
        }
        if (_cursor.isNull(_cursorIndexOfContentRetiralExpiryDate)) {
          _item.contentRetiralExpiryDate = null;
        } else {
          _item.contentRetiralExpiryDate = _cursor.getString(_cursorIndexOfContentRetiralExpiryDate);
        }
        if (_cursor.isNull(_cursorIndexOfContentRetiralExpiringDays)) {
          _item.contentRetiralExpiringDays = null;
        } else {
          _item.contentRetiralExpiringDays = _cursor.getString(_cursorIndexOfContentRetiralExpiringDays);
        }
        _result.add(_item);
      }
      // Rows keep the order in which SQLite yields them, since the query sets no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Removes the row whose PK_TRACKID equals offlineMediaTrack.recordKey. The count returned by
   * handle is dropped, so the caller cannot tell whether a row was actually removed.
   */
  @Override
  public void delete(final MediaTrack offlineMediaTrack) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(offlineMediaTrack);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * This uses the INSERT OR REPLACE adapter. A row that clashes on the key or the unique index is
   * replaced by the new values.
   */
  @Override
  public void insertOrReplace(final MediaTrack offlineMediaTracks) {
    // Same transaction pattern as insert; only the adapter's conflict clause differs.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertReplaceAdapter.insert(offlineMediaTracks);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Overwrites all 39 columns of the row keyed by recordKey with the object's values. Null fields
   * store NULL and primitive fields store their value, even 0, so the caller should pass a fully
   * loaded object.
   */
  @Override
  public void update(final MediaTrack offlineMediaTracks) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds all 40 parameters and runs the UPDATE; its row count is not returned.
      updateAdapter.handle(offlineMediaTracks);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Updates the progress columns of the rows matching video, curriculum, learner and client (or
   * client 1) without loading them first. Unlike update, it touches only the 21 columns named in
   * the SQL and matches on ids rather than on PK_TRACKID.
   */
  @Override
  public void updateProgress(final String contentName, final String status,
      final String lastAccessedOn, final String dtStartedOn, final String dtCompletedOn,
      final int attempts, final String currName, final String currStatus,
      final String lrnCurrStatus, final int dataSynced, final String preContStatus,
      final String preContType, final int timeSpent, final int offlineAttempts,
      final String offlineStartedOn, final String offlineCompletedOn, final String mediaPlayback,
      final int videoId, final int currId, final int clientId, final int learnerID,
      final String retiralStatus, final String retiralExpiaryDate, final String retiralExpiaryDays,
      final String seekTime) {
    // Checked before acquire, so if this throws there is no statement to release.
    database.assertNotSuspendingTransaction();
    // Acquires the shared compiled statement. Values left from an earlier call are overwritten,
    // because all 25 positions are bound below.
    final SupportSQLiteStatement _stmt = progressUpdateStatement.acquire();
    // _argIndex follows the placeholder order in the SQL, not the order of the method's
    // parameters.
    int _argIndex = 1;
    if (contentName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentName);
    }
    _argIndex = 2;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 3;
    if (lastAccessedOn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastAccessedOn);
    }
    _argIndex = 4;
    if (dtStartedOn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtStartedOn);
    }
    _argIndex = 5;
    if (dtCompletedOn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtCompletedOn);
    }
    // attempts and the other int arguments are bound as numbers with no null case.
    _argIndex = 6;
    _stmt.bindLong(_argIndex, attempts);
    _argIndex = 7;
    if (currName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currName);
    }
    _argIndex = 8;
    if (currStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currStatus);
    }
    _argIndex = 9;
    if (lrnCurrStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lrnCurrStatus);
    }
    _argIndex = 10;
    _stmt.bindLong(_argIndex, dataSynced);
    _argIndex = 11;
    if (preContStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preContStatus);
    }
    _argIndex = 12;
    if (preContType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preContType);
    }
    // timeSpent fills NU_TIME_SPENT, not an offline column, while offlineAttempts at the next
    // position fills NU_OFFLINE_ATTEMPTS.
    _argIndex = 13;
    _stmt.bindLong(_argIndex, timeSpent);
    _argIndex = 14;
    _stmt.bindLong(_argIndex, offlineAttempts);
    _argIndex = 15;
    if (offlineStartedOn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, offlineStartedOn);
    }
    _argIndex = 16;
    if (offlineCompletedOn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, offlineCompletedOn);
    }
    _argIndex = 17;
    if (mediaPlayback == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mediaPlayback);
    }
    _argIndex = 18;
    if (retiralStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, retiralStatus);
    }
    _argIndex = 19;
    if (retiralExpiaryDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, retiralExpiaryDate);
    }
    // Position 20 is TX_CONT_SEAK_TIME, so seekTime, the method's last parameter, is bound here
    // before retiralExpiaryDays, which comes earlier in the signature. Swapping these two indices
    // would write each value into the other's column.
    _argIndex = 20;
    if (seekTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, seekTime);
    }
    // Position 21, TX_CONTENT_RETIRAL_EXPIRING_DAYS, is the last SET value.
    _argIndex = 21;
    if (retiralExpiaryDays == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, retiralExpiaryDays);
    }
    // Positions 22 to 25 feed the WHERE clause in its own order: video, curriculum, client,
    // learner.
    _argIndex = 22;
    _stmt.bindLong(_argIndex, videoId);
    _argIndex = 23;
    _stmt.bindLong(_argIndex, currId);
    _argIndex = 24;
    // Rows with FK_CLIENTID 1 match whatever client id is bound here.
    _stmt.bindLong(_argIndex, clientId);
    _argIndex = 25;
    _stmt.bindLong(_argIndex, learnerID);
    // All binding happens before the transaction opens; only the execution runs inside it.
    database.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows changed, and that number is dropped, so
      // zero matching rows is not reported as an error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // release runs in finally after endTransaction, so the shared statement is returned even
      // when the update throws.
      progressUpdateStatement.release(_stmt);
    }
  }
}
