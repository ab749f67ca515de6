package com.quabenix.kenyaairways.ui.whatsappcamera.models;

/** Video settings; a null value leaves the camera's default. */
public class VideoOptions {
    /**
     * There are no setters, so all three stay null and the camera's defaults apply.
     */
    private Integer videoFrameRate;
    private Integer videoBitrate;
    private Integer audioBitrate;

    public Integer getVideoFrameRate() {
        return videoFrameRate;
    }

    public Integer getVideoBitrate() {
        return videoBitrate;
    }

    public Integer getAudioBitrate() {
        return audioBitrate;
    }
}
