/*
 * ConfiguredItemException subtype for a bad configuration key; its constructors mirror the
 * parent's, so callers can catch either type.
 */
package com.selnolia.api.appservices.configuredItem;

public class InvalidConfigurationKeyException extends ConfiguredItemException {

  public InvalidConfigurationKeyException() {
    super();
  }

  public InvalidConfigurationKeyException(String msg) {
    super(msg);
  }

  public InvalidConfigurationKeyException(Exception ex) {
    super(ex);
  }
  
  public InvalidConfigurationKeyException(String message, Exception ex) {
	    super(message, ex);
	  }

}
