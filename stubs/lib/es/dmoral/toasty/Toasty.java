/* Stand-in for Toasty (es.dmoral.toasty, not served by any registry): a styled toast; here the
 * host's plain Toast with the text. */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
    private Toasty() {
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
