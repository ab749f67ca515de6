/*
 * Holds one item of the offline library: its type, status, access and expiry text, a name, an
 * index, the time it was last opened, and a tracking record. There is a separate tracking-record
 * field for each kind of item (course, media file and reference document), and nothing in the
 * class checks which one matches contentType. Sorting a list of entries puts the most recently
 * opened item first.
 */
package content;

import app.offline.media.MediaTrack;
import app.offline.reference.DocumentProgress;
import offline.track.CourseTrackEntity;

/**
 * One item of the offline library or of a download: a course, a media file or a reference
 * document ("course", "media", "reference"), with the status, access and expiry shown for it.
 */
public class ContentEntry implements Comparable<ContentEntry> {

    /**
     * Names the kind of item; compareTo does not look at it.
     */
    private String contentType;
    private String status;
    private String accessStatus;
    private String expiryDate;
    /**
     * Kept as text, like expiryDate; nothing here parses either value.
     */
    private String expiringDays;
    private CourseTrackEntity courseTrack;
    private MediaTrack mediaTrack;
    private DocumentProgress referenceTrack;
    private String name;
    /**
     * compareTo ignores the index, so ordering comes only from lastAccessedMillis.
     */
    private int index;
    /**
     * In milliseconds; an entry that was never set keeps 0 and sorts after every entry with a
     * positive time.
     */
    private long lastAccessedMillis;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getLastAccessedMillis() {
        return lastAccessedMillis;
    }

    public void setLastAccessedMillis(long lastAccessedMillis) {
        this.lastAccessedMillis = lastAccessedMillis;
    }

    /** The offline library lists the item opened last first. */
    @Override
    public int compareTo(ContentEntry other) {
        // The arguments are swapped to sort newest first: when this entry has 200 and the other
        // has 100, Long.compare(100, 200) is negative, so this entry sorts first; Long.compare
        // also avoids the overflow that subtracting two longs could cause.
        return Long.compare(other.lastAccessedMillis, lastAccessedMillis);
    }
}
