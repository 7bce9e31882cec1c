package com.valnevex.platform.bean.message;

/**
 * A teacher's comment: the question library's comment (text and audio file names) under the name the message screens use.
 */
public class Comment extends com.example.baselibrary.q_bean.Comment {
}
