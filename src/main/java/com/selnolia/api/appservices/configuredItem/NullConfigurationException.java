/*
 * ConfiguredItemException subtype for a null configuration; all four constructors delegate to the
 * parent's.
 */
package com.selnolia.api.appservices.configuredItem;

public class NullConfigurationException extends ConfiguredItemException {

  public NullConfigurationException(String message) {
    super(message);
  }

  public NullConfigurationException(String message, Exception e) {
    super(message, e);
  }

  public NullConfigurationException(Exception ex) {
    super(ex);
  }

  public NullConfigurationException() {
    super();
  }
}
