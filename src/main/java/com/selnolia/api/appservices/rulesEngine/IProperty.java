package com.selnolia.api.appservices.rulesEngine;

/**
 * An external input property of a line item.
 */
public interface IProperty {
}
