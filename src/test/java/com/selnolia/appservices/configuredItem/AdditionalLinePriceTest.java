/*
 * Checks how AdditionalLinePrice is written to JSON and XML and read back, and that clone gives a
 * separate copy.
 */
package com.selnolia.appservices.configuredItem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import org.junit.jupiter.api.Test;

class AdditionalLinePriceTest {

  static AdditionalLinePrice price(Double value) {
    AdditionalLinePrice price = new AdditionalLinePrice();
    price.setPriceTypeName("Setup");
    price.setPriceLocked(true);
    price.setReccurringType("Monthly");
    price.setPriceForInfo(true);
    price.setPrice(value);
    return price;
  }

  @Test
  void writesJsonAndReadsItBack() throws Exception {
    ObjectMapper mapper = new ObjectMapper();
    String json = mapper.writeValueAsString(price(12.345));
    // The recurring type and the for-info flag are set but left out of the output, and 12.345 is
    // rounded to 12.35.
    assertEquals("{\"priceTypeName\":\"Setup\",\"isPriceLocked\":true,\"price\":12.35}", json);

    AdditionalLinePrice back = mapper.readValue(json, AdditionalLinePrice.class);
    assertEquals("Setup", back.getPriceTypeName());
    assertTrue(back.isPriceLocked());
    assertEquals(12.35, back.getPrice());

    // A fresh object writes only the lock flag, false.
    assertEquals("{\"isPriceLocked\":false}", mapper.writeValueAsString(new AdditionalLinePrice()));
  }

  @Test
  void writesXmlAttributesWithTwoDigits() throws Exception {
    // In XML the fields become attributes, and 10.0 is written with two digits after the point.
    assertEquals("<AdditionalLinePrice priceTypeName=\"Setup\" IsPriceLocked=\"true\" price=\"10.00\"/>",
        new XmlMapper().writeValueAsString(price(10.0)));
  }

  @Test
  void cloneIsASeparateCopy() {
    AdditionalLinePrice original = price(1.5);
    AdditionalLinePrice copy = (AdditionalLinePrice) original.clone();
    copy.setPrice(2.0);
    assertNotSame(original, copy);
    assertEquals("Setup", copy.getPriceTypeName());
    // The copy's new price leaves the original at 1.5.
    assertEquals(1.5, original.getPrice());
  }
}
