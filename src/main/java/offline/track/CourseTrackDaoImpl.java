/*
 * Stores and reads course tracking rows in the SQLite table LRN_COURSE_TRK_D through a Room
 * database, implementing CourseTrackDao. The constructor builds four reusable statements once: an
 * insert, a delete by key, a full-row update by key, and a partial progress update keyed by
 * course, curriculum, client and learner. Each write method first checks it is not inside a
 * suspending transaction, then opens a transaction, runs one of these statements and marks success
 * before ending, so a thrown exception rolls the write back. The two finders run their own queries
 * and copy 42 columns of each row, by column name, into CourseTrackEntity fields.
 */
package offline.track;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one database handle and four statement helpers. All are created in the constructor and are
 * final, so every method call on an instance shares them. Each helper keeps its own SQL and
 * binding logic, and the methods below only choose which helper to run and wrap it in a
 * transaction.
 */
public final class CourseTrackDaoImpl implements CourseTrackDao {
  /**
   * Database that every statement and query runs against. It also supplies the transaction calls
   * and the suspending-transaction check that each method uses.
   */
  public final RoomDatabase database;

  /**
   * Builds and binds the INSERT OR IGNORE statement for whole entities. Both insertRecord and
   * insertRecords use it.
   */
  public final EntityInsertionAdapter<CourseTrackEntity> insertionAdapter;

  /**
   * Deletes a row matched only on PK_TRACKID. No other entity field is bound, so only trackId has
   * to be correct for a delete.
   */
  public final EntityDeletionOrUpdateAdapter<CourseTrackEntity> deletionAdapter;

  /**
   * Rewrites every column of the row whose PK_TRACKID equals the entity's trackId. Used by
   * updateRecord.
   */
  public final EntityDeletionOrUpdateAdapter<CourseTrackEntity> updateAdapter;

  /**
   * Shared UPDATE that rewrites progress columns for rows matched by course, curriculum, client
   * and learner ids. updateCourseProgress acquires it before binding and releases it afterwards.
   */
  public final SharedSQLiteStatement updateProgressStatement;

