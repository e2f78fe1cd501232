/*
 * Holds the top-level line items of a bill of materials and answers questions about the whole
 * tree. getAllLineItems flattens the tree in pre-order, each item before its children. Finding by
 * SKU, the total, the full-name map, compress and resetProperties all work on that flattened list.
 * The first top-level item is the major item, and every other item is minor. clone copies the
 * message list and clones each top-level item, which clones its subtree.
 */
package com.selnolia.appservices.configuredItem;

import com.selnolia.api.appservices.configuredItem.BomWalker;
import com.selnolia.api.appservices.configuredItem.ILineItem;
import com.selnolia.api.appservices.configuredItem.ILineItemContainer;
import com.selnolia.api.appservices.configuredItem.IMessage;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LineItemContainer implements ILineItemContainer, Serializable, Cloneable {

  private static final long serialVersionUID = 1L;

  private boolean m_IsContainerOnly;
  private boolean m_HasErrors;
  private ArrayList m_Messages = new ArrayList();
  private String m_ModelName = null;
  private String m_VersionNumber = null;
  private double m_LeadTime;
  private String m_PersistenceKey = null;
  private ArrayList m_LineItems = new ArrayList();

  /**
   * Empties the properties of every line item.
   */
  public void resetProperties() {
    // Replaces each item's list instead of clearing it, so a list taken earlier keeps its
    // contents.
    ArrayList all = getAllLineItems();
    for (int i = 0; i < all.size(); i++) {
      ((ILineItem) all.get(i)).setProperties(new ArrayList());
    }
  }

  public boolean getIsContainerOnly() {
    return m_IsContainerOnly;
  }

  public void setIsContainerOnly(boolean bIsContainerOnly) {
    m_IsContainerOnly = bIsContainerOnly;
  }

  public boolean getHasErrors() {
    return m_HasErrors;
  }

  public void setHasErrors(boolean bhasErrors) {
    m_HasErrors = bhasErrors;
  }

  public ArrayList getMessages() {
    return m_Messages;
  }

  public void addMessage(IMessage message) {
    m_Messages.add(message);
  }

  public String getModelName() {
    return m_ModelName;
  }

  public void setModelName(String strmodelName) {
    m_ModelName = strmodelName;
  }

  public String getVersionNumber() {
    return m_VersionNumber;
  }

  public void setVersionNumber(String strVersionNumber) {
    m_VersionNumber = strVersionNumber;
  }

  public ArrayList getLineItems() {
    return m_LineItems;
  }

  public void addLineItem(ILineItem lineItem) {
    m_LineItems.add(lineItem);
  }

  /**
   * Every line item, each before its children, in order.
   */
  public ArrayList getAllLineItems() {
    ArrayList all = new ArrayList();
    addAll(all, m_LineItems);
    return all;
  }

  private static void addAll(ArrayList all, ArrayList lineItems) {
    // The null check lets an item report its children as null and still be walked.
    for (int i = 0; lineItems != null && i < lineItems.size(); i++) {
      ILineItem lineItem = (ILineItem) lineItems.get(i);
      all.add(lineItem);
      addAll(all, lineItem.getLineItems());
    }
  }

  public ILineItem getMajorLineItem() {
    return m_LineItems.isEmpty() ? null : (ILineItem) m_LineItems.get(0);
  }

  public ArrayList getMinorLineItems() {
    ArrayList minor = getAllLineItems();
    // Removes only the first top-level item; for A holding B, C and D the minor items are B, C and
    // D. An empty container removes nothing.
    minor.remove(getMajorLineItem());
    return minor;
  }

  public ILineItem findLineItem(String strSKU) {
    ArrayList found = findLineItems(strSKU);
    // The first match in pre-order wins over a later item with the same SKU.
    return found.isEmpty() ? null : (ILineItem) found.get(0);
  }

  public ArrayList findLineItems(String strSKU) {
    ArrayList found = new ArrayList();
    ArrayList all = getAllLineItems();
    for (int i = 0; i < all.size(); i++) {
      ILineItem lineItem = (ILineItem) all.get(i);
      // strSKU must not be null; items whose SKU is null never match.
      if (strSKU.equals(lineItem.getSku())) {
        found.add(lineItem);
      }
    }
    return found;
  }

  /**
   * Every line item keeps only the properties marked with preserveProperty.
   */
  public void compress() {
    ArrayList all = getAllLineItems();
    for (int i = 0; i < all.size(); i++) {
      ((LineItem) all.get(i)).compress();
    }
  }

  public void restore(String strPersistenceKey) {
    m_PersistenceKey = strPersistenceKey;
  }

  /**
   * The sum of price times quantity over every line item.
   */
  public double getTotalPrice() {
    // Sums in BigDecimal and converts to double once at the end, so only the final value is
    // rounded: 100×1 + 10×2 + 1.5×3 + 4×1 gives 128.5.
    BigDecimal total = BigDecimal.ZERO;
    ArrayList all = getAllLineItems();
    for (int i = 0; i < all.size(); i++) {
      ILineItem lineItem = (ILineItem) all.get(i);
      total = total.add(lineItem.getPrice().multiply(BigDecimal.valueOf(lineItem.getQuantity())));
    }
    return total.doubleValue();
  }

  public void setLeadTime(double leadTime) {
    m_LeadTime = leadTime;
  }

  public double getLeadTime() {
    return m_LeadTime;
  }

  /**
   * Full name to line item, for every line item.
   */
  public Map getLineItemMap() {
    HashMap map = new HashMap();
    ArrayList all = getAllLineItems();
    for (int i = 0; i < all.size(); i++) {
      ILineItem lineItem = (ILineItem) all.get(i);
      // Items with the same full name overwrite one another, so the map keeps the last in
      // pre-order.
      map.put(lineItem.getFullName(), lineItem);
    }
    return map;
  }

  /**
   * Prints the bill of materials to standard output, one line per item, indented by its depth.
   */
  public void dumpBom() {
    new BomWalker(this) {
      public int onItemEntry(ILineItem line) {
        // A top-level item sees a stack of size 1, so it gets no indent, and each level below adds
        // two spaces.
        System.out.println("  ".repeat(getStack().size() - 1) + line.getFullName()
            + " SKU=" + line.getSku() + " Quantity=" + line.getQuantity()
            + " Price=" + line.getPrice());
        return actionContinue;
      }
    }.doWalk();
  }

  /**
   * A copy whose line items are clones, so that editing the copy leaves this container as it was.
   */
  public Object clone() {
    LineItemContainer copy = null;
    try {
      copy = (LineItemContainer) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
    copy.m_Messages = new ArrayList(m_Messages);
    // The container's addLineItem only appends, so each cloned top-level item keeps the parent the
    // original had.
    copy.m_LineItems = new ArrayList();
    for (int i = 0; i < m_LineItems.size(); i++) {
      copy.addLineItem((ILineItem) ((ILineItem) m_LineItems.get(i)).clone());
    }
    return copy;
  }
}
