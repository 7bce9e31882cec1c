package com.valnevex.platform.bean;

/**
 * Answer of replyInvitation: the plain status answer.
 */
public class UniversalJson extends BaseResponse {
}
