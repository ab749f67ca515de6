/*
 * Holds one progress-tracking row of table LRN_REFERENCE_TRK_D as a Room entity. Room maps each
 * public annotated field to its column, and ReferenceTrackDao reads rows into instances and writes
 * instances back. The getters and setters only read and assign those same fields, with no checks
 * or conversion, so a value set either way is stored exactly as given. Several accessor names
 * differ from their fields; for example, setVDownStatus writes videoDownStatus and getCpdPoints
 * reads cpdPts. Dates, statuses and the count of expiring days are kept as plain strings.
 */
package app.offline.reference;

import androidx.room.Index;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

/**
 * One row per reference, curriculum, client and learner. The unique index rejects a second row
 * with the same four ids, and ReferenceTrackDao inserts resolve that through their conflict rule. pkTrackId is
 * not part of that key.
 */
@Entity(tableName = "LRN_REFERENCE_TRK_D",
        indices = {@Index(value = {"FK_REFERENCEID", "FK_CURRICULUMID", "FK_CLIENTID", "FK_LEARNERID"}, unique = true)})
public class DocumentProgress {
    // Not written by ReferenceTrackDao.updateProgress; it changes only when the whole row is inserted or
    // updated.
    @ColumnInfo(name = "DT_UPDATED_ON")
    public String updatedOn;
    // Written only by a whole-row insert or update, because updateProgress does not set this
    // column.
    @ColumnInfo(name = "TX_V_DOWN_STATUS")
    public int videoDownStatus;
    // updateProgress sets this column from its dataSynced argument, so callers of that method use
    // that name, not syncedData.
    @ColumnInfo(name = "NU_SYNCED_DATA")
    public int syncedData;
    // Counted separately from timeSpent. updateProgress overwrites each one with its own argument,
    // so any running total must be added up by the caller before it is passed in.
    @ColumnInfo(name = "NU_OFFLINE_TIME_SPENT")
    public int offlineTimeSpent;
    // Kept apart from attempts in the same way, and overwritten, not incremented, by
    // updateProgress.
    @ColumnInfo(name = "NU_OFFLINE_ATTEMPTS")
    public int offlineAttempts;
    @ColumnInfo(name = "DT_OFFLINE_STARTED_ON")
    public String offlineStartedOn;
    @ColumnInfo(name = "DT_OFFLINE_COMPLETED_ON")
    public String offlineCompletedOn;
    // Stored as given, with no check against a page count; updateProgress overwrites it with its
    // currentPage argument.
    @ColumnInfo(name = "NU_CURRENT_PAGE")
    public int currentPage;
    // Like filePath, cpdPts, mandatory, sequence and accessType, this is set at insert and left
    // untouched by updateProgress.
    @ColumnInfo(name = "TX_TYPE_OF_DOC")
    public String typeOfDoc;
    @ColumnInfo(name = "TX_CONTENT_RETIRAL_STATUS")
    public String retiralStatus;
    @ColumnInfo(name = "TX_CONTENT_RETIRAL_EXPIRY_DATE")
    public String retiralExpiryDate;

