/*
 * Serializable, cloneable bean that holds one additional line price. Jackson writes the type name,
 * lock flag and price as XML attributes.
 */
package com.selnolia.appservices.configuredItem;

import com.selnolia.api.appservices.configuredItem.IAdditionalLinePrice;
import com.selnolia.appservices.serializer.TwoDoublePointSerializer;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Null or empty properties, such as an unset price or type name, are left out of the serialized
 * output.
 */
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class AdditionalLinePrice implements IAdditionalLinePrice, Serializable, Cloneable
{
	private static final long serialVersionUID = 1L;

	private String priceTypeName = null;
	private boolean priceLocked = false;
	private String reccurringType = null;
	private boolean priceForInfo = false;
	private Double price = null;
	
	@Override
	@JacksonXmlProperty(isAttribute = true)
	public String getPriceTypeName() {
		return priceTypeName;
	}
	@Override
	public void setPriceTypeName(String priceTypeName) {
		this.priceTypeName = priceTypeName;
	}
	@Override
	@JacksonXmlProperty(isAttribute = true, localName="IsPriceLocked")
	public boolean isPriceLocked() {
		return priceLocked;
	}
	@Override
	public void setPriceLocked(boolean isPriceLocked) {
		this.priceLocked = isPriceLocked;
	}
	@Override
	@XmlTransient
	public String getReccurringType() {
		return reccurringType;
	}
	@Override
	public void setReccurringType(String reccurringType) {
		this.reccurringType = reccurringType;
	}
	@Override
	@XmlTransient
	public boolean isPriceForInfo() {
		return priceForInfo;
	}
	@Override
	public void setPriceForInfo(boolean isPriceForInfo) {
		this.priceForInfo = isPriceForInfo;
	}
	@Override
	@JacksonXmlProperty(isAttribute = true)
	@JsonSerialize(using = TwoDoublePointSerializer.class)
	public Double getPrice() {
		return price;
	}
	@Override
	public void setPrice(Double value) {
		this.price = value;
	}
	@Override
	  public Object clone() {
	    // Each field is a primitive or an immutable String or Double, so the copy shares no
	    // mutable state. Since the class implements Cloneable, the catch is not reached in
	    // practice; if it were, null would be returned.
	    Object cloneObj = null;
	    try {
	      // Shallow copy
	      cloneObj = super.clone();
	    }
	    catch (CloneNotSupportedException e) {
	      e.printStackTrace();
	    }
	 		return cloneObj;
	  }
}
