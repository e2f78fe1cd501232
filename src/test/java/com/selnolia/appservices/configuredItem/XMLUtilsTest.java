/*
 * Sets the expected behaviour of XMLUtils. It reads trimmed text and numbers from elements found
 * by tag and index, and finds elements by name or by attribute. It also turns paths into file
 * URLs, parses and formats day-only timestamps, and escapes XML text. One test runs the timestamp
 * round trip from eight threads at once.
 */
package com.selnolia.appservices.configuredItem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class XMLUtilsTest {

  static Document parse(String xml) throws Exception {
    return DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
  }

  @Test
  void readsValuesAndElementsFromADocument() throws Exception {
    Document doc = parse("<bom><qty> 4 </qty><item type='Part'><qty>7</qty></item><item/></bom>");
    Element root = doc.getDocumentElement();
    // Spaces around the text are trimmed.
    assertEquals("4", XMLUtils.getValue(doc, "qty"));
    // Index 1 picks the second qty in document order, the one inside item.
    assertEquals(7, XMLUtils.getLongValue(root, "qty", 1));
    // An index past the matches gives null.
    assertNull(XMLUtils.getValue(doc, "qty", 2));
    assertThrows(NumberFormatException.class, () -> XMLUtils.getLongValue(doc, "missing"));
    assertNull(XMLUtils.getElementByName(root, "item", 2));

    // Attribute values match regardless of case; no match gives null rather than an empty Vector.
    Vector parts = XMLUtils.getElementsByAttribute(root, "type", "PART");
    assertEquals(1, parts.size());
    assertEquals(XMLUtils.getElementByName(root, "item"), parts.get(0));
    assertNull(XMLUtils.getElementsByAttribute(root, "type", "Tool"));
    // A missing attribute reads as an empty string.
    assertEquals("", XMLUtils.getAttributeValue(root, "type"));
  }

  @Test
  void convertsFileNamesAndTimestamps() throws Exception {
    assertEquals("file:/tmp/a.xml", XMLUtils.convertToFileURL("/tmp/a.xml"));
    // A relative path is made absolute before the prefix is added.
    assertEquals("file:" + new File("a.xml").getAbsolutePath(), XMLUtils.convertToFileURL("a.xml"));

    // true gives the start of the day, false its last second; text before the date is rejected.
    assertEquals(Timestamp.valueOf("2026-03-05 00:00:00"), XMLUtils.parseTS(true, "2026-03-05"));
    assertEquals(Timestamp.valueOf("2026-03-05 23:59:59"), XMLUtils.parseTS(false, "2026-03-05"));
    assertThrows(ParseException.class, () -> XMLUtils.parseTS(true, "on 2026-03-05"));
    assertEquals("2026-03-05", XMLUtils.formatTS(Timestamp.valueOf("2026-03-05 13:14:15")));
    assertNull(XMLUtils.formatTS(null));
  }

  @Test
  void formatsAndParsesTimestampsFromSeveralThreads() throws Exception {
    ExecutorService pool = Executors.newFixedThreadPool(8);
    List<Future<Boolean>> results = new ArrayList<>();
    for (int t = 0; t < 8; t++) {
      String day = "2026-03-1" + t;
      results.add(pool.submit(() -> {
        for (int i = 0; i < 2000; i++) {
          // Each thread round-trips its own day 2000 times, so overlapping calls must still give
          // the same day back.
          if (!day.equals(XMLUtils.formatTS(XMLUtils.parseTS(true, day)))) {
            return false;
          }
        }
        return true;
      }));
    }
    pool.shutdown();
    for (Future<Boolean> result : results) {
      assertTrue(result.get());
    }
  }

  @Test
  void escapesQuotesOnlyInAttributeValues() {
    // The one-argument form escapes ampersands, including one already starting an entity, and
    // angle brackets, but leaves quotes.
    assertEquals("&amp;amp; &lt;'\"&gt;", XMLUtils.escapeXML("&amp; <'\">"));
    // Passing true escapes both kinds of quote as well.
    assertEquals("&apos;&quot;", XMLUtils.escapeXML("'\"", true));
  }
}
