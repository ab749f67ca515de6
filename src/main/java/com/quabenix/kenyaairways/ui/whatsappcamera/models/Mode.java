package com.quabenix.kenyaairways.ui.whatsappcamera.models;

/** What the shutter takes: pictures, videos, or both (tap for a picture, hold for a video). */
public enum Mode {
    /**
     * Options starts with All.
     */
    All, Picture, Video
}
