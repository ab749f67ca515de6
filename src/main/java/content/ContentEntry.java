package content;

import app.offline.media.MediaTrack;
import app.offline.reference.DocumentProgress;
import offline.track.CourseTrackEntity;

/**
 * One item of the offline library or of a download: a course, a media file or a reference
 * document ("course", "media", "reference"), with the status, access and expiry shown for it.
 */
public class ContentEntry {

    private String contentType;
    private String status;
    private String accessStatus;
    private String expiryDate;
    private String expiringDays;
    private CourseTrackEntity courseTrack;
    private MediaTrack mediaTrack;
    private DocumentProgress referenceTrack;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAccessStatus() {
        return accessStatus;
    }

    public void setAccessStatus(String accessStatus) {
        this.accessStatus = accessStatus;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getExpiringDays() {
        return expiringDays;
    }

    public void setExpiringDays(String expiringDays) {
        this.expiringDays = expiringDays;
    }

    public CourseTrackEntity getCourseTrack() {
        return courseTrack;
    }

    public void setCourseTrack(CourseTrackEntity courseTrack) {
        this.courseTrack = courseTrack;
    }

    public MediaTrack getMediaTrack() {
        return mediaTrack;
    }

    public void setMediaTrack(MediaTrack mediaTrack) {
        this.mediaTrack = mediaTrack;
    }

    public DocumentProgress getReferenceTrack() {
        return referenceTrack;
    }

    public void setReferenceTrack(DocumentProgress referenceTrack) {
        this.referenceTrack = referenceTrack;
    }
}
