/*
 * Event object carrying one Subject7Cell reference, set in the constructor and read back through
 * its getter.
 */
package com.example.baselibrary.event;

import com.example.baselibrary.cell.Subject7Cell;

public class FindQType7Event {
    Subject7Cell mSubject7Cell;

    public FindQType7Event(Subject7Cell subject7Cell) {
        mSubject7Cell = subject7Cell;
    }
    public Subject7Cell getSubject7Cell(){
        return mSubject7Cell;
    }
}
