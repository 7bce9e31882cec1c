/*
 * Holds a mutable triple of an answer choice's text, a question position and the View that shows
 * it, with a getter and setter for each. No value is checked or copied.
 */
package com.valnevex.platform.ui.training.picture_book.test;

import android.view.View;

public class AQcurrent {
    private String choiceText;
    private int mQPosition;
    private View view;

    /**
     * Stores the three arguments as given, so a null text or view stays until a setter replaces
     * it.
     */
    public AQcurrent(String choiceText, int mQPosition, View view) {
        this.choiceText = choiceText;
        this.mQPosition = mQPosition;
        this.view = view;
    }

    public String getChoiceText() {
        return choiceText;
    }

    public void setChoiceText(String choiceText) {
        this.choiceText = choiceText;
    }

    public int getmQPosition() {
        return mQPosition;
    }

    public void setmQPosition(int mQPosition) {
        this.mQPosition = mQPosition;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

}
