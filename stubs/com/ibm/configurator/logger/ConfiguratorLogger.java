/*
 * Stand-in for the configurator's logger, which can't be had here: it hands on to
 * java.util.logging, one logger named after each class.
 */
package com.ibm.configurator.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ConfiguratorLogger {

  public static void error(Class cls, String msg, Exception e) {
    Logger.getLogger(cls.getName()).log(Level.SEVERE, msg, e);
  }

  public static void debug(Class cls, String msg) {
    Logger.getLogger(cls.getName()).fine(msg);
  }

  public static boolean isDebugEnabled(Class cls) {
    return Logger.getLogger(cls.getName()).isLoggable(Level.FINE);
  }
}
