/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.valnevex.platform.bean.assignment_json;

public class StudentWorkJsonForTeacher {
}
