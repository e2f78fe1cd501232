/*
 * Checked exception that serves as the common base for configured-item errors; its four
 * constructors pass the message and cause straight to Exception.
 */
package com.selnolia.api.appservices.configuredItem;

/**
 * Base exception class for the configuredItem package.
 * 
 */
public class ConfiguredItemException extends Exception {
  public ConfiguredItemException(String strMsg) {
    super(strMsg);
  }

  public ConfiguredItemException(String strMsg, Exception ex) {
    super(strMsg, ex);
  }

  public ConfiguredItemException(Exception ex) {
    super(ex);
  }

  public ConfiguredItemException() {
    super();
  }

}
