package com.example.baselibrary.q_bean;

/**
 * 多种题目转换
 */

public class QTypeJson extends QType1Json {
    //{"Type":"1","Ordinal":1,"M_Text":"","M_Audio":"","M_AudioText":"","M_Img":"M_Img.png","SingleChoice":
    // [{"ChoiceText":"Choice1","ChoiceImg":"Choice-1.png"},
    // {"ChoiceText":"Choice2","ChoiceImg":"Choice-1.png"},
    // {"ChoiceText":"Choice3","ChoiceImg":"Choice-1.png"},
    // {"ChoiceText":"Choice4","ChoiceImg":"Choice-1.png"},
    // {"ChoiceText":"Choice5","ChoiceImg":""}]}

}
