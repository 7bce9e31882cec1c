/*
 * Root of the QType1Json chain; DropdownChoice is a nested list of strings that stays null until
 * set.
 */
package com.valnevex.platform.bean.myclass_json.qlist;

import java.util.List;

/**
 *  填空题
 */

public class QType4Json {
    private List<List<String>> DropdownChoice;

    public List<List<String>> getDropdownChoice() {
        return DropdownChoice;
    }

    public void setDropdownChoice(List<List<String>> DropdownChoice) {
        this.DropdownChoice = DropdownChoice;
    }


}
