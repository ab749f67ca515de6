/*
 * Implements the group-member DAO on Room. The constructor builds four statement adapters on one
 * database, and each write method wraps its adapter call in a transaction that commits only if the
 * call returns. The two read methods bind their arguments into a pooled query, map each row to a
 * new member by column name, and close the cursor and release the query in a finally block.
 * Inserts turn an id of 0 into a generated key, while delete and update find the row by its id
 * alone.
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

@SuppressWarnings("unchecked")
public final class ConversationGroupMemberDaoImpl implements ConversationGroupMemberDao {
  /**
   * Shared by every adapter and query, so the transactions opened on it cover the adapter
   * statements.
   */
  public final RoomDatabase db;

  /**
   * Used by insertAll; under INSERT OR IGNORE, a row that clashes on the key or on the unique
   * index is skipped without error and the stored row stays as it was.
   */
  public final EntityInsertionAdapter<ConversationGroupMember> insertAdapter;

  /**
   * Used by insertAllReplace; on a clash SQLite deletes the stored row first. Example: stored row
   * 4 holds group 9, type A, client 3, learner 5; inserting id 0 with the same four values removes
   * row 4 and writes the new row under a freshly generated key.
   */
  public final EntityInsertionAdapter<ConversationGroupMember> insertReplaceAdapter;

  public final EntityDeletionOrUpdateAdapter<ConversationGroupMember> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<ConversationGroupMember> updateAdapter;

  public ConversationGroupMemberDaoImpl(RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<ConversationGroupMember>(db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite pick the next key; any other
        // id, say 7, is written as given and clashes if row 7 exists.
        return "INSERT OR IGNORE INTO `CONVERSATION_GROUP_MEM_D` (`PK_CONVERSATION_GROUP_MEM_D_ID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_GROUP_ID`,`TX_GROUP_TYPE`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
        // Bind positions 1 to 5 must follow the column order in the INSERT text above.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLearnerId());
        stmt.bindLong(3, value.getClientId());
        stmt.bindLong(4, value.getGroupId());
        // A null type is bound as SQL NULL rather than as a string, so it reads back as null.
        if (value.getGroupType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupType());
        }
      }
    };
    this.insertReplaceAdapter = new EntityInsertionAdapter<ConversationGroupMember>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CONVERSATION_GROUP_MEM_D` (`PK_CONVERSATION_GROUP_MEM_D_ID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_GROUP_ID`,`TX_GROUP_TYPE`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLearnerId());
        stmt.bindLong(3, value.getClientId());
        stmt.bindLong(4, value.getGroupId());
        if (value.getGroupType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupType());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ConversationGroupMember>(db) {
      @Override
      public String createQuery() {
        // Only the key is matched, so the other fields of the passed member play no part; id 0
        // matches no row written by these inserts, since they never store 0.
        return "DELETE FROM `CONVERSATION_GROUP_MEM_D` WHERE `PK_CONVERSATION_GROUP_MEM_D_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ConversationGroupMember>(db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a change that would break the unique index fail with a constraint error
        // instead of altering any row.
        return "UPDATE OR ABORT `CONVERSATION_GROUP_MEM_D` SET `PK_CONVERSATION_GROUP_MEM_D_ID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`FK_GROUP_ID` = ?,`TX_GROUP_TYPE` = ? WHERE `PK_CONVERSATION_GROUP_MEM_D_ID` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationGroupMember value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getLearnerId());
        stmt.bindLong(3, value.getClientId());
        stmt.bindLong(4, value.getGroupId());
        if (value.getGroupType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupType());
        }
        // The WHERE key is bound from the same id as SET position 1, so this statement never
        // changes a row's key; if no row has that id, nothing is updated and no error is raised.
        stmt.bindLong(6, value.getId());
      }
    };
  }

  /**
   * Every column is an int or a String, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<ConversationGroupMember> getByLearnerAndClient(final int learnId, final int clientId) {
    // This must keep matching the query text on the interface, including the grouped OR clause
    // that adds the learner's client 1 rows.
    final String _sql = "SELECT * FROM CONVERSATION_GROUP_MEM_D WHERE FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
    // The slot count must equal the number of placeholders; the pooled query is handed back by
    // release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, learnId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, clientId);
    // Room's guard before blocking database work on the calling thread.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Columns are found by name because SELECT * takes its order from the table; a missing
      // column throws rather than reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_GROUP_MEM_D_ID");
      final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
      // Sized from the row count; no matches gives an empty list, never null.
      final List<ConversationGroupMember> _result = new ArrayList<ConversationGroupMember>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConversationGroupMember _item;
        _item = new ConversationGroupMember();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpLearnerId;
        _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        _item.setLearnerId(_tmpLearnerId);
        final int _tmpClientId;
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        _item.setClientId(_tmpClientId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item.setGroupId(_tmpGroupId);
        final String _tmpGroupType;
        // Checked before getString so a stored NULL type stays null on the member.
        if (_cursor.isNull(_cursorIndexOfGroupType)) {
          _tmpGroupType = null;
        } else {
          _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
        }
        _item.setGroupType(_tmpGroupType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here runs even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteMember(final ConversationGroupMember conversationGroupDetails) {
    db.assertNotSuspendingTransaction();
    // The commit mark is set only after handle() returns, so an exception skips it and
    // endTransaction rolls the delete back.
    db.beginTransaction();
    try {
      deleteAdapter.handle(conversationGroupDetails);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ConversationGroupMember... conversationGroupDetails) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // All members go in within one transaction; an empty array commits nothing, and rows skipped
      // by IGNORE do not fail it.
      insertAdapter.insert(conversationGroupDetails);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void updateMember(final ConversationGroupMember conversationGroupDetails) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // A unique-index clash raised by OR ABORT throws before the commit mark, so endTransaction
      // rolls back.
      updateAdapter.handle(conversationGroupDetails);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public ConversationGroupMember getByGroupLearnerClient(final int learnId, final int clientId,
      final int groupId) {
    final String _sql = "SELECT * FROM CONVERSATION_GROUP_MEM_D WHERE FK_GROUP_ID IN(?) AND FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
    // Arguments are bound in placeholder order, with group first, not in the method's parameter
    // order. Example: learnId 5, clientId 3, groupId 9 binds 9, 5, 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, learnId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, clientId);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_GROUP_MEM_D_ID");
      final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
      final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
      final ConversationGroupMember _result;
      // Only the first matching row is read. Since the OR clause can match more than one row,
      // which row comes back depends on SQLite's row order.
      if(_cursor.moveToFirst()) {
        _result = new ConversationGroupMember();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpLearnerId;
        _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        _result.setLearnerId(_tmpLearnerId);
        final int _tmpClientId;
        _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
        _result.setClientId(_tmpClientId);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _result.setGroupId(_tmpGroupId);
        final String _tmpGroupType;
        if (_cursor.isNull(_cursorIndexOfGroupType)) {
          _tmpGroupType = null;
        } else {
          _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
        }
        _result.setGroupType(_tmpGroupType);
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

  @Override
  public void insertAllReplace(final ConversationGroupMember... conversationGroupDetails) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // This uses the INSERT OR REPLACE adapter, so a clashing row is replaced by the new one.
      insertReplaceAdapter.insert(conversationGroupDetails);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
