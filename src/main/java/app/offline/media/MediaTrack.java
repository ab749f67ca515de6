package app.offline.media;

import androidx.room.Index;
import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;
import androidx.room.Entity;

/**
 * The index makes these four ids unique together, while recordKey stays the primary key. DAO
 * methods that match by primary key and queries that match by these ids therefore address rows
 * differently.
 */
@Entity(tableName = "LRN_MEDIA_TRK_D" , indices =
        @Index(value = {"FK_VIDEOID", "FK_CURRICULUMID",
                "FK_CLIENTID", "FK_LEARNERID"}, unique = true))
public class MediaTrack {
    // Part of the unique key and a filter in the MediaTrackDao queries.
    @ColumnInfo(name = "FK_VIDEOID")
    public int videoId;

    // Part of the unique key. MediaTrackDao queries accept rows stored under client 1 as well as
    // the requested client.
    @ColumnInfo(name = "FK_CLIENTID")
    public int clientId;

    @ColumnInfo(name = "TX_VIDEO_NAME")
    public String videoName;

    @ColumnInfo(name = "TX_VIDEO_STATUS")
    public String videoStatus;

    @ColumnInfo(name = "TX_TYPE")
    public String type;

    // Date columns such as this one hold text, so ordering or comparing them depends on the format
    // the writer uses.
    @ColumnInfo(name = "DT_UPDATED_ON")
    public String updatedOn;

    @ColumnInfo(name = "DT_LAST_ACCESSED_ON")
    public String lastAccessedOn;

    @ColumnInfo(name = "DT_STARTED_ON")
    public String startedOn;

    @ColumnInfo(name = "DT_COMPLETED_ON")
    public String completedOn;

    // Whole-number time spent; this class does not fix its unit.
    @ColumnInfo(name = "NU_TIME_SPENT")
    public int timeSpent;

    // An integer column distinct from the text column TX_CONT_SEAK_TIME below. updateProgress
    // writes only the text one.
    @ColumnInfo(name = "NU_SEEK_TIME")
    public int seekTime;


    @ColumnInfo(name = "NU_ATTEMPTS")
    public int attempts;

    @ColumnInfo(name = "TX_FILE_PATH")
    public String filePath;

    @ColumnInfo(name = "NU_CPD_PTS")
    public int cpdPoints;

    @ColumnInfo(name = "TX_MANDATORY")
    public String mandatory;

    @ColumnInfo(name = "DT_SEQUENCE")
    public String sequence;

    @ColumnInfo(name = "FK_CURRICULUMID")
    public int curriculumId;

    @ColumnInfo(name = "TX_CURR_NAME")
    public String curriculumName;

    @ColumnInfo(name = "DT_CURR_START_DATE")
    public String currStartDate;

    @ColumnInfo(name = "DT_CURR_END_DATE")
    public String currEndDate;

    @ColumnInfo(name = "TX_CURR_CERTIFICATE")
    public String currCertificate;

    @ColumnInfo(name = "TX_CURR_STATUS")
    public String currStatus;

    @ColumnInfo(name = "TX_LRN_CURR_STATUS")
    public String lrnCurrStatus;

    // Text seek position, the column that updateProgress sets from its seekTime argument.
    @ColumnInfo(name = "TX_CONT_SEAK_TIME")
    public String contSeakTime;


    // Accessed through setPreContentStatus and getPreContentStatus, whose names differ from the
    // field's.
    @ColumnInfo(name = "TX_PRE_CONT_STATUS")
    public String preContStatus;

    @ColumnInfo(name = "TX_PRE_CONT_TYPE")
    public String preContentType;


    // Integer sync marker, written by updateProgress from its dataSynced argument. Its values are
    // not defined in this class.
    @ColumnInfo(name = "NU_SYNCED_DATA")
    public int syncedData;


    // The offline counters and dates are columns separate from timeSpent, attempts, startedOn and
    // completedOn, so the two sets are stored and updated independently.
    @ColumnInfo(name = "NU_OFFLINE_TIME_SPENT")
    public int offlineTimeSpent;

    @ColumnInfo(name = "NU_OFFLINE_ATTEMPTS")
    public int offlineAttempts;


    @ColumnInfo(name = "DT_OFFLINE_STARTED_ON")
    public String offlineStartedOn;

    @ColumnInfo(name = "DT_OFFLINE_COMPLETED_ON")
    public String offlineCompletedOn;

    @ColumnInfo(name = "TX_TYPE_OF_DOC")
    public String typeOfDoc;


    @ColumnInfo(name = "TX_TYPE_MEDIA_PLAYBACK")
    public String mediaPlayback;

    @ColumnInfo(name = "TX_CONTENT_RETIRAL_STATUS")
    public String contentRetiralStatus;

    @ColumnInfo(name = "TX_CONTENT_RETIRAL_EXPIRY_DATE")
    public String contentRetiralExpiryDate;

    @ColumnInfo(name = "TX_CONTENT_RETIRAL_EXPIRING_DAYS")
    public String contentRetiralExpiringDays;

