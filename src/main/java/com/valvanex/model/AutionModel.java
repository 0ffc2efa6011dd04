/*
 * Holds a paged auction list: pages is the page count and records the entries, each keeping its
 * prices, end time and the user's own price as strings.
 */
package com.valvanex.model;

import java.util.List;

public class AutionModel {

    public int pages;
    public List<AutionDetailModel> records;

    public class AutionDetailModel {
        public String auctionId;//拍卖id
        public String auctionModel;//拍卖模式1.限时模式2.一口价模式
        public String auctionImg;
        public String orderNo;
        public String currentPrice;
        public String name;
        public String endTime;
        public String myPrice;
    }
}
