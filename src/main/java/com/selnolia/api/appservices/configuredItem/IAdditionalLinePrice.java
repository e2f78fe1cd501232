/*
 * Contract for one extra named price on a line item, with a lock flag, a recurring type, an
 * info-only flag and a price. Jackson names the type, lock and price fields and ignores the other
 * two.
 */
package com.selnolia.api.appservices.configuredItem;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

public interface IAdditionalLinePrice {

	@JsonProperty("priceTypeName")
	String getPriceTypeName();
	
	void setPriceTypeName(String priceTypeName);

	@JsonProperty("isPriceLocked")
	boolean isPriceLocked();
	
	void setPriceLocked(boolean isPriceLocked);

	@JsonIgnore
	String getReccurringType();

	void setReccurringType(String reccurringType);

	@JsonIgnore
	boolean isPriceForInfo();
	
	void setPriceForInfo(boolean isPriceForInfo);

	@JsonProperty("price")
	Double getPrice();

	void setPrice(Double value);

	Object clone();
}
