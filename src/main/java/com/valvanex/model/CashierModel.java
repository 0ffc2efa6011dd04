/*
 * Serializable checkout data, kept as strings: a url, content, order number, price and an alipay
 * field.
 */
package com.valvanex.model;

import java.io.Serializable;

public class CashierModel implements Serializable {

    public String url;
    public String content;
    public String orderNo;
    public String price;
    public String alipay;
}
