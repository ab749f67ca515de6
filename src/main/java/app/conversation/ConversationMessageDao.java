package app.conversation;

import java.util.List;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

/**
 * Room DAO for CONVERSATION_MSG_D. Several queries accept rows of the given client or of FK_CLIENTID 1;
 * that OR is grouped in parentheses so the other filters still apply to both.
 */
@Dao
public interface ConversationMessageDao {
    //Update Messages
    @Update(entity = ConversationMessage.class, onConflict = OnConflictStrategy.REPLACE)
    void insertMessages(ConversationMessage... messagesDetails);

    /**
     * IGNORE skips each row that clashes with a stored key or unique constraint and leaves the
     * stored row unchanged, while the other rows are still inserted. Nothing is updated here, so
     * changing a stored message needs insertMessages or updateMediaStatus.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void upsertMessageList(Iterable<ConversationMessage> movieList);

    /**
     * Varargs form of the same IGNORE insert, with the same skip-on-conflict rule for each message
     * passed.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void upsertMessages(ConversationMessage... movies);

    //Get Message with ReplyMessage
    @Query("SELECT PK_CONVERSATION_MSG_D_ID, " +
            "FK_MOBILE_CONV_D_ID, " +
            "FK_LEARNERID, " +
            "FK_CLIENTID, " +
            "FK_GROUP_ID, " +
            "TX_GROUP_TYPE, " +
            "FK_SENDER_LEARNERID, " +
            "FK_SENDER_CLIENTID, " +
            "FK_LEARNERNAME, " +
            "FK_LEARNERPHOTO, " +
            "TX_MEDIA, " +
            "TX_MEDIA_TYPE, " +
            "TX_CAPTION, " +
            "TX_MESSAGE_TIME, " +
            "TX_MEDIA_THUMBNAIL, " +
            "NU_MEDIA_SIZE, " +
            "TX_MEDIA_DURATION, " +
            "DT_UPDATEDON, " +
            "FK_REPLY_ID, " +
            "MEDIA_DOWNLOADED, " +
            "TX_MESSAGE_DATE, " +
            "TX_MESSAGE_DELETED, " +
            "chatMessageSelected, " +
            "replyDetails, " +
            "(CASE WHEN (A.FK_REPLY_ID != 0) then (SELECT TX_MEDIA FROM CONVERSATION_MSG_D WHERE FK_MOBILE_CONV_D_ID = A.FK_REPLY_ID) else null end), " +
            "(CASE WHEN (A.FK_REPLY_ID != 0) then (SELECT TX_MEDIA_TYPE FROM CONVERSATION_MSG_D WHERE FK_MOBILE_CONV_D_ID = A.FK_REPLY_ID) else null end), " +
            "(CASE WHEN (A.FK_REPLY_ID != 0) then (SELECT TX_CAPTION FROM CONVERSATION_MSG_D WHERE FK_MOBILE_CONV_D_ID = A.FK_REPLY_ID) else null end), " +
            "(CASE WHEN (A.FK_REPLY_ID != 0) then (SELECT TX_MEDIA_THUMBNAIL FROM CONVERSATION_MSG_D WHERE FK_MOBILE_CONV_D_ID = A.FK_REPLY_ID) else null end), " +
            "(CASE WHEN (A.FK_REPLY_ID != 0) then (SELECT FK_LEARNERNAME FROM CONVERSATION_MSG_D WHERE FK_MOBILE_CONV_D_ID = A.FK_REPLY_ID) else null end), " +
            "TX_SERVER_THUMBNAIL_PATH " +
            "FROM CONVERSATION_MSG_D AS A " +
            "WHERE FK_LEARNERID IN (:learnId) " +
            "AND FK_CLIENTID IN (:clientId) " +
            "AND FK_GROUP_ID IN (:groupId) " +
            "AND TX_GROUP_TYPE = (:groupType) " +
            "AND TX_MESSAGE_DELETED = 0 " +
            "ORDER BY FK_MOBILE_CONV_D_ID")
    List<ConversationMessage> getMessagesWithReplies(int learnId, int clientId, int groupId, String groupType);

    //Get Latest Visible Message
    @Query("SELECT * FROM CONVERSATION_MSG_D " +
            "WHERE TX_MESSAGE_DELETED IN(0) " +
            "AND FK_LEARNERID IN(:learnId) " +
            "AND FK_GROUP_ID IN(:groupId) " +
            "AND TX_GROUP_TYPE =(:groupType) " +
            "AND (FK_CLIENTID IN(:clientId) " +
            "OR FK_CLIENTID IN(1)) ORDER BY FK_MOBILE_CONV_D_ID " +
            "DESC LIMIT 1")
    ConversationMessage getLatestVisibleMessage(int learnId, int clientId, int groupId, String groupType);

    //Get Latest Message
    @Query("SELECT * FROM CONVERSATION_MSG_D " +
            "WHERE FK_LEARNERID IN(:learnId) " +
            "AND FK_GROUP_ID IN(:groupId) " +
            "AND TX_GROUP_TYPE =(:groupType) " +
            "AND (FK_CLIENTID IN(:clientId) " +
            "OR FK_CLIENTID IN(1)) " +
            "ORDER BY FK_MOBILE_CONV_D_ID " +
            "DESC LIMIT 1")
    ConversationMessage getLatestMessage(int learnId, int clientId, int groupId, String groupType);

    //Get Non-Text Messages
    @Query("SELECT * FROM CONVERSATION_MSG_D WHERE " +
            "FK_LEARNERID IN(:learnId) " +
            "AND FK_GROUP_ID IN(:groupId) " +
            "AND TX_GROUP_TYPE =  (:groupType) " +
            "AND TX_MEDIA_TYPE !='TXT' " +
            "AND TX_MESSAGE_DELETED IN(0) " +
            "AND (FK_CLIENTID IN(:clientId) " +
            "OR FK_CLIENTID IN(1))")
    List<ConversationMessage> getNonTextMessages(int learnId, int clientId, int groupId, String groupType);

    //Get Messages of the Specific Group
    @Query("SELECT * FROM CONVERSATION_MSG_D " +
            "WHERE FK_LEARNERID IN(:learnId) " +
            "AND FK_GROUP_ID IN(:groupId) AND " +
            "(FK_CLIENTID IN(:clientId) OR " +
            "FK_CLIENTID IN(1)) " +
            "AND TX_GROUP_TYPE = (:groupType)")
    List<ConversationMessage> getMessagesForGroup(int learnId, int clientId, int groupId, String groupType);

    //Delete Message
    @Delete
    void deleteMessage(ConversationMessage messagesDetails);

    //Get Non-Deleted Message of the Specific Group
    @Query("SELECT * FROM CONVERSATION_MSG_D WHERE FK_LEARNERID IN(:learnId) " +
            "AND FK_GROUP_ID IN(:groupId) " +
            "AND TX_GROUP_TYPE =  (:groupType) " +
            "AND FK_MOBILE_CONV_D_ID IN(:messageId) " +
            "AND TX_MESSAGE_DELETED IN(0) " +
            "AND (FK_CLIENTID IN(:clientId) " +
            "OR FK_CLIENTID IN(1))")
    ConversationMessage getMessage(int learnId, int clientId, int messageId, int groupId, String groupType);

    //Update Downloaded Media Path
    @Query("UPDATE CONVERSATION_MSG_D SET TX_MEDIA_OFFLINE=:offlinePath, MEDIA_DOWNLOADED=:downloadstatus, TX_MESSAGE_DELETED=:deleted" +
            " WHERE FK_GROUP_ID=:groupId AND FK_MOBILE_CONV_D_ID=:messageID AND FK_CLIENTID=:clientId AND FK_LEARNERID=:learnerID")
    void updateMediaStatus(String offlinePath, int downloadstatus, int deleted, int groupId, int messageID, int clientId, int learnerID);
}
