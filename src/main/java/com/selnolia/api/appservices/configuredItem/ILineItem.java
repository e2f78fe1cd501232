/*
 * Contract for one node of a bill of materials: an item with SKU, name, quantity, price, unit of
 * measure and lead time, plus child line items that form the tree BomWalker walks. It also carries
 * rule-engine properties, auxiliary and additional prices, and price-lock flags in both wrapper
 * and primitive forms.
 */
package com.selnolia.api.appservices.configuredItem;

import com.selnolia.api.appservices.rulesEngine.IPresProperty;
import com.selnolia.api.appservices.rulesEngine.IProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public interface ILineItem {

	public static final String SKU = "SKU";
	public static final String PRICE = "Price";
	public static final String QUANTITY = "Quantity";
	public static final String VALUE = "Value";
	public static final String NAME = "Name";
	public static final String UOM = "Uom";
	
	/**
	 * Marks a property to be preserved in the persistance store.
	 * 
	 * @param propName
	 */
	public void preserveProperty(String propName);

	public void setSku(String strSku);

	public void setName(String strName);

	public void setDescription(String strDesc);

	public void setQuantity(int iQuantity);

	public void setPrice(BigDecimal bdPrice);

	public void setItemId(String strItemId); // ext item id

	public void setItemKey(Long longItemKey);

	public void setIsVisible(boolean bIsVisible);

	public void setIsRulePicked(boolean bIsRulePicked);

	public void setUOM(String strUOM);

	public String getSku();

	public String getName();

	public String getDescription();

	public int getQuantity();

	public BigDecimal getPrice();

	public String getUOM();

	public String getValue();

	public void setValue(String value);

	public String getItemId();

	public Long getItemKey();

	public boolean getIsVisible();

	public boolean getIsRulePicked();

	/**
	 * BomWalker reads this list by index, casts each element to ILineItem, and treats a null list
	 * as having no children.
	 */
	public ArrayList getLineItems();

	public void addLineItem(ILineItem lineItemChild);

	public void setLineItems(ArrayList lineItems);

	/**
	 * The auxiliary price list is untyped, unlike the additional prices at the end, which are
	 * typed as IAdditionalLinePrice.
	 */
	public List getAuxilaryPrices();

	public void setAuxilaryPrices(List auxPriceList);

	public Double getLeadTime();

	/**
	 * Lead time is set as a primitive double but read back as a Double, so callers should check
	 * for null before unboxing.
	 */
	public void setLeadTime(double leadTime);

	public String getFullName();

	public List getProperties();

	public void setProperties(List properties);

	public List<IProperty> getExternalInputProperties();

	public void setExternalInputProperties(List<IProperty> properties);

	public IPresProperty get(String name);

	public void set(String name, Object value);

	public String getCommerceItemKey(); // ext commerce item key

	public void setCommerceItemKey(String key); // ext commerce item key

	public Boolean getIsPriceLocked();

	public Boolean getPriceLockedFlag();

	public void setPriceLockedFlag(Boolean isPriceLocked);

	public void setPriceLockedFlagRecursive(Boolean isPriceLocked);

	/**
	 * Only the Boolean flag setters can store null; the primitive setters always store true or
	 * false.
	 */
	public void setIsPriceLocked(boolean isPriceLocked);

	public void setIsPriceLockedRecursive(boolean isPriceLocked);

	public Object clone();

	public List<IAdditionalLinePrice> getAdditionalLinePrices();
	public void setAdditionalLinePrices(List<IAdditionalLinePrice> additionalLinePriceList);
}
