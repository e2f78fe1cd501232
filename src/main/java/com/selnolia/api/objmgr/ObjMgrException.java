package com.selnolia.api.objmgr;

/**
 * Thrown when OMWrapper cannot make an object; the cause is kept.
 */
public class ObjMgrException extends Exception {

  public ObjMgrException(Exception ex) {
    super(ex);
  }
}