    // Held as a String, not a number, so setRetiralExpiringDays and updateProgress store whatever
    // text they receive.
    @ColumnInfo(name = "TX_CONTENT_RETIRAL_EXPIRING_DAYS")
    public String retiralExpiringDays;
    // With autoGenerate, inserting an object whose pkTrackId is still 0 lets SQLite assign the
    // next id. ReferenceTrackDao.update and delete find the row by this value alone, so they need
    // an object read from the table; a freshly built object matches no row.
    @PrimaryKey(autoGenerate = true)
    public int pkTrackId;
    // One of the four ids in the unique index and in the WHERE clause of updateProgress, which
    // finds a row only when learner, client, reference and curriculum all match.
    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;
    // The DAO read queries accept this client or client id 1, so one learner can have a row for
    // the same reference under each. updateProgress instead matches this column exactly.
    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;
    @ColumnInfo(name = "FK_REFERENCEID")
    public int referenceId;
    @ColumnInfo(name = "TX_REFERENCE_NAME")
    public String referenceName;
    @ColumnInfo(name = "TX_REFERENCE_STATUS")
    public String referenceStatus;
    @ColumnInfo(name = "TX_ACCESS_TYPE")
    public String accessType;
    // Any string is accepted, because no date format is parsed or checked here.
    @ColumnInfo(name = "DT_LAST_ACCESSED_ON")
    public String lastAccessedOn;
    @ColumnInfo(name = "DT_STARTED_ON")
    public String startedOn;
    @ColumnInfo(name = "DT_COMPLETED_ON")
    public String completedOn;
    @ColumnInfo(name = "NU_TIME_SPENT")
    public int timeSpent;
    @ColumnInfo(name = "NU_ATTEMPTS")
    public int attempts;
    @ColumnInfo(name = "TX_FILE_PATH")
    public String filePath;
    @ColumnInfo(name = "NU_CPD_PTS")
    public int cpdPts;
    @ColumnInfo(name = "TX_MANDATORY")
    public String mandatory;
    @ColumnInfo(name = "DT_SEQUENCE")
    public String sequence;
    // Part of the unique key, yet the DAO read queries do not filter on it, so they can return one
    // row per curriculum for the same reference.
    @ColumnInfo(name = "FK_CURRICULUMID")
    public int curriculumId;
    @ColumnInfo(name = "TX_CURR_NAME")
    public String curriculumName;
    @ColumnInfo(name = "DT_CURR_START_DATE")
    public String curriculumStartDate;
    @ColumnInfo(name = "DT_CURR_END_DATE")
    public String curriculumEndDate;
    @ColumnInfo(name = "TX_CURR_CERTIFICATE")
    public String curriculumCertificate;
    // curriculumStatus and learnerCurriculumStatus are distinct columns; updateProgress sets them
    // from separate arguments.
    @ColumnInfo(name = "TX_CURR_STATUS")
    public String curriculumStatus;
    @ColumnInfo(name = "TX_LRN_CURR_STATUS")
    public String learnerCurriculumStatus;
    // Read and written through getContSeekTime and setContSeekTime, and stored as a string.
    @ColumnInfo(name = "TX_CONT_SEAK_TIME")
    public String contentSeekTime;
    @ColumnInfo(name = "TX_PRE_CONT_STATUS")
    public String preContentStatus;
    @ColumnInfo(name = "TX_PRE_CONT_TYPE")
    public String preContentType;

    // The accessors for preContentStatus and preContentType use the shorter PreCont form, as do
    // the updateProgress arguments preContStatus and preContType.
    public String getPreContStatus() {
        return preContentStatus;
    }

    public String getPreContType() {
        return preContentType;
    }

    public int getReferenceId() {
        return referenceId;
    }

    public String getReferenceName() {
        return referenceName;
    }

    public String getReferenceStatus() {
        return referenceStatus;
    }

    public String getSequence() {
        return sequence;
    }

    public String getStartedOn() {
        return startedOn;
    }

    public int getSyncedData() {
        return syncedData;
    }

    public int getTimeSpent() {
        return timeSpent;
    }

