/*
 * Offers a list of preset quick comments, taken from the quick_comments string array, and returns
 * the text of the tapped one. onCreateDialog builds an AlertDialog around a RecyclerView and
 * routes the adapter's tap either to the target fragment, as an activity result, or to the
 * OnItemClickListener. onCreateView then shapes the dialog window: pinned to the right, as wide as
 * its content and about 95.7 percent of the screen height.
 */
package com.valnevex.platform.ui.myclass_homework_read;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnevex.platform.R;

public class CommentDialog extends DialogFragment {
    RecyclerView rvComments;
    CommentsRvAdapter adapter;
    /**
     * Intent extra key that holds the chosen comment text in the result sent to the target
     * fragment.
     */
    public static final String COMMENT = "Comment";
    private OnItemClickListener mItemClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Depends on the dialog from onCreateDialog already existing, since only its window is
        // adjusted here.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //一定要设置Background，如果不设置，window属性设置无效
        DisplayMetrics dm = new DisplayMetrics();
        // The hosting activity's default display gives the pixel height the dialog height is
        // scaled from.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.RIGHT;

        // Sets the height to about 95.7 percent of the screen height; for example, 1000 px becomes
        // 957.
        params.height = (int) (dm.heightPixels * 0.9573999999999999);
        // Width follows the content, so the panel is only as wide as its comment rows.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // The visible content was already set on the AlertDialog in onCreateDialog; this method
        // only changes window attributes.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflated without a parent because the AlertDialog provides the container once setView is
        // called.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.comment_dialog, null);
        rvComments = v.findViewById(R.id.rv_comments);
        String[] comments = getResources().getStringArray(R.array.quick_comments);
        adapter = new CommentsRvAdapter(comments);
        adapter.setCommentClickListener(new CommentsRvAdapter.CommentClickListener() {
            @Override
            public void onItemClick(String comment) {
                // The target fragment receives TeacherReadFragment.REQUEST_CODE, RESULT_OK, and the
                // text under the COMMENT extra. The item listener is used only when no target
                // fragment is set.
                Fragment targetFragment = getTargetFragment();
                if (targetFragment != null) {
                    Intent intent = new Intent();
                    intent.putExtra(COMMENT, comment);
                    targetFragment.onActivityResult(TeacherReadFragment.REQUEST_CODE, Activity.RESULT_OK, intent);
                }
                else if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(comment);
                }
            }
        });
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvComments.setLayoutManager(layoutManager);
        rvComments.setAdapter(adapter);
        builder.setView(v);

        return builder.create();
    }

    public void setListener(CommentsRvAdapter.CommentClickListener listener) {

    }

    /**
     * Fallback callback used when no target fragment is set.
     */
    public interface OnItemClickListener {
        void onItemClick(String comment);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    /**
     * Renders one row per array entry, so the item count is the array length, and forwards each
     * row tap to the registered CommentClickListener.
     */
    static class CommentsRvAdapter extends RecyclerView.Adapter<CommentsRvAdapter.CommentHolder> {
        private String[] comments;

        public CommentsRvAdapter(String[] comments) {
            this.comments = comments;
        }

        @NonNull
        @Override
        public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item, parent, false);
            return new CommentHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
            // Captured as final by the row's click listener; the listener is replaced on every
            // bind, so a recycled row reports the text it currently shows.
            final String comment = comments[position];
            holder.tvComment.setText(comment);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that arrive before setCommentClickListener has been called are ignored.
                    if (mClickListener != null) {
                        mClickListener.onItemClick(comment);
                    }
                }
            });
        }

        /**
         * 点击监听
         */
        public interface CommentClickListener {
            void onItemClick(String comment);
        }

        private CommentClickListener mClickListener;

        public void setCommentClickListener(CommentClickListener listener) {
            this.mClickListener = listener;
        }

        @Override
        public int getItemCount() {
            return comments.length;
        }

        static class CommentHolder extends RecyclerView.ViewHolder {
            TextView tvComment;
            int res = R.layout.comment_item;

            public CommentHolder(@NonNull View itemView) {
                super(itemView);
                tvComment = itemView.findViewById(R.id.tv_comment);
            }
        }
    }
}
