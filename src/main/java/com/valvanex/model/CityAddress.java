/*
 * Region tree node: each entry has display text, an int code and its own child regions.
 */
package com.valvanex.model;

import java.io.Serializable;
import java.util.List;

public class CityAddress implements Serializable {

    public String text;
    public int code;
    public List<CityAddress> children;
}