    // An int field, even though the column name carries the TX_ prefix used by the text columns.
    @ColumnInfo(name = "TX_V_DOWN_STATUS")
    public int contentDownloadStatus;


    // With autoGenerate on an int key, a value of 0 tells Room to let SQLite assign the key on
    // insert. The key has no accessor, so it is read and set through this field.
    @PrimaryKey(autoGenerate = true)
    public int recordKey;

    // The last of the four unique-key ids; every MediaTrackDao query filters on it.
    @ColumnInfo(name = "FK_LEARNERID")
    public int learnerId;


    // None of the accessors validate or transform their values, so null strings and any int pass
    // straight through.
    public String getPreContentType() {
        return preContentType;
    }

    public int getSeekTime() {
        return seekTime;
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

    public String getType() {
        return type;
    }

    public String getTypeOfDoc() {
        return typeOfDoc;
    }

    public String getUpdatedOn() {
        return updatedOn;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setLastAccessedOn(String lastAccessedOn) {
        this.lastAccessedOn = lastAccessedOn;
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

    // Sets the text seek column, not the integer seekTime.
    public void setContSeakTime(String contSeakTime) {
        this.contSeakTime = contSeakTime;
    }

    public void setContentDownloadStatus(int contentDownloadStatus) {
        this.contentDownloadStatus = contentDownloadStatus;
    }

    public void setContentRetiralExpiringDays(String contentRetiralExpiringDays) {
        this.contentRetiralExpiringDays = contentRetiralExpiringDays;
    }

    public void setContentRetiralExpiryDate(String contentRetiralExpiryDate) {
        this.contentRetiralExpiryDate = contentRetiralExpiryDate;
    }

    public void setContentRetiralStatus(String contentRetiralStatus) {
        this.contentRetiralStatus = contentRetiralStatus;
    }

    public void setCpdPoints(int cpdPoints) {
        this.cpdPoints = cpdPoints;
    }

    public void setCurrCertificate(String currCertificate) {
        this.currCertificate = currCertificate;
    }

    public void setCurrEndDate(String currEndDate) {
        this.currEndDate = currEndDate;
    }

    public void setCurrStartDate(String currStartDate) {
        this.currStartDate = currStartDate;
    }

    public void setCurrStatus(String currStatus) {
        this.currStatus = currStatus;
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

    public void setLearnerId(int learnerId) {
        this.learnerId = learnerId;
    }

    public void setLrnCurrStatus(String lrnCurrStatus) {
        this.lrnCurrStatus = lrnCurrStatus;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public void setMediaPlayback(String mediaPlayback) {
        this.mediaPlayback = mediaPlayback;
    }

    public void setOfflineAttempts(int offlineAttempts) {
        this.offlineAttempts = offlineAttempts;
    }

    public void setOfflineCompletedOn(String offlineCompletedOn) {
        this.offlineCompletedOn = offlineCompletedOn;
    }

    public void setOfflineStartedOn(String offlineStartedOn) {
        this.offlineStartedOn = offlineStartedOn;
    }

    public void setOfflineTimeSpent(int offlineTimeSpent) {
        this.offlineTimeSpent = offlineTimeSpent;
    }

    public void setPreContentStatus(String preContentStatus) {
        this.preContStatus = preContentStatus;
    }

    public void setPreContentType(String preContentType) {
        this.preContentType = preContentType;
    }

    // Sets NU_SEEK_TIME. updateProgress leaves that column unchanged, so a value set here is saved
    // only by insert or update of the whole row.
    public void setSeekTime(int seekTime) {
        this.seekTime = seekTime;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setStartedOn(String startedOn) {
        this.startedOn = startedOn;
    }

    public void setSyncedData(int syncedData) {
        this.syncedData = syncedData;
    }

    public void setTimeSpent(int timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeOfDoc(String typeOfDoc) {
        this.typeOfDoc = typeOfDoc;
    }

    public void setUpdatedOn(String updatedOn) {
        this.updatedOn = updatedOn;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getCompletedOn() {
        return completedOn;
    }

    public String getContSeakTime() {
        return contSeakTime;
    }

    public int getContentDownloadStatus() {
        return contentDownloadStatus;
    }

    public String getContentRetiralExpiringDays() {
        return contentRetiralExpiringDays;
    }

    public String getContentRetiralExpiryDate() {
        return contentRetiralExpiryDate;
    }

    public String getContentRetiralStatus() {
        return contentRetiralStatus;
    }

    public int getCpdPoints() {
        return cpdPoints;
    }

    public String getCurrCertificate() {
        return currCertificate;
    }

    public String getCurrEndDate() {
        return currEndDate;
    }

    public String getCurrStartDate() {
        return currStartDate;
    }

    public String getCurrStatus() {
        return currStatus;
    }

    public int getCurriculumId() {
        return curriculumId;
    }

    public String getCurriculumName() {
        return curriculumName;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getLearnerId() {
        return learnerId;
    }

    public String getLrnCurrStatus() {
        return lrnCurrStatus;
    }

    public String getMandatory() {
        return mandatory;
    }

    public String getMediaPlayback() {
        return mediaPlayback;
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

    public String getPreContentStatus() {
        return preContStatus;
    }
}