    public String getTypeOfDoc() {
        return typeOfDoc;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public void setLastAccessedOn(String accessedOn) {
        this.lastAccessedOn = accessedOn;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public void setCompletedOn(String completedOn) {
        this.completedOn = completedOn;
    }

    public void setContSeekTime(String contSeakTime) {
        this.contentSeekTime = contSeakTime;
    }

    // Sets videoDownStatus, which is the TX_V_DOWN_STATUS column.
    public void setVDownStatus(int contentDownloadStatus) {
        this.videoDownStatus = contentDownloadStatus;
    }

    public void setRetiralExpiringDays(String contentRetiralExpiringDays) {
        this.retiralExpiringDays = contentRetiralExpiringDays;
    }

    public void setRetiralExpiryDate(String contentRetiralExpiryDate) {
        this.retiralExpiryDate = contentRetiralExpiryDate;
    }

    public void setRetiralStatus(String contentRetiralStatus) {
        this.retiralStatus = contentRetiralStatus;
    }

    // Writes cpdPts, which getCpdPoints reads back.
    public void setCpdPoints(int cpdPoints) {
        this.cpdPts = cpdPoints;
    }

    public void setCurrCertificate(String currCertificate) {
        this.curriculumCertificate = currCertificate;
    }

    public void setCurrEndDate(String currEndDate) {
        this.curriculumEndDate = currEndDate;
    }

    public void setCurrStartDate(String currStartDate) {
        this.curriculumStartDate = currStartDate;
    }

    public void setCurrStatus(String currStatus) {
        this.curriculumStatus = currStatus;
    }

    public String getAccessType() {
        return accessType;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getLastAccessedOn() {
        return lastAccessedOn;
    }

    public void setCurriculumId(int curriculumID) {
        this.curriculumId = curriculumID;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setCurriculumName(String curriculumName) {
        this.curriculumName = curriculumName;
    }

    public int getClientId() {
        return clientId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCompletedOn() {
        return completedOn;
    }

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }

    public String getContSeekTime() {
        return contentSeekTime;
    }

    // Sets learnerCurriculumStatus, not curriculumStatus; setCurrStatus sets the other field.
    public void setLrnCurrStatus(String lrnCurrStatus) {
        this.learnerCurriculumStatus = lrnCurrStatus;
    }

    public int getVDownStatus() {
        return videoDownStatus;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public String getRetiralExpiringDays() {
        return retiralExpiringDays;
    }

    public void setOfflineAttempts(int offlineAttempts) {
        this.offlineAttempts = offlineAttempts;
    }

    public String getRetiralExpiryDate() {
        return retiralExpiryDate;
    }

    public void setOfflineCompletedOn(String offlineCompletedOn) {
        this.offlineCompletedOn = offlineCompletedOn;
    }

    public String getRetiralStatus() {
        return retiralStatus;
    }

    public void setOfflineStartedOn(String offlineStartedOn) {
        this.offlineStartedOn = offlineStartedOn;
    }

    public int getCpdPoints() {
        return cpdPts;
    }

    public void setOfflineTimeSpent(int offlineTimeSpent) {
        this.offlineTimeSpent = offlineTimeSpent;
    }

    public String getCurrCertificate() {
        return curriculumCertificate;
    }

    public void setPreContStatus(String preContentStatus) {
        this.preContentStatus = preContentStatus;
    }

    public String getCurrEndDate() {
        return curriculumEndDate;
    }

    public void setPreContType(String preContentType) {
        this.preContentType = preContentType;
    }

    public String getCurrStartDate() {
        return curriculumStartDate;
    }

    // Changing referenceId, curriculumId, clientId or learnerId on a stored object and then
    // calling ReferenceTrackDao.update can clash with another row's four ids under the unique
    // index. Room's default abort strategy for @Update then throws, and the row is not changed.
    public void setReferenceId(int referenceID) {
        this.referenceId = referenceID;
    }

    public String getCurrStatus() {
        return curriculumStatus;
    }

    public void setReferenceName(String referenceName) {
        this.referenceName = referenceName;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setReferenceStatus(String referenceStatus) {
        this.referenceStatus = referenceStatus;
    }

    public int getCurriculumId() {
        return curriculumId;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getCurriculumName() {
        return curriculumName;
    }

    public void setStartedOn(String startedOn) {
        this.startedOn = startedOn;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setSyncedData(int syncedData) {
        this.syncedData = syncedData;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public String getLrnCurrStatus() {
        return learnerCurriculumStatus;
    }

    public void setTypeOfDoc(String typeOfDoc) {
        this.typeOfDoc = typeOfDoc;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public int getOfflineAttempts() {
        return offlineAttempts;
    }

    public String getOfflineCompletedOn() {
        return offlineCompletedOn;
    }

    public String getOfflineStartedOn() {
        return offlineStartedOn;
    }

    public int getOfflineTimeSpent() {
        return offlineTimeSpent;
    }
}
