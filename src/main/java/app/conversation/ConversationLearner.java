/*
 * Maps one learner record of the conversation lists to a row of CONVERSATION_LEARNERS_M for Room.
 * The DAO implementation fills each object through the setters when it reads a cursor, and reads
 * the object back through the getters when it binds insert, update and delete statements. Each
 * column therefore needs a public getter and setter pair.
 */
package app.conversation;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One row per learner per client in the conversation lists. The unique index over FK_CLIENTID and
 * FK_LEARNERID means a REPLACE insert with the same two values deletes the old row first and
 * inserts the new one in its place, also when the learner's name has changed.
 */
@Entity(tableName = "CONVERSATION_LEARNERS_M", indices = {@Index(value = {"FK_CLIENTID", "FK_LEARNERID"}, unique = true)})
public class ConversationLearner {

    // Generated key: the insert statement turns a value of 0 into NULL so SQLite assigns a fresh
    // id. Update and delete find their row by this value alone, so it must hold the stored id for
    // those calls.
    @ColumnInfo(name = "PK_CONVERSATION_LEARNERS_M_ID")
    @PrimaryKey(autoGenerate = true)
    public int learnerRowId;

    // Together with clientId this forms the unique pair of the class index. The DAO lookups match
    // it exactly, while on the client side they also accept 1.
    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;

    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;

    // Stored as given; null is written and read back as SQL NULL for this and the other text
    // columns.
    @ColumnInfo(name = "TX_NAME")
    public String name;

    @ColumnInfo(name = "TX_DESIGNATION")
    public String designation;

    @ColumnInfo(name = "TX_PROFILE_PIC")
    public String profilePic;

    @ColumnInfo(name = "TX_FIRSTNAME")
    public String firstName;

    @ColumnInfo(name = "TX_LASTNAME")
    public String lastName;

    @ColumnInfo(name = "TX_EMAIL")
    public String email;

    public int getClientId() {
        return clientId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDesignation() {
        return designation;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public int getLearnerRowId() {
        return learnerRowId;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setDesignation(String learnerDesignation) {
        this.designation = learnerDesignation;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }

    public void setName(String learnerName) {
        this.name = learnerName;
    }

    public void setEmail(String leranerEmail) {
        this.email = leranerEmail;
    }

    public void setLearnerRowId(int pkConversationLearnerId) {
        this.learnerRowId = pkConversationLearnerId;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
