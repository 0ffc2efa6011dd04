/*
 * Holds a list of money records, each with a target id, price and creation time as strings and an
 * int order state.
 */
package com.valvanex.model;

import java.io.Serializable;
import java.util.List;

public class TakeMoneyModel implements Serializable {


    public List<TakeMoneyDeayil> records;

    public class TakeMoneyDeayil implements Serializable {
        public String targetId;
        public String orderPrice;
        public String createTime;
        public int orderState;
    }
}
