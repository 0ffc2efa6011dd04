/*
 * List of super cards under an overall isEnabled flag; each card carries counts, a state, display
 * fields and its items as IndexHomeModel.CollectionInfoBean entries.
 */
package com.valvanex.model;

import java.io.Serializable;
import java.util.List;

public class SuperCardModel implements Serializable {

    public int isEnabled;
    public List<SuperCardDetailModel> cardList;

    public class SuperCardDetailModel implements Serializable {
        /**
         * Initialised to false when the object is constructed.
         */
        public boolean isOpen = false;
        public int cardState;
        public String cardId;
        public String cardName;
        public String cardImg;
        public String cardDesc;
        public int cardNum;
        public int cardCurrentNum;
        public int isEnabled;
        public List<IndexHomeModel.CollectionInfoBean> cardItemInfoList;

    }
}
