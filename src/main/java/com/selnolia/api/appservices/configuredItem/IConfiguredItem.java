/*
 * Converts configured-item XML into line-item containers and back, and builds comparators between
 * two containers. parse accepts raw XML text or an already parsed YFC element.
 */
package com.selnolia.api.appservices.configuredItem;

import com.pelmevel.yfc.dom.YFCDocument;
import com.pelmevel.yfc.dom.YFCElement;

public interface IConfiguredItem {
	public YFCDocument getXMLDoc(String configuredItemXML);
	public ILineItemContainer parse(String configuredItemXML)throws ConfiguredItemException;
	public ILineItemContainer parse(YFCElement elemLineItemRequest) throws ConfiguredItemException;
	public String toXML(ILineItemContainer container,String persistenceKey) throws ConfiguredItemException;
	public String toXMLElement(ILineItemContainer container) throws ConfiguredItemException;
	/**
	 * The new bill of materials comes first and the old one second.
	 */
	public IBomComparator buildComparison(ILineItemContainer oNewBom, ILineItemContainer oOldBom) throws ConfiguredItemException;

}
