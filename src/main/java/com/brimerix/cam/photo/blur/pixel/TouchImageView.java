package com.brimerix.cam.photo.blur.pixel;

public class TouchImageView {

    /** Scale shared by the brush views: a brush's radius is its ratio times this, halved. */
    public static float brushScale = 1f;
}
