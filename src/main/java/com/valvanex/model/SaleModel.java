/*
 * Paged sale listing whose records describe each auction: prices and markup as strings, with only
 * auctionBuyNow held as a BigDecimal, plus timing, descriptive text, a belong url, and int auction
 * and deposit states.
 */
package com.valvanex.model;

import java.math.BigDecimal;
import java.util.List;

public class SaleModel {

    public int pages;
    public List<SaleDetailModel> records;

    public class SaleDetailModel {

        public String auctionId;//拍卖id
        public String auctionImg;
        public String auctionName;
        public String auctionModel;
        public int auctionState;
        public String currentPrice;
        public String auctionEndTime;
        public BigDecimal auctionBuyNow;
        public String countdown;
        public String auctionStartPrice;
        public String auctionMinMarkup;
        public String auctionBelong;
        public String auctionBrand;
        public String auctionIssuer;
        public String auctionLevel;
        public String auctionDescription;
        public String auctionBelongUrl;
        public int depositState;
    }
}
