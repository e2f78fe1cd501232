/*
 * Holds the line items of one configuration: the top-level list, a major item that BomWalker uses
 * as its root, and the minor items. It also carries an error flag and messages, the model name and
 * version, total price and lead time. Items can be looked up by SKU, either one at a time or all
 * matches together.
 */
package com.selnolia.api.appservices.configuredItem;

import java.util.ArrayList;
import java.util.Map;

public interface ILineItemContainer {

	public void resetProperties();

	public boolean getIsContainerOnly();

	public void setIsContainerOnly(boolean bIsContainerOnly);

	public boolean getHasErrors();

	public void setHasErrors(boolean bhasErrors);

	public ArrayList getMessages(); // no setter

	public void addMessage(IMessage message);

	public String getModelName();

	public void setModelName(String strmodelName);

	public String getVersionNumber();

	public void setVersionNumber(String strVersionNumber);

	public ArrayList getLineItems();

	public void addLineItem(ILineItem lineItem);

	public ArrayList getAllLineItems();

	public ILineItem getMajorLineItem();

	public ArrayList getMinorLineItems();

	public ILineItem findLineItem(String strSKU);

	public ArrayList findLineItems(String strSKU);

	public void compress();

	public void restore(String strPersistenceKey);

	public double getTotalPrice();

	public void setLeadTime(double leadTime);

	public double getLeadTime();

	public Map getLineItemMap();

	public void dumpBom();

	public Object clone();

}
