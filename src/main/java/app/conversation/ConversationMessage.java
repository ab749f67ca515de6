/*
 * Describes one row of table CONVERSATION_MSG_D for Room. Each annotated field maps to the column
 * named in its @ColumnInfo, and the setters and getters write and read those public fields
 * directly, with no checks or conversion. The database assigns the primary key. A unique index
 * forbids two rows that share the same group, group type, mobile conversation, client and learner
 * ids.
 */
package app.conversation;

import androidx.room.Index;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

/**
 * The unique index covers five columns together, so two messages may share any four of them but
 * not all five. Two rows with the same group, type and conversation, client 7 and learner 4
 * conflict on insert, and the outcome depends on the conflict strategy of the insert that writes
 * them.
 */
@Entity(
        tableName = "CONVERSATION_MSG_D",
        indices = {@Index(value = {"FK_GROUP_ID", "TX_GROUP_TYPE", "FK_MOBILE_CONV_D_ID", "FK_CLIENTID", "FK_LEARNERID"}
                , unique = true)}
)
public class ConversationMessage {
    // autoGenerate makes Room treat an id of 0 as unset on insert, so the database assigns the
    // key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "PK_CONVERSATION_MSG_D_ID")
    public int conversationMessageId;
    @ColumnInfo(name = "FK_MOBILE_CONV_D_ID")
    public int mobileConversationId;
    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;
    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;
    @ColumnInfo(name = "FK_GROUP_ID")
    public int groupId;
    @ColumnInfo(name = "TX_GROUP_TYPE")
    public String groupType;
    @ColumnInfo(name = "FK_SENDER_LEARNERID")
    public int senderLearnerId;
    @ColumnInfo(name = "FK_SENDER_CLIENTID")
    public int senderClientId;
    @ColumnInfo(name = "FK_LEARNERNAME")
    public String learnerName;
    @ColumnInfo(name = "FK_LEARNERPHOTO")
    public String learnerPhoto;
    @ColumnInfo(name = "TX_MEDIA")
    public String media;
    @ColumnInfo(name = "TX_MEDIA_TYPE")
    public String mediaType;
    @ColumnInfo(name = "TX_CAPTION")
    public String caption;
    @ColumnInfo(name = "TX_MESSAGE_TIME")
    public String messageTime;
    @ColumnInfo(name = "TX_MEDIA_THUMBNAIL")
    public String thumbnailPath;
    @ColumnInfo(name = "NU_MEDIA_SIZE")
    public String mediaSize;
    @ColumnInfo(name = "TX_MEDIA_DURATION")
    public String mediaDuration;
    @ColumnInfo(name = "DT_UPDATEDON")
    public String updatedOn;
    @ColumnInfo(name = "FK_REPLY_ID")
    public int replyId;
    @ColumnInfo(name = "MEDIA_DOWNLOADED")
    public int mediaDownloaded;
    @ColumnInfo(name = "TX_MESSAGE_DELETED")
    public int messageDeleted;
    @ColumnInfo(name = "TX_MESSAGE_DATE")
    public String messageDate;
    @ColumnInfo(name = "TX_MEDIA_OFFLINE")
    public String offlineMedia;
    @ColumnInfo(name = "TX_SERVER_THUMBNAIL_PATH")
    public String mediaThumbnail;
    // These two fields have neither @ColumnInfo nor @Ignore, so Room stores them under their own
    // field names. The boolean is stored as an integer, 1 for true and 0 for false.
    public boolean selected;
    public String replyDetails;

    // Setters only assign and never validate, so null strings and any int value, including 0, are
    // stored exactly as given.
    public void setMedia(String chatMessage) {
        this.media = chatMessage;
    }

    public void setSelected(boolean chatMessageSelected) {
        this.selected = chatMessageSelected;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    // A nonzero id set before insert is used as the key in place of a database-assigned one;
    // leaving it 0 lets the database choose.
    public void setConversationMessageId(int conversationMessagePrimaryId) {
        this.conversationMessageId = conversationMessagePrimaryId;
    }

    // groupId, groupType, mobileConversationId, clientId and learnerId together form the unique
    // key, so changing any of them changes which row this message can collide with.
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }

    public void setLearnerName(String learnerName) {
        this.learnerName = learnerName;
    }

    public void setLearnerPhoto(String learnerProfilePic) {
        this.learnerPhoto = learnerProfilePic;
    }

    public void setCaption(String mediaCaption) {
        this.caption = mediaCaption;
    }

    public void setMediaDownloaded(int mediaDownloaded) {
        this.mediaDownloaded = mediaDownloaded;
    }

    public void setMediaDuration(String mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public void setMediaSize(String mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setMediaThumbnail(String mediaThumbnail) {
        this.mediaThumbnail = mediaThumbnail;
    }

    public void setMessageDate(String messageDate) {
        this.messageDate = messageDate;
    }

    public void setMessageDeleted(int messageDeleted) {
        this.messageDeleted = messageDeleted;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public void setMediaType(String messageType) {
        this.mediaType = messageType;
    }

    public void setMobileConversationId(int mobileConversationId) {
        this.mobileConversationId = mobileConversationId;
    }

    public void setOfflineMedia(String offlineMediaDownloaded) {
        this.offlineMedia = offlineMediaDownloaded;
    }

    public void setReplyDetails(String replyDetails) {
        this.replyDetails = replyDetails;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setSenderClientId(int senderClientId) {
        this.senderClientId = senderClientId;
    }

    public void setSenderLearnerId(int senderLearnerId) {
        this.senderLearnerId = senderLearnerId;
    }

    public void setThumbnailPath(String thumbnailLocalPath) {
        this.thumbnailPath = thumbnailLocalPath;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    // Getters return the fields as they are, with no defaults substituted for null strings.
    public String getMedia() {
        return media;
    }

    public int getClientId() {
        return clientId;
    }

    public int getConversationMessageId() {
        return conversationMessageId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public String getLearnerName() {
        return learnerName;
    }

    public String getLearnerPhoto() {
        return learnerPhoto;
    }

    public String getCaption() {
        return caption;
    }

    public int getMediaDownloaded() {
        return mediaDownloaded;
    }

    public String getMediaDuration() {
        return mediaDuration;
    }

    public String getMediaSize() {
        return mediaSize;
    }

    public String getMediaThumbnail() {
        return mediaThumbnail;
    }

    public String getMessageDate() {
        return messageDate;
    }

    public int getMessageDeleted() {
        return messageDeleted;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public String getMediaType() {
        return mediaType;
    }

    public int getMobileConversationId() {
        return mobileConversationId;
    }

    public String getOfflineMedia() {
        return offlineMedia;
    }

    public String getReplyDetails() {
        return replyDetails;
    }

    public int getReplyId() {
        return replyId;
    }

    public int getSenderClientId() {
        return senderClientId;
    }

    public int getSenderLearnerId() {
        return senderLearnerId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    // The boolean getter uses the is prefix, which Room accepts when pairing it with the selected
    // field.
    public boolean isSelected() {
        return selected;
    }
}
