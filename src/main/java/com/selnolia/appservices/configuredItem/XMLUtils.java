package com.selnolia.appservices.configuredItem;

import com.ibm.configurator.logger.ConfiguratorLogger;

import java.io.File;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A convenience class for extracting values from an
 * XML document.
 */
 
public class XMLUtils {

    /**
     * Converts an XML file name to a URL.
     */
    public static String convertToFileURL(String filename) {      
        // Relative names resolve against the working directory. On Windows "C:\dir\a.xml" becomes
        // "C:/dir/a.xml", then "/C:/dir/a.xml", giving "file:/C:/dir/a.xml". On Unix "/tmp/a.xml"
        // gives "file:/tmp/a.xml".
        String path = new File(filename).getAbsolutePath();
        if (File.separatorChar != '/') {
            path = path.replace(File.separatorChar, '/');
        }
        // Windows absolute paths start with a drive letter, so a leading slash is added to keep
        // the "file:/" form.
        if (!path.startsWith("/")) 
            path = "/" + path;
        return "file:" + path;
    }
    
    /**
     * Gets the nth occurrence of a subelement of a given name and returns its
     * first non-null value.
     * @param parentElement the parent element
     * @param tagName A subelement name
     * @param index The 0-based occurrence
     * @return The first non-null content found 
     */
    public static String getValue(Element parentElement, String tagName, int index) {
        try {
            // The search covers descendants at any depth in document order, not only direct
            // children.
            Node node = getElementByName(parentElement,tagName,index);
            if (node != null) {
                NodeList nodes = node.getChildNodes();
                for (int i=0;i<nodes.getLength();i++) {
                    if (nodes.item(i).getNodeValue() == null) continue;
                    String s = nodes.item(i).getNodeValue().trim();
                    if (!s.equals("") && !s.equals("\r")){
                       return s;
                    } 
                }
            }            
        } catch (Exception e) {
            ConfiguratorLogger.error(XMLUtils.class,"error getting value", e);
        }
        return null;
    }
    
    /**
     * Gets the nth occurrence of a subelement of a given name and returns its
     * first non-null value.
     * @param doc A DOM Document 
     * @param tagName A subelement name
     * @param index The 0-based occurrence
     * @return The first non-null content found 
     */
    public static String getValue(Document doc, String tagName, int index) {
        // The search starts under the root, so the root element itself never matches tagName.
        return getValue(doc.getDocumentElement(), tagName, index);
    }
    
    /**
     * Gets the non-null value of the first occurrence of a subelement of a 
     * given name.
     * @param parentElement A parent element
     * @param tagName A subelement name
     * @return the first non-null content found
     */
    public static String getValue(Element parentElement, String tagName) {
        return getValue(parentElement,tagName,0);
    }
    
    /**
     * Gets the non-null value of the first occurrence of an subelement of a 
     * given name
     * @param doc A DOM Document
     * @param tagName A subelement name
     * @return The first non-null content found
     */
    public static String getValue(Document doc, String tagName) {
        return getValue(doc.getDocumentElement(),tagName);
    }
 
    
    /**
     * Gets the as a long integer nth occurrence of a subelement of a given name.
     * @param parentElement A parent element
     * @param tagName A subelement name
     * @param index The 0-based occurrence
     * @return A long intteger
     * @throws NumberFormatException thrown if the content cannot be converted to a long integer
     */
    public static long getLongValue(Element parentElement, String tagName, int index) throws NumberFormatException {
        String val = getValue(parentElement,tagName,index);
        // When the element is missing, val is null and Long.parseLong throws
        // NumberFormatException, not a null-related exception.
        return Long.parseLong(val);
    }
 
     /**
     * Gets the as a long integer nth occurrence of a subelement of a given name.
     * @param doc A DOM Document
     * @param tagName A subelement name
     * @param index The 0-based occurrence
     * @return A long intteger
     * @throws NumberFormatException thrown if the content cannot be converted to a long integer
     */
    public static long getLongValue(Document doc, String tagName, int index) throws NumberFormatException {
        return getLongValue(doc.getDocumentElement(),tagName,index);
    }
    
    /**
     * Gets the as a long integer nth occurrence of a subelement of a given name.
     * @param parentElement A parent element
     * @param tagName A subelement name
     * @return A long integer
     * @throws NumberFormatException thrown if the content cannot be converted to a long integer
     */
    public static long getLongValue(Element parentElement, String tagName) throws NumberFormatException {
        return getLongValue(parentElement, tagName, 0);
    }

