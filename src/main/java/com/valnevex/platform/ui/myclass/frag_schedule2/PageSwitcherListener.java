package com.valnevex.platform.ui.myclass.frag_schedule2;

/**
 * 页面切换事件
 */
public interface PageSwitcherListener {
    // 0表示更多签到记录
    void onSwitch(int pageSelect);
}
