/*
 * Maps one row of CONVERSATION_HOME_D, which holds what a learner sees for one group conversation
 * under a client: the group's name, type, picture, description, member count and names, status,
 * the last message with its type, sender and time, the unread count, and a selection flag. Dates
 * are kept as text, not parsed. The unique index on group, type, client and learner makes the
 * REPLACE inserts in ConversationHomeDao overwrite an existing entry rather than add a duplicate.
 */
package app.conversation;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A clash needs all four columns to match; SQLite treats NULLs as distinct, so rows with a null
 * group type never replace one another.
 */
@Entity(tableName = "CONVERSATION_HOME_D",
        indices = {@Index(value = {"FK_GROUP_ID", "TX_GROUP_TYPE",
                "FK_CLIENTID", "FK_LEARNERID"}, unique = true)})
public class ConversationHome {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "PK_CONVERSATION_HOME_D_ID")
    public int id;

    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;

    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;

    @ColumnInfo(name = "TX_GROUP_NAME")
    public String groupName;

    @ColumnInfo(name = "FK_GROUP_ID")
    public int groupId;

    @ColumnInfo(name = "TX_GROUP_TYPE")
    public String groupType;

    @ColumnInfo(name = "TX_PROFILE_PIC")
    public String groupProfilePic;

    // Kept as its own column and not derived from groupMembersNames, so writers set each one.
    @ColumnInfo(name = "NU_GROUP_MEMBERS")
    public int groupMembersCount;

    @ColumnInfo(name = "FK_MOBILE_CONV_D_ID")
    public int conversationChatId;

    // Defaults to 0 on a new object, so a REPLACE insert that does not set it stores 0.
    @ColumnInfo(name = "NU_UNREAD_MSG_COUNT")
    public int unreadMessageCount;

    @ColumnInfo(name = "TX_GROUP_ACTIVE_STATUS")
    public String groupActiveStatus;

    // Stored as text exactly as set; nothing here parses or checks the format.
    @ColumnInfo(name = "DT_UPDATEDON")
    public String dateUpdatedOn;

    @ColumnInfo(name = "TX_LAST_MSG")
    public String lastMessage;

    // The DAO's list query sorts on this text in descending order, so newest-first holds only for
    // a fixed-width, year-first format. In a descending sort SQLite puts NULLs last.
    @ColumnInfo(name = "DT_LAST_MSG")
    public String dateLastMessage;

    @ColumnInfo(name = "TX_LAST_MSG_TYPE")
    public String lastMessageType;

    @ColumnInfo(name = "TX_LAST_MSG_FROM")
    public String lastMessageFrom;

    @ColumnInfo(name = "TX_GROUP_DESCRIPTION")
    public String groupDescription;

    @ColumnInfo(name = "TX_GROUP_MEMBERS_NAMES")
    public String groupMembersNames;

    // Persisted like the other columns, so inserting a freshly built object with REPLACE resets a
    // stored true to false.
    @ColumnInfo(name = "SELECTED_FOR_SEND_MESSAGE")
    public boolean selectedForSendFile = false;

    public void setGroupMembersCount(int groupMembersCount) {
        this.groupMembersCount = groupMembersCount;
    }

    public void setGroupMembersNames(String groupMembersNames) {
        this.groupMembersNames = groupMembersNames;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupProfilePic(String groupProfilePic) {
        this.groupProfilePic = groupProfilePic;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setLastMessageFrom(String lastMessageFrom) {
        this.lastMessageFrom = lastMessageFrom;
    }

    public void setLastMessageType(String lastMessageType) {
        this.lastMessageType = lastMessageType;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSelectedForSendFile(boolean selectedForSendFile) {
        this.selectedForSendFile = selectedForSendFile;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public int getClientId() {
        return clientId;
    }

    public int getConversationChatId() {
        return conversationChatId;
    }

    public String getDateLastMessage() {
        return dateLastMessage;
    }

    public String getDateUpdatedOn() {
        return dateUpdatedOn;
    }

    public String getGroupActiveStatus() {
        return groupActiveStatus;
    }

    public String getGroupDescription() {
        return groupDescription;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getGroupMembersCount() {
        return groupMembersCount;
    }

    public String getGroupMembersNames() {
        return groupMembersNames;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGroupProfilePic() {
        return groupProfilePic;
    }

    public String getGroupType() {
        return groupType;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getLastMessageFrom() {
        return lastMessageFrom;
    }

    public String getLastMessageType() {
        return lastMessageType;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public int getId() {
        return id;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public boolean isSelectedForSendFile() {
        return selectedForSendFile;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setConversationChatId(int conversationChatId) {
        this.conversationChatId = conversationChatId;
    }

    public void setDateLastMessage(String dateLastMessage) {
        this.dateLastMessage = dateLastMessage;
    }

    public void setDateUpdatedOn(String dateUpdatedOn) {
        this.dateUpdatedOn = dateUpdatedOn;
    }

    public void setGroupActiveStatus(String groupActiveStatus) {
        this.groupActiveStatus = groupActiveStatus;
    }

    public void setGroupDescription(String groupDescription) {
        this.groupDescription = groupDescription;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

}
