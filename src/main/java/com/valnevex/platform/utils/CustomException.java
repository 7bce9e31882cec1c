/*
 * Unchecked exception that wraps a cause together with an integer error code; the description
 * stays null until setErrDes is called.
 */
package com.valnevex.platform.utils;

public class CustomException extends RuntimeException {

  private String mErrDes;
  private int mErrCode;

  public CustomException(Throwable throwable, int errCode) {
    super(throwable);
    this.mErrCode = errCode;
  }

  public void setErrDes(String errDes){
    this.mErrDes=errDes;
  }

  public String getErrDes() {
    return mErrDes;
  }

  public int getErrCode() {
    return mErrCode;
  }

}
