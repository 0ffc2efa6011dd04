/*
 * Paged exchange listing: pages and current give the page count and current page, and records the
 * entries. Each entry pairs exchange and collection ids with a code, name and mobile, plus two int
 * states.
 */
package com.valvanex.model;

import java.io.Serializable;
import java.util.List;

public class ExchangeModel implements Serializable {

    public int pages;
    public int current;
    public List<ExchangeDetailModel> records;

    public class ExchangeDetailModel {

        public int exchangeState;
        public int state;
        public String exchangeId;
        public String collectionId;
        public String exchangeCode;
        public String name;
        public String mobile;
    }
}
