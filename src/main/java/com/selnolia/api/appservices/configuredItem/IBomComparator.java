/*
 * Single-method contract that runs a comparison and returns an untyped List.
 */
package com.selnolia.api.appservices.configuredItem;

import java.util.List;

public interface IBomComparator {

	public List compare() throws ConfiguredItemException;

}
