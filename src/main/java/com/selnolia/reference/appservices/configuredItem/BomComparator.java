/*
 * Compares two line-item containers of the same model and returns their differences as a sorted
 * list of ADDED, REMOVED and CHANGED entries. compare() checks that the model names match, then
 * storeLineItems flattens each container's tree of line items with populateHashMap. Each tree
 * becomes a map from a line item's full name to a map of "fullName.attribute" keys and their
 * values. compareLineItemProperties then diffs the two maps both ways. Price and lockprice are
 * compared only when at least one side is price-locked.
 */
package com.selnolia.reference.appservices.configuredItem;

import com.selnolia.api.appservices.configuredItem.ConfiguredItemException;
import com.selnolia.api.appservices.configuredItem.IBomComparator;
import com.selnolia.api.appservices.configuredItem.IBomDifference;
import com.selnolia.api.appservices.configuredItem.ILineItem;
import com.selnolia.api.appservices.configuredItem.ILineItemContainer;
import com.selnolia.api.appservices.configuredItem.InvalidConfigurationKeyException;
import com.selnolia.api.appservices.rulesEngine.IListType;
import com.selnolia.api.appservices.rulesEngine.IPresProperty;
import com.selnolia.api.objmgr.OMWrapper;
import com.selnolia.api.objmgr.ObjMgrException;
import com.selnolia.appservices.configuredItem.BomDifference;
import com.selnolia.appservices.configuredItem.LineItem;
import com.selnolia.appservices.configuredItem.SortedConfigComparatorArrayList;
import com.ibm.configurator.logger.ConfiguratorLogger;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BomComparator implements IBomComparator {

	/**
	 * Prices are set to 8 decimals, rounding half up, so 1.123456789 becomes 1.12345679, and
	 * prices that differ only beyond the eighth decimal compare equal.
	 */
	private static int SCALE = 8;
	private static int ROUNDING = BigDecimal.ROUND_HALF_UP;
	private ILineItemContainer m_containerSource = null;
	private ILineItemContainer m_containerTarget = null;

	public BomComparator(ILineItemContainer source, ILineItemContainer target) {
		m_containerSource = source;
		m_containerTarget = target;
	}

	@Override
	public List compare() throws ConfiguredItemException {
		// This empty list is replaced by the result of storeLineItems. Any exception, including
		// the model mismatch below, reaches the caller wrapped in a ConfiguredItemException.
		List arrDifference = new SortedConfigComparatorArrayList();
		try {
			// The source model name must be non-null, because equals is called on it.
			if (!m_containerSource.getModelName().equals(
					m_containerTarget.getModelName())) {
				throw new InvalidConfigurationKeyException(
						"Models do not match");
			}
			arrDifference = storeLineItems();
		} catch (Exception e) {
			throw new ConfiguredItemException(e);
		}
		return arrDifference;
	}

	/**
	 * This method builds a HashMap of all line items for the source and the
	 * target container and returns the differences between them.
	 * 
	 */
	private List storeLineItems() throws ObjMgrException {
		m_containerSource.getAllLineItems();
		m_containerTarget.getAllLineItems();

		// The name prefix is used only in debug logging.
		HashMap srcHashMap = populateHashMap("Source ",
				m_containerSource.getMajorLineItem(), null, null);
		HashMap trgHashMap = populateHashMap("Target ",
				m_containerTarget.getMajorLineItem(), null, null);

		return compareLineItemProperties(srcHashMap, trgHashMap);
	}

	/**
	 * This method recursively adds all child line items of a container (hashMap)
	 * and returns a HashMap.
	 */
	private HashMap populateHashMap(String name, ILineItem lineItem,
			HashMap hashMap, Boolean inheritedPricelockFlag) {
		// The top call passes null, which creates the map. Recursive calls pass the same map down,
		// so every item of one tree lands in it. A repeated full name overwrites the earlier
		// entry.
		if (hashMap == null) {
			hashMap = new HashMap();
		}
		HashMap attrValMap = new HashMap();

		if (ConfiguratorLogger.isDebugEnabled(getClass())) {
			ConfiguratorLogger.debug(getClass(), name + "LineItem : "
					+ lineItem.getFullName());
		}

		// Attribute keys are the item's full name, a dot and the attribute, such as "X.Quantity".
		// This keeps keys unique across items for the later diff.
		attrValMap.put(lineItem.getFullName() + "." + "Quantity",
				new Integer(lineItem.getQuantity()));
		attrValMap.put(lineItem.getFullName() + "." + "Value", lineItem
				.getValue());
		attrValMap.put(lineItem.getFullName() + "." + "SKU", lineItem.getSku());
		attrValMap.put(lineItem.getFullName() + ".UOM", lineItem.getUOM());

		// A child whose own flag is null inherits its parent's derived flag. For example, parent
		// true and child null gives the child lockprice true. If no item in the chain has a flag,
		// no lockprice key is stored.
		Boolean derivedPricelockFlag = lineItem.getPriceLockedFlag() == null ? inheritedPricelockFlag
				: lineItem.getPriceLockedFlag();
		// Set the flag if it is not null
		if (derivedPricelockFlag != null) {
			attrValMap.put(lineItem.getFullName() + ".lockprice",
					derivedPricelockFlag);
		}

		// getPrice() must not be null here.
		BigDecimal price = lineItem.getPrice().setScale(SCALE, ROUNDING);
		attrValMap.put(lineItem.getFullName() + "." + "Price", price);

		List srcProperties = lineItem.getProperties();
		if (srcProperties != null) {
			for (int k = 0; k < srcProperties.size(); k++) {
				IPresProperty property = (IPresProperty) srcProperties.get(k);
				// type 6 holds a date as a Long of milliseconds
				if (property.getType() == 6) {
					// Storing a Timestamp rather than the raw Long means the value is compared and
					// shown as a time.
					Timestamp value = new Timestamp(((Long) property.getValue())
							.longValue());
					attrValMap.put(lineItem.getFullName() + "."
							+ property.getName(), value);
				} else {
					attrValMap.put(lineItem.getFullName() + "."
							+ property.getName(), property.getValue());
				}
			}
		}
		hashMap.put(lineItem.getFullName(), attrValMap);
		Iterator iter = lineItem.getLineItems().iterator();

		while (iter.hasNext()) {
			// Children are cast to LineItem, so every child must be a LineItem instance.
			populateHashMap(name, (LineItem) iter.next(), hashMap,
					derivedPricelockFlag);
		}
		return hashMap;
	}

	/**
	 * This method compares line items for the source and target model.
	 */
	private SortedConfigComparatorArrayList compareLineItemProperties(
			HashMap srcLineItem, HashMap trgLineItem) throws ObjMgrException {

		SortedConfigComparatorArrayList arrDifference = new SortedConfigComparatorArrayList();

		// Only names present in the source are handled here. Names found only in the target are
		// added after this loop.
		Iterator nameIter = srcLineItem.keySet().iterator();

		while (nameIter.hasNext()) {
			String fullName = (String) nameIter.next();

			if (trgLineItem.containsKey(fullName)) {
				HashMap srcLineAttrMap = (HashMap) srcLineItem.get(fullName);
				HashMap trgLineAttrMap = (HashMap) trgLineItem.get(fullName);

				Iterator attrIter = srcLineAttrMap.keySet().iterator();

				String pricelockProperty = fullName + ".lockprice";
				String priceProperty = fullName + "." + "Price";
				boolean bSkipPriceComparision = false;
				// A missing lockprice counts as false. Price comparison is skipped only when
				// neither side is locked; source false with target true still compares price and
				// lockprice.
				Boolean trgPriceLocked = trgLineAttrMap
						.get(pricelockProperty) == null ? Boolean.FALSE
						: (Boolean) trgLineAttrMap.get(pricelockProperty);
				Boolean srcPriceLocked = srcLineAttrMap
						.get(pricelockProperty) == null ? Boolean.FALSE
						: (Boolean) srcLineAttrMap.get(pricelockProperty);
				if (!trgPriceLocked && !srcPriceLocked) {
					bSkipPriceComparision = true;
				}

				while (attrIter.hasNext()) {
					String fullPath = (String) attrIter.next();

					if (bSkipPriceComparision
							&& (fullPath.equals(priceProperty) || fullPath
									.equals(pricelockProperty))) {
						continue;
					}

					if (trgLineAttrMap.containsKey(fullPath)) {
						// A null or empty source value counts as unset. It is reported as changed
						// only when the target has a non-empty value, so two empty values give no
						// difference.
						if (srcLineAttrMap.get(fullPath) == null
								|| "".equals(srcLineAttrMap.get(fullPath))) {
							if (trgLineAttrMap.get(fullPath) != null
									&& !"".equals(trgLineAttrMap.get(fullPath))) {
								arrDifference.add(changedBomDifference(fullPath,
										srcLineAttrMap.get(fullPath),
										trgLineAttrMap.get(fullPath)));
							}
							continue;
						} else if (srcLineAttrMap.get(fullPath) instanceof BigDecimal) {
							BigDecimal o = (BigDecimal) srcLineAttrMap
									.get(fullPath);
							if (trgLineAttrMap.get(fullPath) instanceof BigDecimal) {
								if (o.compareTo((BigDecimal) trgLineAttrMap
										.get(fullPath)) == 0) {
									continue;
								}
							}
							arrDifference.add(changedBomDifference(fullPath,
									srcLineAttrMap.get(fullPath), trgLineAttrMap
											.get(fullPath)));
						} else if (srcLineAttrMap.get(fullPath) instanceof IListType) {
							if (trgLineAttrMap.get(fullPath) == null) {
								arrDifference.add(changedBomDifference(
										fullPath, srcLineAttrMap
												.get(fullPath),
										trgLineAttrMap.get(fullPath)));
							} else if (!srcLineAttrMap.get(fullPath).toString()
									.equals(
											trgLineAttrMap.get(fullPath)
													.toString())) {
								arrDifference.add(changedBomDifference(
										fullPath, srcLineAttrMap
												.get(fullPath),
										trgLineAttrMap.get(fullPath)));
							}
						} else {
							// The source value is non-null here, so equals is safe to call on it.
							// A null target value therefore counts as changed.
							if (!srcLineAttrMap.get(fullPath).equals(
									trgLineAttrMap.get(fullPath))) {
								arrDifference.add(changedBomDifference(
										fullPath, srcLineAttrMap
												.get(fullPath),
										trgLineAttrMap.get(fullPath)));
							}
						}
					} else {
						// The attribute key is absent in the target, so it is reported as removed,
						// carrying the source value.
						arrDifference.add(removedBomDifference(fullPath,
								srcLineAttrMap.get(fullPath)));
					}

				}

				Set trgAttrKeySet = trgLineAttrMap.keySet();
				Iterator trgAttrIter = trgAttrKeySet.iterator();

				while (trgAttrIter.hasNext()) {
					String trgFullPath = (String) trgAttrIter.next();
					// && binds tighter than ||. An entry is skipped when it is a price or
					// lockprice key whose comparison is skipped, or when the source also has the
					// key, since the loop above already handled it.
					if (bSkipPriceComparision
							&& (trgFullPath.equals(priceProperty) || trgFullPath
									.equals(pricelockProperty))
							|| srcLineAttrMap.containsKey(trgFullPath)) {
						continue;
					}
					arrDifference.add(addBomDifference(trgFullPath,
							trgLineAttrMap.get(trgFullPath)));
				}
			} else {
				// The whole line item is missing in the target. It is reported under its full name
				// with an empty original value.
				arrDifference.add(removedBomDifference(fullName, ""));
			}
		}
		// This is the second pass: full names present only in the target are reported as added
		// with an empty value.
		Set trgKeySet = trgLineItem.keySet();
		Iterator trgIter = trgKeySet.iterator();

		while (trgIter.hasNext()) {
			String trgFullName = (String) trgIter.next();
			if (!srcLineItem.containsKey(trgFullName)) {
				arrDifference.add(addBomDifference(trgFullName, ""));
			}
		}
		return arrDifference;

	}

	/**
	 * This returns the details of line item that has been removed in target.
	 */
	private BomDifference removedBomDifference(String fullPath, Object orgValue)
			throws ObjMgrException {

		// Differences come from OMWrapper.getObject rather than a constructor. The original value
		// is set only when non-null; otherwise the object keeps whatever value it came with.
		BomDifference bomDifference = (BomDifference) OMWrapper
				.getObject(BomDifference.class);
		bomDifference.setDifferenceType(IBomDifference.REMOVED);
		if (orgValue != null) {
			bomDifference.setOriginalValue(orgValue.toString());
		}
		bomDifference.setAttributeName(fullPath);

		return bomDifference;
	}

	/**
	 * This returns the details of line item that has been added in target.
	 */
	private BomDifference addBomDifference(String fullPath, Object newValue)
			throws ObjMgrException {

		BomDifference bomDifference = (BomDifference) OMWrapper
				.getObject(BomDifference.class);
		bomDifference.setDifferenceType(IBomDifference.ADDED);
		if (newValue != null) {
			bomDifference.setNewValue(newValue.toString());
		}
		bomDifference.setAttributeName(fullPath);

		return bomDifference;
	}

	/**
	 * This returns the details of line item that has been changed in target.
	 */
	private BomDifference changedBomDifference(String attName,
			Object orgValue, Object newValue) throws ObjMgrException {

		BomDifference bomDifference = (BomDifference) OMWrapper
				.getObject(BomDifference.class);
		bomDifference.setDifferenceType(IBomDifference.CHANGED);
		if (orgValue != null) {
			bomDifference.setOriginalValue(orgValue.toString());
		}
		if (newValue != null) {
			bomDifference.setNewValue(newValue.toString());
		}
		// The attribute name is the full "fullName.attribute" path, or a bare full name for whole
		// items.
		bomDifference.setAttributeName(attName);
		return bomDifference;
	}
}
