/*
 * Holds one node of a bill-of-materials tree: SKU, name, quantity, price, flags, child items and
 * named properties. Children must join through addLineItem, which sets the parent pointer that
 * getFullName climbs to build dotted names. Properties are read by name with get and written with
 * set, which sends a fixed set of names to the plain attributes instead. compress trims the
 * properties to the names given to preserveProperty. clone copies the lists and clones every child
 * and additional line price, so a copied tree can be edited apart from the original.
 */
package com.selnolia.appservices.configuredItem;

import com.selnolia.api.appservices.configuredItem.IAdditionalLinePrice;
import com.selnolia.api.appservices.configuredItem.ILineItem;
import com.selnolia.api.appservices.rulesEngine.IPresProperty;
import com.selnolia.api.appservices.rulesEngine.IProperty;
import com.selnolia.appservices.rulesEngine.PresProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LineItem implements ILineItem, Serializable, Cloneable {

  private static final long serialVersionUID = 1L;

  private String m_Sku = null;
  private String m_Name = null;
  private String m_Description = null;
  private int m_Quantity;
  /**
   * Starts at zero rather than null, so a fresh item prints and totals as price 0.
   */
  private BigDecimal m_Price = BigDecimal.ZERO;
  private String m_UOM = null;
  private String m_Value = null;
  private String m_ItemId = null;
  private Long m_ItemKey = null;
  private String m_CommerceItemKey = null;
  private boolean m_IsVisible;
  private boolean m_IsRulePicked;
  private boolean m_IsPriceLocked;
  /**
   * May stay null, unlike m_IsPriceLocked, which defaults to false; the tests expect null from a
   * fresh item.
   */
  private Boolean m_PriceLockedFlag = null;
  private Double m_LeadTime = null;
  /**
   * Set only by a parent's addLineItem; stays null for an item held directly by a container.
   */
  private ILineItem m_Parent = null;
  private ArrayList m_LineItems = new ArrayList();
  private List m_AuxilaryPrices = new ArrayList();
  private List m_Properties = new ArrayList();
  private List<IProperty> m_ExternalInputProperties = new ArrayList<IProperty>();
  private List<IAdditionalLinePrice> m_AdditionalLinePrices = new ArrayList<IAdditionalLinePrice>();
  /**
   * A set of names, so preserving the same name twice has no further effect.
   */
  private HashSet m_PreservedProperties = new HashSet();

  public void preserveProperty(String propName) {
    m_PreservedProperties.add(propName);
  }

  /**
   * Drops every property that was not marked with preserveProperty.
   */
  void compress() {
    // Builds a new list and swaps it in, so a list fetched earlier through getProperties keeps the
    // dropped properties.
    ArrayList kept = new ArrayList();
    for (int i = 0; i < m_Properties.size(); i++) {
      IPresProperty property = (IPresProperty) m_Properties.get(i);
      if (m_PreservedProperties.contains(property.getName())) {
        kept.add(property);
      }
    }
    m_Properties = kept;
  }

  public void setSku(String strSku) {
    m_Sku = strSku;
  }

  public void setName(String strName) {
    m_Name = strName;
  }

  public void setDescription(String strDesc) {
    m_Description = strDesc;
  }

  public void setQuantity(int iQuantity) {
    m_Quantity = iQuantity;
  }

  public void setPrice(BigDecimal bdPrice) {
    m_Price = bdPrice;
  }

  public void setItemId(String strItemId) {
    m_ItemId = strItemId;
  }

  public void setItemKey(Long longItemKey) {
    m_ItemKey = longItemKey;
  }

  public void setIsVisible(boolean bIsVisible) {
    m_IsVisible = bIsVisible;
  }

  public void setIsRulePicked(boolean bIsRulePicked) {
    m_IsRulePicked = bIsRulePicked;
  }

  public void setUOM(String strUOM) {
    m_UOM = strUOM;
  }

  public String getSku() {
    return m_Sku;
  }

  public String getName() {
    return m_Name;
  }

  public String getDescription() {
    return m_Description;
  }

  public int getQuantity() {
    return m_Quantity;
  }

  public BigDecimal getPrice() {
    return m_Price;
  }

  public String getUOM() {
    return m_UOM;
  }

  public String getValue() {
    return m_Value;
  }

  public void setValue(String value) {
    m_Value = value;
  }

  public String getItemId() {
    return m_ItemId;
  }

  public Long getItemKey() {
    return m_ItemKey;
  }

  public boolean getIsVisible() {
    return m_IsVisible;
  }

  public boolean getIsRulePicked() {
    return m_IsRulePicked;
  }

  public ArrayList getLineItems() {
    return m_LineItems;
  }

  /**
   * The child must be a LineItem, or the cast fails; the parent set here is what getFullName
   * climbs.
   */
  public void addLineItem(ILineItem lineItemChild) {
    ((LineItem) lineItemChild).m_Parent = this;
    m_LineItems.add(lineItemChild);
  }

  public void setLineItems(ArrayList lineItems) {
    // The new list is made before the loop, so passing this item's own current list still works:
    // the loop reads the old list while each child is added to the new one.
    m_LineItems = new ArrayList();
    for (int i = 0; i < lineItems.size(); i++) {
      addLineItem((ILineItem) lineItems.get(i));
    }
  }

  public List getAuxilaryPrices() {
    return m_AuxilaryPrices;
  }

  public void setAuxilaryPrices(List auxPriceList) {
    m_AuxilaryPrices = auxPriceList;
  }

  public Double getLeadTime() {
    return m_LeadTime;
  }

  public void setLeadTime(double leadTime) {
    m_LeadTime = Double.valueOf(leadTime);
  }

  /**
   * The parent's full name, a dot, then this item's name: "A.B" for B under A.
   */
  public String getFullName() {
    // Climbs until an item has no parent: C under B under A gives A.B.C.
    if (m_Parent == null) {
      return getName();
    }
    return m_Parent.getFullName() + "." + getName();
  }

  public List getProperties() {
    return m_Properties;
  }

  public void setProperties(List properties) {
    m_Properties = properties;
  }

  public List<IProperty> getExternalInputProperties() {
    return m_ExternalInputProperties;
  }

  public void setExternalInputProperties(List<IProperty> properties) {
    m_ExternalInputProperties = properties;
  }

  public IPresProperty get(String name) {
    for (int i = 0; i < m_Properties.size(); i++) {
      IPresProperty property = (IPresProperty) m_Properties.get(i);
      if (property.getName().equals(name)) {
        return property;
      }
    }
    return null;
  }

  /**
   * A name among this interface's constants sets that attribute; any other name gives the
   * property of that name the value, adding one when the item has none.
   */
  public void set(String name, Object value) {
    // Values come from the text form unless a price is already a BigDecimal or a quantity already
    // a Number: set(QUANTITY, "4") gives 4 and set(PRICE, "2.50") keeps the scale, 2.50.
    String text = value == null ? null : value.toString();
    if (SKU.equals(name)) {
      setSku(text);
    } else if (PRICE.equals(name)) {
      setPrice(value instanceof BigDecimal ? (BigDecimal) value : new BigDecimal(text));
    } else if (QUANTITY.equals(name)) {
      setQuantity(value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text));
    } else if (VALUE.equals(name)) {
      setValue(text);
    } else if (NAME.equals(name)) {
      setName(text);
    } else if (UOM.equals(name)) {
      setUOM(text);
    } else {
      // An existing property is replaced in its place by a new PresProperty with its old type, so
      // both position and type survive.
      IPresProperty property = get(name);
      if (property == null) {
        // A property added here has no particular type.
        m_Properties.add(new PresProperty(name, 0, value));
      } else {
        m_Properties.set(m_Properties.indexOf(property),
            new PresProperty(name, property.getType(), value));
      }
    }
  }

  public String getCommerceItemKey() {
    return m_CommerceItemKey;
  }

  public void setCommerceItemKey(String key) {
    m_CommerceItemKey = key;
  }

  public Boolean getIsPriceLocked() {
    return Boolean.valueOf(m_IsPriceLocked);
  }

  public Boolean getPriceLockedFlag() {
    return m_PriceLockedFlag;
  }

  public void setPriceLockedFlag(Boolean isPriceLocked) {
    m_PriceLockedFlag = isPriceLocked;
  }

  public void setPriceLockedFlagRecursive(Boolean isPriceLocked) {
    setPriceLockedFlag(isPriceLocked);
    // Sets this item, then recurses into each child, reaching every descendant but none of the
    // ancestors.
    for (int i = 0; i < m_LineItems.size(); i++) {
      ((ILineItem) m_LineItems.get(i)).setPriceLockedFlagRecursive(isPriceLocked);
    }
  }

  public void setIsPriceLocked(boolean isPriceLocked) {
    m_IsPriceLocked = isPriceLocked;
  }

  public void setIsPriceLockedRecursive(boolean isPriceLocked) {
    setIsPriceLocked(isPriceLocked);
    for (int i = 0; i < m_LineItems.size(); i++) {
      ((ILineItem) m_LineItems.get(i)).setIsPriceLockedRecursive(isPriceLocked);
    }
  }

  /**
   * A copy with its own lists and its own clones of the children, so that editing the copy
   * leaves this item as it was.
   */
  public Object clone() {
    LineItem copy = null;
    try {
      // Object.clone shares every reference field, so each list below is replaced by one the copy
      // owns.
      copy = (LineItem) super.clone();
    } catch (CloneNotSupportedException e) {
      // Cannot happen, since the class implements Cloneable; wrapping keeps clone free of a
      // checked exception.
      throw new IllegalStateException(e);
    }
    copy.m_AuxilaryPrices = new ArrayList(m_AuxilaryPrices);
    // The PresProperty objects are shared, but they have no setters and set swaps in new ones, so
    // the copy's property changes stay out of this item.
    copy.m_Properties = new ArrayList(m_Properties);
    copy.m_ExternalInputProperties = new ArrayList<IProperty>(m_ExternalInputProperties);
    copy.m_PreservedProperties = new HashSet(m_PreservedProperties);
    copy.m_AdditionalLinePrices = new ArrayList<IAdditionalLinePrice>();
    for (IAdditionalLinePrice linePrice : m_AdditionalLinePrices) {
      copy.m_AdditionalLinePrices.add((IAdditionalLinePrice) linePrice.clone());
    }
    // Each cloned child joins through addLineItem, so it points at the copy as its parent; the
    // copy itself keeps this item's parent.
    copy.m_LineItems = new ArrayList();
    for (int i = 0; i < m_LineItems.size(); i++) {
      copy.addLineItem((ILineItem) ((ILineItem) m_LineItems.get(i)).clone());
    }
    return copy;
  }

  public List<IAdditionalLinePrice> getAdditionalLinePrices() {
    return m_AdditionalLinePrices;
  }

  public void setAdditionalLinePrices(List<IAdditionalLinePrice> additionalLinePriceList) {
    m_AdditionalLinePrices = additionalLinePriceList;
  }
}
