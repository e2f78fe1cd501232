package com.selnolia.api.objmgr;

public class OMWrapper {

  /**
   * Returns a new instance of cls made through its no-argument constructor.
   */
  public static Object getObject(Class cls) throws ObjMgrException {
    try {
      return cls.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      throw new ObjMgrException(e);
    }
  }
}
