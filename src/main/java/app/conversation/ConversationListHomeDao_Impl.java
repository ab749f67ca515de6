/*
 * Stores and reads conversation-list rows of table CONVERSATION_HOME_D through Room, implementing
 * ConversationHomeDao. The constructor builds three statement adapters: insert-or-replace, delete
 * by primary key and update-or-replace. Every write method reuses these against the shared
 * RoomDatabase handle. Each write runs in its own transaction, which commits only when the adapter
 * call returns without throwing. The two read methods bind learner, client and sometimes group ids
 * into a pooled query, copy each cursor row column by column onto a ConversationHome, and always
 * close the cursor and release the query before returning. Each DAO method blocks the calling
 * thread and first checks that it is not inside a coroutine-based Room transaction.
 */
package app.conversation;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds one database handle and three adapters for its whole life. The adapters keep their
 * compiled statements between calls, so reusing one instance of this class reuses those statements
 * instead of preparing the SQL again.
 */
public final class ConversationListHomeDao_Impl implements ConversationHomeDao{
    /**
     * Database that every adapter and query here runs against; each write wraps its adapter call
     * in beginTransaction and endTransaction on this handle.
     */
    public final RoomDatabase __db;

    /**
     * Writes a whole entity with INSERT OR REPLACE, so a row whose primary key already exists is
     * replaced rather than rejected with a constraint error.
     */
    public final EntityInsertionAdapter<ConversationHome> __insertionAdapterOfCHATListHome;

    /**
     * Deletes by primary key only; every other field of the passed entity is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<ConversationHome> __deletionAdapterOfCHATListHome;

    /**
     * Rewrites every column of the row matched by primary key, with OR REPLACE conflict handling.
     */
    public final EntityDeletionOrUpdateAdapter<ConversationHome> __updateAdapterOfCHATListHome;

