package com.selnolia.api.appservices.configuredItem;

import java.sql.Timestamp;

/**
 * getKey returns the key that IConfigPersistence.restore and remove take.
 */
public interface IConfigurationDetail {

	/**
	 * This method returns the key associated with the configuration.
	 * @return The key used to find the configuration.
	 */
	public String getKey();

	/**
	 * This method returns the SKU associated with the configuration.
	 * @return The SKU associated with the configuration.
	 */
	public String getSKU();

	/**
	 * This method returns a string representation of the configuration type.
	 * @return The type of configuration.
	 */
	public String getType();

	/**
	 * This method returns the date the configuration was created.
	 * @return The date the configuration was created.
	 */
	public Timestamp getCreateData();

	/**
	 * This method returns the date the configuration was updated.
	 * @return The date the configuration was updated.
	 */
	public Timestamp getUpdateData();
       
}
