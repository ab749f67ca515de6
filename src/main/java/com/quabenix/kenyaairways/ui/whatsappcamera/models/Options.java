package com.quabenix.kenyaairways.ui.whatsappcamera.models;

/** Settings of the camera screen. */
public class Options {
    private Flash flash = Flash.Auto;
    private Mode mode = Mode.All;
    private String path = "Camera";
    private Ratio ratio = Ratio.RATIO_AUTO;
    private VideoOptions videoOptions = new VideoOptions();
    private boolean frontFacing = false;

    public Flash b() {
        return flash;
    }

    public Mode c() {
        return mode;
    }

    /** Folder, under the app's media directory, that pictures and videos are saved in. */
    public String d() {
        return path;
    }

    public Ratio f() {
        return ratio;
    }

    public VideoOptions h() {
        return videoOptions;
    }

    public boolean i() {
        return frontFacing;
    }
}
