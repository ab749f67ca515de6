package com.quabenix.kenyaairways.ui.whatsappcamera.models;

/** Flash setting of the camera screen; Disabled hides the flash button. */
public enum Flash {
    /**
     * Options starts with Auto.
     */
    Disabled, On, Off, Auto
}
