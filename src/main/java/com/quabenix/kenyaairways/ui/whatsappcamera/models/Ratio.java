package com.quabenix.kenyaairways.ui.whatsappcamera.models;

/** Aspect ratio of the camera streams; RATIO_AUTO follows the screen. */
public enum Ratio {
    /**
     * Options starts with RATIO_AUTO.
     */
    RATIO_4_3, RATIO_16_9, RATIO_AUTO
}
