/*
 * Holds a status, a message, a list of exercise type codes and WordErrorBean, whose single string
 * has to be parsed again before the words can be used. exercises_type holds boxed Integers, so
 * unboxing a null entry to int would throw a NullPointerException.
 */
package com.valnevex.platform.bean.training.word;

import java.util.List;

/**
 * Answer of getWordErrorList: the words the user got wrong (word is JSON text).
 */
public class GetWordErrorListJson {
    private String status;
    private String message;
    private List<Integer> exercises_type;
    private WordErrorBean wordError;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Integer> getExercises_type() {
        return exercises_type;
    }

    public WordErrorBean getWordError() {
        return wordError;
    }

    public static class WordErrorBean {
        private String word;

        public String getWord() {
            return word;
        }
    }
}
