/*
 * A comment counts as empty when it is null, or has empty text and a null or empty audio list.
 */
package com.example.baselibrary.util;

import android.text.TextUtils;

import com.example.baselibrary.q_bean.Comment;

public class CommentUtil {
    public static boolean isCommentEmpty(Comment comment) {

        if (comment == null) {
            return true;
        }
        return TextUtils.isEmpty(comment.getText()) && (comment.getAudio() == null || comment.getAudio().size() == 0);
    }
}
