/*
 * Mutable value object that implements IBomDifference: one attribute name with its original and
 * new values and a difference type, all filled through setters. The type starts as 0, which equals
 * IBomDifference.ADDED, until it is set, and the value fields start as null.
 */
package com.selnolia.appservices.configuredItem;

import com.selnolia.api.appservices.configuredItem.IBomDifference;

public class BomDifference implements IBomDifference  {

  private int m_DifferenceType;
  private String m_NewValue     = null;
  private String m_OriginalValue = null;
  private String m_AttributeName = null;

  public String getAttributeName() {
    return m_AttributeName;
  }

  public int getDifferenceType() {
    return m_DifferenceType;
  }

  public String getNewValue() {
    return m_NewValue;
  }

  public String getOriginalValue() {
    return m_OriginalValue;
  }

  /**
   * Any int is stored as given, with no check against ADDED, REMOVED or CHANGED.
   */
  public void setDifferenceType(int differenceType) {
    m_DifferenceType = differenceType;
  }

  public void setNewValue(String newValue) {
    m_NewValue = newValue;
  }

  public void setOriginalValue(String originalValue) {
    m_OriginalValue = originalValue;
  }

  public void setAttributeName(String attributeName) {
    m_AttributeName = attributeName;
  }
}
