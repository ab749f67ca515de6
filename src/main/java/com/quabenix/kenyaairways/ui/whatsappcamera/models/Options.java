package com.quabenix.kenyaairways.ui.whatsappcamera.models;

/** Settings of the camera screen. */
public class Options {
    /**
     * There are no setters, so these defaults are what the camera screen gets: Auto flash, All,
     * the "Camera" folder, RATIO_AUTO and the back camera.
     */
    private Flash flash = Flash.Auto;
    private Mode mode = Mode.All;
    private String path = "Camera";
    private Ratio ratio = Ratio.RATIO_AUTO;
    private VideoOptions videoOptions = new VideoOptions();
    private boolean frontFacing = false;

    public Flash getFlash() {
        return flash;
    }

    public Mode getMode() {
        return mode;
    }

    /** Folder, under the app's media directory, that pictures and videos are saved in. */
    public String getPath() {
        return path;
    }

    public Ratio getRatio() {
        return ratio;
    }

    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public boolean isFrontFacing() {
        return frontFacing;
    }
}
