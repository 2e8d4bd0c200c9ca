/*
 * Holds one ad placement as a mutable bean of two strings and two ints, set and read through plain
 * accessors, and renders itself as JSON-style text.
 */
package com.pelderix.ads;

public class Placement {
    private String key;
    private String name;
    private int weights;
    private int at_rate;

    public String getKey() {
        return this.key;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public String getName() {
        return this.name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getWeights() {
        return this.weights;
    }

    public void setWeights(int weights){
        this.weights = weights;
    }

    public int getAt_rate() {
        return this.at_rate;
    }

    public void setAt_rate(int at_rate) {
        this.at_rate = at_rate;
    }

    @Override
    public String toString() {
        // Every value is wrapped in double quotes, including the ints, so weights 5 prints as
        // "weights":"5", and a null name prints as "null".
        return "{\"key\":\"" + key + "\", \"name\":\"" + name + "\", \"weights\":\"" + weights + "\", \"at_rate\":\"" + at_rate + "\"}";
    }
}
