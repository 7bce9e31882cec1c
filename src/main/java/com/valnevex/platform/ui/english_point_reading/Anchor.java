/*
 * Holds a rectangle's four edges with a sequence number and subtitle text.
 */
package com.valnevex.platform.ui.english_point_reading;

public class Anchor {
    public int left;
    public int right;
    public int top;
    public int bottom;
    public int sequence;
    public String subtitle;
    
    public Anchor(int left, int right, int top, int bottom, int sequence, String sub) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        this.sequence = sequence;
        this.subtitle = sub;
    }
    
    @Override
    public boolean equals(Object obj) {
        // Equality compares only sequence, so two anchors with sequence 3 are equal even if their
        // bounds or subtitles differ.
        return (obj instanceof Anchor) && ((Anchor) obj).sequence == sequence;
    }
}
