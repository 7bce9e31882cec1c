package com.valnevex.platform.bean.books;

/**
 * Answer of checkCoinOrderPaymentStatus.
 */
public class OrderPaymentStatus {
}
