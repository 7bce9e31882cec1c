package com.valnevex.platform.bean.myclass_homework;

/**
 * Answer of saveScore.
 */
public class SaveScoreJson {
}
