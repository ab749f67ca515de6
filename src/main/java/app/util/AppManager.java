/*
 * Keeps state passed between screens in one instance, created when the class loads; the private
 * constructor stops a second one being made. A screen sets a value before opening the next screen,
 * which reads it back, so the order of those calls matters. Everything lives only in memory and
 * starts from the field defaults in each new process.
 */
package app.util;

import java.util.ArrayList;

import app.conversation.ConversationHome;
import app.conversation.ConversationMessage;
import app.download.DownloadItem;
import app.model.ChatMediaItem;
import app.offline.media.MediaTrack;
import app.offline.reference.DocumentProgress;

import content.ContentEntry;

import offline.track.CourseTrackEntity;

/**
 * What the screens hand to each other while the app runs: the content being played and how it
 * ended, the download batch, the conversation being shown and the chat selection, and the
 * notification that opened the app. Nothing here is stored; settings live in AppConfig.
 */
public class AppManager {
    /**
     * Because the instance is created eagerly, getInstance needs no lock and never returns null.
     */
    private static final AppManager instance = new AppManager();

    // offline content: what is open and how it ended
    private CourseTrackEntity currentCourse;
    private MediaTrack currentMedia;
    private DocumentProgress currentReference;
    private int currentIndex;
    private boolean courseCompleted;
    private boolean mediaCompleted;
    private boolean documentCompleted;
    private boolean previouslyCompleted;
    private boolean showCompletionPopup;
    private boolean playerActive;
    private boolean playerOpened;
    private boolean documentViewerActive;
    private String coursePath;
    private String scormHtmlData;

    // downloads and the web portal
    private ArrayList<DownloadItem> downloadItems;
    /**
     * This list and downloadItems stay null until set, unlike the chat lists below, which start
     * empty.
     */
    private ArrayList<ContentEntry> downloadEntries;
    private boolean downloadInProgress;
    /**
     * The three pending strings start empty, not null, so getPendingUrl returns "" until something
     * is set.
     */
    private String pendingUrl = "";
    private String pendingTitle = "";
    private String pendingReferrer = "";
    private String photoPath;

    // chat
    private ConversationHome selectedConversation;
    /**
     * These four lists start empty, so callers can add to them at once. The setters can swap in
     * another list, or null.
     */
    private ArrayList<ConversationHome> selectedConversations = new ArrayList<>();
    /**
     * selectedFilePaths and selectedCaptions are paired by index: CameraFragment adds one path and
     * one empty caption together.
     */
    private ArrayList<String> selectedFilePaths = new ArrayList<>();
    private ArrayList<String> selectedCaptions = new ArrayList<>();
    private ArrayList<ChatMediaItem> selectedMediaItems = new ArrayList<>();
    /**
     * These three message lists stay null until their setters are called.
     */
    private ArrayList<ConversationMessage> chatMessages;
    private ArrayList<ConversationMessage> groupMessages;
    private ArrayList<ConversationMessage> mediaItems;
    private ConversationMessage previewMessage;
    private String previewFilePath;
    /**
     * CameraFragment compares this with "details" to choose between sending a capture to the open
     * chat and queuing the file.
     */
    private String source;
    private boolean selectionMode;
    /**
     * CameraFragment sets this after it queues a captured file.
     */
    private boolean sendFileMode;
    private boolean shareMode;
    private boolean navigatingBack;
    private boolean chatVisible;

    // notifications
    private String type;
    private String currentId;
    private String eventLink;
    private String fcmToken;
    private boolean tokenRefreshed;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public CourseTrackEntity getCurrentCourse() {
        return currentCourse;
    }

    public void setCurrentCourse(CourseTrackEntity currentCourse) {
        this.currentCourse = currentCourse;
    }

    public MediaTrack getCurrentMedia() {
        return currentMedia;
    }

    /** The media track the offline player plays: the one set with {@link #setCurrentMedia}. */
    public MediaTrack getOfflineMediaTrack() {
        return currentMedia;
    }

    public void setCurrentMedia(MediaTrack currentMedia) {
        this.currentMedia = currentMedia;
    }

    public DocumentProgress getCurrentReference() {
        return currentReference;
    }

    /** The document the offline viewer shows: the one set with {@link #setCurrentReference}. */
    public DocumentProgress getSelectedDocument() {
        return currentReference;
    }

