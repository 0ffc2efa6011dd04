/*
 * Holds one string field, thumb, and has no logic.
 */
package com.valvanex.model;

public class BaseHandlerModel {

    public String thumb;
}
