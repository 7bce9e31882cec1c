package com.valnevex.platform.bean;

/**
 * Answer of saveUserMediaWarehouseProcess: the plain status answer.
 */
public class StatusBean extends BaseResponse {
}
