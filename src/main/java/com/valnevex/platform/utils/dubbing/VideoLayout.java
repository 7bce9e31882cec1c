/*
 * Two int codes, 1 and 2, for horizontal and vertical layout.
 */
package com.valnevex.platform.utils.dubbing;

public class VideoLayout {

    public final static int LAYOUT_HORIZONTAL = 0X01;
    public final static int LAYOUT_VERTICAL = 0X02;
}