    /**
     * Gets the as a long integer nth occurrence of a subelement of a given name.
     * @param doc A DOM Document
     * @param tagName A subelement name
     * @return A long integer
     * @throws NumberFormatException
     */
    public static long getLongValue(Document doc, String tagName) throws NumberFormatException {
        return getLongValue(doc.getDocumentElement(),tagName);
    }
    
    
    /**
     * Returns the nth occurrence of a subelement of a given name.
     * @param parentElement A parent element
     * @param tagName A subelement name
     * @param index The 0-based occurrence
     * @return A DOM Element
     */
    public static Element getElementByName(Element parentElement, String tagName,int index) {
        // getElementsByTagName returns matching descendants in document order and excludes
        // parentElement itself.
        NodeList nodes = parentElement.getElementsByTagName(tagName);
        // An index past the end gives null. The DOM item() method also returns null for an invalid
        // index.
        if (nodes != null && index < nodes.getLength()) {
            return (Element) nodes.item(index);
        } else {
            return null;
        }
    }
    
    /**
     * Returns the first occurrence of a subelement of a given name.
     * @param parentElement A parent element
     * @param tagName A subelement name
     * @return The first Element from the list of children 
     */
     public static Element getElementByName(Element parentElement, String tagName) {
        return getElementByName(parentElement,tagName,0);
     }
     
     /**
      * Returns a Vector of elements within a parent element that have a
      * particular attribute value.
      * @param parentElement The parent element
      * @param attrName The name of the attribute
      * @param attrValue the attribute value 
      * @return A vector of elements that satisfy the matching attribute
      */
     public static Vector getElementsByAttribute(Element parentElement,String attrName, String attrValue) {
        // Returns null, not an empty Vector, when no element matches, so callers must check for
        // null.
        Vector elements = null;
        // "*" matches every descendant element. The parent element itself is never tested.
        NodeList nodes = parentElement.getElementsByTagName("*");
        for (int i=0;i<nodes.getLength();i++) {
            Element e = (Element) nodes.item(i);
            // getAttribute returns "" when the attribute is absent, so an attrValue of "" matches
            // every element that lacks the attribute. The match ignores case.
            String val = e.getAttribute(attrName);
            if (val != null && val.equalsIgnoreCase(attrValue)) {
                if (elements == null) {
                    elements = new Vector();
                }
                elements.add(e);
            }
        }
        return elements;
     }
     
     /**
      * Returns the value of an attibute of an element
      * @param parentElement the parent element
      * @param attrName The attribute name
      * @return The value of the attribute.
      */
     public static String getAttributeValue(Element parentElement,String attrName) {
        // Returns "" rather than null when the attribute is absent.
        return parentElement.getAttribute(attrName);
     }

  /**
   * One formatter serves both formatTS and parseTS. It uses the default time zone and the
   * date-only pattern, so formatting drops the time of day.
   */
  private static final DateFormat timestamp_format = new SimpleDateFormat("yyyy-MM-dd");

  /**
   * Format a timestamp into a String.
   */
  public static synchronized String formatTS(Timestamp aTs) {
    if (aTs==null) { return null; }
    return timestamp_format.format(aTs);
  }

  /**
   * Parse a timestamp string into a Timestamp object.
   * In this class, a date-only string has a boolean that specifies if the time is 00:00:00 or 23:59:59.
   */
  public static synchronized Timestamp parseTS(boolean bIsStart, String aStr) throws ParseException {
    if (aStr == null) { return null; }
    
    // Parsing starts at the beginning of aStr. A string that does not begin with the pattern
    // throws ParseException, while trailing text after the date is ignored.
    Date d = timestamp_format.parse(aStr);
    
    // The calendar uses the default time zone, matching the formatter, so the date is not shifted.
    Calendar c = Calendar.getInstance();
    c.setTime(d);
    if (bIsStart) {
      c.set(Calendar.HOUR, 0);
      c.set(Calendar.MINUTE, 0);
      c.set(Calendar.SECOND, 0);
    } else {
      c.set(Calendar.HOUR, 23);
      c.set(Calendar.MINUTE, 59);
      c.set(Calendar.SECOND, 59);
    }
    
    d = c.getTime();
    
    return new Timestamp(d.getTime());
  }

  /**
   * Escape XML special characters
   * @param src String to escape
   * @return Escaped string.
   */
  public static String escapeXML(String src) {
    return escapeXML(src, false);
  }

  /**
   * Escape XML special characters
   * @param src String to escape
   * @param isAttVal true if src is an attribute value
   * @return Escaped string.
   */
  public static String escapeXML(String src, boolean isAttVal) {
    if (src == null)
    {
      return null;
    }
    // Escaping is per character, so existing entities are escaped again: "&amp;" becomes
    // "&amp;amp;".
    StringBuffer buffer = new StringBuffer();
    for (int ii=0; ii<src.length(); ii++) {
      char c = src.charAt(ii);
      switch (c){
      case '&': buffer.append("&amp;"); break;
      case '<': buffer.append("&lt;"); break;
      case '>': buffer.append("&gt;"); break;
      // Quotes only need escaping inside attribute values. In element content they are kept as is.
      case '"':
        if (isAttVal) {buffer.append("&quot;");}
        else { buffer.append(c); }
        break;
      case '\'':
        if (isAttVal) {buffer.append("&apos;");}
        else { buffer.append(c); }
        break;
      default:  buffer.append(c); break;
      }
    }
    return buffer.toString();    
  }

}
