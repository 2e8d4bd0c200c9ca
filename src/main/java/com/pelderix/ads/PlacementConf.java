/*
 * Carries a placement configuration: a type, a skip delay in seconds and a list of AdItem
 * campaigns. Only the list can be read back; toString gives a single-quoted summary.
 */
package com.pelderix.ads;

import java.util.LinkedList;

public class PlacementConf {

    private String placementConfType;
    private int allowSkipSeconds;
    private LinkedList<AdItem> campaigns;

    // <editor-fold desc="getters, setters">
    public void setPlacementConfType(final String placementConfType) {
        this.placementConfType = placementConfType;
    }

    public void setAllowSkipSeconds(final int allowSkipSeconds) {
        this.allowSkipSeconds = allowSkipSeconds;
    }

    public LinkedList<AdItem> getCampaigns() {
        return this.campaigns;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getCampaigns.
     */
    public void setCampaigns(final LinkedList<AdItem> campaigns) {
        this.campaigns = campaigns;
    }
    // </editor-fold>

    @Override
    public String toString() {
        // Writes allowSkipSeconds under the key 'placementConfAllowSkipSeconds' and appends the
        // list's own toString, so two items give [a, b] and a null list gives null.
        return "{'placementConfType':'" + placementConfType + "', 'placementConfAllowSkipSeconds':" + allowSkipSeconds + ", 'campaigns':" + campaigns + "}";
    }

}
