/*
 * Read-only message, with text, type and name, that containers collect.
 */
package com.selnolia.api.appservices.configuredItem;

public interface IMessage {
	public String getMessage();

	public String getType();

	public String getName();
}
