/*
 * Builds a small bike bill of materials, prints it, then clones the container and changes only the
 * clone: a wheel quantity, an added bell, a new price and a price-lock flag. BomComparator then
 * lists what differs between the original and the clone. The clone has to be made before the
 * edits, because the original is the baseline. Last, an AdditionalLinePrice is written with
 * Jackson as JSON and as XML.
 */
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.selnolia.api.appservices.configuredItem.IBomDifference;
import com.selnolia.appservices.configuredItem.AdditionalLinePrice;
import com.selnolia.appservices.configuredItem.LineItem;
import com.selnolia.appservices.configuredItem.LineItemContainer;
import com.selnolia.appservices.rulesEngine.PresProperty;
import com.selnolia.reference.appservices.configuredItem.BomComparator;

import java.math.BigDecimal;

/** Builds a small BOM, compares it with an edited clone, and writes a line price as JSON and XML. */
public class BomExample {

  static LineItem item(String name, String sku, int quantity, String price) {
    LineItem item = new LineItem();
    item.setName(name);
    item.setSku(sku);
    item.setQuantity(quantity);
    item.setPrice(new BigDecimal(price));
    return item;
  }

  /**
   * Needed because getProperties returns a raw List, so adding to it is an unchecked call.
   */
  @SuppressWarnings("unchecked")
  public static void main(String[] args) throws Exception {
    LineItemContainer oldBom = new LineItemContainer();
    oldBom.setModelName("Bike");
    LineItem bike = item("Bike", "BK-100", 1, "450");
    LineItem frame = item("Frame", "FR-20", 1, "200");
    frame.getProperties().add(new PresProperty("Built", 6, Long.valueOf(1767225600000L)));
    bike.addLineItem(frame);
    bike.addLineItem(item("Wheel", "WH-7", 2, "60"));
    oldBom.addLineItem(bike);
    System.out.println("BOM:");
    oldBom.dumpBom();

    LineItemContainer newBom = (LineItemContainer) oldBom.clone();
    LineItem newBike = (LineItem) newBom.getMajorLineItem();
    // Looks in the clone, so the copied wheel goes to 3 while the original keeps quantity 2.
    newBom.findLineItem("WH-7").setQuantity(3);
    newBike.addLineItem(item("Bell", "BL-1", 1, "5"));
    newBike.setPrice(new BigDecimal("425"));
    newBike.setPriceLockedFlag(Boolean.TRUE);
    System.out.println("Differences:");
    // Each difference type is used as an index into this array, so it has to be 0, 1 or 2.
    String[] types = {"ADDED", "REMOVED", "CHANGED"};
    for (Object o : new BomComparator(oldBom, newBom).compare()) {
      IBomDifference difference = (IBomDifference) o;
      System.out.println(types[difference.getDifferenceType()] + " " + difference.getAttributeName()
          + ": " + difference.getOriginalValue() + " -> " + difference.getNewValue());
    }

    AdditionalLinePrice setup = new AdditionalLinePrice();
    setup.setPriceTypeName("Assembly");
    setup.setPriceLocked(true);
    setup.setPrice(Double.valueOf(12.345));
    // The tests expect 12.345 to be written here as 12.35.
    System.out.println("JSON: " + new ObjectMapper().writeValueAsString(setup));
    System.out.println("XML:  " + new XmlMapper().writeValueAsString(setup));
  }
}
