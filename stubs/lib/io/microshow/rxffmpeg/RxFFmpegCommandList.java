/* Stand-in for the RxFFmpeg library (io.microshow.rxffmpeg, not served by any registry): a command
 * line built one argument at a time. */
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {

    public RxFFmpegCommandList append(String arg) {
        add(arg);
        return this;
    }

    public String[] build() {
        return toArray(new String[0]);
    }
}
