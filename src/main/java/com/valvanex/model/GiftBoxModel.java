/*
 * Paged list of gift boxes that reuses IndexHomeModel.GiftBoxBean for each record.
 */
package com.valvanex.model;

import java.io.Serializable;
import java.util.List;

public class GiftBoxModel implements Serializable {
    public int pages;
    public List<IndexHomeModel.GiftBoxBean> records;
}
