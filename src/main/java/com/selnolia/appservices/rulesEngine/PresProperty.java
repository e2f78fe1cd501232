/*
 * Keeps a property's name, type and value exactly as the constructor was given them. It has no
 * setters, so a value is changed by replacing the whole object, as LineItem.set does.
 */
package com.selnolia.appservices.rulesEngine;

import com.selnolia.api.appservices.rulesEngine.IPresProperty;

import java.io.Serializable;

public class PresProperty implements IPresProperty, Serializable {

  private static final long serialVersionUID = 1L;

  private String m_Name = null;
  private int m_Type;
  private Object m_Value = null;

  public PresProperty(String name, int type, Object value) {
    m_Name = name;
    m_Type = type;
    m_Value = value;
  }

  public String getName() {
    return m_Name;
  }

  public int getType() {
    return m_Type;
  }

  public Object getValue() {
    return m_Value;
  }
}
