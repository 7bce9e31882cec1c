/*
 * Exposes status, message and image as public String fields, with no accessors.
 */
package com.valnevex.platform.bean.personal;

public class PortraitUploadedJson {

    public String status;
    public String message;
    public String image;
}
