/* Stand-in for ExoPlayer r2.3/r2.4 (com.google.android.exoplayer2; registries serve only 2.14+, whose API differs):
 * shows the subtitle cue(s) of the current position at the bottom centre, in the caption style. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.exoplayer2.text.CaptionStyleCompat;

import java.util.List;

public class SubtitleView extends TextView {
    private CaptionStyleCompat style = new CaptionStyleCompat(Color.WHITE, Color.BLACK, Color.TRANSPARENT,
            CaptionStyleCompat.EDGE_TYPE_NONE, Color.WHITE, null);

    public SubtitleView(Context context) {
        this(context, null);
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setPadding(0, 0, 0, (int) (16 * context.getResources().getDisplayMetrics().density));
        applyStyle();
    }

    public void setStyle(CaptionStyleCompat style) {
        this.style = style;
        applyStyle();
        setCues(null);
    }

    /** Shows these cue texts, one line each; null or empty shows nothing. */
    public void setCues(List<String> cues) {
        if (cues == null || cues.isEmpty()) {
            setText("");
            return;
        }
        SpannableString text = new SpannableString(TextUtils.join("\n", cues));
        text.setSpan(new BackgroundColorSpan(style.backgroundColor), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(text);
    }

    private void applyStyle() {
        setTextColor(style.foregroundColor);
        setBackgroundColor(Color.TRANSPARENT);
        if (style.typeface != null) setTypeface(style.typeface);
        // Any edge type but none gets the same small drop shadow, and windowColor is never
        // applied; ExoPlayer draws outline, drop shadow, raised and depressed edges differently.
        if (style.edgeType != CaptionStyleCompat.EDGE_TYPE_NONE) {
            setShadowLayer(2, 1, 1, style.edgeColor);
        } else {
            setShadowLayer(0, 0, 0, 0);
        }
    }
}
