/*
 * Builds a JSON-like string from an object's own declared fields through reflection, with single
 * quotes and a trailing comma.
 */
package com.valnevex.platform.utils;

import java.lang.reflect.Field;

/**
 * 用反射将对象转换成字符串
 */
public class ObjToJsonUtil {

    public static String jsonFormat(Object obj) {
        Field[] field = obj.getClass().getDeclaredFields(); // 获取实体类的所有属性，返回Field数组
        StringBuffer jsonString = new StringBuffer();
        jsonString.append("{");
        try {
            for (int j = 0; j < field.length; j++) { // 遍历所有属性
                String name = field[j].getName(); // 获取属性的名字
                field[j].setAccessible(true); // 关闭JAVA权限检测，以便读取私有属性

                // Example: fields a=1 and b="x" give {'a':'1','b':'x',}. A null value throws,
                // which ends the loop, so the output stops at that field.
                jsonString.append("'"+name+"':" + "'"+field[j].get(obj).toString() + "',");
            }
        } catch (Exception e) {
        }
        jsonString.append("}");
        return jsonString.toString();
    }
}
