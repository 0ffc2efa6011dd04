/*
 * Response shape shared by two home screen requests: the home info call fills bannerInfoList and
 * giftBoxList, and the paged collection call fills records and pages. IndexHomeFragment reads only
 * the fields of the call it made, so either call may leave the other fields unset.
 */
package com.valvanex.model;

import java.io.Serializable;
import java.util.List;

public class IndexHomeModel implements Serializable {

    public int pages;
    public List<IndexBanner> bannerInfoList;
    public List<GiftBoxBean> giftBoxList;
    public List<CollectionInfoBean> collectionInfoList;
    /**
     * Rows of one page of the collection list; IndexHomeFragment appends them and compares pages
     * with the requested page to stop loading more.
     */
    public List<CollectionInfoBean> records;

    /**
     * Banner entry; when the banner at a position is clicked, its bannerUrl is opened in
     * MyWebViewActivity.
     */
    public class IndexBanner implements Serializable {
        public String bannerImg;
        public String bannerUrl;
        public String bannerId;
        public String bannerState;
    }

    /**
     * Gift box entry shown in the home header's horizontal row and reused as GiftBoxModel records;
     * it nests its own list of collection entries.
     */
    public class GiftBoxBean implements Serializable {
        public String boxId;
        public String boxImg;
        public String boxName;
        public String price;
        public int countNum;
        public String num;// 1:1 抽,2:10 连抽
        public int currentNum;
        public String balance;
        public String batchPrice;
        public int state;//发售状态
        public List<CollectionInfoBean> collectionInfoList;
    }

    /**
     * Collection entry used by the home bottom list, by gift boxes and by super cards, so a field
     * change here reaches all three.
     */
    public class CollectionInfoBean implements Serializable {

        public String exchangeId;
        public String collectionId;
        public String collectionNum;
        public String cardId;
        public String relId;
        public String nftType;
        public String nftAddress;
        public String name;
        public String objModel;
        public String img;
        public String level;
        public String description;
        public String issuer;
        public String brand;
        public int type;
        public String createTime;
        public String addressOnline;
        public int countNum;
        public int currentNum;
        public int state;
        public int isEnabled;
        public String price;

    }
}