  /**
   * Creates the statement helpers that the methods below share. No query runs here; each helper
   * only describes its SQL and how to bind an entity.
   */
  public CourseTrackDaoImpl(final RoomDatabase database) {
    this.database = database;
    // The anonymous adapter supplies the SQL text and a bind method. The base adapter compiles
    // that SQL and calls bind for each entity handed to insert.
    this.insertionAdapter = new EntityInsertionAdapter<CourseTrackEntity>(database) {
      @Override
      public String createQuery() {
        // With INSERT OR IGNORE, a row that breaks a constraint, such as an existing PK_TRACKID,
        // is skipped without an error, and the stored row stays as it was. nullif(?, 0) turns a
        // trackId of 0 into NULL. For example, an entity with trackId 0 is inserted with a NULL
        // key, and SQLite replaces that NULL with a new rowid when PK_TRACKID is an integer
        // primary key. An entity with trackId 12 is stored under 12.
        return "INSERT OR IGNORE INTO `LRN_COURSE_TRK_D` (`PK_TRACKID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_COURSEID`,`TX_COURSE_NAME`,`TX_COURSE_STATUS`,`TX_COURSE_ACCESS_STATUS`,`TX_TYPE`,`DT_LAST_ACCESSED_ON`,`DT_STARTED_ON`,`DT_COMPLETED_ON`,`NU_TIME_SPENT`,`NU_SEEK_TIME`,`NU_SEEK_HOURS`,`NU_ATTEMPTS`,`TX_ONLINE_FILE_PATH`,`TX_OFFLINE_FILE_PATH`,`NU_CPD_PTS`,`TX_MANDATORY`,`DT_SEQUENCE`,`FK_CURRICULUMID`,`TX_CURR_NAME`,`TX_COURSE_IMAGE`,`TX_COURSE_SCODATA`,`TX_NUMBEROFDAYS`,`TX_PRE_CONT_STATUS`,`TX_PRE_CONT_TYPE`,`DT_UPDATED_ON`,`TX_CRS_DOWN_STATUS`,`DT_CURR_START_DATE`,`DT_CURR_END_DATE`,`TX_CURR_CERTIFICATE`,`TX_CURR_STATUS`,`NU_SYNCED_DATA`,`NU_OFFLINE_TIME_SPENT`,`NU_OFFLINE_ATTEMPTS`,`DT_OFFLINE_STARTED_ON`,`DT_OFFLINE_COMPLETED_ON`,`NU_UNZIP_FILE`,`TX_CONTENT_RETIRAL_STATUS`,`TX_CONTENT_RETIRAL_EXPIRY_DATE`,`TX_CONTENT_RETIRAL_EXPIRING_DAYS`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Runs once per inserted entity and must bind all 42 placeholders, because the insert writes
      // every listed column.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CourseTrackEntity entity) {
        // Placeholders follow the order of the column list above, so index 1 is PK_TRACKID and
        // index 42 is TX_CONTENT_RETIRAL_EXPIRING_DAYS. Adding or moving a column means
        // renumbering every later bind, both here and in the update adapter.
        statement.bindLong(1, entity.trackId);
        statement.bindLong(2, entity.learnerId);
        statement.bindLong(3, entity.clientId);
        statement.bindLong(4, entity.courseId);
        // A null String field is bound as SQL NULL, because bindString rejects null. The same
        // check repeats for every text field below, so a Java null is stored as NULL rather than
        // as text.
        if (entity.courseName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.courseName);
        }
        if (entity.courseStatus == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.courseStatus);
        }
        if (entity.courseAccessStatus == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.courseAccessStatus);
        }
        if (entity.type == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.type);
        }
        // Date columns such as DT_LAST_ACCESSED_ON are stored as text. The values are taken
        // straight from String fields, with no parsing or formatting.
        if (entity.lastAccessedOn == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.lastAccessedOn);
        }
        if (entity.startedOn == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.startedOn);
        }
        if (entity.completedOn == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.completedOn);
        }
        // Indexes 12 to 15 are numeric columns bound with bindLong and no null check, so these
        // columns always receive a number.
        statement.bindLong(12, entity.timeSpent);
        statement.bindLong(13, entity.seekTime);
        statement.bindLong(14, entity.seekTimeHours);
        statement.bindLong(15, entity.attempts);
        if (entity.onlineFilePath == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.onlineFilePath);
        }
        if (entity.offlineFilePath == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.offlineFilePath);
        }
        // cpdPoints sits alone at index 18, between two runs of text columns. The number and text
        // binds interleave exactly as the column list does.
        statement.bindLong(18, entity.cpdPoints);
        if (entity.mandatory == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.mandatory);
        }
        if (entity.sequence == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.sequence);
        }
        // curriculumId fills FK_CURRICULUMID at index 21 as a number, while the curriculum name
        // and dates around it are text.
        statement.bindLong(21, entity.curriculumId);
        if (entity.currName == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.currName);
        }
        if (entity.courseImagePath == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.courseImagePath);
        }
        if (entity.courseScoData == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.courseScoData);
        }
        // numberOfDays is written as text into TX_NUMBEROFDAYS, not as a number.
        if (entity.numberOfDays == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.numberOfDays);
        }
        if (entity.preContentStatus == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.preContentStatus);
        }
        if (entity.preContentType == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.preContentType);
        }
        if (entity.updatedOn == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.updatedOn);
        }
        if (entity.courseDownloadStatus == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.courseDownloadStatus);
        }
        if (entity.currStartDate == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.currStartDate);
        }
        if (entity.currEndDate == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.currEndDate);
        }
        if (entity.currCertificate == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.currCertificate);
        }
        if (entity.currStatus == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.currStatus);
        }
        // Indexes 34 to 36 are more numeric columns, bound the same way as indexes 12 to 15.
        statement.bindLong(34, entity.syncedData);
        statement.bindLong(35, entity.offlineTimeSpent);
        statement.bindLong(36, entity.offlineAttempts);
        if (entity.offlineStartedOn == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.offlineStartedOn);
        }
        if (entity.offlineCompletedOn == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.offlineCompletedOn);
        }
        // fileUnZipped fills NU_UNZIP_FILE at index 39. It is the last numeric column, just before
        // the three retiral text columns.
        statement.bindLong(39, entity.fileUnZipped);
        if (entity.contentRetiralStatus == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.contentRetiralStatus);
        }
        if (entity.contentRetiralExpiryDate == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.contentRetiralExpiryDate);
        }
        // Index 42 is the last placeholder. The VALUES list holds exactly 42 markers, with the
        // first wrapped in nullif.
        if (entity.contentRetiralExpiringDays == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.contentRetiralExpiringDays);
        }
      }
    };
    // Delete helper. Its handle method binds one entity and runs the statement.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CourseTrackEntity>(database) {
      @Override
      public String createQuery() {
        // Only the key is compared. Deleting an entity whose trackId matches no row changes
        // nothing and raises no error.
        return "DELETE FROM `LRN_COURSE_TRK_D` WHERE `PK_TRACKID` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CourseTrackEntity entity) {
        // The single placeholder comes from trackId. The entity's other fields play no part in the
        // delete.
        statement.bindLong(1, entity.trackId);
      }
    };
    // Update helper. Its handle method binds the entity's values and its key, then runs the
    // statement.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CourseTrackEntity>(database) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement on a constraint violation and throws. The enclosing
        // transaction in updateRecord is then never marked successful. The SET list has 42
        // placeholders in the insert's column order, and the WHERE clause adds a 43rd for the key.
        return "UPDATE OR ABORT `LRN_COURSE_TRK_D` SET `PK_TRACKID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`FK_COURSEID` = ?,`TX_COURSE_NAME` = ?,`TX_COURSE_STATUS` = ?,`TX_COURSE_ACCESS_STATUS` = ?,`TX_TYPE` = ?,`DT_LAST_ACCESSED_ON` = ?,`DT_STARTED_ON` = ?,`DT_COMPLETED_ON` = ?,`NU_TIME_SPENT` = ?,`NU_SEEK_TIME` = ?,`NU_SEEK_HOURS` = ?,`NU_ATTEMPTS` = ?,`TX_ONLINE_FILE_PATH` = ?,`TX_OFFLINE_FILE_PATH` = ?,`NU_CPD_PTS` = ?,`TX_MANDATORY` = ?,`DT_SEQUENCE` = ?,`FK_CURRICULUMID` = ?,`TX_CURR_NAME` = ?,`TX_COURSE_IMAGE` = ?,`TX_COURSE_SCODATA` = ?,`TX_NUMBEROFDAYS` = ?,`TX_PRE_CONT_STATUS` = ?,`TX_PRE_CONT_TYPE` = ?,`DT_UPDATED_ON` = ?,`TX_CRS_DOWN_STATUS` = ?,`DT_CURR_START_DATE` = ?,`DT_CURR_END_DATE` = ?,`TX_CURR_CERTIFICATE` = ?,`TX_CURR_STATUS` = ?,`NU_SYNCED_DATA` = ?,`NU_OFFLINE_TIME_SPENT` = ?,`NU_OFFLINE_ATTEMPTS` = ?,`DT_OFFLINE_STARTED_ON` = ?,`DT_OFFLINE_COMPLETED_ON` = ?,`NU_UNZIP_FILE` = ?,`TX_CONTENT_RETIRAL_STATUS` = ?,`TX_CONTENT_RETIRAL_EXPIRY_DATE` = ?,`TX_CONTENT_RETIRAL_EXPIRING_DAYS` = ? WHERE `PK_TRACKID` = ?";
      }

      // Binds 43 values, one more than the insert, because the key appears in both the SET list
      // and the WHERE clause.
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final CourseTrackEntity entity) {
        // Indexes 1 to 42 mirror the insert adapter's binds, so the two must change together.
        // PK_TRACKID is set to the same trackId used in the WHERE clause, so the key itself never
        // changes.
        statement.bindLong(1, entity.trackId);
        statement.bindLong(2, entity.learnerId);
        statement.bindLong(3, entity.clientId);
        statement.bindLong(4, entity.courseId);
        if (entity.courseName == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.courseName);
        }
        if (entity.courseStatus == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.courseStatus);
        }
        if (entity.courseAccessStatus == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.courseAccessStatus);
        }
        if (entity.type == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.type);
        }
        if (entity.lastAccessedOn == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.lastAccessedOn);
        }
        if (entity.startedOn == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.startedOn);
        }
        if (entity.completedOn == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.completedOn);
        }
        statement.bindLong(12, entity.timeSpent);
        statement.bindLong(13, entity.seekTime);
        statement.bindLong(14, entity.seekTimeHours);
        statement.bindLong(15, entity.attempts);
        if (entity.onlineFilePath == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.onlineFilePath);
        }
        if (entity.offlineFilePath == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.offlineFilePath);
        }
        statement.bindLong(18, entity.cpdPoints);
        if (entity.mandatory == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.mandatory);
        }
        if (entity.sequence == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.sequence);
        }
        statement.bindLong(21, entity.curriculumId);
        if (entity.currName == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.currName);
        }
        if (entity.courseImagePath == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.courseImagePath);
        }
        if (entity.courseScoData == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.courseScoData);
        }
        if (entity.numberOfDays == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.numberOfDays);
        }
        if (entity.preContentStatus == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.preContentStatus);
        }
        if (entity.preContentType == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.preContentType);
        }
        if (entity.updatedOn == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.updatedOn);
        }
        if (entity.courseDownloadStatus == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.courseDownloadStatus);
        }
        if (entity.currStartDate == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.currStartDate);
        }
        if (entity.currEndDate == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.currEndDate);
        }
        if (entity.currCertificate == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.currCertificate);
        }
        if (entity.currStatus == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.currStatus);
        }
        statement.bindLong(34, entity.syncedData);
        statement.bindLong(35, entity.offlineTimeSpent);
        statement.bindLong(36, entity.offlineAttempts);
        if (entity.offlineStartedOn == null) {
          statement.bindNull(37);
        } else {
          statement.bindString(37, entity.offlineStartedOn);
        }
        if (entity.offlineCompletedOn == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.offlineCompletedOn);
        }
        statement.bindLong(39, entity.fileUnZipped);
        if (entity.contentRetiralStatus == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.contentRetiralStatus);
        }
        if (entity.contentRetiralExpiryDate == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.contentRetiralExpiryDate);
        }
        if (entity.contentRetiralExpiringDays == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.contentRetiralExpiringDays);
        }
        // Index 43 fills the WHERE placeholder. For trackId 12 the statement sets PK_TRACKID = 12
        // and so on, WHERE PK_TRACKID = 12. A trackId with no stored row updates nothing.
        statement.bindLong(43, entity.trackId);
      }
    };
    // Shared statement whose SQL is fixed and whose arguments are bound by updateCourseProgress on
    // each call.
    this.updateProgressStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Each IN(?) holds one value, so it acts as an equality test. The client test also accepts
        // FK_CLIENTID 1: with clientId 7, rows whose client is 7 and rows whose client is 1 are
        // both updated. Every row that matches all four tests changes, not just one. The 21 SET
        // placeholders come before the four WHERE placeholders, 25 in all.
        final String query = "UPDATE LRN_COURSE_TRK_D SET TX_COURSE_NAME=?, TX_COURSE_STATUS=?, TX_COURSE_SCODATA=?, DT_LAST_ACCESSED_ON=?, DT_STARTED_ON=?, DT_COMPLETED_ON=?, NU_ATTEMPTS =?, TX_CURR_NAME=?, TX_CURR_STATUS=?, NU_SYNCED_DATA=?, TX_PRE_CONT_STATUS=?, TX_PRE_CONT_TYPE=?, NU_TIME_SPENT=?, NU_OFFLINE_TIME_SPENT=?, NU_OFFLINE_ATTEMPTS=?, DT_OFFLINE_STARTED_ON=?, DT_OFFLINE_COMPLETED_ON=?, TX_CONTENT_RETIRAL_STATUS=?, TX_CONTENT_RETIRAL_EXPIRY_DATE=?, TX_CONTENT_RETIRAL_EXPIRING_DAYS=?, NU_SEEK_TIME=?  WHERE FK_COURSEID IN(?) AND FK_CURRICULUMID IN(?) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1)) AND FK_LEARNERID IN(?)";
        return query;
      }
    };
  }

  /**
   * Overwrites the progress columns of existing rows with the given values. It never inserts, so
   * when no row matches, nothing is written. videoId is matched against FK_COURSEID and currId
   * against FK_CURRICULUMID. The number of changed rows is not passed back to the caller.
   */
  @Override
  public void updateCourseProgress(final String contentName, final String scoData,
      final String status, final String lastAccessedOn, final String dtStartedOn,
      final String dtCompletedOn, final int attempts, final String currName, final String currStatus,
      final int dataSynced, final String preContStatus, final String preContType,
      final int timeSpent, final int offlineTimeSpent, final int offlineAttempts,
      final String offlineStartedOn, final String offlineCompletedOn, final int videoId,
      final int currId, final int clientId, final int learnerID, final String retiralStatus,
      final String retiralExpiaryDate, final String retiralExpiaryDays,
      final int seekTime) {
    // Throws IllegalStateException when called from within a suspending Room transaction's
    // coroutine context, where this blocking call is not allowed. The check runs before the
    // statement is acquired.
    database.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. It must be released in the finally block below so later
    // calls can take it again. Every placeholder is rebound on each call.
    final SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
    // Binds follow placeholder order in the SQL, not parameter order. contentName goes to
    // TX_COURSE_NAME at index 1, status to TX_COURSE_STATUS at 2 and scoData to TX_COURSE_SCODATA
    // at 3, although scoData is declared before status. A null argument writes NULL into the
    // column; it does not leave the stored value unchanged.
    if (contentName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, contentName);
    }
    if (status == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, status);
    }
    if (scoData == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, scoData);
    }
    if (lastAccessedOn == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, lastAccessedOn);
    }
    if (dtStartedOn == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, dtStartedOn);
    }
    if (dtCompletedOn == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindString(6, dtCompletedOn);
    }
    // attempts fills NU_ATTEMPTS at index 7. The int parameters are bound directly and so are
    // never NULL.
    _stmt.bindLong(7, attempts);
    if (currName == null) {
      _stmt.bindNull(8);
    } else {
      _stmt.bindString(8, currName);
    }
    if (currStatus == null) {
      _stmt.bindNull(9);
    } else {
      _stmt.bindString(9, currStatus);
    }
    // dataSynced is written to NU_SYNCED_DATA at index 10, between the curriculum text values and
    // the pre-content text values.
    _stmt.bindLong(10, dataSynced);
    if (preContStatus == null) {
      _stmt.bindNull(11);
    } else {
      _stmt.bindString(11, preContStatus);
    }
    if (preContType == null) {
      _stmt.bindNull(12);
    } else {
      _stmt.bindString(12, preContType);
    }
    // Indexes 13 to 15 set NU_TIME_SPENT, NU_OFFLINE_TIME_SPENT and NU_OFFLINE_ATTEMPTS. Each
    // value replaces the stored one rather than being added to it, so callers pass running totals.
    _stmt.bindLong(13, timeSpent);
    _stmt.bindLong(14, offlineTimeSpent);
    _stmt.bindLong(15, offlineAttempts);
    if (offlineStartedOn == null) {
      _stmt.bindNull(16);
    } else {
      _stmt.bindString(16, offlineStartedOn);
    }
    if (offlineCompletedOn == null) {
      _stmt.bindNull(17);
    } else {
      _stmt.bindString(17, offlineCompletedOn);
    }
    // The three retiral values fill indexes 18 to 20. A null argument clears the stored column to
    // NULL.
    if (retiralStatus == null) {
      _stmt.bindNull(18);
    } else {
      _stmt.bindString(18, retiralStatus);
    }
    if (retiralExpiaryDate == null) {
      _stmt.bindNull(19);
    } else {
      _stmt.bindString(19, retiralExpiaryDate);
    }
    if (retiralExpiaryDays == null) {
      _stmt.bindNull(20);
    } else {
      _stmt.bindString(20, retiralExpiaryDays);
    }
    // seekTime is the last SET value, at index 21. Some other columns, such as
    // TX_COURSE_ACCESS_STATUS and NU_SEEK_HOURS, are not in the SET list and keep their stored
    // values.
    _stmt.bindLong(21, seekTime);
    // Indexes 22 to 25 must stay in the WHERE order course, curriculum, client, learner. Swapping
    // two of them would match different rows without any error.
    _stmt.bindLong(22, videoId);
    _stmt.bindLong(23, currId);
    _stmt.bindLong(24, clientId);
    _stmt.bindLong(25, learnerID);
    // The single update runs in its own transaction. setTransactionSuccessful is reached only when
    // executeUpdateDelete returns normally, so an exception leaves the transaction unmarked and
    // endTransaction rolls it back.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Release runs after endTransaction, even when the update throws, and returns the statement
      // for reuse by the next call.
      updateProgressStatement.release(_stmt);
    }
  }

  /**
   * Inserts one entity. A row skipped by INSERT OR IGNORE gives the caller no sign that it was
   * skipped.
   */
  @Override
  public void insertRecord(final CourseTrackEntity offlineMediaTracks) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Binds and runs the insert adapter's statement inside the transaction opened above.
      insertionAdapter.insert(offlineMediaTracks);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Inserts the given entities in one transaction, so if any insert throws, none of them is kept.
   * An empty argument list commits an empty transaction. An entity that collides with a stored key
   * is skipped on its own, and the rest are still inserted.
   */
  @Override
  public void insertRecords(final CourseTrackEntity... offlineMediaTracks) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Each entity is bound and executed in turn on the same compiled statement.
      insertionAdapter.insert(offlineMediaTracks);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Deletes the row whose PK_TRACKID equals the entity's trackId, inside a transaction that
   * commits only if the delete returns normally.
   */
  @Override
  public void deleteRecord(final CourseTrackEntity offlineMediaTrack) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deletionAdapter.handle(offlineMediaTrack);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Replaces every stored column of the row keyed by trackId with the entity's values, nulls
   * included. An entity with no stored row changes nothing.
   */
  @Override
  public void updateRecord(final CourseTrackEntity offlineCourseTrack) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(offlineCourseTrack);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the row for one course and learner whose client is either the given one or client 1.
   * Returns null when no row matches.
   */
  @Override
  public CourseTrackEntity findByCourseAndLearner(final int learnId, final int clientId,
      final int contentId) {
    // Arguments bind in SQL order: contentId first, then learnId, then clientId, though the method
    // lists learnId first. There is no ORDER BY, so when both a client-specific row and a client-1
    // row match, the query does not fix which one comes first.
    final String _sql = "SELECT * FROM LRN_COURSE_TRK_D WHERE FK_COURSEID IN(?) AND FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
    // Takes a pooled query object sized for three arguments. The finally block releases it back to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, contentId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, learnId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, clientId);
    // Runs after binding but before the query, so a call from a suspending transaction throws
    // without touching the database.
    database.assertNotSuspendingTransaction();
    // false asks for the cursor as returned rather than a copy, and null passes no cancellation
    // signal. The cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // throws IllegalArgumentException, so these 42 names must match the table exactly.
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_TRACKID");
      final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_COURSEID");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_NAME");
      final int _cursorIndexOfCourseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_STATUS");
      final int _cursorIndexOfCourseAccessStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_ACCESS_STATUS");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE");
      final int _cursorIndexOfLastAccessedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_LAST_ACCESSED_ON");
      final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_STARTED_ON");
      final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_COMPLETED_ON");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_TIME_SPENT");
      final int _cursorIndexOfSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SEEK_TIME");
      final int _cursorIndexOfSeekTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SEEK_HOURS");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_ATTEMPTS");
      final int _cursorIndexOfOnlineFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_ONLINE_FILE_PATH");
      final int _cursorIndexOfOfflineFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_OFFLINE_FILE_PATH");
      final int _cursorIndexOfCpdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CPD_PTS");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MANDATORY");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_SEQUENCE");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CURRICULUMID");
      final int _cursorIndexOfCurrName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_NAME");
      final int _cursorIndexOfCourseImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_IMAGE");
      final int _cursorIndexOfCourseScoData = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_SCODATA");
      final int _cursorIndexOfNumberOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_NUMBEROFDAYS");
      final int _cursorIndexOfPreContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_STATUS");
      final int _cursorIndexOfPreContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_TYPE");
      final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATED_ON");
      final int _cursorIndexOfCourseDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CRS_DOWN_STATUS");
      final int _cursorIndexOfCurrStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_START_DATE");
      final int _cursorIndexOfCurrEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_END_DATE");
      final int _cursorIndexOfCurrCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_CERTIFICATE");
      final int _cursorIndexOfCurrStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_STATUS");
      final int _cursorIndexOfSyncedData = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SYNCED_DATA");
      final int _cursorIndexOfOfflineTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_TIME_SPENT");
      final int _cursorIndexOfOfflineAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_ATTEMPTS");
      final int _cursorIndexOfOfflineStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_STARTED_ON");
      final int _cursorIndexOfOfflineCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_COMPLETED_ON");
      final int _cursorIndexOfFileUnZipped = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_UNZIP_FILE");
      final int _cursorIndexOfContentRetiralStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_STATUS");
      final int _cursorIndexOfContentRetiralExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_EXPIRY_DATE");
      final int _cursorIndexOfContentRetiralExpiringDays = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_EXPIRING_DAYS");
      // Only the first row becomes an entity. Any further matching rows are ignored.
      final CourseTrackEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new CourseTrackEntity();
        // The four id columns are read with getInt and no null check. Text columns below are
        // tested with isNull first, so a stored NULL stays a Java null.
        _result.trackId = _cursor.getInt(_cursorIndexOfTrackId);
        _result.learnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        _result.clientId = _cursor.getInt(_cursorIndexOfClientId);
        _result.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _result.courseName = null;
        } else {
          _result.courseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfCourseStatus)) {
          _result.courseStatus = null;
        } else {
          _result.courseStatus = _cursor.getString(_cursorIndexOfCourseStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCourseAccessStatus)) {
          _result.courseAccessStatus = null;
        } else {
          _result.courseAccessStatus = _cursor.getString(_cursorIndexOfCourseAccessStatus);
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
        // The time, seek and attempt counts are read as integers, in the same order as the insert
        // binds them.
        _result.timeSpent = _cursor.getInt(_cursorIndexOfTimeSpent);
        _result.seekTime = _cursor.getInt(_cursorIndexOfSeekTime);
        _result.seekTimeHours = _cursor.getInt(_cursorIndexOfSeekTimeHours);
        _result.attempts = _cursor.getInt(_cursorIndexOfAttempts);
        if (_cursor.isNull(_cursorIndexOfOnlineFilePath)) {
          _result.onlineFilePath = null;
        } else {
          _result.onlineFilePath = _cursor.getString(_cursorIndexOfOnlineFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfOfflineFilePath)) {
          _result.offlineFilePath = null;
        } else {
          _result.offlineFilePath = _cursor.getString(_cursorIndexOfOfflineFilePath);
        }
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
        if (_cursor.isNull(_cursorIndexOfCurrName)) {
          _result.currName = null;
        } else {
          _result.currName = _cursor.getString(_cursorIndexOfCurrName);
        }
        if (_cursor.isNull(_cursorIndexOfCourseImagePath)) {
          _result.courseImagePath = null;
        } else {
          _result.courseImagePath = _cursor.getString(_cursorIndexOfCourseImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfCourseScoData)) {
          _result.courseScoData = null;
        } else {
          _result.courseScoData = _cursor.getString(_cursorIndexOfCourseScoData);
        }
        if (_cursor.isNull(_cursorIndexOfNumberOfDays)) {
          _result.numberOfDays = null;
        } else {
          _result.numberOfDays = _cursor.getString(_cursorIndexOfNumberOfDays);
        }
        if (_cursor.isNull(_cursorIndexOfPreContentStatus)) {
          _result.preContentStatus = null;
        } else {
          _result.preContentStatus = _cursor.getString(_cursorIndexOfPreContentStatus);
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
        if (_cursor.isNull(_cursorIndexOfCourseDownloadStatus)) {
          _result.courseDownloadStatus = null;
        } else {
          _result.courseDownloadStatus = _cursor.getString(_cursorIndexOfCourseDownloadStatus);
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
        // NU_UNZIP_FILE is read as an integer into fileUnZipped, matching how the insert binds it.
        _result.fileUnZipped = _cursor.getInt(_cursorIndexOfFileUnZipped);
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
        // null, not an empty entity, signals that no row matched, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen on both a normal return and an
      // exception, after the return value has been built.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row for the learner whose client is the given one or client 1. The result is a
   * new list, empty and never null when nothing matches.
   */
  @Override
  public List<CourseTrackEntity> findByLearnerAndClient(final int learnId, final int clientId) {
    // There are two placeholders: learnId at 1 and clientId at 2. For learnId 5 and clientId 7,
    // rows with learner 5 and client 7 or 1 are returned, in an order the query does not fix.
    final String _sql = "SELECT * FROM LRN_COURSE_TRK_D WHERE FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, learnId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, clientId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Same name-to-index lookup as in findByCourseAndLearner. Both readers must be updated
      // together when a column is added or renamed.
      final int _cursorIndexOfTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_TRACKID");
      final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_COURSEID");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_NAME");
      final int _cursorIndexOfCourseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_STATUS");
      final int _cursorIndexOfCourseAccessStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_ACCESS_STATUS");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE");
      final int _cursorIndexOfLastAccessedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_LAST_ACCESSED_ON");
      final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_STARTED_ON");
      final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_COMPLETED_ON");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_TIME_SPENT");
      final int _cursorIndexOfSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SEEK_TIME");
      final int _cursorIndexOfSeekTimeHours = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SEEK_HOURS");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_ATTEMPTS");
      final int _cursorIndexOfOnlineFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_ONLINE_FILE_PATH");
      final int _cursorIndexOfOfflineFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_OFFLINE_FILE_PATH");
      final int _cursorIndexOfCpdPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CPD_PTS");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MANDATORY");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_SEQUENCE");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CURRICULUMID");
      final int _cursorIndexOfCurrName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_NAME");
      final int _cursorIndexOfCourseImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_IMAGE");
      final int _cursorIndexOfCourseScoData = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_COURSE_SCODATA");
      final int _cursorIndexOfNumberOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_NUMBEROFDAYS");
      final int _cursorIndexOfPreContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_STATUS");
      final int _cursorIndexOfPreContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_TYPE");
      final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATED_ON");
      final int _cursorIndexOfCourseDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CRS_DOWN_STATUS");
      final int _cursorIndexOfCurrStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_START_DATE");
      final int _cursorIndexOfCurrEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_END_DATE");
      final int _cursorIndexOfCurrCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_CERTIFICATE");
      final int _cursorIndexOfCurrStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_STATUS");
      final int _cursorIndexOfSyncedData = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SYNCED_DATA");
      final int _cursorIndexOfOfflineTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_TIME_SPENT");
      final int _cursorIndexOfOfflineAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_ATTEMPTS");
      final int _cursorIndexOfOfflineStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_STARTED_ON");
      final int _cursorIndexOfOfflineCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_COMPLETED_ON");
      final int _cursorIndexOfFileUnZipped = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_UNZIP_FILE");
      final int _cursorIndexOfContentRetiralStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_STATUS");
      final int _cursorIndexOfContentRetiralExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_EXPIRY_DATE");
      final int _cursorIndexOfContentRetiralExpiringDays = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_EXPIRING_DAYS");
      // Sized to the row count up front, so adding each entity never grows the list.
      final List<CourseTrackEntity> _result = new ArrayList<CourseTrackEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row from the first and
      // stops after the last.
      while(_cursor.moveToNext()) {
        final CourseTrackEntity _item;
        // Each row gets a new entity, so no object is shared between list items.
        _item = new CourseTrackEntity();
        _item.trackId = _cursor.getInt(_cursorIndexOfTrackId);
        _item.learnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        _item.clientId = _cursor.getInt(_cursorIndexOfClientId);
        _item.courseId = _cursor.getInt(_cursorIndexOfCourseId);
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _item.courseName = null;
        } else {
          _item.courseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfCourseStatus)) {
          _item.courseStatus = null;
        } else {
          _item.courseStatus = _cursor.getString(_cursorIndexOfCourseStatus);
        }
        if (_cursor.isNull(_cursorIndexOfCourseAccessStatus)) {
          _item.courseAccessStatus = null;
        } else {
          _item.courseAccessStatus = _cursor.getString(_cursorIndexOfCourseAccessStatus);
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
        _item.seekTimeHours = _cursor.getInt(_cursorIndexOfSeekTimeHours);
        _item.attempts = _cursor.getInt(_cursorIndexOfAttempts);
        if (_cursor.isNull(_cursorIndexOfOnlineFilePath)) {
          _item.onlineFilePath = null;
        } else {
          _item.onlineFilePath = _cursor.getString(_cursorIndexOfOnlineFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfOfflineFilePath)) {
          _item.offlineFilePath = null;
        } else {
          _item.offlineFilePath = _cursor.getString(_cursorIndexOfOfflineFilePath);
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
        if (_cursor.isNull(_cursorIndexOfCurrName)) {
          _item.currName = null;
        } else {
          _item.currName = _cursor.getString(_cursorIndexOfCurrName);
        }
        if (_cursor.isNull(_cursorIndexOfCourseImagePath)) {
          _item.courseImagePath = null;
        } else {
          _item.courseImagePath = _cursor.getString(_cursorIndexOfCourseImagePath);
        }
        if (_cursor.isNull(_cursorIndexOfCourseScoData)) {
          _item.courseScoData = null;
        } else {
          _item.courseScoData = _cursor.getString(_cursorIndexOfCourseScoData);
        }
        if (_cursor.isNull(_cursorIndexOfNumberOfDays)) {
          _item.numberOfDays = null;
        } else {
          _item.numberOfDays = _cursor.getString(_cursorIndexOfNumberOfDays);
        }
        if (_cursor.isNull(_cursorIndexOfPreContentStatus)) {
          _item.preContentStatus = null;
        } else {
          _item.preContentStatus = _cursor.getString(_cursorIndexOfPreContentStatus);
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
        if (_cursor.isNull(_cursorIndexOfCourseDownloadStatus)) {
          _item.courseDownloadStatus = null;
        } else {
          _item.courseDownloadStatus = _cursor.getString(_cursorIndexOfCourseDownloadStatus);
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
        _item.fileUnZipped = _cursor.getInt(_cursorIndexOfFileUnZipped);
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
        // Each fully filled entity is added in cursor order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether the loop finishes or a read throws, so the cursor and pooled query are never
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports the type converter classes this DAO needs. The list is empty because every column is
   * read with getInt or getString and written with bindLong or bindString, with no conversion.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
