package com.valnevex.platform.bean.myclass_json.qlist;

/**
 * 单选
 */

public class QTypeJson extends QType1Json {

}
