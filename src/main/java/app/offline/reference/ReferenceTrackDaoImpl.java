/*
 * Stores and reads per-learner document progress rows in the LRN_REFERENCE_TRK_D table through
 * Room, mapping each column to a field of DocumentProgress. The constructor builds four reusable
 * statements on the one RoomDatabase: an ignoring insert, a delete by PK_TRACKID, a full-row
 * update by PK_TRACKID, and a partial progress update matched on reference, curriculum, client and
 * learner. Each write method checks that it is not inside a suspending transaction, then runs its
 * statement in a database transaction that is marked successful only after the statement returns,
 * so a thrown exception rolls it back. The two queries bind their ids, read every column by name,
 * and turn each row into a new DocumentProgress, keeping NULL text columns as null strings.
 */
package app.offline.reference;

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
 * Implements ReferenceTrackDao over a single RoomDatabase. The adapter and statement fields are
 * created once in the constructor and reused by every call, so each keeps its SQL for the life of
 * this object; instances share no state beyond the database passed in.
 */
public final class ReferenceTrackDaoImpl implements ReferenceTrackDao {
  /**
   * The database every statement and query runs on; the adapters and the shared statement are tied
   * to it in the constructor, and the transaction calls in each write method go through it.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole DocumentProgress rows with INSERT OR IGNORE; both insert and insertAll use it.
   */
  public final EntityInsertionAdapter<DocumentProgress> __insertionAdapterOfOfflineReferenceMaterialTrack;

  /**
   * Deletes rows matched only on PK_TRACKID; the other fields of the passed object play no part.
   */
  public final EntityDeletionOrUpdateAdapter<DocumentProgress> __deletionAdapterOfOfflineReferenceMaterialTrack;

  /**
   * Rewrites every column of the row whose PK_TRACKID equals the object's pkTrackId.
   */
  public final EntityDeletionOrUpdateAdapter<DocumentProgress> __updateAdapterOfOfflineReferenceMaterialTrack;

