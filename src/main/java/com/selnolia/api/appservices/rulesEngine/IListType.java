package com.selnolia.api.appservices.rulesEngine;

/**
 * A list-typed property value; BomComparator compares such values by toString().
 */
public interface IListType {
}
