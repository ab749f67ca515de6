/*
 * Implements the learner DAO on a RoomDatabase by preparing three statements once in the
 * constructor: an insert-or-replace, a delete and an update, the last two keyed on the row id.
 * Each adapter binds an entity's fields to its statement through the getters. Every write checks
 * that it is not inside a suspending transaction, opens a transaction, runs its adapter and marks
 * success before ending it, so a throwing statement rolls back the whole call. Reads bind their
 * arguments into a pooled query and walk the cursor into new entities through the setters. They
 * close the cursor and release the query in finally.
 */
package app.conversation;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationLearnerDao_Impl implements ConversationLearnerDao {
  // Database the adapters were built on; every method runs its statements and transactions through
  // it.
  public final RoomDatabase db;

  // Shared by insertAll and insertAllOrReplace, so both have the same conflict behaviour.
  public final EntityInsertionAdapter<ConversationLearner> insertionAdapter;

  // The delete adapter and the update adapter each hold one statement whose WHERE clause uses only
  // the primary key.
  public final EntityDeletionOrUpdateAdapter<ConversationLearner> deletionAdapter;

  public final EntityDeletionOrUpdateAdapter<ConversationLearner> updateAdapter;

  public ConversationLearnerDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ConversationLearner>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a row id of 0 into NULL, so an entity with learnerRowId 0 gets a new id
        // from SQLite. One with id 7 writes row 7 and replaces any row 7 already there. OR REPLACE
        // also removes a different row that holds the same client and learner pair before it
        // inserts.
        return "INSERT OR REPLACE INTO `CONVERSATION_LEARNERS_M` (`PK_CONVERSATION_LEARNERS_M_ID`,`FK_LEARNERID`,`FK_CLIENTID`,`TX_NAME`,`TX_DESIGNATION`,`TX_PROFILE_PIC`,`TX_FIRSTNAME`,`TX_LASTNAME`,`TX_EMAIL`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationLearner value) {
        // Bind order must follow the column list above: 1 is the row id, 2 the learner, 3 the
        // client, and 4 to 9 the six text columns.
        stmt.bindLong(1, value.getLearnerRowId());
        stmt.bindLong(2, value.getLearnerId());
        stmt.bindLong(3, value.getClientId());
        // Null text goes through bindNull because bindString rejects null on Android; the same
        // pattern repeats for every text column.
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDesignation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesignation());
        }
        if (value.getProfilePic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfilePic());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ConversationLearner>(__db) {
      @Override
      public String createQuery() {
        // Only the row id decides what is deleted. The other fields of the passed entity are
        // ignored, and an id that matches no row deletes nothing.
        return "DELETE FROM `CONVERSATION_LEARNERS_M` WHERE `PK_CONVERSATION_LEARNERS_M_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationLearner value) {
        stmt.bindLong(1, value.getLearnerRowId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ConversationLearner>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes the statement fail if the new values break a constraint, for example
        // moving the row to a client and learner pair that another row already holds. The
        // exception then rolls back the transaction of the update call.
        return "UPDATE OR ABORT `CONVERSATION_LEARNERS_M` SET `PK_CONVERSATION_LEARNERS_M_ID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`TX_NAME` = ?,`TX_DESIGNATION` = ?,`TX_PROFILE_PIC` = ?,`TX_FIRSTNAME` = ?,`TX_LASTNAME` = ?,`TX_EMAIL` = ? WHERE `PK_CONVERSATION_LEARNERS_M_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationLearner value) {
        // Parameter 1 rewrites the key with the same value that parameter 10 matches it by, so the
        // row keeps its id.
        stmt.bindLong(1, value.getLearnerRowId());
        stmt.bindLong(2, value.getLearnerId());
        stmt.bindLong(3, value.getClientId());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDesignation() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesignation());
        }
        if (value.getProfilePic() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProfilePic());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLastName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        // WHERE parameter: the row updated is the one whose stored id equals learnerRowId; when no
        // row has that id, nothing changes.
        stmt.bindLong(10, value.getLearnerRowId());
      }
    };
  }

  // Returns no classes because every column is an int or a String, which Room stores without type
  // converters.
  public static java.util.List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final ConversationLearner... conversationsLearnerDetails) {
    // Room check that this blocking call is not made from within a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All passed entities are inserted in this single transaction; an empty array inserts
      // nothing and still commits.
      insertionAdapter.insert(conversationsLearnerDetails);
      // Reached only when every insert succeeded. If one throws, endTransaction runs without this
      // mark and all inserts of the call are rolled back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final ConversationLearner conversationsLearnerDetails) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      deletionAdapter.handle(conversationsLearnerDetails);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAllOrReplace(final ConversationLearner... conversationsLearnerDetails) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Same adapter and statement as insertAll, so the result is identical.
      insertionAdapter.insert(conversationsLearnerDetails);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<ConversationLearner> getLearnersInGroup(final int groupId) {
    final String _sql = "SELECT CONVERSATION_LEARNERS_M.PK_CONVERSATION_LEARNERS_M_ID, CONVERSATION_LEARNERS_M.FK_LEARNERID, CONVERSATION_LEARNERS_M.FK_CLIENTID, CONVERSATION_LEARNERS_M.TX_NAME, CONVERSATION_LEARNERS_M.TX_DESIGNATION, CONVERSATION_LEARNERS_M.TX_PROFILE_PIC, CONVERSATION_LEARNERS_M.TX_FIRSTNAME, CONVERSATION_LEARNERS_M.TX_LASTNAME, CONVERSATION_LEARNERS_M.TX_EMAIL FROM CONVERSATION_LEARNERS_M INNER JOIN CONVERSATION_GROUP_MEM_D ON CONVERSATION_LEARNERS_M.FK_LEARNERID IN(CONVERSATION_GROUP_MEM_D.FK_LEARNERID)  AND CONVERSATION_LEARNERS_M.FK_CLIENTID IN(CONVERSATION_GROUP_MEM_D.FK_CLIENTID) WHERE CONVERSATION_GROUP_MEM_D.FK_GROUP_ID IN(?)";
    // Takes a pooled query with one argument slot; it must be released in finally so the pool can
    // reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The group id is the only argument; IN with one bound value behaves as equality.
    _statement.bindLong(_argIndex, groupId);
    db.assertNotSuspendingTransaction();
    // The returned cursor is closed in finally, even if mapping a row throws.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Sized from the cursor's row count. The join yields one entity per matching membership row,
      // so a learner listed twice for the group appears twice.
      final List<ConversationLearner> _result = new ArrayList<ConversationLearner>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConversationLearner _item;
        _item = new ConversationLearner();
        final int _tmpPkConversationLearnersMId;
        // Columns are read by position 0 to 8 because the select list names them in a fixed order
        // that matches the entity fields.
        _tmpPkConversationLearnersMId = _cursor.getInt(0);
        _item.setLearnerRowId(_tmpPkConversationLearnersMId);
        final int _tmpFkLearnerid;
        _tmpFkLearnerid = _cursor.getInt(1);
        _item.setLearnerId(_tmpFkLearnerid);
        final int _tmpFkClientid;
        _tmpFkClientid = _cursor.getInt(2);
        _item.setClientId(_tmpFkClientid);
        final String _tmpName;
        // Each text column keeps SQL NULL as a Java null.
        if (_cursor.isNull(3)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(3);
        }
        _item.setName(_tmpName);
        final String _tmpDesignation;
        if (_cursor.isNull(4)) {
          _tmpDesignation = null;
        } else {
          _tmpDesignation = _cursor.getString(4);
        }
        _item.setDesignation(_tmpDesignation);
        final String _tmpProfilePic;
        if (_cursor.isNull(5)) {
          _tmpProfilePic = null;
        } else {
          _tmpProfilePic = _cursor.getString(5);
        }
        _item.setProfilePic(_tmpProfilePic);
        final String _tmpFirstName;
        if (_cursor.isNull(6)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(6);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(7)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(7);
        }
        _item.setLastName(_tmpLastName);
        final String _tmpEmail;
        if (_cursor.isNull(8)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(8);
        }
        _item.setEmail(_tmpEmail);
        _result.add(_item);
      }
      // An empty list, not null, when the group has no matching learners.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ConversationLearner> getLearners(final int learnId, final int clientId) {
    // The grouped OR means the learner's rows with FK_CLIENTID 1 are returned too; for example,
    // learner 5 with client 3 returns that learner's rows for client 3 and for client 1.
    final String _sql = "SELECT * FROM CONVERSATION_LEARNERS_M WHERE FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
    // Two slots: 1 is the learner id and 2 the client id. The literal 1 in the SQL is not a
    // parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, learnId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, clientId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // The SELECT * text does not fix column order, so each column is located by name. A missing
      // column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfPkConversationLearnersMId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_LEARNERS_M_ID");
      final int _cursorIndexOfFkLearnerid = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfFkClientid = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfTxName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_NAME");
      final int _cursorIndexOfTxDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_DESIGNATION");
      final int _cursorIndexOfTxProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PROFILE_PIC");
      final int _cursorIndexOfTxFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_FIRSTNAME");
      final int _cursorIndexOfTxLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LASTNAME");
      final int _cursorIndexOfTxEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_EMAIL");
      // Every matching row becomes an entity, for the given client and for client 1 alike; the
      // list is empty when none match.
      final List<ConversationLearner> _result = new ArrayList<ConversationLearner>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConversationLearner _item;
        _item = new ConversationLearner();
        final int _tmpPkConversationLearnersMId;
        _tmpPkConversationLearnersMId = _cursor.getInt(_cursorIndexOfPkConversationLearnersMId);
        _item.setLearnerRowId(_tmpPkConversationLearnersMId);
        final int _tmpFkLearnerid;
        _tmpFkLearnerid = _cursor.getInt(_cursorIndexOfFkLearnerid);
        _item.setLearnerId(_tmpFkLearnerid);
        final int _tmpFkClientid;
        _tmpFkClientid = _cursor.getInt(_cursorIndexOfFkClientid);
        _item.setClientId(_tmpFkClientid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfTxName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfTxName);
        }
        _item.setName(_tmpName);
        final String _tmpDesignation;
        if (_cursor.isNull(_cursorIndexOfTxDesignation)) {
          _tmpDesignation = null;
        } else {
          _tmpDesignation = _cursor.getString(_cursorIndexOfTxDesignation);
        }
        _item.setDesignation(_tmpDesignation);
        final String _tmpProfilePic;
        if (_cursor.isNull(_cursorIndexOfTxProfilePic)) {
          _tmpProfilePic = null;
        } else {
          _tmpProfilePic = _cursor.getString(_cursorIndexOfTxProfilePic);
        }
        _item.setProfilePic(_tmpProfilePic);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfTxFirstname)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfTxFirstname);
        }
        _item.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfTxLastname)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfTxLastname);
        }
        _item.setLastName(_tmpLastName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfTxEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfTxEmail);
        }
        _item.setEmail(_tmpEmail);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final ConversationLearner conversationsLearnerDetails) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      updateAdapter.handle(conversationsLearnerDetails);
      db.setTransactionSuccessful();
    } finally {
      // Ends the transaction. Without the success mark, as when OR ABORT throws, the update is
      // rolled back.
      db.endTransaction();
    }
  }

  @Override
  public ConversationLearner getLearner(final int learnId, final int clientId) {
    // Same filter as getLearners, but only one row is turned into an entity.
    final String _sql = "SELECT * FROM CONVERSATION_LEARNERS_M WHERE FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, learnId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, clientId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfPkConversationLearnersMId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_LEARNERS_M_ID");
      final int _cursorIndexOfFkLearnerid = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfFkClientid = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfTxName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_NAME");
      final int _cursorIndexOfTxDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_DESIGNATION");
      final int _cursorIndexOfTxProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PROFILE_PIC");
      final int _cursorIndexOfTxFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_FIRSTNAME");
      final int _cursorIndexOfTxLastname = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LASTNAME");
      final int _cursorIndexOfTxEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_EMAIL");
      final ConversationLearner _result;
      // Only the first row the cursor yields is mapped. The query has no ORDER BY, so when rows
      // exist for both the given client and client 1, the SQL does not fix which one comes first.
      if(_cursor.moveToFirst()) {
        _result = new ConversationLearner();
        final int _tmpPkConversationLearnersMId;
        _tmpPkConversationLearnersMId = _cursor.getInt(_cursorIndexOfPkConversationLearnersMId);
        _result.setLearnerRowId(_tmpPkConversationLearnersMId);
        final int _tmpFkLearnerid;
        _tmpFkLearnerid = _cursor.getInt(_cursorIndexOfFkLearnerid);
        _result.setLearnerId(_tmpFkLearnerid);
        final int _tmpFkClientid;
        _tmpFkClientid = _cursor.getInt(_cursorIndexOfFkClientid);
        _result.setClientId(_tmpFkClientid);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfTxName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfTxName);
        }
        _result.setName(_tmpName);
        final String _tmpDesignation;
        if (_cursor.isNull(_cursorIndexOfTxDesignation)) {
          _tmpDesignation = null;
        } else {
          _tmpDesignation = _cursor.getString(_cursorIndexOfTxDesignation);
        }
        _result.setDesignation(_tmpDesignation);
        final String _tmpProfilePic;
        if (_cursor.isNull(_cursorIndexOfTxProfilePic)) {
          _tmpProfilePic = null;
        } else {
          _tmpProfilePic = _cursor.getString(_cursorIndexOfTxProfilePic);
        }
        _result.setProfilePic(_tmpProfilePic);
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfTxFirstname)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfTxFirstname);
        }
        _result.setFirstName(_tmpFirstName);
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfTxLastname)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfTxLastname);
        }
        _result.setLastName(_tmpLastName);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfTxEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfTxEmail);
        }
        _result.setEmail(_tmpEmail);
      } else {
        // No matching row gives null, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
