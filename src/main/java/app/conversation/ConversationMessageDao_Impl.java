/*
 * Maps ConversationMessage objects to and from rows of the CONVERSATION_MSG_D table through Room's
 * SQLite layer. The constructor builds three entity adapters and one reusable update statement
 * over a single RoomDatabase. The write methods run those inside a database transaction that
 * commits only when the statement finishes without throwing. Each read method acquires a pooled
 * query, binds its arguments to placeholders in SQL order, walks the resulting cursor and copies
 * every column into a new ConversationMessage through its setters. Cursors are closed and pooled
 * queries or statements released in finally blocks, so a failed read or write still hands them
 * back to Room.
 */
package app.conversation;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each instance is tied to one RoomDatabase and keeps no state of its own besides the statement
 * holders set in the constructor. The order that matters is inside each method: binding comes
 * before execution, and cleanup comes after it.
 */
public final class ConversationMessageDao_Impl implements ConversationMessageDao {

    /**
     * Every adapter, shared statement, query and transaction in this class goes through this one
     * database handle, so all reads and writes here share the same connection state and
     * transaction nesting.
     */
    public final RoomDatabase database;

    /**
     * Writes new rows with INSERT OR IGNORE and is used by upsertMessages and upsertMessageList.
     * Because conflicting rows are skipped, a message whose key already exists keeps its stored
     * values.
     */
    public final EntityInsertionAdapter<ConversationMessage> insertionAdapter;

    /**
     * Removes one row per entity, matched only by PK_CONVERSATION_MSG_D_ID. It is used by
     * deleteMessage.
     */
    public final EntityDeletionOrUpdateAdapter<ConversationMessage> deletionAdapter;

    /**
     * Rewrites all 26 columns of a stored row found by its key. It is used by insertMessages.
     */
    public final EntityDeletionOrUpdateAdapter<ConversationMessage> updateAdapter;

    /**
     * Holds one compiled UPDATE that changes the offline media path and two flag columns on rows
     * picked by group, conversation, client and learner. updateMediaStatus borrows it and returns
     * it on each call.
     */
    public final SharedSQLiteStatement updateMediaStatement;

