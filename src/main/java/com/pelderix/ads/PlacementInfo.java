/*
 * A mutable holder for a placement id and its width and height, with getters, setters and a
 * readable toString.
 */
package com.pelderix.ads;

public class PlacementInfo {
    private String placementId;
    private int width;
    private int height;
    public PlacementInfo(){
    }
    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        // Gives output like PlacementInfo{placementId='p1', width=320, height=50}, and a null id
        // prints as 'null'.
        return "PlacementInfo{" +
                "placementId='" + placementId + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
