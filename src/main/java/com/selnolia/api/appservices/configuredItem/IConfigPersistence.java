package com.selnolia.api.appservices.configuredItem;

import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * This interface provides a common layer for object configuration persistence
 * 
 * 
 */
public interface IConfigPersistence {

	/**
	 * Persists an ILineItemContainer object and returns a key pointing to the object.
	 * 
	 * @param container The object to persist.
	 * @param strUserName The name of the user persisted this configuration.
	 * @return The key pointing to the persited object.
	 * @throws ConfiguredItemException
	 */
	public String persistNew(ILineItemContainer container, String strUserName) throws ConfiguredItemException;

	/**
	 * Persists an ILineItemContainer object, tied to the specified key.
	 * 
	 * @param strKey A string pointing to an existing configuration.
	 * @param container The object to persist.
	 * @param strUserName The name of the user persisted this configuration.
	 * @throws ConfiguredItemException
	 */
	public void persist(String strKey, ILineItemContainer container, String strUserName) throws ConfiguredItemException;

	/**
	 * Removes the persisted object data pointed to by the key.
	 * 
	 * @param strKey
	 * @throws ConfiguredItemException
	 */
	public void remove(String strKey) throws ConfiguredItemException;

	/**
	 * Restores the persisted object pointed to by strKey.
	 * 
	 * @param strKey
	 * @throws ConfiguredItemException
	 * @return An ILineItemContainer object.
	 */
	public ILineItemContainer restore(String strKey) throws ConfiguredItemException;

	/**
	 * Returns a configuration list of configuration details.
	 * @param startPageNum -- Page number for pagination
	 * @param strSKU - Internal Item SKU for which this supplier Item is created.
	 * @param createdOnFrom - filter for scheduled creation date, lower bound
	 * @param createdOnTo - filter for scheduled creation date, upper bound
	 * @param updatedOnFrom - filter for scheduled update date, lower bound
	 * @param updatedOnTo - filter for scheduled update date, upper bound
	 * @return ArrayList
	 */
	public ArrayList<IConfigurationDetail> getConfigurationList(int startPageNum, String strSKU, Timestamp createdOnFrom, Timestamp createdOnTo, 
			Timestamp updatedOnFrom, Timestamp updatedOnTo);
}
