/*
 * Reads an XMLTV-style feed with SAX and turns each programme element into an XMLTVProgrammePojo.
 * loadProgrammes takes the feed URL and channel id from the first stored playlist entry, then runs
 * the parser with this object as its content handler. startElement opens a programme and fills its
 * times and reference from attributes, characters gathers element text, and endElement copies that
 * text into the open programme and closes it. Finished programmes collect in a shared list that is
 * written to the database in batches, and a cleared UpdateConfig.parsingEnabled flag stops the
 * parse at the next start tag.
 */
package epg.xmltv;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.supremekustomzrebrandings.smarters.model.pojo.XMLTVProgrammePojo;

import app.database.DatabaseHelper;
import app.database.PlaylistItem;
import app.device.info.UpdateConfig;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import strings.StringDecoder;

/**
 * All parse state lives in instance fields, so one instance should drive one parse at a time.
 */
public class XmlTvParser extends DefaultHandler {

    /**
     * Decoded strings used as element and attribute names, a date pattern, a preference file name,
     * an encoding name and log text, each looked up by a fixed index.
     */
    private static String[] xmlStrings;

    static {
        // Decoding order does not matter, because each slot of the result is filled from the same
        // index of this array.
        String[] encoded = {"ScKit-a9c67f49d84ed7a9de2bf0e18be3e687", "ScKit-3fe95e73f38b41824dd0aee881331feb",
                "ScKit-c2accda6a9e89cfc3fff20c83a5d7066", "ScKit-9bbbf994cb719e85da223b16235f882d",
                "ScKit-3cd7e339b91cf434945fd4dcbdfb686e", "ScKit-41d4b02fc6a923e0ee1f4ae521fd57b2",
                "ScKit-b5f88139d1756ed521d4b0de134b9346", "ScKit-1dcbfbe7e5031631264bb06e38a90e80",
                "ScKit-db3401a1ec862eabb6dc15cd88d4ea1b", "ScKit-d9bbb89f1a697cf872ecdd89293d2077",
                "ScKit-55b2faebd08326d5549f7ed4bd23c7b2", "ScKit-b6d315da21f659091464fd940f906476",
                "ScKit-fe98a4c9a3bfd03b10f4b6a9ae1af6a7", "ScKit-ad5717423caa2af1c9e9809d35c1d66f",
                "ScKit-0a03ed847e44582b8b7d9a1e085923a0", "ScKit-06f23e657290138c5b03b2a69bb550f9",
                "ScKit-77d2a1a454caaa7fb9984747f2b587aa"};
        String[] decoded = new String[17];
        decoded[5] = StringDecoder.decode(encoded[5]);
        decoded[9] = StringDecoder.decode(encoded[9]);
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[7] = StringDecoder.decode(encoded[7]);
        decoded[16] = StringDecoder.decode(encoded[16]);
        decoded[11] = StringDecoder.decode(encoded[11]);
        decoded[4] = StringDecoder.decode(encoded[4]);
        decoded[6] = StringDecoder.decode(encoded[6]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        decoded[8] = StringDecoder.decode(encoded[8]);
        decoded[14] = StringDecoder.decode(encoded[14]);
        decoded[13] = StringDecoder.decode(encoded[13]);
        decoded[12] = StringDecoder.decode(encoded[12]);
        decoded[10] = StringDecoder.decode(encoded[10]);
        decoded[2] = StringDecoder.decode(encoded[2]);
        decoded[15] = StringDecoder.decode(encoded[15]);
        decoded[3] = StringDecoder.decode(encoded[3]);
        xmlStrings = decoded;
    }

    public String url = "";
    public SharedPreferences prefs;
    public DatabaseHelper store;
    public SimpleDateFormat dateFormat;
    /**
     * Tag for the error logged by loadProgrammes.
     */
    public String logTag = (Array.get(xmlStrings, 0)).toString();


    /**
     * True from any start tag until the next end tag, so only text after the latest start tag is
     * gathered.
     */
    public Boolean collecting = false;
    public String text = "";
    public XMLTVProgrammePojo current = null;
    /**
     * Default id until loadProgrammes replaces it with the first playlist entry's position.
     */
    public String channelId = (Array.get(xmlStrings, 1)).toString();

    /**
     * Programmes added since the last flush attempt, not since the last successful insert.
     */
    public int batchCount = 0;
    /**
     * Programmes not yet written to the database; also emptied when a parse is aborted.
     */
    public ArrayList<XMLTVProgrammePojo> programmes = new ArrayList<>();

    public void loadProgrammes(Context context) {
        // Parse EPG data
          store = new DatabaseHelper(context);

        // Every failure below, including an abort thrown from startElement, ends up in the catch
        // at the bottom, is logged and goes no further.
        try {

            //setup parser
            UpdateConfig.parsingEnabled=true;
            // Preference file name taken from entry 2, opened in private mode 0.
            String manager = (Array.get(xmlStrings, 2)).toString();
            prefs = context.getSharedPreferences(manager, 0);

            // Must be set before parsing, because the end-time branch of startElement reuses this
            // formatter without creating its own.
            dateFormat = new SimpleDateFormat((Array.get(xmlStrings, 3)).toString(), Locale.US);

            prefs.getString((Array.get(xmlStrings, 4)).toString(), "");
            prefs.getString((Array.get(xmlStrings, 5)).toString(), "");

            ArrayList<PlaylistItem> selected = store.getAllEntries();

            // Only the first stored entry counts: its title is used as the feed URL and its
            // position as the channel id.
            if (selected!=null){
                if (selected.size()>0) {
                    url = selected.get(0).getTitle();
                    channelId =  String.valueOf(selected.get(0).getPosition());
                }
            }
            // With no entries url keeps its earlier value, so on a fresh object an empty playlist
            // means nothing is fetched or parsed.
            if (url != null && !url.isEmpty() && !url.equalsIgnoreCase("")) {
                SAXParserFactory factory = SAXParserFactory.newInstance();
                // The handler matches elements and attributes by their local names
                factory.setNamespaceAware(true);
                SAXParser parser = factory.newSAXParser();

                XMLReader xmlreader = parser.getXMLReader();
                // Refuse external entities where the parser supports it
                try {
                    xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (SAXException ignored) {
                    // feature not supported by this parser
                }
                xmlreader.setContentHandler(this);
                InputStream inputStream = new URL(url).openStream();
                InputSource is = new InputSource(inputStream);
                // The byte stream is decoded with the encoding named by entry 6.
                is.setEncoding((Array.get(xmlStrings, 6)).toString());

                try {
                    xmlreader.parse(is);
                } finally {
                    inputStream.close();
                }
            }


        } catch (Exception ex) {
            String msg = (Array.get(xmlStrings, 7)).toString() + ex.getMessage();
            Log.e(logTag, msg);


        }
    }


        /**
         * Returns the live list, not a copy; after a full parse it holds only the programmes left
         * since the last successful flush.
         */
        public ArrayList<XMLTVProgrammePojo> getProgrammes(){
        return programmes;
    }



     // The characters() method is called by the parser to report the text between the XML tags.
    public void characters(char[] ch, int start, int length){

        // Text may arrive in several chunks per element, so chunks are appended rather than
        // assigned.
        if (collecting) {
            try {
                text += new String(ch, start, length);
            }catch (Exception ex) {
                text = "";
            }
        }
    }
    public void endElement(String uri, String localName, String qName){
        // stop collecting characters
        collecting = false;

        if (current!=null) {
            // Runs at the end of every element while a programme is open, so each programme gets
            // the playlist's channel id, whatever the feed says.
            current.setChannelId(channelId);
        }

        // set the property matching the element on the current object
        if (localName.equalsIgnoreCase((Array.get(xmlStrings, 8)).toString())) {


            // Text of the element named by entry 8 becomes the open programme's primary text.
            current.setPrimaryText(text);
        }  else if (localName.equalsIgnoreCase((Array.get(xmlStrings, 9)).toString())) {
            // Text of the element named by entry 9 becomes its secondary text.
            current.setSecondaryText(text);

        } else if (localName.equalsIgnoreCase((Array.get(xmlStrings, 10)).toString())) {

            //add to list
            programmes.add(current);
            // Closing the element named by entry 10 completes the programme and adds it to the
            // list.
            batchCount++;


            // flush to the database in batches
            if (batchCount > 10000){
                // Reset before inserting, so the flush fires on the 10001st programme after a
                // reset; a failed insert keeps the list and is retried only after another 10001
                // programmes.
                batchCount = 0;
                // insert to db
                if (store != null) {
                    // The list is cleared only when the insert reports success, otherwise it keeps
                    // growing.
                    if (store.insertProgrammes(programmes)) {
                        //clear list
                        programmes.clear();
                    }
                }

            }


            //remove current object
            current=null;
        }
    }

    public void startElement(String uri, String localName, String qName, Attributes attributes) throws ParseAbortException {

        // Checked at each start tag: the count of unflushed programmes is logged, they are
        // discarded and the exception unwinds through xmlreader.parse to loadProgrammes.
        if (!UpdateConfig.parsingEnabled) {
            String message = (Array.get(xmlStrings, 15)).toString() + String.valueOf(programmes.size());
            Log.e((Array.get(xmlStrings, 16)).toString(), message);
            programmes.clear();
            throw new ParseAbortException();
        }

        // start collecting characters
        collecting = true;
        //reset text
        text = "";
        //declare vars
        boolean firstTimeFound = false;
        boolean secondTimeFound = false;
        boolean referenceFound = false;

        // This match is case-sensitive, while endElement compares the same name ignoring case.
        if (localName.equals((Array.get(xmlStrings, 10)).toString())) {
            //create programme object
            current = new XMLTVProgrammePojo();

            // If anything here throws, the programme keeps whatever attributes were set so far and
            // skips the empty-string defaults below.
            try {
                if (attributes != null && attributes.getLength() > 0){
                    for (int i = 0; i < attributes.getLength(); i++) {
                        String attLocalName = attributes.getLocalName(i);
                        // Separator used by both time fallbacks; String.split treats it as a
                        // regular expression.
                        String separator = (Array.get(xmlStrings, 11)).toString();
                        // Attribute named by entry 12 gives the first time.
                        if (attLocalName != null && attributes.getLocalName(i).equalsIgnoreCase((Array.get(xmlStrings, 12)).toString())) {
                            try {

                                //get mili secs from date string
                                dateFormat = new SimpleDateFormat((Array.get(xmlStrings, 3)).toString(), Locale.US);
                                // Only the first 14 characters are parsed, so a 20-character value
                                // is cut to 14 and re-formatted with the same pattern, dropping
                                // any tail; a shorter value throws and falls to the catch.
                                Date date = dateFormat.parse(attributes.getValue(i).substring(0, 14));
                                long millis = date.getTime();

                                // format back to text
                                String firstTime = dateFormat.format(millis);
                                current.setFirstTime(firstTime);
                                firstTimeFound = true;
                            } catch (Exception ex) {


                                // keep the part before the separator
                                if (attributes.getValue(i).contains(separator)) {
                                    // Keeps only the text before the first separator match as the
                                    // time.
                                    String timeSplit[] = attributes.getValue(i).split(separator);
                                    current.setFirstTime(timeSplit[0]);

                                    //raw value
                                } else {

                                    //put in model
                                    current.setFirstTime(attributes.getValue(i));
                                }

                                firstTimeFound = true;
                            }

                        } else if (attributes.getLocalName(i) != null && attributes.getLocalName(i).equalsIgnoreCase((Array.get(xmlStrings, 13)).toString())) {
                            try {
                                // Attribute named by entry 13 gives the second time, parsed and
                                // re-formatted the same way as the first.
                                Date date = dateFormat.parse(attributes.getValue(i).substring(0, 14));
                                long millis = date.getTime();
                                String secondTime = dateFormat.format(millis);
                                current.setSecondTime(secondTime);
                                secondTimeFound = true;
                            } catch (Exception ex) {


                                // keep the part before the separator
                                if (attributes.getValue(i).contains(separator)) {
                                    String timeSplit[] = attributes.getValue(i).split(separator);
                                    current.setSecondTime(timeSplit[0]);

                                    //raw value
                                } else {

                                    //put in model
                                    current.setSecondTime(attributes.getValue(i));
                                }

                                secondTimeFound = true;
                            }

                        } else if (attributes.getLocalName(i) != null && attributes.getLocalName(i).equalsIgnoreCase((Array.get(xmlStrings, 14)).toString())) {
                            // Attribute named by entry 14 is stored unchanged as the reference.
                            current.setReference(attributes.getValue(i));
                            referenceFound = true;
                        }
                    }
                }

                // Attributes that were never seen are set to an empty string rather than left
                // unset.
                if (!firstTimeFound){
                    current.setFirstTime("");
                }
                if (!secondTimeFound){
                    current.setSecondTime("");
                }
                if (!referenceFound){
                    current.setReference("");
                }
                
            }catch (Exception e){
                // keep the programme as filled so far
            }

        }
    }

}
