/* Stand-in for the codbking date picker (com.codbking.widget, not served by any registry): told the
 * date chosen when the dialog's confirm button is pressed. */
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
