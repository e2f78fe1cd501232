/*
 * Builds a three-level bill of materials (model M, item A holding B holding C), clones it, edits
 * the clone and checks the differences BomComparator reports. Each difference is flattened to
 * "type attribute original new", so one string shows the kind of change, the dotted item path plus
 * attribute, and both values. The tests cover structural edits, price locking, typed and empty
 * property values, rejection of a different model, and FINE-level logging.
 */
package com.selnolia.reference.appservices.configuredItem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnolia.api.appservices.configuredItem.ConfiguredItemException;
import com.selnolia.api.appservices.configuredItem.IBomDifference;
import com.selnolia.api.appservices.configuredItem.InvalidConfigurationKeyException;
import com.selnolia.api.appservices.rulesEngine.IListType;
import com.selnolia.appservices.configuredItem.LineItem;
import com.selnolia.appservices.configuredItem.LineItemContainer;
import com.selnolia.appservices.rulesEngine.PresProperty;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class BomComparatorTest {

  /**
   * Each item gets quantity 1 and SKU "SKU-" plus its name, so later edits change only what a test
   * sets.
   */
  static LineItem item(String name, String price) {
    LineItem item = new LineItem();
    item.setName(name);
    item.setSku("SKU-" + name);
    item.setQuantity(1);
    item.setPrice(new BigDecimal(price));
    return item;
  }

  /** A model A holding B, which holds C. */
  static LineItemContainer bom() {
    LineItemContainer container = new LineItemContainer();
    container.setModelName("M");
    LineItem a = item("A", "100");
    LineItem b = item("B", "10");
    b.addLineItem(item("C", "1"));
    a.addLineItem(b);
    container.addLineItem(a);
    return container;
  }

  /**
   * Looks items up by dotted full path such as "A.B.C", which the container's map holds only after
   * items are added under their parents.
   */
  static LineItem at(LineItemContainer container, String fullName) {
    return (LineItem) container.getLineItemMap().get(fullName);
  }

  /**
   * Null values print as "null" and empty ones as nothing, which is why a removed item shows two
   * spaces before "null".
   */
  static List<String> compare(LineItemContainer oldBom, LineItemContainer newBom) throws ConfiguredItemException {
    List<String> result = new ArrayList<>();
    for (Object o : new BomComparator(oldBom, newBom).compare()) {
      IBomDifference d = (IBomDifference) o;
      result.add(d.getDifferenceType() + " " + d.getAttributeName() + " " + d.getOriginalValue() + " " + d.getNewValue());
    }
    return result;
  }

  /**
   * Has no equals, so two instances with the same text are distinct objects; the properties test
   * expects no difference for them.
   */
  static class Colors implements IListType {
    String text;

    Colors(String text) {
      this.text = text;
    }

    public String toString() {
      return text;
    }
  }

  @Test
  void cloneEditedAndComparedGivesSortedDifferences() throws Exception {
    LineItemContainer oldBom = bom();
    LineItemContainer newBom = (LineItemContainer) oldBom.clone();
    at(newBom, "A.B").setQuantity(3);
    at(newBom, "A.B").set("Color", "red");
    at(newBom, "A.B").setPrice(new BigDecimal("99"));
    // Clearing B's children drops C, reported under path A.B.C with no attribute suffix.
    at(newBom, "A.B").getLineItems().clear();
    at(newBom, "A").addLineItem(item("D", "5"));

    // The price edit on B yields no entry because nothing is locked, while the added D appears
    // under A.
    assertEquals(List.of(
        "1 A.B.C  null",
        "0 A.B.Color null red",
        "2 A.B.Quantity 1 3",
        "0 A.D null "), compare(oldBom, newBom));
  }

  @Test
  void priceIsComparedOnlyUnderTheItemsOrAnAncestorsLock() throws Exception {
    LineItemContainer oldBom = bom();
    LineItemContainer newBom = (LineItemContainer) oldBom.clone();
    at(newBom, "A").setPriceLockedFlag(Boolean.TRUE);
    at(newBom, "A.B.C").setPrice(new BigDecimal("2"));
    // 10 versus 10.00 is equal in value, so B gets no price entry; C's change is reported with
    // eight decimal places.
    at(newBom, "A.B").setPrice(new BigDecimal("10.00"));

    // Locking A in the clone makes lockprice entries appear for A, B and C alike.
    assertEquals(List.of(
        "2 A.B.C.Price 1.00000000 2.00000000",
        "0 A.B.C.lockprice null true",
        "0 A.B.lockprice null true",
        "0 A.lockprice null true"), compare(oldBom, newBom));
  }

  @Test
  void propertiesByTypeAndEmptyValues() throws Exception {
    LineItemContainer oldBom = bom();
    LineItem a = at(oldBom, "A");
    a.getProperties().add(new PresProperty("Date", 6, 0L));
    a.getProperties().add(new PresProperty("Colors", 0, new Colors("red,blue")));
    // An empty String against null after the edit gives no difference, nor does setting the item's
    // value to an empty string.
    a.getProperties().add(new PresProperty("Note", 0, new String("")));
    a.getProperties().add(new PresProperty("Gone", 0, "x"));
    LineItemContainer newBom = (LineItemContainer) oldBom.clone();
    LineItem newA = at(newBom, "A");
    newA.set("Date", 86400000L);
    newA.set("Colors", new Colors("red,blue"));
    newA.set("Note", null);
    newA.getProperties().remove(newA.get("Gone"));
    newA.setValue("");

    // Property type 6 turns epoch-millisecond longs into Timestamps before comparison.
    assertEquals(List.of(
        "2 A.Date " + new Timestamp(0) + " " + new Timestamp(86400000L),
        "1 A.Gone x null"), compare(oldBom, newBom));
  }

  @Test
  void otherModelIsRejectedAndItemsAreLoggedAtFine() throws Exception {
    LineItemContainer other = bom();
    other.setModelName("N");
    // The comparator wraps the key failure, so the cause must be checked rather than the thrown
    // type.
    ConfiguredItemException e = assertThrows(ConfiguredItemException.class, () -> compare(bom(), other));
    assertInstanceOf(InvalidConfigurationKeyException.class, e.getCause());

    Logger logger = Logger.getLogger(BomComparator.class.getName());
    List<String> messages = new ArrayList<>();
    Handler handler = new Handler() {
      public void publish(LogRecord record) {
        messages.add(record.getMessage());
      }

      public void flush() {
      }

      public void close() {
      }
    };
    logger.addHandler(handler);
    // FINE must be enabled or the debug calls that feed the handler are skipped.
    logger.setLevel(Level.FINE);
    try {
      assertTrue(compare(bom(), bom()).isEmpty());
    } finally {
      // Resetting to null lets the logger inherit its parent's level again, so later tests are
      // unaffected.
      logger.setLevel(null);
      logger.removeHandler(handler);
    }
    // Comparing two identical three-item trees still logs six messages, one being the source path
    // of C.
    assertEquals(6, messages.size());
    assertTrue(messages.contains("Source LineItem : A.B.C"), messages.toString());
  }
}