    /**
     * The adapters only hold the SQL and the binding logic; no statement runs until one of the DAO
     * methods below uses an adapter.
     */
    public ConversationListHomeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCHATListHome = new EntityInsertionAdapter<ConversationHome>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity never given an id reaches
                // the key column as NULL rather than as 0. An id of 12 stays 12 and, because of OR
                // REPLACE, overwrites any existing row 12. The column order here must match the
                // bind indexes below one for one.
                return "INSERT OR REPLACE INTO `CONVERSATION_HOME_D` (`PK_CONVERSATION_HOME_D_ID`,`FK_LEARNERID`,`FK_CLIENTID`,`TX_GROUP_NAME`,`FK_GROUP_ID`,`TX_GROUP_TYPE`,`TX_PROFILE_PIC`,`NU_GROUP_MEMBERS`,`FK_MOBILE_CONV_D_ID`,`NU_UNREAD_MSG_COUNT`,`TX_GROUP_ACTIVE_STATUS`,`DT_UPDATEDON`,`TX_LAST_MSG`,`DT_LAST_MSG`,`TX_LAST_MSG_TYPE`,`TX_LAST_MSG_FROM`,`TX_GROUP_DESCRIPTION`,`TX_GROUP_MEMBERS_NAMES`,`SELECTED_FOR_SEND_MESSAGE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final ConversationHome value) {
                // Bind indexes are 1-based and follow the INSERT column list: 1 is the id, 2 the
                // learner, 3 the client, and so on up to 19.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getLearnerId());
                stmt.bindLong(3, value.getClientId());
                // A nullable string needs an explicit bindNull, because bindString cannot take
                // null. The same pattern repeats for every text column.
                if (value.getGroupName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGroupName());
                }
                // Int fields cannot be null, so they go straight to bindLong with no null branch.
                stmt.bindLong(5, value.getGroupId());
                if (value.getGroupType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGroupType());
                }
                if (value.getGroupProfilePic() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGroupProfilePic());
                }
                stmt.bindLong(8, value.getGroupMembersCount());
                stmt.bindLong(9, value.getConversationChatId());
                stmt.bindLong(10, value.getUnreadMessageCount());
                if (value.getGroupActiveStatus() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getGroupActiveStatus());
                }
                if (value.getDateUpdatedOn() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDateUpdatedOn());
                }
                if (value.getLastMessage() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLastMessage());
                }
                if (value.getDateLastMessage() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDateLastMessage());
                }
                if (value.getLastMessageType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getLastMessageType());
                }
                if (value.getLastMessageFrom() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLastMessageFrom());
                }
                if (value.getGroupDescription() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getGroupDescription());
                }
                if (value.getGroupMembersNames() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getGroupMembersNames());
                }
                // The boolean is stored as an integer, 1 for true and 0 for false, in
                // SELECTED_FOR_SEND_MESSAGE. The read methods map that column back through
                // setSelectedForSendFile.
                final int _tmp = value.isSelectedForSendFile() ? 1 : 0;
                stmt.bindLong(19, _tmp);
            }
        };
        this.__deletionAdapterOfCHATListHome = new EntityDeletionOrUpdateAdapter<ConversationHome>(__db) {
            @Override
            public String createQuery() {
                // Only the primary key is bound. An entity whose id matches no row changes nothing
                // and does not throw.
                return "DELETE FROM `CONVERSATION_HOME_D` WHERE `PK_CONVERSATION_HOME_D_ID` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final ConversationHome value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfCHATListHome = new EntityDeletionOrUpdateAdapter<ConversationHome>(__db) {
            @Override
            public String createQuery() {
                // The primary key appears both in the SET list and in the WHERE clause, so a row
                // keeps its id. With OR REPLACE, if the new values break a uniqueness constraint,
                // SQLite removes the other row that conflicts and the update goes ahead.
                return "UPDATE OR REPLACE `CONVERSATION_HOME_D` SET `PK_CONVERSATION_HOME_D_ID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`TX_GROUP_NAME` = ?,`FK_GROUP_ID` = ?,`TX_GROUP_TYPE` = ?,`TX_PROFILE_PIC` = ?,`NU_GROUP_MEMBERS` = ?,`FK_MOBILE_CONV_D_ID` = ?,`NU_UNREAD_MSG_COUNT` = ?,`TX_GROUP_ACTIVE_STATUS` = ?,`DT_UPDATEDON` = ?,`TX_LAST_MSG` = ?,`DT_LAST_MSG` = ?,`TX_LAST_MSG_TYPE` = ?,`TX_LAST_MSG_FROM` = ?,`TX_GROUP_DESCRIPTION` = ?,`TX_GROUP_MEMBERS_NAMES` = ?,`SELECTED_FOR_SEND_MESSAGE` = ? WHERE `PK_CONVERSATION_HOME_D_ID` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final ConversationHome value) {
                // Indexes 1 to 19 mirror the insert binding exactly; only index 20, the WHERE key,
                // is new.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getLearnerId());
                stmt.bindLong(3, value.getClientId());
                if (value.getGroupName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getGroupName());
                }
                stmt.bindLong(5, value.getGroupId());
                if (value.getGroupType() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGroupType());
                }
                if (value.getGroupProfilePic() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGroupProfilePic());
                }
                stmt.bindLong(8, value.getGroupMembersCount());
                stmt.bindLong(9, value.getConversationChatId());
                stmt.bindLong(10, value.getUnreadMessageCount());
                if (value.getGroupActiveStatus() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getGroupActiveStatus());
                }
                if (value.getDateUpdatedOn() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDateUpdatedOn());
                }
                if (value.getLastMessage() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getLastMessage());
                }
                if (value.getDateLastMessage() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDateLastMessage());
                }
                if (value.getLastMessageType() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getLastMessageType());
                }
                if (value.getLastMessageFrom() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLastMessageFrom());
                }
                if (value.getGroupDescription() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getGroupDescription());
                }
                if (value.getGroupMembersNames() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getGroupMembersNames());
                }
                // Same 1/0 encoding as in the insert adapter.
                final int _tmp = value.isSelectedForSendFile() ? 1 : 0;
                stmt.bindLong(19, _tmp);
                // Binds the same id again for the WHERE clause. For id 9 the statement sets the
                // key to 9 where the key is 9, so row 9 is rewritten; an id absent from the table
                // updates nothing.
                stmt.bindLong(20, value.getId());
            }
        };
    }

    /**
     * Inserts or replaces a single entity in its own transaction.
     */
    @Override
    public void insertOne(final ConversationHome conversationListHome) {
        // Throws if the caller is inside a coroutine-based Room transaction, where a blocking
        // write like this one is not allowed.
        __db.assertNotSuspendingTransaction();
        // The transaction makes the insert atomic and lets endTransaction below roll it back if
        // insert throws.
        __db.beginTransaction();
        try {
            __insertionAdapterOfCHATListHome.insert(conversationListHome);
            // Reached only when insert returned normally. If it is skipped, endTransaction rolls
            // the work back instead of committing.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure alike, either committing or rolling back, so the
            // transaction is never left open.
            __db.endTransaction();
        }
    }

    /**
     * Writes a batch under one transaction, so either the whole batch is stored or none of it is.
     */
    @Override
    public void insertAll(final Iterable<ConversationHome> conversationListHome) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each item goes through the same compiled statement inside the one transaction, so a
            // failure part-way undoes the items already written. If the input repeats an id, the
            // later item's values win because of OR REPLACE. An empty iterable commits an empty
            // transaction.
            __insertionAdapterOfCHATListHome.insert(conversationListHome);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Updates any number of entities, matched by id, in one transaction.
     */
    @Override
    public void updateAll(final ConversationHome... conversationListHome) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the update once per entity and returns how many rows changed, a
            // count this method drops. An empty array does nothing, and an entity whose id is not
            // in the table changes no row.
            __updateAdapterOfCHATListHome.handleMultiple(conversationListHome);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Removes the row whose key equals the entity's id, in its own transaction.
     */
    @Override
    public void deleteOne(final ConversationHome conversationListHome) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows removed, at most 1 here because the key is unique;
            // the count is discarded.
            __deletionAdapterOfCHATListHome.handle(conversationListHome);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns every row for one learner whose client is either the given one or client 1, newest
     * first by DT_LAST_MSG. For learnId 4 and clientId 7, that is rows with learner 4 and client 7
     * or 1. With no match it returns an empty list, never null.
     */
    @Override
    public List<ConversationHome> getByLearnerAndClient(final int learnId, final int clientId) {
        // DT_LAST_MSG is ordered by its stored text value. SQLite ranks NULL lowest, so rows
        // without a last-message date come last in this descending order.
        final String _sql = "SELECT * FROM CONVERSATION_HOME_D WHERE FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1)) ORDER BY DT_LAST_MSG DESC";
        // Takes a pooled statement sized for two arguments. It must be handed back with release,
        // which the finally block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Query arguments are 1-based as well: 1 fills the learner placeholder and 2 the client
        // one.
        _statement.bindLong(_argIndex, learnId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, clientId);
        __db.assertNotSuspendingTransaction();
        // No cancellation signal is passed, so the query runs to completion on the calling thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and the lookup throws
            // IllegalArgumentException if a column is missing. Every row is then read by these
            // positions.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_HOME_D_ID");
            final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_NAME");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
            final int _cursorIndexOfGroupProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PROFILE_PIC");
            final int _cursorIndexOfGroupMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_GROUP_MEMBERS");
            final int _cursorIndexOfConversationChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_MOBILE_CONV_D_ID");
            final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_UNREAD_MSG_COUNT");
            final int _cursorIndexOfGroupActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_ACTIVE_STATUS");
            final int _cursorIndexOfDateUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATEDON");
            final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LAST_MSG");
            final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_LAST_MSG");
            final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LAST_MSG_TYPE");
            final int _cursorIndexOfLastMessageFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LAST_MSG_FROM");
            final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_DESCRIPTION");
            final int _cursorIndexOfGroupMembersNames = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_MEMBERS_NAMES");
            final int _cursorIndexOfSelectedForSendFile = CursorUtil.getColumnIndexOrThrow(_cursor, "SELECTED_FOR_SEND_MESSAGE");
            // Sizing the list by getCount avoids regrowth. With zero rows the loop never runs and
            // the empty list is returned.
            final List<ConversationHome> _result = new ArrayList<ConversationHome>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one,
            // and the loop ends once it moves past the last row.
            while(_cursor.moveToNext()) {
                final ConversationHome _item;
                // A fresh entity is built for each row and filled column by column through its
                // setters.
                _item = new ConversationHome();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final int _tmpLearnerId;
                _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
                _item.setLearnerId(_tmpLearnerId);
                final int _tmpClientId;
                _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                _item.setClientId(_tmpClientId);
                final String _tmpGroupName;
                // Each text column is tested with isNull first, so a stored NULL stays null in the
                // entity instead of going through getString.
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _tmpGroupName = null;
                } else {
                    _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                _item.setGroupName(_tmpGroupName);
                final int _tmpGroupId;
                _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpGroupType;
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _item.setGroupType(_tmpGroupType);
                final String _tmpGroupProfilePic;
                if (_cursor.isNull(_cursorIndexOfGroupProfilePic)) {
                    _tmpGroupProfilePic = null;
                } else {
                    _tmpGroupProfilePic = _cursor.getString(_cursorIndexOfGroupProfilePic);
                }
                _item.setGroupProfilePic(_tmpGroupProfilePic);
                final int _tmpGroupMembersCount;
                _tmpGroupMembersCount = _cursor.getInt(_cursorIndexOfGroupMembersCount);
                _item.setGroupMembersCount(_tmpGroupMembersCount);
                final int _tmpConversationChatId;
                _tmpConversationChatId = _cursor.getInt(_cursorIndexOfConversationChatId);
                _item.setConversationChatId(_tmpConversationChatId);
                final int _tmpUnreadMessageCount;
                _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
                _item.setUnreadMessageCount(_tmpUnreadMessageCount);
                final String _tmpGroupActiveStatus;
                if (_cursor.isNull(_cursorIndexOfGroupActiveStatus)) {
                    _tmpGroupActiveStatus = null;
                } else {
                    _tmpGroupActiveStatus = _cursor.getString(_cursorIndexOfGroupActiveStatus);
                }
                _item.setGroupActiveStatus(_tmpGroupActiveStatus);
                final String _tmpDateUpdatedOn;
                if (_cursor.isNull(_cursorIndexOfDateUpdatedOn)) {
                    _tmpDateUpdatedOn = null;
                } else {
                    _tmpDateUpdatedOn = _cursor.getString(_cursorIndexOfDateUpdatedOn);
                }
                _item.setDateUpdatedOn(_tmpDateUpdatedOn);
                final String _tmpLastMessage;
                if (_cursor.isNull(_cursorIndexOfLastMessage)) {
                    _tmpLastMessage = null;
                } else {
                    _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
                }
                _item.setLastMessage(_tmpLastMessage);
                final String _tmpDateLastMessage;
                if (_cursor.isNull(_cursorIndexOfDateLastMessage)) {
                    _tmpDateLastMessage = null;
                } else {
                    _tmpDateLastMessage = _cursor.getString(_cursorIndexOfDateLastMessage);
                }
                _item.setDateLastMessage(_tmpDateLastMessage);
                final String _tmpLastMessageType;
                if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
                    _tmpLastMessageType = null;
                } else {
                    _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
                }
                _item.setLastMessageType(_tmpLastMessageType);
                final String _tmpLastMessageFrom;
                if (_cursor.isNull(_cursorIndexOfLastMessageFrom)) {
                    _tmpLastMessageFrom = null;
                } else {
                    _tmpLastMessageFrom = _cursor.getString(_cursorIndexOfLastMessageFrom);
                }
                _item.setLastMessageFrom(_tmpLastMessageFrom);
                final String _tmpGroupDescription;
                if (_cursor.isNull(_cursorIndexOfGroupDescription)) {
                    _tmpGroupDescription = null;
                } else {
                    _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
                }
                _item.setGroupDescription(_tmpGroupDescription);
                final String _tmpGroupMembersNames;
                if (_cursor.isNull(_cursorIndexOfGroupMembersNames)) {
                    _tmpGroupMembersNames = null;
                } else {
                    _tmpGroupMembersNames = _cursor.getString(_cursorIndexOfGroupMembersNames);
                }
                _item.setGroupMembersNames(_tmpGroupMembersNames);
                final boolean _tmpSelectedForSendFile;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSelectedForSendFile);
                // Any nonzero integer reads as true: 1 gives true and 0 gives false, the inverse
                // of the 1/0 the adapters write.
                _tmpSelectedForSendFile = _tmp != 0;
                _item.setSelectedForSendFile(_tmpSelectedForSendFile);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled statement released even if mapping throws, so
            // the statement always returns to the pool.
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Looks up one row for a group, learner and client, with client 1 also accepted as in the list
     * query. Returns null when nothing matches. For groupId 3, learnId 4 and clientId 7, it
     * matches group 3, learner 4 and client 7 or 1.
     */
    @Override
    public ConversationHome getByGroupLearnerClient(final int learnId, final int clientId, final int groupId) {
        // There is no ORDER BY, so when several rows match, which one comes first, and is
        // therefore returned, is not fixed by this query.
        final String _sql = "SELECT * FROM CONVERSATION_HOME_D WHERE FK_GROUP_ID IN(?) AND FK_LEARNERID IN (?) AND (FK_CLIENTID IN (?) OR FK_CLIENTID IN (1))";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The group id fills placeholder 1 because FK_GROUP_ID comes first in the SQL, even though
        // it is the last Java parameter.
        _statement.bindLong(_argIndex, groupId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, learnId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, clientId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_HOME_D_ID");
            final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_NAME");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
            final int _cursorIndexOfGroupProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_PROFILE_PIC");
            final int _cursorIndexOfGroupMembersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_GROUP_MEMBERS");
            final int _cursorIndexOfConversationChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_MOBILE_CONV_D_ID");
            final int _cursorIndexOfUnreadMessageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_UNREAD_MSG_COUNT");
            final int _cursorIndexOfGroupActiveStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_ACTIVE_STATUS");
            final int _cursorIndexOfDateUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATEDON");
            final int _cursorIndexOfLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LAST_MSG");
            final int _cursorIndexOfDateLastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_LAST_MSG");
            final int _cursorIndexOfLastMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LAST_MSG_TYPE");
            final int _cursorIndexOfLastMessageFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_LAST_MSG_FROM");
            final int _cursorIndexOfGroupDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_DESCRIPTION");
            final int _cursorIndexOfGroupMembersNames = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_MEMBERS_NAMES");
            final int _cursorIndexOfSelectedForSendFile = CursorUtil.getColumnIndexOrThrow(_cursor, "SELECTED_FOR_SEND_MESSAGE");
            final ConversationHome _result;
            // moveToFirst is false on an empty result, which leads to the null return; only the
            // first row is ever read.
            if (_cursor.moveToFirst()) {
                _result = new ConversationHome();
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result.setId(_tmpId);
                final int _tmpLearnerId;
                _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
                _result.setLearnerId(_tmpLearnerId);
                final int _tmpClientId;
                _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
                _result.setClientId(_tmpClientId);
                final String _tmpGroupName;
                if (_cursor.isNull(_cursorIndexOfGroupName)) {
                    _tmpGroupName = null;
                } else {
                    _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                }
                _result.setGroupName(_tmpGroupName);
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
                final String _tmpGroupProfilePic;
                if (_cursor.isNull(_cursorIndexOfGroupProfilePic)) {
                    _tmpGroupProfilePic = null;
                } else {
                    _tmpGroupProfilePic = _cursor.getString(_cursorIndexOfGroupProfilePic);
                }
                _result.setGroupProfilePic(_tmpGroupProfilePic);
                final int _tmpGroupMembersCount;
                _tmpGroupMembersCount = _cursor.getInt(_cursorIndexOfGroupMembersCount);
                _result.setGroupMembersCount(_tmpGroupMembersCount);
                final int _tmpConversationChatId;
                _tmpConversationChatId = _cursor.getInt(_cursorIndexOfConversationChatId);
                _result.setConversationChatId(_tmpConversationChatId);
                final int _tmpUnreadMessageCount;
                _tmpUnreadMessageCount = _cursor.getInt(_cursorIndexOfUnreadMessageCount);
                _result.setUnreadMessageCount(_tmpUnreadMessageCount);
                final String _tmpGroupActiveStatus;
                if (_cursor.isNull(_cursorIndexOfGroupActiveStatus)) {
                    _tmpGroupActiveStatus = null;
                } else {
                    _tmpGroupActiveStatus = _cursor.getString(_cursorIndexOfGroupActiveStatus);
                }
                _result.setGroupActiveStatus(_tmpGroupActiveStatus);
                final String _tmpDateUpdatedOn;
                if (_cursor.isNull(_cursorIndexOfDateUpdatedOn)) {
                    _tmpDateUpdatedOn = null;
                } else {
                    _tmpDateUpdatedOn = _cursor.getString(_cursorIndexOfDateUpdatedOn);
                }
                _result.setDateUpdatedOn(_tmpDateUpdatedOn);
                final String _tmpLastMessage;
                if (_cursor.isNull(_cursorIndexOfLastMessage)) {
                    _tmpLastMessage = null;
                } else {
                    _tmpLastMessage = _cursor.getString(_cursorIndexOfLastMessage);
                }
                _result.setLastMessage(_tmpLastMessage);
                final String _tmpDateLastMessage;
                if (_cursor.isNull(_cursorIndexOfDateLastMessage)) {
                    _tmpDateLastMessage = null;
                } else {
                    _tmpDateLastMessage = _cursor.getString(_cursorIndexOfDateLastMessage);
                }
                _result.setDateLastMessage(_tmpDateLastMessage);
                final String _tmpLastMessageType;
                if (_cursor.isNull(_cursorIndexOfLastMessageType)) {
                    _tmpLastMessageType = null;
                } else {
                    _tmpLastMessageType = _cursor.getString(_cursorIndexOfLastMessageType);
                }
                _result.setLastMessageType(_tmpLastMessageType);
                final String _tmpLastMessageFrom;
                if (_cursor.isNull(_cursorIndexOfLastMessageFrom)) {
                    _tmpLastMessageFrom = null;
                } else {
                    _tmpLastMessageFrom = _cursor.getString(_cursorIndexOfLastMessageFrom);
                }
                _result.setLastMessageFrom(_tmpLastMessageFrom);
                final String _tmpGroupDescription;
                if (_cursor.isNull(_cursorIndexOfGroupDescription)) {
                    _tmpGroupDescription = null;
                } else {
                    _tmpGroupDescription = _cursor.getString(_cursorIndexOfGroupDescription);
                }
                _result.setGroupDescription(_tmpGroupDescription);
                final String _tmpGroupMembersNames;
                if (_cursor.isNull(_cursorIndexOfGroupMembersNames)) {
                    _tmpGroupMembersNames = null;
                } else {
                    _tmpGroupMembersNames = _cursor.getString(_cursorIndexOfGroupMembersNames);
                }
                _result.setGroupMembersNames(_tmpGroupMembersNames);
                final boolean _tmpSelectedForSendFile;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSelectedForSendFile);
                // Same nonzero-is-true reading as in the list query.
                _tmpSelectedForSendFile = _tmp != 0;
                _result.setSelectedForSendFile(_tmpSelectedForSendFile);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Cleanup matches the list query: the cursor is closed and the pooled statement
            // released on every exit path.
            _cursor.close();
            _statement.release();
        }
    }
    /**
     * Returns an empty list because the mapped columns are ints, strings and one boolean, all of
     * which Room handles without type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
