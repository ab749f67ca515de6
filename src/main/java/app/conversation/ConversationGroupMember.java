/*
 * Maps one row of CONVERSATION_GROUP_MEM_D, which ties a learner and a client to a group and its
 * type. The DAO implementation reads every field through the getters when binding and fills them
 * through the setters when reading rows.
 */
package app.conversation;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The unique index spans four columns, so two members clash only when group, type, client and
 * learner all match. SQLite treats NULLs as distinct here, so rows with a null group type never
 * clash.
 */
@Entity(tableName = "CONVERSATION_GROUP_MEM_D",
        indices = {@Index(value = {"FK_GROUP_ID", "TX_GROUP_TYPE",
                "FK_CLIENTID", "FK_LEARNERID"}, unique = true)})
public class ConversationGroupMember {

    // An id of 0 means not yet stored: the insert statements send it through nullif(?, 0), so
    // SQLite generates the key.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "PK_CONVERSATION_GROUP_MEM_D_ID")
    public int id;
    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;
    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;
    @ColumnInfo(name = "FK_GROUP_ID")
    public int groupId;
    @ColumnInfo(name = "TX_GROUP_TYPE")
    public String groupType;


    public int getClientId() {
        return clientId;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public String getGroupType() {
        return groupType;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }
}