    public void setCurrentReference(DocumentProgress currentReference) {
        this.currentReference = currentReference;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Like every int field here it starts at 0, so an index that was never set reads as 0.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * The completion flags start false in a new process and keep their last value; nothing in this
     * class resets them between items.
     */
    public boolean isCourseCompleted() {
        return courseCompleted;
    }

    public void setCourseCompleted(boolean courseCompleted) {
        this.courseCompleted = courseCompleted;
    }

    public boolean isMediaCompleted() {
        return mediaCompleted;
    }

    public void setMediaCompleted(boolean mediaCompleted) {
        this.mediaCompleted = mediaCompleted;
    }

    public boolean isDocumentCompleted() {
        return documentCompleted;
    }

    public void setDocumentCompleted(boolean documentCompleted) {
        this.documentCompleted = documentCompleted;
    }

    public boolean isPreviouslyCompleted() {
        return previouslyCompleted;
    }

    public void setPreviouslyCompleted(boolean previouslyCompleted) {
        this.previouslyCompleted = previouslyCompleted;
    }

    public boolean isShowCompletionPopup() {
        return showCompletionPopup;
    }

    public void setShowCompletionPopup(boolean showCompletionPopup) {
        this.showCompletionPopup = showCompletionPopup;
    }

    public void setPlayerActive(boolean playerActive) {
        this.playerActive = playerActive;
    }

    public void setPlayerOpened(boolean playerOpened) {
        this.playerOpened = playerOpened;
    }

    public void setDocumentViewerActive(boolean documentViewerActive) {
        this.documentViewerActive = documentViewerActive;
    }

    public void setCoursePath(String coursePath) {
        this.coursePath = coursePath;
    }

    public void setScormHtmlData(String scormHtmlData) {
        this.scormHtmlData = scormHtmlData;
    }

    public ArrayList<DownloadItem> getDownloadItems() {
        return downloadItems;
    }

    /**
     * Replaces the whole batch list. Passing null clears it, and getDownloadItems then returns
     * null.
     */
    public void setDownloadItems(ArrayList<DownloadItem> downloadItems) {
        this.downloadItems = downloadItems;
    }

    public ArrayList<ContentEntry> getDownloadEntries() {
        return downloadEntries;
    }

    public void setDownloadEntries(ArrayList<ContentEntry> downloadEntries) {
        this.downloadEntries = downloadEntries;
    }

    public boolean isDownloadInProgress() {
        return downloadInProgress;
    }

    public void setDownloadInProgress(boolean downloadInProgress) {
        this.downloadInProgress = downloadInProgress;
    }

    public String getPendingUrl() {
        return pendingUrl;
    }

    /**
     * A null argument replaces the "" default, so later reads can return null.
     */
    public void setPendingUrl(String pendingUrl) {
        this.pendingUrl = pendingUrl;
    }

    public void setPendingTitle(String pendingTitle) {
        this.pendingTitle = pendingTitle;
    }

    public void setPendingReferrer(String pendingReferrer) {
        this.pendingReferrer = pendingReferrer;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public ConversationHome getSelectedConversation() {
        // MembersFragment reads this for its group id and CameraFragment uses it as the chat to
        // upload to. It is null until set.
        return selectedConversation;
    }

    public void setSelectedConversation(ConversationHome selectedConversation) {
        this.selectedConversation = selectedConversation;
    }

    public void setSelectedConversations(ArrayList<ConversationHome> selectedConversations) {
        this.selectedConversations = selectedConversations;
    }

    /**
     * Returns the live list, not a copy, so an add through it changes what every other reader
     * sees.
     */
    public ArrayList<String> getSelectedFilePaths() {
        return selectedFilePaths;
    }

    /**
     * Replaces the list object. Code still holding the old list from getSelectedFilePaths keeps
     * adding to a list this holder no longer returns.
     */
    public void setSelectedFilePaths(ArrayList<String> selectedFilePaths) {
        this.selectedFilePaths = selectedFilePaths;
    }

    public ArrayList<String> getSelectedCaptions() {
        return selectedCaptions;
    }

    /**
     * Set this together with setSelectedFilePaths so both lists stay the same length.
     */
    public void setSelectedCaptions(ArrayList<String> selectedCaptions) {
        this.selectedCaptions = selectedCaptions;
    }

    /**
     * Returns the live selection list, which callers read and change without a copy.
     */
    public ArrayList<ChatMediaItem> getSelectedMediaItems() {
        return selectedMediaItems;
    }

    public void setSelectedMediaItems(ArrayList<ChatMediaItem> selectedMediaItems) {
        this.selectedMediaItems = selectedMediaItems;
    }

    public void setChatMessages(ArrayList<ConversationMessage> chatMessages) {
        this.chatMessages = chatMessages;
    }

    public void setGroupMessages(ArrayList<ConversationMessage> groupMessages) {
        this.groupMessages = groupMessages;
    }

    public void setMediaItems(ArrayList<ConversationMessage> mediaItems) {
        this.mediaItems = mediaItems;
    }

    public void setPreviewMessage(ConversationMessage previewMessage) {
        this.previewMessage = previewMessage;
    }

    /**
     * MediaPreviewFragment wraps this in a one-item list, so a null path reaches the pager as a
     * single null entry.
     */
    public void setPreviewFilePath(String previewFilePath) {
        this.previewFilePath = previewFilePath;
    }

    public String getPreviewFilePath() {
        return previewFilePath;
    }

    public String getSource() {
        return source;
    }

    /**
     * Only the exact text "details" sends camera captures to the selected chat. Any other value,
     * null included, queues them for the chat list.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * This is a plain flag: turning it off does not empty selectedMediaItems or the other
     * selection lists.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    public boolean isSendFileMode() {
        return sendFileMode;
    }

    /**
     * CameraFragment only ever sets this to true, so another caller has to set it back to false.
     */
    public void setSendFileMode(boolean sendFileMode) {
        this.sendFileMode = sendFileMode;
    }

    public boolean isShareMode() {
        return shareMode;
    }

    public void setShareMode(boolean shareMode) {
        this.shareMode = shareMode;
    }

    public void setNavigatingBack(boolean navigatingBack) {
        this.navigatingBack = navigatingBack;
    }

    public void setChatVisible(boolean chatVisible) {
        this.chatVisible = chatVisible;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurrentId() {
        return currentId;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public String getEventLink() {
        return eventLink;
    }

    public void setEventLink(String eventLink) {
        this.eventLink = eventLink;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setTokenRefreshed(boolean tokenRefreshed) {
        this.tokenRefreshed = tokenRefreshed;
    }
}
