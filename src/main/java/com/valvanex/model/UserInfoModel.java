/*
 * Holds a single token string.
 */
package com.valvanex.model;

public class UserInfoModel {

    public String token;
}
