/*
 * Holds the details of one download as a mutable bean: file name and path, content id, total and
 * downloaded sizes, file type, progress percentage, final local path and a completion flag. Every
 * field is public and also has a getter and setter that read or write it with no checks.
 */
package app.download;

public class DownloadItem {

    public String fileName;
    public String filePath;
    public String contentId;
    /**
     * The sizes are kept as text exactly as set and are never parsed here.
     */
    public String totalSize;

    public String downloadedSize;

    public String fileType;

    /**
     * The value is not clamped, so nothing holds it to 0–100.
     */
    public int downloadPercentage;
    public String downloadedFilePath;
    /**
     * Set on its own; nothing ties it to downloadPercentage reaching 100.
     */
    public boolean fullyDownloaded;

    public String getContentId() {
        return contentId;
    }

    public String getDownloadedFilePath() {
        return downloadedFilePath;
    }

    public int getDownloadPercentage() {
        return downloadPercentage;
    }

    public String getDownloadedSize() {
        return downloadedSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getTotalSize() {
        return totalSize;
    }

    public String getFileType() {
        return fileType;
    }

    public boolean isFullyDownloaded() {
        return fullyDownloaded;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDownloadedFilePath(String downloadedFilePath) {
        this.downloadedFilePath = downloadedFilePath;
    }

    public void setDownloadPercentage(int downloadPercentage) {
        this.downloadPercentage = downloadPercentage;
    }

    public void setDownloadedSize(String downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public void setFullyDownloaded(boolean fullyDownloaded) {
        this.fullyDownloaded = fullyDownloaded;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
