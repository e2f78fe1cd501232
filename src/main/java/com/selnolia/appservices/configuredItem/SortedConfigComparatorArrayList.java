package com.selnolia.appservices.configuredItem;

import com.selnolia.api.appservices.configuredItem.IBomDifference;

import java.util.ArrayList;

/**
 * Keeps its IBomDifference elements in order of attribute name; equal names stay in the order
 * they were added.
 */
public class SortedConfigComparatorArrayList extends ArrayList {

  private static final long serialVersionUID = 1L;

  public boolean add(Object difference) {
    String name = ((IBomDifference) difference).getAttributeName();
    int i = size();
    while (i > 0 && ((IBomDifference) get(i - 1)).getAttributeName().compareTo(name) > 0) {
      i--;
    }
    super.add(i, difference);
    return true;
  }
}
