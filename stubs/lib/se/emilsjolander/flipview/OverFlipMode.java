/* Stand-in for android-flipview (se.emilsjolander.flipview, not served by any registry): how a pull
 * past the first or last page is shown. */
package se.emilsjolander.flipview;

public enum OverFlipMode {
    GLOW, RUBBER_BAND
}
