/*
 * Paged address book: each entry keeps province, city and area as codes and as display names, plus
 * a detail line, contact name and mobile, and an int state.
 */
package com.valvanex.model;

import java.io.Serializable;
import java.util.List;

public class MeAddressModel implements Serializable {


    public int pages;
    public List<AddressInfo> addressList;

    public class AddressInfo implements Serializable {

        public String userId;
        public String mobile;
        public String name;
        public String province;
        public String city;
        public String area;
        public String provinceName;
        public String cityName;
        public String areaName;
        public String addressArea;
        public String addressDetail;
        public int addressState;//	地址状态1,默认地址 2,普通地址
        public String addressId;
    }
}
