/*
 * Exercises LineItemContainer and LineItem over one small tree: A holding B and D, with C under B,
 * where C and D share a SKU. The tests cover pre-order listing, lookups by SKU and by full name,
 * and the price total. They also check that editing a clone leaves the original unchanged.
 * Property trimming and reset, recursive price locks, and the way LineItem.set sends names to
 * attributes or to properties are covered too.
 */
package com.selnolia.appservices.configuredItem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnolia.appservices.rulesEngine.PresProperty;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class LineItemContainerTest {

  static LineItem item(String name, String sku, int quantity, String price) {
    LineItem item = new LineItem();
    item.setName(name);
    item.setSku(sku);
    item.setQuantity(quantity);
    item.setPrice(new BigDecimal(price));
    return item;
  }

  /** A model A with children B (holding C) and D; D shares C's SKU. */
  static LineItemContainer bom() {
    LineItemContainer container = new LineItemContainer();
    container.setModelName("M");
    LineItem a = item("A", "SKU-A", 1, "100");
    LineItem b = item("B", "SKU-B", 2, "10");
    b.addLineItem(item("C", "SKU-C", 3, "1.5"));
    a.addLineItem(b);
    a.addLineItem(item("D", "SKU-C", 1, "4"));
    container.addLineItem(a);
    return container;
  }

  @Test
  void namesFindsAndTotals() {
    LineItemContainer container = bom();
    assertEquals(Arrays.asList("A", "A.B", "A.B.C", "A.D"), container.getAllLineItems().stream()
        .map(i -> ((LineItem) i).getFullName()).toList());
    assertEquals(3, container.getMinorLineItems().size());
    // C is reached before D in pre-order, so findLineItem returns C.
    assertSame(container.getLineItemMap().get("A.B.C"), container.findLineItem("SKU-C"));
    assertEquals(2, container.findLineItems("SKU-C").size());
    assertNull(container.findLineItem("none"));
    assertTrue(container.findLineItems("none").isEmpty());
    // Each term is price times quantity, including B's 10 × 2 and C's 1.5 × 3.
    assertEquals(100 + 20 + 4.5 + 4, container.getTotalPrice(), 1e-9);
    assertNull(new LineItemContainer().getMajorLineItem());
  }

  @Test
  void cloneIsEditedWithoutTouchingTheOriginal() {
    LineItemContainer original = bom();
    LineItemContainer copy = (LineItemContainer) original.clone();
    LineItem copiedC = (LineItem) copy.getLineItemMap().get("A.B.C");
    copiedC.setQuantity(9);
    // Color is not an attribute name, so this adds a property to the copied C only.
    copiedC.set("Color", "red");
    ((LineItem) copy.getMajorLineItem()).addLineItem(item("E", "SKU-E", 1, "1"));

    // The clone re-parented its children, so the copied C still climbs to A.B.C.
    assertEquals("A.B.C", copiedC.getFullName());
    assertEquals(5, copy.getAllLineItems().size());
    LineItem originalC = (LineItem) original.getLineItemMap().get("A.B.C");
    assertEquals(3, originalC.getQuantity());
    // Empty because the clone has its own property list.
    assertTrue(originalC.getProperties().isEmpty());
    assertEquals(4, original.getAllLineItems().size());
  }

  @Test
  void compressKeepsOnlyPreservedAndResetEmpties() {
    LineItemContainer container = bom();
    LineItem b = (LineItem) container.findLineItem("SKU-B");
    b.getProperties().add(new PresProperty("Keep", 0, "k"));
    b.getProperties().add(new PresProperty("Drop", 0, "d"));
    b.preserveProperty("Keep");
    container.compress();
    assertEquals("k", b.get("Keep").getValue());
    assertNull(b.get("Drop"));

    container.resetProperties();
    // Reset gave B a new list, and this fetches that new, empty one.
    assertTrue(b.getProperties().isEmpty());
  }

  @Test
  void recursivePriceLocksReachEveryDescendant() {
    LineItemContainer container = bom();
    LineItem a = (LineItem) container.getMajorLineItem();
    assertNull(a.getPriceLockedFlag());
    ((LineItem) container.findLineItem("SKU-B")).setIsPriceLockedRecursive(true);
    a.setPriceLockedFlagRecursive(Boolean.FALSE);
    LineItem c = (LineItem) container.getLineItemMap().get("A.B.C");
    assertTrue(c.getIsPriceLocked());
    assertFalse(a.getIsPriceLocked());
    // The flag set from A reaches C even though C's lock is already on; the two are separate
    // fields.
    assertEquals(Boolean.FALSE, c.getPriceLockedFlag());
  }

  @Test
  void setByConstantNameAndByPropertyName() {
    LineItem item = new LineItem();
    assertEquals(BigDecimal.ZERO, item.getPrice());
    item.set(LineItem.QUANTITY, "4");
    item.set(LineItem.PRICE, "2.50");
    item.set(LineItem.UOM, "EA");
    item.getProperties().add(new PresProperty("Date", 6, 1L));
    // Setting an existing property keeps its type 6 and replaces its value.
    item.set("Date", 2L);
    item.set("Color", "blue");
    assertEquals(4, item.getQuantity());
    assertEquals(new BigDecimal("2.50"), item.getPrice());
    assertEquals("EA", item.getUOM());
    // Two, not three: Date was replaced in place and only Color was added.
    assertEquals(2, item.getProperties().size());
    assertEquals(6, item.get("Date").getType());
    assertEquals(2L, item.get("Date").getValue());
    assertEquals("blue", item.get("Color").getValue());
    // UOM went to the attribute, not into the property list.
    assertNull(item.get(LineItem.UOM));
  }
}
