/*
 * Fills the ten view fields of UpdateMessageAdapter.TitleHolder from one row's item view, and
 * clears them on unbind. Each lookup is required, so a row layout that lacks one of these ids, or
 * has one of the wrong class, throws from the constructor while the holder is created. ivUserIcon
 * is bound as CircleImageView and gifPlaying as GifImageView, so the layout must use those
 * classes. unbind nulls the target reference before the fields, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.valnevex.platform.ui.update_share_message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevex.platform.R;
import com.valnevex.platform.custom.CircleImageView;

import pl.droidsonroids.gif.GifImageView;

public class UpdateMessageAdapter$TitleHolder_ViewBinding implements Unbinder {
    private UpdateMessageAdapter.TitleHolder target;

    @UiThread
    public UpdateMessageAdapter$TitleHolder_ViewBinding(UpdateMessageAdapter.TitleHolder target, View source) {
        this.target = target;

        // These ids must match the @BindView ids on TitleHolder. Changing one side alone breaks
        // the lookup or points a field at the wrong view.
        target.ivRoad = Utils.findRequiredViewAsType(source, R.id.iv_road, "field 'ivRoad'", ImageView.class);
        target.ivContentBg = Utils.findRequiredViewAsType(source, R.id.iv_content_bg, "field 'ivContentBg'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.gifPlaying = Utils.findRequiredViewAsType(source, R.id.gif_playing, "field 'gifPlaying'", GifImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateMessageAdapter.TitleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivRoad = null;
        target.ivContentBg = null;
        target.tvTitle = null;
        target.ivUserIcon = null;
        target.tvUserName = null;
        target.tvViewCount = null;
        target.tvDate = null;
        target.gifPlaying = null;
        target.llContent = null;
        target.ivDelete = null;
    }
}
