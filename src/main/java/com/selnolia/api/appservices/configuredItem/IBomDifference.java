package com.selnolia.api.appservices.configuredItem;

/**
 * This interface defines the contract that a bill of materials difference
 * object must adhere to. A difference object encapsulates a single attribute
 * difference between two bills of materials.
 * 
 */
public interface IBomDifference {

  /**
   * If an attribute appears in the new version of the bill of material that did
   * not appear before this is considered an added attribute. Programmers
   * inspecting a bill of material difference are interested in these new
   * attributes.
   */
  public static final int ADDED = 0;

  /**
   * If an attribute appears in the old version of the bill of material that does
   * not appear anymore this is considered to be a removed attribute. Programmers
   * inspecting a bill of material difference may be interested in these.
   */
  public static final int REMOVED = 1;

  /**
   * If an attribute appears in both version of the bill of material, but the
   * value of the two is different, the attribute is considered to be changed.
   * Programmers inspecting a bill of material difference may be interested in
   * these.
   */
  public static final int CHANGED = 2;

  /**
   * Returns the type of difference encountered. See constants in this interface
   * for allowed values.
   */
  public int getDifferenceType();

  /**
   * Returns the name of the attribute this difference object concerns itself
   * with. If, for example, the object is created to point at two different
   * values for the attribute "foo", the attribute name would be "foo" and the
   * before and after value of this attribute in the two bills of material should
   * be present in the difference object.
   */
  public String getAttributeName();

  /**
   * Returns the value of the attribute before the change.
   */
  public String getOriginalValue();

  /**
   * Returns the value of the attribute after the change.
   */
  public String getNewValue();

}
