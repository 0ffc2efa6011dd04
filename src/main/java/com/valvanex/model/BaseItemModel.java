/*
 * Serializable display item with title, subtitle and image text, plus two int codes for the gift
 * box state and the auction state.
 */
package com.valvanex.model;

import java.io.Serializable;

public class BaseItemModel implements Serializable {

    public String title;
    public String subtitle;
    public String image;
    public int giftBoxState;//未购买=1，购买处理中=2，购买完成（有未开盲盒的）=3，购买完成（全部开盒）=4
    public int auctionState;// 1-->未开启，2-->计时中，3-->开息，4-->出局',
}
