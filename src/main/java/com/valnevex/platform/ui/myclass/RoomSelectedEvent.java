/*
 * Carries a selected position, fixed at construction and read only through getSelectedPos.
 */
package com.valnevex.platform.ui.myclass;

public class RoomSelectedEvent {

    private int selectedPos;

    public RoomSelectedEvent(int selectedPos) {
        this.selectedPos = selectedPos;
    }

    public int getSelectedPos() {
        return selectedPos;
    }
}
