package com.selnolia.api.appservices.rulesEngine;

/**
 * A named, typed property of a line item. Type 6 holds a date as a Long of milliseconds.
 */
public interface IPresProperty {

  public String getName();

  public int getType();

  public Object getValue();
}