  /**
   * Reused UPDATE for updateProgress; it is acquired before binding and released after running, so
   * later calls can take it again.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateProgress;

  /**
   * Only objects are built here; no SQL runs until an insert, delete, update or updateProgress
   * call uses one of them.
   */
  public ReferenceTrackDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOfflineReferenceMaterialTrack = new EntityInsertionAdapter<DocumentProgress>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions below: PK_TRACKID is 1 and
        // TX_CONTENT_RETIRAL_EXPIRING_DAYS is 38, so a new column must go in at the same position
        // in both places. nullif(?, 0) turns a pkTrackId of 0 into NULL, so such an object is
        // never written with a literal key of 0. OR IGNORE means a row that violates a table
        // constraint is skipped without an error, the call returns normally and the stored row
        // stays as it was.
        return "INSERT OR IGNORE INTO `LRN_REFERENCE_TRK_D` (`PK_TRACKID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_REFERENCEID`,`TX_REFERENCE_NAME`,`TX_REFERENCE_STATUS`,`TX_ACCESS_TYPE`,`DT_LAST_ACCESSED_ON`,`DT_STARTED_ON`,`DT_COMPLETED_ON`,`NU_TIME_SPENT`,`NU_ATTEMPTS`,`TX_FILE_PATH`,`NU_CPD_PTS`,`TX_MANDATORY`,`DT_SEQUENCE`,`FK_CURRICULUMID`,`TX_CURR_NAME`,`DT_CURR_START_DATE`,`DT_CURR_END_DATE`,`TX_CURR_CERTIFICATE`,`TX_CURR_STATUS`,`TX_LRN_CURR_STATUS`,`TX_CONT_SEAK_TIME`,`TX_PRE_CONT_STATUS`,`TX_PRE_CONT_TYPE`,`DT_UPDATED_ON`,`TX_V_DOWN_STATUS`,`NU_SYNCED_DATA`,`NU_OFFLINE_TIME_SPENT`,`NU_OFFLINE_ATTEMPTS`,`DT_OFFLINE_STARTED_ON`,`DT_OFFLINE_COMPLETED_ON`,`NU_CURRENT_PAGE`,`TX_TYPE_OF_DOC`,`TX_CONTENT_RETIRAL_STATUS`,`TX_CONTENT_RETIRAL_EXPIRY_DATE`,`TX_CONTENT_RETIRAL_EXPIRING_DAYS`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentProgress value) {
        // Binds the 38 placeholders in column order. Integer fields go through bindLong as they
        // are; each String field is tested for null first and bound as SQL NULL when absent, since
        // bindString rejects null. The update adapter repeats this sequence, so the two must be
        // changed together.
        stmt.bindLong(1, value.pkTrackId);
        stmt.bindLong(2, value.learnerId);
        stmt.bindLong(3, value.clientId);
        stmt.bindLong(4, value.referenceId);
        if (value.referenceName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.referenceName);
        }
        if (value.referenceStatus == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.referenceStatus);
        }
        if (value.accessType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.accessType);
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
        stmt.bindLong(12, value.attempts);
        if (value.filePath == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.filePath);
        }
        stmt.bindLong(14, value.cpdPts);
        if (value.mandatory == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.mandatory);
        }
        if (value.sequence == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.sequence);
        }
        stmt.bindLong(17, value.curriculumId);
        if (value.curriculumName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.curriculumName);
        }
        if (value.curriculumStartDate == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.curriculumStartDate);
        }
        if (value.curriculumEndDate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.curriculumEndDate);
        }
        if (value.curriculumCertificate == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.curriculumCertificate);
        }
        if (value.curriculumStatus == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.curriculumStatus);
        }
        if (value.learnerCurriculumStatus == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.learnerCurriculumStatus);
        }
        if (value.contentSeekTime == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.contentSeekTime);
        }
        if (value.preContentStatus == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.preContentStatus);
        }
        if (value.preContentType == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.preContentType);
        }
        if (value.updatedOn == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.updatedOn);
        }
        // TX_V_DOWN_STATUS is bound as a number from an int field despite its TX_ prefix; both
        // queries read it back with getInt.
        stmt.bindLong(28, value.videoDownStatus);
        stmt.bindLong(29, value.syncedData);
        stmt.bindLong(30, value.offlineTimeSpent);
        stmt.bindLong(31, value.offlineAttempts);
        if (value.offlineStartedOn == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.offlineStartedOn);
        }
        if (value.offlineCompletedOn == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.offlineCompletedOn);
        }
        stmt.bindLong(34, value.currentPage);
        if (value.typeOfDoc == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.typeOfDoc);
        }
        if (value.retiralStatus == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.retiralStatus);
        }
        if (value.retiralExpiryDate == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.retiralExpiryDate);
        }
        if (value.retiralExpiringDays == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.retiralExpiringDays);
        }
      }
    };
    this.__deletionAdapterOfOfflineReferenceMaterialTrack = new EntityDeletionOrUpdateAdapter<DocumentProgress>(__db) {
      @Override
      public String createQuery() {
        // Each object removes the rows whose PK_TRACKID equals its pkTrackId; a key with no match
        // deletes nothing and raises no error.
        return "DELETE FROM `LRN_REFERENCE_TRK_D` WHERE `PK_TRACKID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentProgress value) {
        // Only the key is bound, so a stale or partly filled object still deletes the stored row
        // that has its key.
        stmt.bindLong(1, value.pkTrackId);
      }
    };
    this.__updateAdapterOfOfflineReferenceMaterialTrack = new EntityDeletionOrUpdateAdapter<DocumentProgress>(__db) {
      @Override
      public String createQuery() {
        // Sets all 38 columns, including PK_TRACKID to its own value, then matches on PK_TRACKID
        // through a 39th placeholder. When nothing matches, nothing changes and no error is
        // raised, so update never creates a missing row; insert is needed for that. OR ABORT makes
        // a constraint violation undo this statement and throw, which leaves update's transaction
        // without success.
        return "UPDATE OR ABORT `LRN_REFERENCE_TRK_D` SET `PK_TRACKID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`FK_REFERENCEID` = ?,`TX_REFERENCE_NAME` = ?,`TX_REFERENCE_STATUS` = ?,`TX_ACCESS_TYPE` = ?,`DT_LAST_ACCESSED_ON` = ?,`DT_STARTED_ON` = ?,`DT_COMPLETED_ON` = ?,`NU_TIME_SPENT` = ?,`NU_ATTEMPTS` = ?,`TX_FILE_PATH` = ?,`NU_CPD_PTS` = ?,`TX_MANDATORY` = ?,`DT_SEQUENCE` = ?,`FK_CURRICULUMID` = ?,`TX_CURR_NAME` = ?,`DT_CURR_START_DATE` = ?,`DT_CURR_END_DATE` = ?,`TX_CURR_CERTIFICATE` = ?,`TX_CURR_STATUS` = ?,`TX_LRN_CURR_STATUS` = ?,`TX_CONT_SEAK_TIME` = ?,`TX_PRE_CONT_STATUS` = ?,`TX_PRE_CONT_TYPE` = ?,`DT_UPDATED_ON` = ?,`TX_V_DOWN_STATUS` = ?,`NU_SYNCED_DATA` = ?,`NU_OFFLINE_TIME_SPENT` = ?,`NU_OFFLINE_ATTEMPTS` = ?,`DT_OFFLINE_STARTED_ON` = ?,`DT_OFFLINE_COMPLETED_ON` = ?,`NU_CURRENT_PAGE` = ?,`TX_TYPE_OF_DOC` = ?,`TX_CONTENT_RETIRAL_STATUS` = ?,`TX_CONTENT_RETIRAL_EXPIRY_DATE` = ?,`TX_CONTENT_RETIRAL_EXPIRING_DAYS` = ? WHERE `PK_TRACKID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentProgress value) {
        // Positions 1 to 38 follow the insert binding exactly, except that position 1 here is the
        // plain key rather than nullif(?, 0); a pkTrackId of 0 is therefore set and matched as the
        // literal 0.
        stmt.bindLong(1, value.pkTrackId);
        stmt.bindLong(2, value.learnerId);
        stmt.bindLong(3, value.clientId);
        stmt.bindLong(4, value.referenceId);
        if (value.referenceName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.referenceName);
        }
        if (value.referenceStatus == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.referenceStatus);
        }
        if (value.accessType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.accessType);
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
        stmt.bindLong(12, value.attempts);
        if (value.filePath == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.filePath);
        }
        stmt.bindLong(14, value.cpdPts);
        if (value.mandatory == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.mandatory);
        }
        if (value.sequence == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.sequence);
        }
        stmt.bindLong(17, value.curriculumId);
        if (value.curriculumName == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.curriculumName);
        }
        if (value.curriculumStartDate == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.curriculumStartDate);
        }
        if (value.curriculumEndDate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.curriculumEndDate);
        }
        if (value.curriculumCertificate == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.curriculumCertificate);
        }
        if (value.curriculumStatus == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.curriculumStatus);
        }
        if (value.learnerCurriculumStatus == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.learnerCurriculumStatus);
        }
        if (value.contentSeekTime == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.contentSeekTime);
        }
        if (value.preContentStatus == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.preContentStatus);
        }
        if (value.preContentType == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.preContentType);
        }
        if (value.updatedOn == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.updatedOn);
        }
        stmt.bindLong(28, value.videoDownStatus);
        stmt.bindLong(29, value.syncedData);
        stmt.bindLong(30, value.offlineTimeSpent);
        stmt.bindLong(31, value.offlineAttempts);
        if (value.offlineStartedOn == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.offlineStartedOn);
        }
        if (value.offlineCompletedOn == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.offlineCompletedOn);
        }
        stmt.bindLong(34, value.currentPage);
        if (value.typeOfDoc == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.typeOfDoc);
        }
        if (value.retiralStatus == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.retiralStatus);
        }
        if (value.retiralExpiryDate == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.retiralExpiryDate);
        }
        if (value.retiralExpiringDays == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.retiralExpiringDays);
        }
        // Position 39 is the WHERE key and holds the same value as position 1, so this adapter
        // never changes a row's key.
        stmt.bindLong(39, value.pkTrackId);
      }
    };
    // The shared statement holds only SQL; updateProgress binds fresh values on each call.
    this.__preparedStmtOfUpdateProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Updates 21 progress columns and leaves the rest untouched, among them TX_ACCESS_TYPE,
        // TX_FILE_PATH, NU_CPD_PTS, TX_MANDATORY, DT_SEQUENCE, the curriculum name, dates and
        // certificate, DT_UPDATED_ON, TX_V_DOWN_STATUS and TX_TYPE_OF_DOC. The WHERE clause needs
        // an exact match on all four of reference, curriculum, client and learner, with no
        // client-1 alternative as in the queries, so a row stored under client 1 is not updated
        // when another client id is passed. Every matching row is changed, not just one.
        final String _query = "UPDATE LRN_REFERENCE_TRK_D SET TX_REFERENCE_NAME= ?, TX_REFERENCE_STATUS=?, DT_LAST_ACCESSED_ON=?, DT_STARTED_ON=?, DT_COMPLETED_ON=?, NU_ATTEMPTS=?, TX_CURR_STATUS=?, TX_LRN_CURR_STATUS=?, NU_SYNCED_DATA=?, TX_PRE_CONT_STATUS=?, TX_PRE_CONT_TYPE=?, NU_TIME_SPENT=?, NU_OFFLINE_TIME_SPENT =?, NU_OFFLINE_ATTEMPTS =?, DT_OFFLINE_STARTED_ON=?, DT_OFFLINE_COMPLETED_ON=?, NU_CURRENT_PAGE=?, TX_CONTENT_RETIRAL_STATUS=?, TX_CONTENT_RETIRAL_EXPIRY_DATE=?, TX_CONTENT_RETIRAL_EXPIRING_DAYS=?, TX_CONT_SEAK_TIME=? WHERE FK_REFERENCEID =? AND FK_CURRICULUMID =? AND FK_CLIENTID =? AND FK_LEARNERID =? ";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list: every column maps to an int or a String field, so this DAO needs no
   * type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns every row for one learner whose client is the given one or 1, as new DocumentProgress
   * objects in the order the database yields them; with no ORDER BY, callers must not rely on that
   * order. No match gives an empty list, never null. A clientId of 1 still lists each row once,
   * since the OR only widens a single WHERE test.
   */
  @Override
  public List<DocumentProgress> getByLearnerAndClient(final int learnId, final int clientId) {
    // The client test is grouped: learner AND (client OR client = 1). For example, with learner 7
    // and client 3, the result holds learner 7's rows for client 3 and for client 1.
    final String _sql = "SELECT * FROM LRN_REFERENCE_TRK_D WHERE FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1)) ";
    // Takes a pooled query object sized for two arguments; release in the finally block hands it
    // back after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Argument 1 is the learner and argument 2 the client, in the order their placeholders appear
    // in the SQL.
    _statement.bindLong(_argIndex, learnId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, clientId);
    // Fails when the calling thread is inside a suspending transaction; every method here makes
    // the same check before touching the database.
    __db.assertNotSuspendingTransaction();
    // Runs the query on the database; false asks for the cursor not to be copied into memory
    // first, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row; a
      // missing column throws rather than reading the wrong one. Lookup by name keeps SELECT *
      // working whatever order the table's columns have.
      final int _cursorIndexOfPkTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_TRACKID");
      final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REFERENCEID");
      final int _cursorIndexOfReferenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_REFERENCE_NAME");
      final int _cursorIndexOfReferenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_REFERENCE_STATUS");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_ACCESS_TYPE");
      final int _cursorIndexOfLastAccessedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_LAST_ACCESSED_ON");
      final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_STARTED_ON");
      final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_COMPLETED_ON");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_TIME_SPENT");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_ATTEMPTS");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_FILE_PATH");
      final int _cursorIndexOfCpdPts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CPD_PTS");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MANDATORY");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_SEQUENCE");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CURRICULUMID");
      final int _cursorIndexOfCurriculumName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_NAME");
      final int _cursorIndexOfCurriculumStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_START_DATE");
      final int _cursorIndexOfCurriculumEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_END_DATE");
      final int _cursorIndexOfCurriculumCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_CERTIFICATE");
      final int _cursorIndexOfCurriculumStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_STATUS");
      final int _cursorIndexOfLearnerCurriculumStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LRN_CURR_STATUS");
      final int _cursorIndexOfContentSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONT_SEAK_TIME");
      final int _cursorIndexOfPreContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_STATUS");
      final int _cursorIndexOfPreContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_TYPE");
      final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATED_ON");
      final int _cursorIndexOfVideoDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_V_DOWN_STATUS");
      final int _cursorIndexOfSyncedData = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SYNCED_DATA");
      final int _cursorIndexOfOfflineTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_TIME_SPENT");
      final int _cursorIndexOfOfflineAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_ATTEMPTS");
      final int _cursorIndexOfOfflineStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_STARTED_ON");
      final int _cursorIndexOfOfflineCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_COMPLETED_ON");
      final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CURRENT_PAGE");
      final int _cursorIndexOfTypeOfDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE_OF_DOC");
      final int _cursorIndexOfRetiralStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_STATUS");
      final int _cursorIndexOfRetiralExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_EXPIRY_DATE");
      final int _cursorIndexOfRetiralExpiringDays = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_EXPIRING_DAYS");
      // Sized to the cursor's row count so the list does not grow while it fills.
      final List<DocumentProgress> _result = new ArrayList<DocumentProgress>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and stops after
      // the last; an empty cursor skips the loop.
      while(_cursor.moveToNext()) {
        final DocumentProgress _item;
        _item = new DocumentProgress();
        // Integer columns are read with getInt and no null check, unlike the text columns below.
        _item.pkTrackId = _cursor.getInt(_cursorIndexOfPkTrackId);
        _item.learnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        _item.clientId = _cursor.getInt(_cursorIndexOfClientId);
        _item.referenceId = _cursor.getInt(_cursorIndexOfReferenceId);
        // Text columns are checked with isNull and set to null when they hold no value, mirroring
        // the binders that write null Strings as SQL NULL, so a null survives a write and read
        // round trip.
        if (_cursor.isNull(_cursorIndexOfReferenceName)) {
          _item.referenceName = null;
        } else {
          _item.referenceName = _cursor.getString(_cursorIndexOfReferenceName);
        }
        if (_cursor.isNull(_cursorIndexOfReferenceStatus)) {
          _item.referenceStatus = null;
        } else {
          _item.referenceStatus = _cursor.getString(_cursorIndexOfReferenceStatus);
        }
        if (_cursor.isNull(_cursorIndexOfAccessType)) {
          _item.accessType = null;
        } else {
          _item.accessType = _cursor.getString(_cursorIndexOfAccessType);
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
        _item.attempts = _cursor.getInt(_cursorIndexOfAttempts);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.cpdPts = _cursor.getInt(_cursorIndexOfCpdPts);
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
        if (_cursor.isNull(_cursorIndexOfCurriculumStartDate)) {
          _item.curriculumStartDate = null;
        } else {
          _item.curriculumStartDate = _cursor.getString(_cursorIndexOfCurriculumStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfCurriculumEndDate)) {
          _item.curriculumEndDate = null;
        } else {
          _item.curriculumEndDate = _cursor.getString(_cursorIndexOfCurriculumEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfCurriculumCertificate)) {
          _item.curriculumCertificate = null;
        } else {
          _item.curriculumCertificate = _cursor.getString(_cursorIndexOfCurriculumCertificate);
        }
        if (_cursor.isNull(_cursorIndexOfCurriculumStatus)) {
          _item.curriculumStatus = null;
        } else {
          _item.curriculumStatus = _cursor.getString(_cursorIndexOfCurriculumStatus);
        }
        if (_cursor.isNull(_cursorIndexOfLearnerCurriculumStatus)) {
          _item.learnerCurriculumStatus = null;
        } else {
          _item.learnerCurriculumStatus = _cursor.getString(_cursorIndexOfLearnerCurriculumStatus);
        }
        if (_cursor.isNull(_cursorIndexOfContentSeekTime)) {
          _item.contentSeekTime = null;
        } else {
          _item.contentSeekTime = _cursor.getString(_cursorIndexOfContentSeekTime);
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
        // TX_V_DOWN_STATUS is read with getInt, matching the bindLong used to write it.
        _item.videoDownStatus = _cursor.getInt(_cursorIndexOfVideoDownStatus);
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
        _item.currentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
        if (_cursor.isNull(_cursorIndexOfTypeOfDoc)) {
          _item.typeOfDoc = null;
        } else {
          _item.typeOfDoc = _cursor.getString(_cursorIndexOfTypeOfDoc);
        }
        if (_cursor.isNull(_cursorIndexOfRetiralStatus)) {
          _item.retiralStatus = null;
        } else {
          _item.retiralStatus = _cursor.getString(_cursorIndexOfRetiralStatus);
        }
        if (_cursor.isNull(_cursorIndexOfRetiralExpiryDate)) {
          _item.retiralExpiryDate = null;
        } else {
          _item.retiralExpiryDate = _cursor.getString(_cursorIndexOfRetiralExpiryDate);
        }
        if (_cursor.isNull(_cursorIndexOfRetiralExpiringDays)) {
          _item.retiralExpiringDays = null;
        } else {
          _item.retiralExpiringDays = _cursor.getString(_cursorIndexOfRetiralExpiringDays);
        }
        _result.add(_item);
      }
      // The list is returned after the loop and before finally runs, so only plain objects leave
      // this method, never an open cursor.
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even when a column lookup throws,
      // so neither is left open on failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts one row inside its own transaction. Because of INSERT OR IGNORE, a row that conflicts
   * with stored data is dropped without error and the call returns normally, so the caller cannot
   * tell whether the row was written.
   */
  @Override
  public void insert(final DocumentProgress offlineReferenceMaterialTracks) {
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful runs; an exception from the adapter
    // skips it, and endTransaction in the finally block then rolls back.
    __db.beginTransaction();
    try {
      // The adapter binds the object through the 38-position binder and runs INSERT OR IGNORE
      // once.
      __insertionAdapterOfOfflineReferenceMaterialTrack.insert(offlineReferenceMaterialTracks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the 21 progress columns of the rows matching refId, currId, clientId and learnerID
   * in one transaction, leaving the other columns as stored. The Java parameter order differs from
   * the SQL order: currentPage binds to position 17, the three retiral values to 18 to 20, and
   * seekTime, the last parameter, to 21, while refId, currId, clientId and learnerID fill the
   * WHERE positions 22 to 25. Any change to the SQL must move these bindings with it. When no row
   * matches, nothing changes and no error is raised.
   */
  @Override
  public void updateProgress(final String contentName, final String status,
      final String lastAccessedOn, final String dtStartedOn, final String dtCompletedOn,
      final int attempts, final String currStatus, final String lrnCurrStatus, final int dataSynced,
      final String preContStatus, final String preContType, final int timeSpent,
      final int offlineTimeSpent, final int offlineAttempts, final String offlineStartedOn,
      final String offlineCompletedOn, final int refId, final int currId, final int clientId,
      final int learnerID, final int currentPage, final String retiralStatus,
      final String retiralExpiaryDate, final String retiralExpiaryDays, final String seekTime) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a new one when it is already in use; release in the
    // finally block hands it back for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateProgress.acquire();
    int _argIndex = 1;
    // A null String is bound as SQL NULL, so passing null clears that column in the matched rows
    // rather than leaving it as it was.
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
    _argIndex = 6;
    // Int arguments are bound as they are; a 0 is written as 0, so no numeric column can be left
    // unchanged through this method.
    _stmt.bindLong(_argIndex, attempts);
    _argIndex = 7;
    if (currStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currStatus);
    }
    _argIndex = 8;
    if (lrnCurrStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lrnCurrStatus);
    }
    _argIndex = 9;
    _stmt.bindLong(_argIndex, dataSynced);
    _argIndex = 10;
    if (preContStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preContStatus);
    }
    _argIndex = 11;
    if (preContType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preContType);
    }
    _argIndex = 12;
    _stmt.bindLong(_argIndex, timeSpent);
    _argIndex = 13;
    _stmt.bindLong(_argIndex, offlineTimeSpent);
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
    // currentPage binds at position 17 although it comes after learnerID in the parameter list.
    _stmt.bindLong(_argIndex, currentPage);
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
    _argIndex = 20;
    if (retiralExpiaryDays == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, retiralExpiaryDays);
    }
    // seekTime, the last parameter, fills TX_CONT_SEAK_TIME, the last SET column.
    _argIndex = 21;
    if (seekTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, seekTime);
    }
    // Positions 22 to 25 are the WHERE values in SQL order: reference, curriculum, client,
    // learner. Swapping any two would match different rows without an error, since all four are
    // plain ints.
    _argIndex = 22;
    _stmt.bindLong(_argIndex, refId);
    _argIndex = 23;
    _stmt.bindLong(_argIndex, currId);
    _argIndex = 24;
    _stmt.bindLong(_argIndex, clientId);
    _argIndex = 25;
    _stmt.bindLong(_argIndex, learnerID);
    // Binding happens before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // The count of changed rows that this call returns is dropped, so callers cannot tell
      // whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction in the same finally block, so it is handed
      // back whether the update commits or rolls back.
      __preparedStmtOfUpdateProgress.release(_stmt);
    }
  }

  /**
   * Inserts all given objects in one transaction with the one insertion adapter. A row skipped by
   * OR IGNORE does not stop the others, but any exception rolls back every row of the call,
   * including those already inserted. An empty array commits an empty transaction.
   */
  @Override
  public void insertAll(final DocumentProgress... offlineReferenceMaterialTracks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Passing the whole array runs the insert once per element inside the single transaction
      // opened above.
      __insertionAdapterOfOfflineReferenceMaterialTrack.insert(offlineReferenceMaterialTracks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row with the object's key in its own transaction; the row count from handle is
   * dropped, so a missing row is not reported.
   */
  @Override
  public void delete(final DocumentProgress offlineReferenceMaterialTrack) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOfflineReferenceMaterialTrack.handle(offlineReferenceMaterialTrack);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes every field of the object over the row with the same pkTrackId; a key that matches
   * nothing leaves the table unchanged and returns normally, while a constraint violation throws
   * from the adapter and the transaction rolls back.
   */
  @Override
  public void update(final DocumentProgress offlineReferenceMaterialTracks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOfflineReferenceMaterialTrack.handle(offlineReferenceMaterialTracks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the first row for the given reference and learner whose client is clientId or 1, or
   * null when no row matches. When both a clientId row and a client-1 row exist, the query has no
   * ORDER BY, so this code does not fix which one comes back, and the other is never seen. The
   * parameters come as learnId, clientId, refID, while the SQL takes the reference first.
   */
  @Override
  public DocumentProgress getByReferenceLearnerAndClient(final int learnId, final int clientId, final int refID) {
    // As in getByLearnerAndClient, the client test is grouped: reference AND learner AND (client
    // OR client = 1). A client-1 row satisfies the query only for the reference and learner passed
    // in.
    final String _sql = "SELECT * FROM LRN_REFERENCE_TRK_D WHERE FK_REFERENCEID IN (?) AND FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1)) ";
    // Three arguments: position 1 is refID, 2 is learnId and 3 is clientId, following the SQL
    // rather than the parameter list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, refID);
    _argIndex = 2;
    _statement.bindLong(_argIndex, learnId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, clientId);
    __db.assertNotSuspendingTransaction();
    // Same cursor setup as getByLearnerAndClient: not copied first and given no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkTrackId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_TRACKID");
      final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REFERENCEID");
      final int _cursorIndexOfReferenceName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_REFERENCE_NAME");
      final int _cursorIndexOfReferenceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_REFERENCE_STATUS");
      final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_ACCESS_TYPE");
      final int _cursorIndexOfLastAccessedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_LAST_ACCESSED_ON");
      final int _cursorIndexOfStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_STARTED_ON");
      final int _cursorIndexOfCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_COMPLETED_ON");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_TIME_SPENT");
      final int _cursorIndexOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_ATTEMPTS");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_FILE_PATH");
      final int _cursorIndexOfCpdPts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CPD_PTS");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MANDATORY");
      final int _cursorIndexOfSequence = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_SEQUENCE");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CURRICULUMID");
      final int _cursorIndexOfCurriculumName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_NAME");
      final int _cursorIndexOfCurriculumStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_START_DATE");
      final int _cursorIndexOfCurriculumEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CURR_END_DATE");
      final int _cursorIndexOfCurriculumCertificate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_CERTIFICATE");
      final int _cursorIndexOfCurriculumStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CURR_STATUS");
      final int _cursorIndexOfLearnerCurriculumStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LRN_CURR_STATUS");
      final int _cursorIndexOfContentSeekTime = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONT_SEAK_TIME");
      final int _cursorIndexOfPreContentStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_STATUS");
      final int _cursorIndexOfPreContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PRE_CONT_TYPE");
      final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATED_ON");
      final int _cursorIndexOfVideoDownStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_V_DOWN_STATUS");
      final int _cursorIndexOfSyncedData = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_SYNCED_DATA");
      final int _cursorIndexOfOfflineTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_TIME_SPENT");
      final int _cursorIndexOfOfflineAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_OFFLINE_ATTEMPTS");
      final int _cursorIndexOfOfflineStartedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_STARTED_ON");
      final int _cursorIndexOfOfflineCompletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_OFFLINE_COMPLETED_ON");
      final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_CURRENT_PAGE");
      final int _cursorIndexOfTypeOfDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_TYPE_OF_DOC");
      final int _cursorIndexOfRetiralStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_STATUS");
      final int _cursorIndexOfRetiralExpiryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_EXPIRY_DATE");
      final int _cursorIndexOfRetiralExpiringDays = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CONTENT_RETIRAL_EXPIRING_DAYS");
      final DocumentProgress _result;
      // moveToFirst reads only the first row; any further matches stay unread and are dropped when
      // the cursor closes.
      if(_cursor.moveToFirst()) {
        _result = new DocumentProgress();
        // Mapped field by field as in getByLearnerAndClient; both methods read the same columns
        // and must change together.
        _result.pkTrackId = _cursor.getInt(_cursorIndexOfPkTrackId);
        _result.learnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        _result.clientId = _cursor.getInt(_cursorIndexOfClientId);
        _result.referenceId = _cursor.getInt(_cursorIndexOfReferenceId);
        if (_cursor.isNull(_cursorIndexOfReferenceName)) {
          _result.referenceName = null;
        } else {
          _result.referenceName = _cursor.getString(_cursorIndexOfReferenceName);
        }
        if (_cursor.isNull(_cursorIndexOfReferenceStatus)) {
          _result.referenceStatus = null;
        } else {
          _result.referenceStatus = _cursor.getString(_cursorIndexOfReferenceStatus);
        }
        if (_cursor.isNull(_cursorIndexOfAccessType)) {
          _result.accessType = null;
        } else {
          _result.accessType = _cursor.getString(_cursorIndexOfAccessType);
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
        _result.attempts = _cursor.getInt(_cursorIndexOfAttempts);
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.filePath = null;
        } else {
          _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.cpdPts = _cursor.getInt(_cursorIndexOfCpdPts);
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
        if (_cursor.isNull(_cursorIndexOfCurriculumStartDate)) {
          _result.curriculumStartDate = null;
        } else {
          _result.curriculumStartDate = _cursor.getString(_cursorIndexOfCurriculumStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfCurriculumEndDate)) {
          _result.curriculumEndDate = null;
        } else {
          _result.curriculumEndDate = _cursor.getString(_cursorIndexOfCurriculumEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfCurriculumCertificate)) {
          _result.curriculumCertificate = null;
        } else {
          _result.curriculumCertificate = _cursor.getString(_cursorIndexOfCurriculumCertificate);
        }
        if (_cursor.isNull(_cursorIndexOfCurriculumStatus)) {
          _result.curriculumStatus = null;
        } else {
          _result.curriculumStatus = _cursor.getString(_cursorIndexOfCurriculumStatus);
        }
        if (_cursor.isNull(_cursorIndexOfLearnerCurriculumStatus)) {
          _result.learnerCurriculumStatus = null;
        } else {
          _result.learnerCurriculumStatus = _cursor.getString(_cursorIndexOfLearnerCurriculumStatus);
        }
        if (_cursor.isNull(_cursorIndexOfContentSeekTime)) {
          _result.contentSeekTime = null;
        } else {
          _result.contentSeekTime = _cursor.getString(_cursorIndexOfContentSeekTime);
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
        _result.videoDownStatus = _cursor.getInt(_cursorIndexOfVideoDownStatus);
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
        _result.currentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
        if (_cursor.isNull(_cursorIndexOfTypeOfDoc)) {
          _result.typeOfDoc = null;
        } else {
          _result.typeOfDoc = _cursor.getString(_cursorIndexOfTypeOfDoc);
        }
        if (_cursor.isNull(_cursorIndexOfRetiralStatus)) {
          _result.retiralStatus = null;
        } else {
          _result.retiralStatus = _cursor.getString(_cursorIndexOfRetiralStatus);
        }
        if (_cursor.isNull(_cursorIndexOfRetiralExpiryDate)) {
          _result.retiralExpiryDate = null;
        } else {
          _result.retiralExpiryDate = _cursor.getString(_cursorIndexOfRetiralExpiryDate);
        }
        if (_cursor.isNull(_cursorIndexOfRetiralExpiringDays)) {
          _result.retiralExpiringDays = null;
        } else {
          _result.retiralExpiringDays = _cursor.getString(_cursorIndexOfRetiralExpiringDays);
        }
      } else {
        // An empty cursor yields null, not an empty object, so callers must check for null before
        // using the result.
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing in finally covers the null path, the found path and a throwing
      // column lookup alike.
      _cursor.close();
      _statement.release();
    }
  }
}
