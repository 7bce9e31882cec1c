package com.valnevex.platform.base;

import androidx.fragment.app.DialogFragment;

/**
 * Common base of the app's dialog fragments (result panels, download progress, upgrade, rules).
 * Each subclass sets its own style and window size; this adds nothing they call.
 */
public class BaseDialogFragment extends DialogFragment {
}
