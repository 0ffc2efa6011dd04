/*
 * Serializable wrapper around the top level list of CityAddress region trees.
 */
package com.valvanex.model;

import java.io.Serializable;
import java.util.List;

public class CityAddressModel implements Serializable {

    public List<CityAddress> list;
}
