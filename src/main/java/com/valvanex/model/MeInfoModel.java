/*
 * Serializable profile of a user: session token, identity and verification fields, account
 * balances and level. Every field is a string except authState, which is an int.
 */
package com.valvanex.model;

import java.io.Serializable;

public class MeInfoModel implements Serializable {

    public String token;
    public String userId;
    public String userCode;
    public String mobile;
    public String aliAccount;
    public String avatar;
    public String invitedId;
    public String realName;
    public String idCard;
    public int authState;
    public String aliName;
    public String userState;
    public String userName;
    public String integral;
    public String gender;
    public String balance;
    public String total;
    public String upgradeRequired;
    public String level;

}