    /**
     * Only builds the statement holders, and no SQL runs here. Each createQuery string is compiled
     * later, when its adapter or the shared statement is first acquired, so a mistake in a query
     * surfaces on that first use rather than at construction.
     */
    public ConversationMessageDao_Impl(RoomDatabase database) {
        this.database = database;
        // The insertion adapter calls bind for every entity before executing the insert, reusing
        // one compiled statement, so bind must fill all 26 placeholders each time or leftover
        // values from the previous entity could remain.
        this.insertionAdapter = new EntityInsertionAdapter<ConversationMessage>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a key of 0 into NULL, so a new message whose id is still 0 is
                // stored without an explicit key; if the key column is an INTEGER PRIMARY KEY,
                // SQLite then picks the next rowid. Any other id is written as given. With OR
                // IGNORE, a row whose key or unique value already exists is skipped without an
                // error and the stored row stays untouched.
                return "INSERT OR IGNORE INTO `CONVERSATION_MSG_D` (`PK_CONVERSATION_MSG_D_ID`,`FK_MOBILE_CONV_D_ID`,`FK_LEARNERID`,`FK_CLIENTID`,`FK_GROUP_ID`,`TX_GROUP_TYPE`,`FK_SENDER_LEARNERID`,`FK_SENDER_CLIENTID`,`FK_LEARNERNAME`,`FK_LEARNERPHOTO`,`TX_MEDIA`,`TX_MEDIA_TYPE`,`TX_CAPTION`,`TX_MESSAGE_TIME`,`TX_MEDIA_THUMBNAIL`,`NU_MEDIA_SIZE`,`TX_MEDIA_DURATION`,`DT_UPDATEDON`,`FK_REPLY_ID`,`MEDIA_DOWNLOADED`,`TX_MESSAGE_DELETED`,`TX_MESSAGE_DATE`,`TX_MEDIA_OFFLINE`,`TX_SERVER_THUMBNAIL_PATH`,`chatMessageSelected`,`replyDetails`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder positions follow the column list in the query above, from 1 for the key
            // to 26 for replyDetails. Adding, removing or reordering a column means changing the
            // SQL and every index here together, or values land in the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement statement,
                    ConversationMessage entity) {
                // The raw id is bound even when it is 0. The nullif in the SQL, not this code,
                // decides whether it becomes NULL.
                statement.bindLong(1, entity.getConversationMessageId());
                // Columns 2 to 5 hold the conversation, learner, client and group ids that the
                // read methods filter on. They are ints, so they have no null case, and bindLong
                // widens each one to a long.
                statement.bindLong(2, entity.getMobileConversationId());
                statement.bindLong(3, entity.getLearnerId());
                statement.bindLong(4, entity.getClientId());
                statement.bindLong(5, entity.getGroupId());
                // Every String field uses this pattern because bindString rejects null. A null
                // field is written as SQL NULL through bindNull, and any other value is bound as
                // text.
                if (entity.getGroupType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getGroupType());
                }
                // The sender's learner and client ids are stored apart from columns 3 and 4, and
                // nothing in this bind ties the two pairs together.
                statement.bindLong(7, entity.getSenderLearnerId());
                statement.bindLong(8, entity.getSenderClientId());
                if (entity.getLearnerName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLearnerName());
                }
                if (entity.getLearnerPhoto() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLearnerPhoto());
                }
                if (entity.getMedia() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getMedia());
                }
                if (entity.getMediaType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getMediaType());
                }
                if (entity.getCaption() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getCaption());
                }
                if (entity.getMessageTime() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getMessageTime());
                }
                if (entity.getThumbnailPath() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getThumbnailPath());
                }
                if (entity.getMediaSize() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getMediaSize());
                }
                if (entity.getMediaDuration() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getMediaDuration());
                }
                if (entity.getUpdatedOn() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getUpdatedOn());
                }
                // A reply id of 0 is how getMessagesWithReplies tells a plain message from a
                // reply: its CASE expressions look up the replied-to row only when FK_REPLY_ID is
                // not 0.
                statement.bindLong(19, entity.getReplyId());
                // The download and deleted values go in as plain integers. Several reads in this
                // class keep only rows whose TX_MESSAGE_DELETED is 0, so any non-zero deleted
                // value hides a row from those lookups.
                statement.bindLong(20, entity.getMediaDownloaded());
                statement.bindLong(21, entity.getMessageDeleted());
                if (entity.getMessageDate() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getMessageDate());
                }
                // This is the same TX_MEDIA_OFFLINE column that updateMediaStatus later changes in
                // bulk for every matching row.
                if (entity.getOfflineMedia() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getOfflineMedia());
                }
                // mediaThumbnail goes to TX_SERVER_THUMBNAIL_PATH here, while thumbnailPath at
                // position 15 goes to TX_MEDIA_THUMBNAIL. The two getters are easy to swap, and
                // the readers map the columns back the same way.
                if (entity.getMediaThumbnail() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getMediaThumbnail());
                }
                // SQLite has no boolean type, so the selection flag is stored as 1 for true and 0
                // for false. The readers turn it back with a != 0 test.
                final int _tmp = entity.isSelected() ? 1 : 0;
                statement.bindLong(25, _tmp);
                // replyDetails is the last of the 26 placeholders. The key is not bound again
                // because an insert has no WHERE clause, unlike the update bind, which adds a 27th
                // value.
                if (entity.getReplyDetails() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getReplyDetails());
                }
            }
        };
        // The deletion adapter has a single placeholder. handle binds one entity, runs the
        // statement and reports how many rows it removed, and deleteMessage discards that count.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ConversationMessage>(database) {
            @Override
            public String createQuery() {
                // Only the primary key decides what is removed, so the other fields of the passed
                // message may be stale or empty. A key with no stored row deletes nothing and
                // raises no error.
                return "DELETE FROM `CONVERSATION_MSG_D` WHERE `PK_CONVERSATION_MSG_D_ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    ConversationMessage entity) {
                // Reads only the key; none of the entity's other getters are used for a delete.
                statement.bindLong(1, entity.getConversationMessageId());
            }
        };
        // The update adapter binds the full row plus the key a second time, so its statement has
        // 27 placeholders against the insertion adapter's 26.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ConversationMessage>(database) {
            @Override
            public String createQuery() {
                // SET repeats every column, including the key, and WHERE selects the row by that
                // same key, so an entity whose key has no stored row changes nothing. Under OR
                // REPLACE, if the new values break a UNIQUE or PRIMARY KEY constraint held by a
                // different row, SQLite deletes that other row and finishes the update instead of
                // failing.
                return "UPDATE OR REPLACE `CONVERSATION_MSG_D` SET `PK_CONVERSATION_MSG_D_ID` = ?,`FK_MOBILE_CONV_D_ID` = ?,`FK_LEARNERID` = ?,`FK_CLIENTID` = ?,`FK_GROUP_ID` = ?,`TX_GROUP_TYPE` = ?,`FK_SENDER_LEARNERID` = ?,`FK_SENDER_CLIENTID` = ?,`FK_LEARNERNAME` = ?,`FK_LEARNERPHOTO` = ?,`TX_MEDIA` = ?,`TX_MEDIA_TYPE` = ?,`TX_CAPTION` = ?,`TX_MESSAGE_TIME` = ?,`TX_MEDIA_THUMBNAIL` = ?,`NU_MEDIA_SIZE` = ?,`TX_MEDIA_DURATION` = ?,`DT_UPDATEDON` = ?,`FK_REPLY_ID` = ?,`MEDIA_DOWNLOADED` = ?,`TX_MESSAGE_DELETED` = ?,`TX_MESSAGE_DATE` = ?,`TX_MEDIA_OFFLINE` = ?,`TX_SERVER_THUMBNAIL_PATH` = ?,`chatMessageSelected` = ?,`replyDetails` = ? WHERE `PK_CONVERSATION_MSG_D_ID` = ?";
            }

            // Positions 1 to 26 match the SET list in order and mirror the insertion bind exactly.
            // Position 27 feeds the WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement statement,
                    ConversationMessage entity) {
                // Writing the key into its own column with the same value leaves it unchanged. It
                // is bound here only because the SET list names every column.
                statement.bindLong(1, entity.getConversationMessageId());
                statement.bindLong(2, entity.getMobileConversationId());
                statement.bindLong(3, entity.getLearnerId());
                statement.bindLong(4, entity.getClientId());
                statement.bindLong(5, entity.getGroupId());
                // Strings are handled as in the insert bind, so a null field on the entity writes
                // SQL NULL and clears that column in the stored row.
                if (entity.getGroupType() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getGroupType());
                }
                statement.bindLong(7, entity.getSenderLearnerId());
                statement.bindLong(8, entity.getSenderClientId());
                if (entity.getLearnerName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLearnerName());
                }
                if (entity.getLearnerPhoto() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getLearnerPhoto());
                }
                if (entity.getMedia() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getMedia());
                }
                if (entity.getMediaType() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getMediaType());
                }
                if (entity.getCaption() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getCaption());
                }
                if (entity.getMessageTime() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getMessageTime());
                }
                if (entity.getThumbnailPath() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getThumbnailPath());
                }
                if (entity.getMediaSize() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getMediaSize());
                }
                if (entity.getMediaDuration() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.getMediaDuration());
                }
                if (entity.getUpdatedOn() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.getUpdatedOn());
                }
                // The reply id and the two flags are written exactly as held on the entity, with
                // no null case.
                statement.bindLong(19, entity.getReplyId());
                statement.bindLong(20, entity.getMediaDownloaded());
                statement.bindLong(21, entity.getMessageDeleted());
                if (entity.getMessageDate() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, entity.getMessageDate());
                }
                if (entity.getOfflineMedia() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getOfflineMedia());
                }
                if (entity.getMediaThumbnail() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getMediaThumbnail());
                }
                // This uses the same 1/0 encoding as the insert, so a row that is read back and
                // then rewritten keeps its selection state.
                final int _tmp = entity.isSelected() ? 1 : 0;
                statement.bindLong(25, _tmp);
                if (entity.getReplyDetails() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, entity.getReplyDetails());
                }
                // The WHERE key comes from the same getter as position 1, so this statement can
                // only rewrite a row in place and never moves it to a new key.
                statement.bindLong(27, entity.getConversationMessageId());
            }
        };
        // A SharedSQLiteStatement keeps one compiled copy of its SQL. acquire hands out that copy
        // when it is free and compiles a fresh one when it is busy, and release must follow so the
        // cached copy can be reused.
        this.updateMediaStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The WHERE clause uses the four id columns but neither TX_GROUP_TYPE nor the
                // message key, so every row that matches all four ids is changed, whether that is
                // zero, one or many rows. The three SET values come first in placeholder order,
                // followed by the four filter values.
                return "UPDATE CONVERSATION_MSG_D SET TX_MEDIA_OFFLINE=?, MEDIA_DOWNLOADED=?, TX_MESSAGE_DELETED=? WHERE FK_GROUP_ID=? AND FK_MOBILE_CONV_D_ID=? AND FK_CLIENTID=? AND FK_LEARNERID=?";
            }
        };
    }


    /**
     * Runs the update adapter over every passed message inside one transaction, so the rewrites
     * commit together or, if any statement throws, none of them do. An empty array still opens and
     * commits a transaction that changes nothing.
     */
    @Override
    public void insertMessages(final ConversationMessage... conversationMessages) {
        // Lets Room reject the call when a suspending transaction is in progress, before any
        // database work starts.
        this.database.assertNotSuspendingTransaction();
        // Opening the transaction before the adapter runs makes the batch one unit. If the caller
        // already holds a transaction, this one nests inside it and the final commit belongs to
        // the outer one.
        this.database.beginTransaction();
        try {
            // handleMultiple binds and executes the update once per element, in array order, with
            // one compiled statement for the whole batch.
            this.updateAdapter.handleMultiple(conversationMessages);
            // Marks the work for commit. This is skipped if handleMultiple throws, so
            // endTransaction then rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction runs on both paths and is what actually commits or rolls back.
            // Without the finally, an exception would leave the transaction open.
            this.database.endTransaction();
        }
    }

    /**
     * Finds one stored, not-deleted message by its conversation id within a learner, group and
     * group type, accepting rows of the given client or of client 1. It returns null when nothing
     * matches. If several rows match, the query has no ORDER BY, so which one comes first is up to
     * SQLite.
     */
    @Override
    public ConversationMessage getMessage(final int learnerID, final int clientId, final int conversationID,
            final int groupID, final String group_type) {
        // The client test is in parentheses, so a row with FK_CLIENTID 1 or the given client id
        // must still pass the learner, group, type, conversation and deleted filters.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CONVERSATION_MSG_D WHERE FK_LEARNERID IN(?) AND FK_GROUP_ID IN(?) AND TX_GROUP_TYPE =  (?) AND FK_MOBILE_CONV_D_ID IN(?) AND TX_MESSAGE_DELETED IN(0) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1))", 5);
        // Placeholders are bound in SQL order, not argument order. For getMessage(4, 7, 30, 2,
        // "G") the bindings are 1=4 for the learner, 2=2 for the group, 3="G" for the type, 4=30
        // for the conversation and 5=7 for the client.
        _statement.bindLong(1, learnerID);
        _statement.bindLong(2, groupID);
        // TX_GROUP_TYPE = NULL is never true in SQL. A null group type therefore matches no row.
        if (group_type == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, group_type);
        }
        // The conversation id fills placeholder 4 because FK_MOBILE_CONV_D_ID comes fourth in the
        // WHERE clause, after the group type.
        _statement.bindLong(4, conversationID);
        // Placeholder 5 is the client id inside the parenthesised OR. Client 1 is a literal in the
        // SQL and needs no binding.
        _statement.bindLong(5, clientId);
        // Checked after binding but still before the query touches the database.
        this.database.assertNotSuspendingTransaction();
        // DBUtil.query runs the bound query with no cancellation signal. The cursor it returns
        // must be closed, which the finally block below does.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column positions are looked up by name because SELECT * returns columns in table
            // order. getColumnIndexOrThrow throws IllegalArgumentException if a name is missing,
            // so a renamed column fails loudly instead of reading the wrong data.
            final int _cursorIndexOfConversationMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_MSG_D_ID");
            final int _cursorIndexOfMobileConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_MOBILE_CONV_D_ID");
            final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
            final int _cursorIndexOfSenderLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_LEARNERID");
            final int _cursorIndexOfSenderClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_CLIENTID");
            final int _cursorIndexOfLearnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERNAME");
            final int _cursorIndexOfLearnerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERPHOTO");
            final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_TYPE");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CAPTION");
            final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_TIME");
            final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_THUMBNAIL");
            final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_MEDIA_SIZE");
            final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_DURATION");
            final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATEDON");
            final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REPLY_ID");
            final int _cursorIndexOfMediaDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "MEDIA_DOWNLOADED");
            final int _cursorIndexOfMessageDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DELETED");
            final int _cursorIndexOfMessageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DATE");
            final int _cursorIndexOfOfflineMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_OFFLINE");
            final int _cursorIndexOfMediaThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_SERVER_THUMBNAIL_PATH");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageSelected");
            // replyDetails is read back as plain text; whatever structure it holds is left to the
            // caller.
            final int _cursorIndexOfReplyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "replyDetails");
            final ConversationMessage _result;
            // moveToFirst returns false on an empty result, which sends control to the null
            // branch. When it returns true, only that first row is read and any further matches
            // are ignored.
            if(_cursor.moveToFirst()) {
                _result = new ConversationMessage();
                final int _tmpConversationMessageId;
                // Integer columns are read with getInt and no null check. On Android, a NULL in
                // such a column reads as 0.
                _tmpConversationMessageId = _cursor.getInt(_cursorIndexOfConversationMessageId);
                _result.setConversationMessageId(_tmpConversationMessageId);
                final int _tmpMobileConversationId;
                _tmpMobileConversationId = _cursor.getInt(_cursorIndexOfMobileConversationId);
                _result.setMobileConversationId(_tmpMobileConversationId);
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
                // String columns are checked with isNull first, so a SQL NULL becomes a Java null
                // on the object.
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _result.setGroupType(_tmpGroupType);
                final int _tmpSenderLearnerId;
                _tmpSenderLearnerId = _cursor.getInt(_cursorIndexOfSenderLearnerId);
                _result.setSenderLearnerId(_tmpSenderLearnerId);
                final int _tmpSenderClientId;
                _tmpSenderClientId = _cursor.getInt(_cursorIndexOfSenderClientId);
                _result.setSenderClientId(_tmpSenderClientId);
                final String _tmpLearnerName;
                if (_cursor.isNull(_cursorIndexOfLearnerName)) {
                    _tmpLearnerName = null;
                } else {
                    _tmpLearnerName = _cursor.getString(_cursorIndexOfLearnerName);
                }
                _result.setLearnerName(_tmpLearnerName);
                final String _tmpLearnerPhoto;
                if (_cursor.isNull(_cursorIndexOfLearnerPhoto)) {
                    _tmpLearnerPhoto = null;
                } else {
                    _tmpLearnerPhoto = _cursor.getString(_cursorIndexOfLearnerPhoto);
                }
                _result.setLearnerPhoto(_tmpLearnerPhoto);
                final String _tmpMedia;
                if (_cursor.isNull(_cursorIndexOfMedia)) {
                    _tmpMedia = null;
                } else {
                    _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
                }
                _result.setMedia(_tmpMedia);
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                _result.setMediaType(_tmpMediaType);
                final String _tmpCaption;
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _tmpCaption = null;
                } else {
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                }
                _result.setCaption(_tmpCaption);
                final String _tmpMessageTime;
                if (_cursor.isNull(_cursorIndexOfMessageTime)) {
                    _tmpMessageTime = null;
                } else {
                    _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
                }
                _result.setMessageTime(_tmpMessageTime);
                final String _tmpThumbnailPath;
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                    _tmpThumbnailPath = null;
                } else {
                    _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                _result.setThumbnailPath(_tmpThumbnailPath);
                final String _tmpMediaSize;
                if (_cursor.isNull(_cursorIndexOfMediaSize)) {
                    _tmpMediaSize = null;
                } else {
                    _tmpMediaSize = _cursor.getString(_cursorIndexOfMediaSize);
                }
                _result.setMediaSize(_tmpMediaSize);
                final String _tmpMediaDuration;
                if (_cursor.isNull(_cursorIndexOfMediaDuration)) {
                    _tmpMediaDuration = null;
                } else {
                    _tmpMediaDuration = _cursor.getString(_cursorIndexOfMediaDuration);
                }
                _result.setMediaDuration(_tmpMediaDuration);
                final String _tmpUpdatedOn;
                if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
                    _tmpUpdatedOn = null;
                } else {
                    _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
                }
                _result.setUpdatedOn(_tmpUpdatedOn);
                final int _tmpReplyId;
                _tmpReplyId = _cursor.getInt(_cursorIndexOfReplyId);
                _result.setReplyId(_tmpReplyId);
                final int _tmpMediaDownloaded;
                _tmpMediaDownloaded = _cursor.getInt(_cursorIndexOfMediaDownloaded);
                _result.setMediaDownloaded(_tmpMediaDownloaded);
                final int _tmpMessageDeleted;
                _tmpMessageDeleted = _cursor.getInt(_cursorIndexOfMessageDeleted);
                _result.setMessageDeleted(_tmpMessageDeleted);
                final String _tmpMessageDate;
                if (_cursor.isNull(_cursorIndexOfMessageDate)) {
                    _tmpMessageDate = null;
                } else {
                    _tmpMessageDate = _cursor.getString(_cursorIndexOfMessageDate);
                }
                _result.setMessageDate(_tmpMessageDate);
                final String _tmpOfflineMedia;
                if (_cursor.isNull(_cursorIndexOfOfflineMedia)) {
                    _tmpOfflineMedia = null;
                } else {
                    _tmpOfflineMedia = _cursor.getString(_cursorIndexOfOfflineMedia);
                }
                _result.setOfflineMedia(_tmpOfflineMedia);
                final String _tmpMediaThumbnail;
                // This mirrors bind positions 15 and 24: TX_SERVER_THUMBNAIL_PATH fills
                // mediaThumbnail, and TX_MEDIA_THUMBNAIL, read earlier, filled thumbnailPath.
                if (_cursor.isNull(_cursorIndexOfMediaThumbnail)) {
                    _tmpMediaThumbnail = null;
                } else {
                    _tmpMediaThumbnail = _cursor.getString(_cursorIndexOfMediaThumbnail);
                }
                _result.setMediaThumbnail(_tmpMediaThumbnail);
                final boolean _tmpSelected;
                final int _tmp;
                // The stored flag is read as an int and any non-zero value becomes true, so a row
                // holding 2 reads as selected, just like 1.
                _tmp = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp != 0;
                _result.setSelected(_tmpSelected);
                final String _tmpReplyDetails;
                if (_cursor.isNull(_cursorIndexOfReplyDetails)) {
                    _tmpReplyDetails = null;
                } else {
                    _tmpReplyDetails = _cursor.getString(_cursorIndexOfReplyDetails);
                }
                _result.setReplyDetails(_tmpReplyDetails);
            } else {
                // No matching row yields null rather than an empty object, so callers must check
                // for null before using the result.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, and both steps run even when
            // reading throws, so the pooled query always goes back to Room's pool.
            _cursor.close();
            // After release, the query object may be handed to another caller, so it must not be
            // touched again here.
            _statement.release();
        }
    }

    /**
     * Returns the matching message with the highest FK_MOBILE_CONV_D_ID for a learner, group and
     * type, looking at rows of the given client and of client 1, deleted or not, and null when
     * none match. For example, with matching rows numbered 5 under client 7, 9 under client 1 and
     * 12 under client 8, a call for client 7 skips 12 and returns 9.
     */
    @Override
    public ConversationMessage getLatestMessage(final int learnerID, final int clientId,
            final int groupID, final String group_type) {
        // The client test is in parentheses, so rows with FK_CLIENTID 1 must also pass the
        // learner, group and type filters. ORDER BY and LIMIT then apply to all matching rows, so
        // the row returned has the highest FK_MOBILE_CONV_D_ID of either client.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CONVERSATION_MSG_D WHERE FK_LEARNERID IN(?) AND FK_GROUP_ID IN(?) AND TX_GROUP_TYPE =(?) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1)) ORDER BY FK_MOBILE_CONV_D_ID DESC LIMIT 1", 4);
        // Bindings follow the SQL: learner, group, group type, then client. There is no
        // conversation-id placeholder here, so acquire reserves four slots.
        _statement.bindLong(1, learnerID);
        _statement.bindLong(2, groupID);
        // A null group type turns the TX_GROUP_TYPE comparison into NULL, so no row can match.
        if (group_type == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, group_type);
        }
        // The client id goes last because its placeholder sits inside the parenthesised OR at the
        // end of the WHERE clause.
        _statement.bindLong(4, clientId);
        this.database.assertNotSuspendingTransaction();
        // ORDER BY and LIMIT 1 are applied inside SQLite, so at most one row reaches the cursor.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Lookup is by name, as in getMessage, because the SELECT * column order comes from
            // the table definition.
            final int _cursorIndexOfConversationMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_MSG_D_ID");
            final int _cursorIndexOfMobileConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_MOBILE_CONV_D_ID");
            final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
            final int _cursorIndexOfSenderLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_LEARNERID");
            final int _cursorIndexOfSenderClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_CLIENTID");
            final int _cursorIndexOfLearnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERNAME");
            final int _cursorIndexOfLearnerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERPHOTO");
            final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_TYPE");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CAPTION");
            final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_TIME");
            final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_THUMBNAIL");
            final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_MEDIA_SIZE");
            final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_DURATION");
            final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATEDON");
            final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REPLY_ID");
            final int _cursorIndexOfMediaDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "MEDIA_DOWNLOADED");
            final int _cursorIndexOfMessageDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DELETED");
            final int _cursorIndexOfMessageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DATE");
            final int _cursorIndexOfOfflineMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_OFFLINE");
            final int _cursorIndexOfMediaThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_SERVER_THUMBNAIL_PATH");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageSelected");
            final int _cursorIndexOfReplyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "replyDetails");
            final ConversationMessage _result;
            // LIMIT 1 leaves zero rows or one in the cursor. When there is one, it is the row with
            // the highest conversation id.
            if(_cursor.moveToFirst()) {
                _result = new ConversationMessage();
                final int _tmpConversationMessageId;
                _tmpConversationMessageId = _cursor.getInt(_cursorIndexOfConversationMessageId);
                _result.setConversationMessageId(_tmpConversationMessageId);
                final int _tmpMobileConversationId;
                _tmpMobileConversationId = _cursor.getInt(_cursorIndexOfMobileConversationId);
                _result.setMobileConversationId(_tmpMobileConversationId);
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
                final int _tmpSenderLearnerId;
                _tmpSenderLearnerId = _cursor.getInt(_cursorIndexOfSenderLearnerId);
                _result.setSenderLearnerId(_tmpSenderLearnerId);
                final int _tmpSenderClientId;
                _tmpSenderClientId = _cursor.getInt(_cursorIndexOfSenderClientId);
                _result.setSenderClientId(_tmpSenderClientId);
                final String _tmpLearnerName;
                if (_cursor.isNull(_cursorIndexOfLearnerName)) {
                    _tmpLearnerName = null;
                } else {
                    _tmpLearnerName = _cursor.getString(_cursorIndexOfLearnerName);
                }
                _result.setLearnerName(_tmpLearnerName);
                final String _tmpLearnerPhoto;
                if (_cursor.isNull(_cursorIndexOfLearnerPhoto)) {
                    _tmpLearnerPhoto = null;
                } else {
                    _tmpLearnerPhoto = _cursor.getString(_cursorIndexOfLearnerPhoto);
                }
                _result.setLearnerPhoto(_tmpLearnerPhoto);
                final String _tmpMedia;
                if (_cursor.isNull(_cursorIndexOfMedia)) {
                    _tmpMedia = null;
                } else {
                    _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
                }
                _result.setMedia(_tmpMedia);
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                _result.setMediaType(_tmpMediaType);
                final String _tmpCaption;
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _tmpCaption = null;
                } else {
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                }
                _result.setCaption(_tmpCaption);
                final String _tmpMessageTime;
                if (_cursor.isNull(_cursorIndexOfMessageTime)) {
                    _tmpMessageTime = null;
                } else {
                    _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
                }
                _result.setMessageTime(_tmpMessageTime);
                final String _tmpThumbnailPath;
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                    _tmpThumbnailPath = null;
                } else {
                    _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                _result.setThumbnailPath(_tmpThumbnailPath);
                final String _tmpMediaSize;
                if (_cursor.isNull(_cursorIndexOfMediaSize)) {
                    _tmpMediaSize = null;
                } else {
                    _tmpMediaSize = _cursor.getString(_cursorIndexOfMediaSize);
                }
                _result.setMediaSize(_tmpMediaSize);
                final String _tmpMediaDuration;
                if (_cursor.isNull(_cursorIndexOfMediaDuration)) {
                    _tmpMediaDuration = null;
                } else {
                    _tmpMediaDuration = _cursor.getString(_cursorIndexOfMediaDuration);
                }
                _result.setMediaDuration(_tmpMediaDuration);
                final String _tmpUpdatedOn;
                if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
                    _tmpUpdatedOn = null;
                } else {
                    _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
                }
                _result.setUpdatedOn(_tmpUpdatedOn);
                final int _tmpReplyId;
                _tmpReplyId = _cursor.getInt(_cursorIndexOfReplyId);
                _result.setReplyId(_tmpReplyId);
                final int _tmpMediaDownloaded;
                _tmpMediaDownloaded = _cursor.getInt(_cursorIndexOfMediaDownloaded);
                _result.setMediaDownloaded(_tmpMediaDownloaded);
                final int _tmpMessageDeleted;
                _tmpMessageDeleted = _cursor.getInt(_cursorIndexOfMessageDeleted);
                _result.setMessageDeleted(_tmpMessageDeleted);
                final String _tmpMessageDate;
                if (_cursor.isNull(_cursorIndexOfMessageDate)) {
                    _tmpMessageDate = null;
                } else {
                    _tmpMessageDate = _cursor.getString(_cursorIndexOfMessageDate);
                }
                _result.setMessageDate(_tmpMessageDate);
                final String _tmpOfflineMedia;
                if (_cursor.isNull(_cursorIndexOfOfflineMedia)) {
                    _tmpOfflineMedia = null;
                } else {
                    _tmpOfflineMedia = _cursor.getString(_cursorIndexOfOfflineMedia);
                }
                _result.setOfflineMedia(_tmpOfflineMedia);
                final String _tmpMediaThumbnail;
                if (_cursor.isNull(_cursorIndexOfMediaThumbnail)) {
                    _tmpMediaThumbnail = null;
                } else {
                    _tmpMediaThumbnail = _cursor.getString(_cursorIndexOfMediaThumbnail);
                }
                _result.setMediaThumbnail(_tmpMediaThumbnail);
                final boolean _tmpSelected;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp != 0;
                _result.setSelected(_tmpSelected);
                final String _tmpReplyDetails;
                if (_cursor.isNull(_cursorIndexOfReplyDetails)) {
                    _tmpReplyDetails = null;
                } else {
                    _tmpReplyDetails = _cursor.getString(_cursorIndexOfReplyDetails);
                }
                _result.setReplyDetails(_tmpReplyDetails);
            } else {
                // Null when no row passed the filters, which includes every call made with a null
                // group_type.
                _result = null;
            }
            return _result;
        } finally {
            // Same close-then-release order as getMessage, so the pooled query returns to Room
            // even if building the object threw.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Sets the offline media path and the download and deleted flags on every row that matches
     * group, conversation, client and learner, in one transaction, and reports nothing back. For
     * example, updateMediaStatus(path, 1, 0, 2, 30, 7, 4) changes each row with group 2,
     * conversation 30, client 7 and learner 4, and leaves rows of client 1 alone because this
     * filter has no client-1 alternative.
     */
    @Override
    public void updateMediaStatus(final String media, final int mediaDownloaded,
            final int messageDeleted, final int groupid, final int conversationid, final int clientID,
            final int learnerID) {
        // The check runs before the shared statement is borrowed, so a rejected call leaves the
        // cached statement free.
        this.database.assertNotSuspendingTransaction();
        // Borrowed here and handed back in the finally block. Without the release, the cached
        // statement would stay marked busy and every later call would compile a new one.
        SupportSQLiteStatement _stmt = this.updateMediaStatement.acquire();
        // The index variable simply counts the seven placeholders in order: the SET values take 1
        // to 3 and the WHERE values take 4 to 7.
        int _argIndex = 1;
        // A null media path is written as SQL NULL, which clears TX_MEDIA_OFFLINE on every matched
        // row.
        if (media == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, media);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, mediaDownloaded);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, messageDeleted);
        _argIndex = 4;
        _stmt.bindLong(_argIndex, groupid);
        _argIndex = 5;
        _stmt.bindLong(_argIndex, conversationid);
        _argIndex = 6;
        _stmt.bindLong(_argIndex, clientID);
        _argIndex = 7;
        _stmt.bindLong(_argIndex, learnerID);
        // The transaction starts after binding, so only the execution is inside it. If
        // executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
        // back.
        this.database.beginTransaction();
        try {
            // The count of changed rows is dropped, so a call that matches nothing completes
            // silently.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Release comes after endTransaction, so the statement is returned only once its
            // transaction is closed, and this still runs when the update threw.
            this.updateMediaStatement.release(_stmt);
        }
    }


    /**
     * Lists a learner's not-deleted messages in one group and group type for exactly the given
     * client, ordered by FK_MOBILE_CONV_D_ID from lowest to highest. Unlike the other reads in
     * this class, it does not also accept rows of client 1, so those rows appear only when
     * clientID is itself 1.
     */
    @Override
    public List<ConversationMessage> getMessagesWithReplies(final int learnerID, final int clientID,
            final int groupID, final String groupType) {
        // Each CASE expression looks up one field of the replied-to message by matching
        // FK_MOBILE_CONV_D_ID against this row's FK_REPLY_ID, and yields NULL when FK_REPLY_ID is
        // 0. The sub-selects search the whole table with no learner or group filter. A lookup that
        // finds no row gives NULL, and one that finds several uses the first row SQLite returns.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT PK_CONVERSATION_MSG_D_ID, FK_MOBILE_CONV_D_ID, FK_LEARNERID, FK_CLIENTID, FK_GROUP_ID, TX_GROUP_TYPE, FK_SENDER_LEARNERID, FK_SENDER_CLIENTID, FK_LEARNERNAME, FK_LEARNERPHOTO, TX_MEDIA, TX_MEDIA_TYPE, TX_CAPTION, TX_MESSAGE_TIME, TX_MEDIA_THUMBNAIL, NU_MEDIA_SIZE, TX_MEDIA_DURATION, DT_UPDATEDON, FK_REPLY_ID, MEDIA_DOWNLOADED, TX_MESSAGE_DATE, TX_MESSAGE_DELETED, chatMessageSelected, replyDetails, (CASE WHEN (A.FK_REPLY_ID != 0) then (SELECT TX_MEDIA FROM CONVERSATION_MSG_D WHERE FK_MOBILE_CONV_D_ID = A.FK_REPLY_ID) else null end), (CASE WHEN (A.FK_REPLY_ID != 0) then (SELECT TX_MEDIA_TYPE FROM CONVERSATION_MSG_D WHERE FK_MOBILE_CONV_D_ID = A.FK_REPLY_ID) else null end), (CASE WHEN (A.FK_REPLY_ID != 0) then (SELECT TX_CAPTION FROM CONVERSATION_MSG_D WHERE FK_MOBILE_CONV_D_ID = A.FK_REPLY_ID) else null end), (CASE WHEN (A.FK_REPLY_ID != 0) then (SELECT TX_MEDIA_THUMBNAIL FROM CONVERSATION_MSG_D WHERE FK_MOBILE_CONV_D_ID = A.FK_REPLY_ID) else null end), (CASE WHEN (A.FK_REPLY_ID != 0) then (SELECT FK_LEARNERNAME FROM CONVERSATION_MSG_D WHERE FK_MOBILE_CONV_D_ID = A.FK_REPLY_ID) else null end), TX_SERVER_THUMBNAIL_PATH FROM CONVERSATION_MSG_D AS A WHERE FK_LEARNERID IN (?) AND FK_CLIENTID IN (?) AND FK_GROUP_ID IN (?) AND TX_GROUP_TYPE = (?) AND TX_MESSAGE_DELETED = 0 ORDER BY FK_MOBILE_CONV_D_ID", 4);
        // Here the client id is the second placeholder, right after the learner, because this
        // WHERE clause names FK_CLIENTID before FK_GROUP_ID.
        _statement.bindLong(1, learnerID);
        _statement.bindLong(2, clientID);
        _statement.bindLong(3, groupID);
        // A null group type yields an empty list instead of an error.
        if (groupType == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, groupType);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // With an explicit select list, positions are fixed by the SQL text, so they are
            // written as constants instead of being looked up by name. Changing the select list
            // means renumbering these by hand.
            final int _cursorIndexOfConversationMessageId = 0;
            final int _cursorIndexOfMobileConversationId = 1;
            final int _cursorIndexOfLearnerId = 2;
            final int _cursorIndexOfClientId = 3;
            final int _cursorIndexOfGroupId = 4;
            final int _cursorIndexOfGroupType = 5;
            final int _cursorIndexOfSenderLearnerId = 6;
            final int _cursorIndexOfSenderClientId = 7;
            final int _cursorIndexOfLearnerName = 8;
            final int _cursorIndexOfLearnerPhoto = 9;
            final int _cursorIndexOfMedia = 10;
            final int _cursorIndexOfMediaType = 11;
            final int _cursorIndexOfCaption = 12;
            final int _cursorIndexOfMessageTime = 13;
            final int _cursorIndexOfThumbnailPath = 14;
            final int _cursorIndexOfMediaSize = 15;
            final int _cursorIndexOfMediaDuration = 16;
            final int _cursorIndexOfUpdatedOn = 17;
            final int _cursorIndexOfReplyId = 18;
            final int _cursorIndexOfMediaDownloaded = 19;
            // TX_MESSAGE_DATE comes before TX_MESSAGE_DELETED in this select list, the reverse of
            // the insert column order, so 20 is the date and 21 is the deleted flag.
            final int _cursorIndexOfMessageDate = 20;
            final int _cursorIndexOfMessageDeleted = 21;
            final int _cursorIndexOfSelected = 22;
            final int _cursorIndexOfReplyDetails = 23;
            // The list is presized to the number of matching rows, so it does not grow during the
            // loop.
            final List<ConversationMessage> _result = new ArrayList<ConversationMessage>(_cursor.getCount());
            // The cursor starts before the first row, so the first moveToNext lands on row one. An
            // empty result skips the loop and returns an empty list, not null.
            while (_cursor.moveToNext()) {
                final ConversationMessage _item;
                _item = new ConversationMessage();
                final int _tmpConversationMessageId;
                _tmpConversationMessageId = _cursor.getInt(_cursorIndexOfConversationMessageId);
                _item.setConversationMessageId(_tmpConversationMessageId);
                final int _tmpMobileConversationId;
                _tmpMobileConversationId = _cursor.getInt(_cursorIndexOfMobileConversationId);
                _item.setMobileConversationId(_tmpMobileConversationId);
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
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _item.setGroupType(_tmpGroupType);
                final int _tmpSenderLearnerId;
                _tmpSenderLearnerId = _cursor.getInt(_cursorIndexOfSenderLearnerId);
                _item.setSenderLearnerId(_tmpSenderLearnerId);
                final int _tmpSenderClientId;
                _tmpSenderClientId = _cursor.getInt(_cursorIndexOfSenderClientId);
                _item.setSenderClientId(_tmpSenderClientId);
                final String _tmpLearnerName;
                if (_cursor.isNull(_cursorIndexOfLearnerName)) {
                    _tmpLearnerName = null;
                } else {
                    _tmpLearnerName = _cursor.getString(_cursorIndexOfLearnerName);
                }
                _item.setLearnerName(_tmpLearnerName);
                final String _tmpLearnerPhoto;
                if (_cursor.isNull(_cursorIndexOfLearnerPhoto)) {
                    _tmpLearnerPhoto = null;
                } else {
                    _tmpLearnerPhoto = _cursor.getString(_cursorIndexOfLearnerPhoto);
                }
                _item.setLearnerPhoto(_tmpLearnerPhoto);
                final String _tmpMedia;
                if (_cursor.isNull(_cursorIndexOfMedia)) {
                    _tmpMedia = null;
                } else {
                    _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
                }
                _item.setMedia(_tmpMedia);
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                _item.setMediaType(_tmpMediaType);
                final String _tmpCaption;
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _tmpCaption = null;
                } else {
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                }
                _item.setCaption(_tmpCaption);
                final String _tmpMessageTime;
                if (_cursor.isNull(_cursorIndexOfMessageTime)) {
                    _tmpMessageTime = null;
                } else {
                    _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
                }
                _item.setMessageTime(_tmpMessageTime);
                final String _tmpThumbnailPath;
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                    _tmpThumbnailPath = null;
                } else {
                    _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                _item.setThumbnailPath(_tmpThumbnailPath);
                final String _tmpMediaSize;
                if (_cursor.isNull(_cursorIndexOfMediaSize)) {
                    _tmpMediaSize = null;
                } else {
                    _tmpMediaSize = _cursor.getString(_cursorIndexOfMediaSize);
                }
                _item.setMediaSize(_tmpMediaSize);
                final String _tmpMediaDuration;
                if (_cursor.isNull(_cursorIndexOfMediaDuration)) {
                    _tmpMediaDuration = null;
                } else {
                    _tmpMediaDuration = _cursor.getString(_cursorIndexOfMediaDuration);
                }
                _item.setMediaDuration(_tmpMediaDuration);
                final String _tmpUpdatedOn;
                if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
                    _tmpUpdatedOn = null;
                } else {
                    _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
                }
                _item.setUpdatedOn(_tmpUpdatedOn);
                final int _tmpReplyId;
                _tmpReplyId = _cursor.getInt(_cursorIndexOfReplyId);
                _item.setReplyId(_tmpReplyId);
                final int _tmpMediaDownloaded;
                _tmpMediaDownloaded = _cursor.getInt(_cursorIndexOfMediaDownloaded);
                _item.setMediaDownloaded(_tmpMediaDownloaded);
                final String _tmpMessageDate;
                if (_cursor.isNull(_cursorIndexOfMessageDate)) {
                    _tmpMessageDate = null;
                } else {
                    _tmpMessageDate = _cursor.getString(_cursorIndexOfMessageDate);
                }
                _item.setMessageDate(_tmpMessageDate);
                final int _tmpMessageDeleted;
                _tmpMessageDeleted = _cursor.getInt(_cursorIndexOfMessageDeleted);
                _item.setMessageDeleted(_tmpMessageDeleted);
                final boolean _tmpSelected;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp != 0;
                _item.setSelected(_tmpSelected);
                final String _tmpReplyDetails;
                if (_cursor.isNull(_cursorIndexOfReplyDetails)) {
                    _tmpReplyDetails = null;
                } else {
                    _tmpReplyDetails = _cursor.getString(_cursorIndexOfReplyDetails);
                }
                _item.setReplyDetails(_tmpReplyDetails);
                // column 29 is TX_SERVER_THUMBNAIL_PATH, after the five reply sub-selects
                final String _tmpMediaThumbnail;
                if (_cursor.isNull(29)) {
                    _tmpMediaThumbnail = null;
                } else {
                    _tmpMediaThumbnail = _cursor.getString(29);
                }
                // The server thumbnail path from column 29 fills mediaThumbnail, the same pairing
                // the SELECT * readers use for TX_SERVER_THUMBNAIL_PATH.
                _item.setMediaThumbnail(_tmpMediaThumbnail);
                // Rows are appended in cursor order, so the list keeps the ascending
                // FK_MOBILE_CONV_D_ID order from the SQL.
                _result.add(_item);
            }
            // The returned list is a new ArrayList and is never null.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Works like getLatestMessage, except that rows whose TX_MESSAGE_DELETED is not 0 are dropped
     * before ordering. If the highest-numbered match, say 12, is deleted and 10 is not, this
     * returns 10 where getLatestMessage would return 12.
     */
    @Override
    public ConversationMessage getLatestVisibleMessage(final int learnerID, final int clientId,
            final int groupID, final String group_type) {
        // The client test is in parentheses, so rows with FK_CLIENTID 1 must also pass the
        // deleted, learner, group and type filters.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CONVERSATION_MSG_D WHERE TX_MESSAGE_DELETED IN(0) AND FK_LEARNERID IN(?) AND FK_GROUP_ID IN(?) AND TX_GROUP_TYPE =(?) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1)) ORDER BY FK_MOBILE_CONV_D_ID DESC LIMIT 1", 4);
        // Binding order is learner, group, group type, then client. The deleted filter uses a
        // literal 0 and needs no placeholder.
        _statement.bindLong(1, learnerID);
        _statement.bindLong(2, groupID);
        // A null group type makes this method return null.
        if (group_type == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, group_type);
        }
        _statement.bindLong(4, clientId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Name lookups keep the reader independent of the table's column order. Each name must
            // match a column, or the read throws before any row is read.
            final int _cursorIndexOfConversationMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_MSG_D_ID");
            final int _cursorIndexOfMobileConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_MOBILE_CONV_D_ID");
            final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
            final int _cursorIndexOfSenderLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_LEARNERID");
            final int _cursorIndexOfSenderClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_CLIENTID");
            final int _cursorIndexOfLearnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERNAME");
            final int _cursorIndexOfLearnerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERPHOTO");
            final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_TYPE");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CAPTION");
            final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_TIME");
            final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_THUMBNAIL");
            final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_MEDIA_SIZE");
            final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_DURATION");
            final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATEDON");
            final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REPLY_ID");
            final int _cursorIndexOfMediaDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "MEDIA_DOWNLOADED");
            final int _cursorIndexOfMessageDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DELETED");
            final int _cursorIndexOfMessageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DATE");
            final int _cursorIndexOfOfflineMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_OFFLINE");
            final int _cursorIndexOfMediaThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_SERVER_THUMBNAIL_PATH");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageSelected");
            final int _cursorIndexOfReplyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "replyDetails");
            final ConversationMessage _result;
            // At most one row can be present because of LIMIT 1.
            if(_cursor.moveToFirst()) {
                _result = new ConversationMessage();
                final int _tmpConversationMessageId;
                _tmpConversationMessageId = _cursor.getInt(_cursorIndexOfConversationMessageId);
                _result.setConversationMessageId(_tmpConversationMessageId);
                final int _tmpMobileConversationId;
                _tmpMobileConversationId = _cursor.getInt(_cursorIndexOfMobileConversationId);
                _result.setMobileConversationId(_tmpMobileConversationId);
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
                final int _tmpSenderLearnerId;
                _tmpSenderLearnerId = _cursor.getInt(_cursorIndexOfSenderLearnerId);
                _result.setSenderLearnerId(_tmpSenderLearnerId);
                final int _tmpSenderClientId;
                _tmpSenderClientId = _cursor.getInt(_cursorIndexOfSenderClientId);
                _result.setSenderClientId(_tmpSenderClientId);
                final String _tmpLearnerName;
                if (_cursor.isNull(_cursorIndexOfLearnerName)) {
                    _tmpLearnerName = null;
                } else {
                    _tmpLearnerName = _cursor.getString(_cursorIndexOfLearnerName);
                }
                _result.setLearnerName(_tmpLearnerName);
                final String _tmpLearnerPhoto;
                if (_cursor.isNull(_cursorIndexOfLearnerPhoto)) {
                    _tmpLearnerPhoto = null;
                } else {
                    _tmpLearnerPhoto = _cursor.getString(_cursorIndexOfLearnerPhoto);
                }
                _result.setLearnerPhoto(_tmpLearnerPhoto);
                final String _tmpMedia;
                if (_cursor.isNull(_cursorIndexOfMedia)) {
                    _tmpMedia = null;
                } else {
                    _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
                }
                _result.setMedia(_tmpMedia);
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                _result.setMediaType(_tmpMediaType);
                final String _tmpCaption;
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _tmpCaption = null;
                } else {
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                }
                _result.setCaption(_tmpCaption);
                final String _tmpMessageTime;
                if (_cursor.isNull(_cursorIndexOfMessageTime)) {
                    _tmpMessageTime = null;
                } else {
                    _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
                }
                _result.setMessageTime(_tmpMessageTime);
                final String _tmpThumbnailPath;
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                    _tmpThumbnailPath = null;
                } else {
                    _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                _result.setThumbnailPath(_tmpThumbnailPath);
                final String _tmpMediaSize;
                if (_cursor.isNull(_cursorIndexOfMediaSize)) {
                    _tmpMediaSize = null;
                } else {
                    _tmpMediaSize = _cursor.getString(_cursorIndexOfMediaSize);
                }
                _result.setMediaSize(_tmpMediaSize);
                final String _tmpMediaDuration;
                if (_cursor.isNull(_cursorIndexOfMediaDuration)) {
                    _tmpMediaDuration = null;
                } else {
                    _tmpMediaDuration = _cursor.getString(_cursorIndexOfMediaDuration);
                }
                _result.setMediaDuration(_tmpMediaDuration);
                final String _tmpUpdatedOn;
                if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
                    _tmpUpdatedOn = null;
                } else {
                    _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
                }
                _result.setUpdatedOn(_tmpUpdatedOn);
                final int _tmpReplyId;
                _tmpReplyId = _cursor.getInt(_cursorIndexOfReplyId);
                _result.setReplyId(_tmpReplyId);
                final int _tmpMediaDownloaded;
                _tmpMediaDownloaded = _cursor.getInt(_cursorIndexOfMediaDownloaded);
                _result.setMediaDownloaded(_tmpMediaDownloaded);
                final int _tmpMessageDeleted;
                _tmpMessageDeleted = _cursor.getInt(_cursorIndexOfMessageDeleted);
                _result.setMessageDeleted(_tmpMessageDeleted);
                final String _tmpMessageDate;
                if (_cursor.isNull(_cursorIndexOfMessageDate)) {
                    _tmpMessageDate = null;
                } else {
                    _tmpMessageDate = _cursor.getString(_cursorIndexOfMessageDate);
                }
                _result.setMessageDate(_tmpMessageDate);
                final String _tmpOfflineMedia;
                if (_cursor.isNull(_cursorIndexOfOfflineMedia)) {
                    _tmpOfflineMedia = null;
                } else {
                    _tmpOfflineMedia = _cursor.getString(_cursorIndexOfOfflineMedia);
                }
                _result.setOfflineMedia(_tmpOfflineMedia);
                final String _tmpMediaThumbnail;
                if (_cursor.isNull(_cursorIndexOfMediaThumbnail)) {
                    _tmpMediaThumbnail = null;
                } else {
                    _tmpMediaThumbnail = _cursor.getString(_cursorIndexOfMediaThumbnail);
                }
                _result.setMediaThumbnail(_tmpMediaThumbnail);
                final boolean _tmpSelected;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp != 0;
                _result.setSelected(_tmpSelected);
                final String _tmpReplyDetails;
                if (_cursor.isNull(_cursorIndexOfReplyDetails)) {
                    _tmpReplyDetails = null;
                } else {
                    _tmpReplyDetails = _cursor.getString(_cursorIndexOfReplyDetails);
                }
                _result.setReplyDetails(_tmpReplyDetails);
            } else {
                _result = null;
            }
            // Null when no matching message exists or when every match is marked deleted.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists a learner's not-deleted messages in one group and type whose TX_MEDIA_TYPE differs
     * from 'TXT', for the given client and client 1, with no ORDER BY. The comparison uses
     * SQLite's default case-sensitive matching unless the column declares another collation, so a
     * type stored as 'txt' is unequal to 'TXT' and is included.
     */
    @Override
    public List<ConversationMessage> getNonTextMessages(final int learnerID, final int clientId,
            final int groupID, final String group_type) {
        // TX_MEDIA_TYPE != 'TXT' is NULL, not true, for rows whose media type is NULL, so those
        // rows are left out. The client test is in parentheses, so rows with FK_CLIENTID 1 must
        // pass the media type and deleted filters too.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CONVERSATION_MSG_D WHERE FK_LEARNERID IN(?) AND FK_GROUP_ID IN(?) AND TX_GROUP_TYPE =  (?) AND TX_MEDIA_TYPE !='TXT' AND TX_MESSAGE_DELETED IN(0) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1))", 4);
        // Same four bindings in the same order as getLatestVisibleMessage: learner, group, type,
        // client.
        _statement.bindLong(1, learnerID);
        _statement.bindLong(2, groupID);
        // A null group type leaves the result list empty.
        if (group_type == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, group_type);
        }
        _statement.bindLong(4, clientId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Uses the same name-based index lookup as the single-row readers, resolved once
            // before the loop and reused for every row.
            final int _cursorIndexOfConversationMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_MSG_D_ID");
            final int _cursorIndexOfMobileConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_MOBILE_CONV_D_ID");
            final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
            final int _cursorIndexOfSenderLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_LEARNERID");
            final int _cursorIndexOfSenderClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_CLIENTID");
            final int _cursorIndexOfLearnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERNAME");
            final int _cursorIndexOfLearnerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERPHOTO");
            final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_TYPE");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CAPTION");
            final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_TIME");
            final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_THUMBNAIL");
            final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_MEDIA_SIZE");
            final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_DURATION");
            final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATEDON");
            final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REPLY_ID");
            final int _cursorIndexOfMediaDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "MEDIA_DOWNLOADED");
            final int _cursorIndexOfMessageDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DELETED");
            final int _cursorIndexOfMessageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DATE");
            final int _cursorIndexOfOfflineMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_OFFLINE");
            final int _cursorIndexOfMediaThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_SERVER_THUMBNAIL_PATH");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageSelected");
            final int _cursorIndexOfReplyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "replyDetails");
            // Presized from the cursor count. An empty result returns an empty list, not null.
            final List<ConversationMessage> _result = new ArrayList<ConversationMessage>(_cursor.getCount());
            // Row order is whatever SQLite produces, since the query has no ORDER BY; callers that
            // need a sequence must sort the list themselves.
            while (_cursor.moveToNext()) {
                final ConversationMessage _item;
                _item = new ConversationMessage();
                final int _tmpConversationMessageId;
                _tmpConversationMessageId = _cursor.getInt(_cursorIndexOfConversationMessageId);
                _item.setConversationMessageId(_tmpConversationMessageId);
                final int _tmpMobileConversationId;
                _tmpMobileConversationId = _cursor.getInt(_cursorIndexOfMobileConversationId);
                _item.setMobileConversationId(_tmpMobileConversationId);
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
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _item.setGroupType(_tmpGroupType);
                final int _tmpSenderLearnerId;
                _tmpSenderLearnerId = _cursor.getInt(_cursorIndexOfSenderLearnerId);
                _item.setSenderLearnerId(_tmpSenderLearnerId);
                final int _tmpSenderClientId;
                _tmpSenderClientId = _cursor.getInt(_cursorIndexOfSenderClientId);
                _item.setSenderClientId(_tmpSenderClientId);
                final String _tmpLearnerName;
                if (_cursor.isNull(_cursorIndexOfLearnerName)) {
                    _tmpLearnerName = null;
                } else {
                    _tmpLearnerName = _cursor.getString(_cursorIndexOfLearnerName);
                }
                _item.setLearnerName(_tmpLearnerName);
                final String _tmpLearnerPhoto;
                if (_cursor.isNull(_cursorIndexOfLearnerPhoto)) {
                    _tmpLearnerPhoto = null;
                } else {
                    _tmpLearnerPhoto = _cursor.getString(_cursorIndexOfLearnerPhoto);
                }
                _item.setLearnerPhoto(_tmpLearnerPhoto);
                final String _tmpMedia;
                if (_cursor.isNull(_cursorIndexOfMedia)) {
                    _tmpMedia = null;
                } else {
                    _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
                }
                _item.setMedia(_tmpMedia);
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                _item.setMediaType(_tmpMediaType);
                final String _tmpCaption;
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _tmpCaption = null;
                } else {
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                }
                _item.setCaption(_tmpCaption);
                final String _tmpMessageTime;
                if (_cursor.isNull(_cursorIndexOfMessageTime)) {
                    _tmpMessageTime = null;
                } else {
                    _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
                }
                _item.setMessageTime(_tmpMessageTime);
                final String _tmpThumbnailPath;
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                    _tmpThumbnailPath = null;
                } else {
                    _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                _item.setThumbnailPath(_tmpThumbnailPath);
                final String _tmpMediaSize;
                if (_cursor.isNull(_cursorIndexOfMediaSize)) {
                    _tmpMediaSize = null;
                } else {
                    _tmpMediaSize = _cursor.getString(_cursorIndexOfMediaSize);
                }
                _item.setMediaSize(_tmpMediaSize);
                final String _tmpMediaDuration;
                if (_cursor.isNull(_cursorIndexOfMediaDuration)) {
                    _tmpMediaDuration = null;
                } else {
                    _tmpMediaDuration = _cursor.getString(_cursorIndexOfMediaDuration);
                }
                _item.setMediaDuration(_tmpMediaDuration);
                final String _tmpUpdatedOn;
                if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
                    _tmpUpdatedOn = null;
                } else {
                    _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
                }
                _item.setUpdatedOn(_tmpUpdatedOn);
                final int _tmpReplyId;
                _tmpReplyId = _cursor.getInt(_cursorIndexOfReplyId);
                _item.setReplyId(_tmpReplyId);
                final int _tmpMediaDownloaded;
                _tmpMediaDownloaded = _cursor.getInt(_cursorIndexOfMediaDownloaded);
                _item.setMediaDownloaded(_tmpMediaDownloaded);
                final int _tmpMessageDeleted;
                _tmpMessageDeleted = _cursor.getInt(_cursorIndexOfMessageDeleted);
                _item.setMessageDeleted(_tmpMessageDeleted);
                final String _tmpMessageDate;
                if (_cursor.isNull(_cursorIndexOfMessageDate)) {
                    _tmpMessageDate = null;
                } else {
                    _tmpMessageDate = _cursor.getString(_cursorIndexOfMessageDate);
                }
                _item.setMessageDate(_tmpMessageDate);
                final String _tmpOfflineMedia;
                if (_cursor.isNull(_cursorIndexOfOfflineMedia)) {
                    _tmpOfflineMedia = null;
                } else {
                    _tmpOfflineMedia = _cursor.getString(_cursorIndexOfOfflineMedia);
                }
                _item.setOfflineMedia(_tmpOfflineMedia);
                final String _tmpMediaThumbnail;
                if (_cursor.isNull(_cursorIndexOfMediaThumbnail)) {
                    _tmpMediaThumbnail = null;
                } else {
                    _tmpMediaThumbnail = _cursor.getString(_cursorIndexOfMediaThumbnail);
                }
                _item.setMediaThumbnail(_tmpMediaThumbnail);
                final boolean _tmpSelected;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp != 0;
                _item.setSelected(_tmpSelected);
                final String _tmpReplyDetails;
                if (_cursor.isNull(_cursorIndexOfReplyDetails)) {
                    _tmpReplyDetails = null;
                } else {
                    _tmpReplyDetails = _cursor.getString(_cursorIndexOfReplyDetails);
                }
                _item.setReplyDetails(_tmpReplyDetails);
                // Each row becomes its own ConversationMessage, so nothing is shared between list
                // items.
                _result.add(_item);
            }
            // The returned list is never null, and it is empty when nothing matched.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Lists every message for a learner, group and group type under the given client or client 1,
     * including deleted ones, in no set order.
     */
    @Override
    public List<ConversationMessage> getMessagesForGroup(final int learnerID, final int clientId,
            final int groupID, final String group_type) {
        // The client test is in parentheses, so the group type filter applies to the rows of
        // either client. Deleted messages are not left out.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CONVERSATION_MSG_D WHERE FK_LEARNERID IN(?) AND FK_GROUP_ID IN(?) AND (FK_CLIENTID IN(?) OR FK_CLIENTID IN(1)) AND TX_GROUP_TYPE = (?)", 4);
        // Unlike the other reads, the client placeholder comes third and the group type fourth,
        // because this WHERE clause puts the client test before TX_GROUP_TYPE. Swapping these two
        // bind calls would compare the type against the client id.
        _statement.bindLong(1, learnerID);
        _statement.bindLong(2, groupID);
        _statement.bindLong(3, clientId);
        // A null group type again means no row can match, so the list comes back empty.
        if (group_type == null) {
            _statement.bindNull(4);
        } else {
            _statement.bindString(4, group_type);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfConversationMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "PK_CONVERSATION_MSG_D_ID");
            final int _cursorIndexOfMobileConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_MOBILE_CONV_D_ID");
            final int _cursorIndexOfLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERID");
            final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_CLIENTID");
            final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_GROUP_ID");
            final int _cursorIndexOfGroupType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_GROUP_TYPE");
            final int _cursorIndexOfSenderLearnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_LEARNERID");
            final int _cursorIndexOfSenderClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_SENDER_CLIENTID");
            final int _cursorIndexOfLearnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERNAME");
            final int _cursorIndexOfLearnerPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_LEARNERPHOTO");
            final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA");
            final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_TYPE");
            final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_CAPTION");
            final int _cursorIndexOfMessageTime = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_TIME");
            final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_THUMBNAIL");
            final int _cursorIndexOfMediaSize = CursorUtil.getColumnIndexOrThrow(_cursor, "NU_MEDIA_SIZE");
            final int _cursorIndexOfMediaDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_DURATION");
            final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_UPDATEDON");
            final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "FK_REPLY_ID");
            final int _cursorIndexOfMediaDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "MEDIA_DOWNLOADED");
            final int _cursorIndexOfMessageDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DELETED");
            final int _cursorIndexOfMessageDate = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MESSAGE_DATE");
            final int _cursorIndexOfOfflineMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_MEDIA_OFFLINE");
            final int _cursorIndexOfMediaThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "TX_SERVER_THUMBNAIL_PATH");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "chatMessageSelected");
            final int _cursorIndexOfReplyDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "replyDetails");
            // The list holds one object per row. With no ORDER BY in the SQL, its order is not
            // guaranteed.
            final List<ConversationMessage> _result = new ArrayList<ConversationMessage>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ConversationMessage _item;
                _item = new ConversationMessage();
                final int _tmpConversationMessageId;
                _tmpConversationMessageId = _cursor.getInt(_cursorIndexOfConversationMessageId);
                _item.setConversationMessageId(_tmpConversationMessageId);
                final int _tmpMobileConversationId;
                _tmpMobileConversationId = _cursor.getInt(_cursorIndexOfMobileConversationId);
                _item.setMobileConversationId(_tmpMobileConversationId);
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
                if (_cursor.isNull(_cursorIndexOfGroupType)) {
                    _tmpGroupType = null;
                } else {
                    _tmpGroupType = _cursor.getString(_cursorIndexOfGroupType);
                }
                _item.setGroupType(_tmpGroupType);
                final int _tmpSenderLearnerId;
                _tmpSenderLearnerId = _cursor.getInt(_cursorIndexOfSenderLearnerId);
                _item.setSenderLearnerId(_tmpSenderLearnerId);
                final int _tmpSenderClientId;
                _tmpSenderClientId = _cursor.getInt(_cursorIndexOfSenderClientId);
                _item.setSenderClientId(_tmpSenderClientId);
                final String _tmpLearnerName;
                if (_cursor.isNull(_cursorIndexOfLearnerName)) {
                    _tmpLearnerName = null;
                } else {
                    _tmpLearnerName = _cursor.getString(_cursorIndexOfLearnerName);
                }
                _item.setLearnerName(_tmpLearnerName);
                final String _tmpLearnerPhoto;
                if (_cursor.isNull(_cursorIndexOfLearnerPhoto)) {
                    _tmpLearnerPhoto = null;
                } else {
                    _tmpLearnerPhoto = _cursor.getString(_cursorIndexOfLearnerPhoto);
                }
                _item.setLearnerPhoto(_tmpLearnerPhoto);
                final String _tmpMedia;
                if (_cursor.isNull(_cursorIndexOfMedia)) {
                    _tmpMedia = null;
                } else {
                    _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
                }
                _item.setMedia(_tmpMedia);
                final String _tmpMediaType;
                if (_cursor.isNull(_cursorIndexOfMediaType)) {
                    _tmpMediaType = null;
                } else {
                    _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
                }
                _item.setMediaType(_tmpMediaType);
                final String _tmpCaption;
                if (_cursor.isNull(_cursorIndexOfCaption)) {
                    _tmpCaption = null;
                } else {
                    _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
                }
                _item.setCaption(_tmpCaption);
                final String _tmpMessageTime;
                if (_cursor.isNull(_cursorIndexOfMessageTime)) {
                    _tmpMessageTime = null;
                } else {
                    _tmpMessageTime = _cursor.getString(_cursorIndexOfMessageTime);
                }
                _item.setMessageTime(_tmpMessageTime);
                final String _tmpThumbnailPath;
                if (_cursor.isNull(_cursorIndexOfThumbnailPath)) {
                    _tmpThumbnailPath = null;
                } else {
                    _tmpThumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                }
                _item.setThumbnailPath(_tmpThumbnailPath);
                final String _tmpMediaSize;
                if (_cursor.isNull(_cursorIndexOfMediaSize)) {
                    _tmpMediaSize = null;
                } else {
                    _tmpMediaSize = _cursor.getString(_cursorIndexOfMediaSize);
                }
                _item.setMediaSize(_tmpMediaSize);
                final String _tmpMediaDuration;
                if (_cursor.isNull(_cursorIndexOfMediaDuration)) {
                    _tmpMediaDuration = null;
                } else {
                    _tmpMediaDuration = _cursor.getString(_cursorIndexOfMediaDuration);
                }
                _item.setMediaDuration(_tmpMediaDuration);
                final String _tmpUpdatedOn;
                if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
                    _tmpUpdatedOn = null;
                } else {
                    _tmpUpdatedOn = _cursor.getString(_cursorIndexOfUpdatedOn);
                }
                _item.setUpdatedOn(_tmpUpdatedOn);
                final int _tmpReplyId;
                _tmpReplyId = _cursor.getInt(_cursorIndexOfReplyId);
                _item.setReplyId(_tmpReplyId);
                final int _tmpMediaDownloaded;
                _tmpMediaDownloaded = _cursor.getInt(_cursorIndexOfMediaDownloaded);
                _item.setMediaDownloaded(_tmpMediaDownloaded);
                final int _tmpMessageDeleted;
                _tmpMessageDeleted = _cursor.getInt(_cursorIndexOfMessageDeleted);
                _item.setMessageDeleted(_tmpMessageDeleted);
                final String _tmpMessageDate;
                if (_cursor.isNull(_cursorIndexOfMessageDate)) {
                    _tmpMessageDate = null;
                } else {
                    _tmpMessageDate = _cursor.getString(_cursorIndexOfMessageDate);
                }
                _item.setMessageDate(_tmpMessageDate);
                final String _tmpOfflineMedia;
                if (_cursor.isNull(_cursorIndexOfOfflineMedia)) {
                    _tmpOfflineMedia = null;
                } else {
                    _tmpOfflineMedia = _cursor.getString(_cursorIndexOfOfflineMedia);
                }
                _item.setOfflineMedia(_tmpOfflineMedia);
                final String _tmpMediaThumbnail;
                if (_cursor.isNull(_cursorIndexOfMediaThumbnail)) {
                    _tmpMediaThumbnail = null;
                } else {
                    _tmpMediaThumbnail = _cursor.getString(_cursorIndexOfMediaThumbnail);
                }
                _item.setMediaThumbnail(_tmpMediaThumbnail);
                final boolean _tmpSelected;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSelected);
                _tmpSelected = _tmp != 0;
                _item.setSelected(_tmpSelected);
                final String _tmpReplyDetails;
                if (_cursor.isNull(_cursorIndexOfReplyDetails)) {
                    _tmpReplyDetails = null;
                } else {
                    _tmpReplyDetails = _cursor.getString(_cursorIndexOfReplyDetails);
                }
                _item.setReplyDetails(_tmpReplyDetails);
                _result.add(_item);
            }
            // Returns an empty list rather than null when nothing matches.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reports that no type converters are needed: every column maps to an int, a String or the 0/1
     * selection flag, and the code above converts each one by hand.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    /**
     * Inserts each passed message inside one transaction through the INSERT OR IGNORE adapter. A
     * message whose key already exists is skipped, so its stored row is not updated. Messages with
     * id 0 get a key chosen by the database through the nullif in the SQL.
     */
    @Override
    public void upsertMessages(final ConversationMessage... conversationMessages) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // insert binds and executes the statement once per element. Because the SQL ignores
            // conflicts, a duplicate does not throw and later elements still go in.
            this.insertionAdapter.insert(conversationMessages);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes the single row whose key equals the message's id, inside a transaction. All other
     * fields of the argument are ignored.
     */
    @Override
    public void deleteMessage(final ConversationMessage conversationMessages) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the number of rows removed, which is zero when the key is not stored,
            // and that count is discarded here.
            this.deletionAdapter.handle(conversationMessages);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same as upsertMessages but takes any Iterable. The whole iteration runs inside one
     * transaction, so an exception partway through rolls back every insert already made in this
     * call.
     */
    @Override
    public void upsertMessageList(final Iterable<ConversationMessage> conversationListHome) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // An empty Iterable performs no insert but still commits an empty transaction.
            this.insertionAdapter.insert(conversationListHome);
            this.database.setTransactionSuccessful();
        } finally {
            // The transaction ends whether or not the inserts succeeded. If
            // setTransactionSuccessful did not run, ending it rolls back.
            this.database.endTransaction();
        }
    }
}
