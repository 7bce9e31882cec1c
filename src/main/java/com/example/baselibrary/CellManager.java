/*
 * Turns the question list of a parsed content bean into display cells, one cell per recognised
 * question type, in source order. Entries whose type string matches no case produce no cell.
 */
package com.example.baselibrary;

import android.content.Context;
import android.text.TextUtils;

import com.example.baselibrary.cell.FillGapCell;
import com.example.baselibrary.cell.LineCell;
import com.example.baselibrary.cell.MultiImgChooseCell;
import com.example.baselibrary.cell.MultiTextChooseCell;
import com.example.baselibrary.cell.QTypeCell;
import com.example.baselibrary.cell.SingleImgChooseCell;
import com.example.baselibrary.cell.SingleTextChooseCell;
import com.example.baselibrary.cell.SortCell;
import com.example.baselibrary.cell.SpinnerCell;
import com.example.baselibrary.cell.Subject6Cell;
import com.example.baselibrary.cell.Subject7Cell;
import com.example.baselibrary.json.ContentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Q的 Cell 生成类：
 */

public class CellManager {

    /**
     * Builds a new list on each call and passes the context unchanged to every cell constructor.
     * The bean's question list is iterated directly, so it must not be null.
     */
    public static List<QTypeCell> getQueCellList(ContentBean contentBean, Context context) {
        List<QTypeCell> list = new ArrayList<>();
        for (ContentBean.QListBean bean : contentBean.getQList()) {
            switch (bean.getType()) {
                case "1":
                    // Type "1" picks the image cell when the first single-choice option has a
                    // non-empty image, and the text cell otherwise. Only the first option is
                    // inspected, and the list must hold at least one entry.
                    if (TextUtils.isEmpty(bean.getSingleChoice().get(0).getChoiceImg())) {
                        list.add(new SingleTextChooseCell(bean, context));
                    } else list.add(new SingleImgChooseCell(bean, context));
                    break;
                case "2":
                    // Type "2" uses the same rule, applied to the first multi-choice option.
                    if (TextUtils.isEmpty(bean.getMultiChoice().get(0).getChoiceImg())) {
                        list.add(new MultiTextChooseCell(bean, context));
                    } else list.add(new MultiImgChooseCell(bean, context));
                    break;
                case "3":
                    list.add(new LineCell(bean, context));
                    break;
                case "4":
                    list.add(new SpinnerCell(bean, context));
                    break;
                case "5":
                    list.add(new FillGapCell(bean, context));
                    break;
                case "6":
                    list.add(new Subject6Cell(bean, context));
                    break;
                case "7":
                    list.add(new Subject7Cell(bean, context));
                    break;
                // Any type with no case here falls through the switch with no cell added, so the
                // result can be shorter than the question list.
                case "10":
                    list.add(new SortCell(bean, context));
                    break;
            }
        }
        return list;
    }
}
