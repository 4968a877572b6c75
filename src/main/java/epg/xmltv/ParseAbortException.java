/*
 * Marks a SAX parse that the handler stopped on purpose, so the caller can tell it apart.
 */
package epg.xmltv;

import org.xml.sax.SAXException;

public class ParseAbortException extends SAXException {

}
