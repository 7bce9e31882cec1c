/*
 * Plain holder for one word's display state: its text, whether it can be tapped and a visibility
 * value, all set in the constructor and changeable through setters.
 */
package com.valnevex.platform.ui.study_words;

/**
 * 单词状态的bean类
 */

public class WordStatus {
    private String name;
    private boolean isClickable;//是否可点击 true可点击 false不可点击
    /**
     * No range is checked here; whatever int the caller stores is returned unchanged.
     */
    private int isVisibility;//可见性


    public WordStatus(String name, boolean isClickable, int isVisibility) {
        this.name = name;
        this.isClickable = isClickable;
        this.isVisibility = isVisibility;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public int getIsVisibility() {
        return isVisibility;
    }

    public void setIsVisibility(int isVisibility) {
        this.isVisibility = isVisibility;
    }
}
