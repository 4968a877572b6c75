/*
 * Turns a line-oriented text stream into labelled records and writes them to the app's database
 * through DatabaseHelper. readAll joins the stream's lines with tokens[0], and parseStream splits
 * that text into chunks on tokens[6]. From each chunk it cuts a title, album text, year and
 * duration, gives the record one of three labels, and groups the records into up to fifteen maps
 * and then into per-label lists that are saved in a fixed order. readMatchingLine scans a stream
 * for the first line carrying a given marker, and encode produces the Base64 keys used for
 * duration values. Every marker and label comes from the static tokens array, read by position, so
 * changing an entry there changes the parsing rules.
 */
package app.content.parser;

import android.content.Context;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import app.database.DatabaseHelper;
import app.model2.ContentItem;
import app.model2.DetailInfo;
import app.model2.KeyValue;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

/**
 * Keeps only two fields: tokens, which is static and filled once when the class is initialised, so
 * every instance shares the same markers, and store, which parseStream sets. Instances need no
 * setup beyond the empty constructor.
 */
public class StreamParser {

    /**
     * Null until parseStream runs with a non-null Context. Each such call assigns a new
     * DatabaseHelper, which stays referenced here after the call returns. Two parseStream calls on
     * one instance therefore leave whichever helper was assigned last.
     */
    public DatabaseHelper store;

    /**
     * Markers, labels and log texts, read by position with Array.get(tokens, n). Each entry is
     * decoded once, during class initialisation, and an index past the array's end throws
     * ArrayIndexOutOfBoundsException at the call site. Positions carry meaning across methods:
     * tokens[0] joins lines in readAll and is stripped in encode and from the title and album
     * text, tokens[1] and tokens[3] are the line markers of readMatchingLine and the end markers
     * of parseStream, and tokens[2] is both the excluded marker there and the album key here.
     * Editing one entry can change several rules at once.
     */
    private static String tokens[] = {StringDecoder.decode("ScKit-d7f4a3c605d31a8af4ac27ba3592f5b9"), StringDecoder.decode("ScKit-a3023c87594a59412fa7e9ede3259042"), StringDecoder.decode("ScKit-625a14dcf3378100368bb2dfac2130bd"), StringDecoder.decode("ScKit-43d0ade798b8d57d1ef36b5aa0d2ca59"), StringDecoder.decode("ScKit-77d2a1a454caaa7fb9984747f2b587aa"), StringDecoder.decode("ScKit-0b3d7920db47c9976ad9ad49c4eef4ae"), StringDecoder.decode("ScKit-48db6bcff862fc1f9f4f2d1473c706d0"), StringDecoder.decode("ScKit-5c6a4da1115b1d2fc7c915d4dc66b2b7"), StringDecoder.decode("ScKit-7febba67d7655f1497aa532de6dcdb32"), StringDecoder.decode("ScKit-1ec651a793d530e697bcc1f84223fae3"), StringDecoder.decode("ScKit-8adc826ddcecd312887a8c1e41570dea"), StringDecoder.decode("ScKit-3a5687d877d1bd36196dfcbbc1448c90"), StringDecoder.decode("ScKit-efd76a1650a90331835e749dcb9e8b5f"), StringDecoder.decode("ScKit-0e6d6511ae71d4f52dd33a2a4098b3d3"), StringDecoder.decode("ScKit-8922cfc9ff75df9f464537b452321984"), StringDecoder.decode("ScKit-84b96675e8a542d9d7f8eba2ff89033a"), StringDecoder.decode("ScKit-03e1e908bde86106a3d01926b81e647a"), StringDecoder.decode("ScKit-57aaba330b473a479b86577b70f773e0"), StringDecoder.decode("ScKit-832961c221f880e64cd311f4cbd750fe"), StringDecoder.decode("ScKit-efb746c0bac1a95b5c7e7ee351252078"), StringDecoder.decode("ScKit-5bded1bcbcf73678aa0e704322f73ab2"), StringDecoder.decode("ScKit-2d1ccf6a3bd88a017e88dc1eb3c7d2dc"), StringDecoder.decode("ScKit-5b8a07fcde4292d5c2618d56940e8e26"), StringDecoder.decode("ScKit-894b50db7eec9c89607ca55e30dd11ef"), StringDecoder.decode("ScKit-3e7142df50054e463e1bb38204e5ede5"), StringDecoder.decode("ScKit-fc1be8cf34b9662a2a08af21420718f4"), StringDecoder.decode("ScKit-1981fe1631372e5a8d13c0b272302c9f"), StringDecoder.decode("ScKit-fb06fbca2f504d6934d5e97b0f152a19"), StringDecoder.decode("ScKit-bd1d051f4b43c60a77ba1868d3fc1c2f"), StringDecoder.decode("ScKit-f2fb99cd3036880f005da8a0d691e43a"), StringDecoder.decode("ScKit-a0d0e290c5d2d9ed90c54495b4f38576"), StringDecoder.decode("ScKit-9b5c95c6944bbb02e49328df1fa2a8f7"), StringDecoder.decode("ScKit-4b5c824c940f72728916ced7eb1a70d3"), StringDecoder.decode("ScKit-571db4d676359f1d230400f658420785"), StringDecoder.decode("ScKit-5cc369d05bb542b924dc1546b396b828"), StringDecoder.decode("ScKit-0a05ca77b15f1c024e7632334073eee4"), StringDecoder.decode("ScKit-d1cbbada9c913f12543dfe28060e8c39"), StringDecoder.decode("ScKit-d4c085b1e06e871595d57cc424fca62a"), StringDecoder.decode("ScKit-1f60700a8f539880c1952be3ef1c4d46"), StringDecoder.decode("ScKit-3fe95e73f38b41824dd0aee881331feb"), StringDecoder.decode("ScKit-2ead998fd0309e8ab743ea34afef8b71"), StringDecoder.decode("ScKit-d0ad735d47bbbb8b23e980bb482629a0"), StringDecoder.decode("ScKit-1a5bfa53e694563b7fc707ae908b4ed8"), StringDecoder.decode("ScKit-2bd29edbfbd5f674872479821050856f"), StringDecoder.decode("ScKit-6b8524c7ec9edd7ed856f6842fbd2642"), StringDecoder.decode("ScKit-4dc032d86f2ebb157ac3b3212e955618"), StringDecoder.decode("ScKit-12f656ab62c2b975e87e9799d20d3028"), StringDecoder.decode("ScKit-d5ec8bbb00b8adbd0e443f1484d43aa4"), StringDecoder.decode("ScKit-d0e3ba2892a0d0f766726921593f933e")};

    /**
     * Does no setup; store stays null until parseStream is given a Context.
     */
    public StreamParser() {
    }

    /**
     * Returns the Base64 text of input's UTF-8 bytes with every occurrence of tokens[0] removed.
     * parseStream uses it to turn a duration value into a KeyValue key, so on one device equal
     * durations give equal keys. For example, "ab" is the bytes 0x61 0x62, which encode to "YWI="
     * before the removal step. A null input throws NullPointerException on API 19 and later,
     * because getBytes is called on it.
     */
    public final String encode(String input) {
        String base64Str = "";
        // Starts empty, so below API 19 the method encodes zero bytes and the result does not
        // depend on input at all: every call there returns the same string.
        byte[] encodedBytes = new byte[] {};

        // StandardCharsets is available from API 19, which is why the conversion sits behind this
        // check; on older versions input is never dereferenced.
        if (Build.VERSION.SDK_INT >= 19) {
            encodedBytes = input.getBytes(StandardCharsets.UTF_8);
        }
        // Base64.DEFAULT wraps long output into lines and ends it with a line terminator, so the
        // text still needs the cleanup on the next line before it serves as a key.
        base64Str = Base64.encodeToString(encodedBytes, Base64.DEFAULT);
        // String.replace removes every occurrence, not only the first, and treats tokens[0] as
        // plain text rather than as a regular expression.
        base64Str = base64Str.replace(Array.get(tokens,0).toString(), "");

        return base64Str;
    }

    /**
     * Reads the whole stream into one string and puts tokens[0] after every line, including the
     * last one. Lines "a" and "b" become "a" + t0 + "b" + t0. Any exception discards what was read
     * so far and returns null, never a partial result.
     */
    public String readAll(InputStream input) {

        BufferedReader reader = null;
        StringBuilder output = new StringBuilder();
        String line;
        try {
            // An InputStreamReader built without a charset decodes with the platform default
            // charset, which on Android is UTF-8.
            reader = new BufferedReader(new InputStreamReader(input));
            // readLine drops each line terminator, whether \n, \r or \r\n, so in the output
            // tokens[0] is the only line separator no matter how the stream ended its lines.
            while ((line = reader.readLine()) != null) {
                // The separator is appended after the last line as well, so a stream of n lines
                // yields n separators. An empty stream never enters the loop and yields the empty
                // string, not null.
                output.append(line + Array.get(tokens,0).toString());
            }
            // Reached only after readLine returns null, so input is closed once the whole stream
            // has been consumed. An IOException from close is caught below and turns the whole
            // result into null, even though every line was read.
            input.close();
        } catch (Exception e) {
            return null;
        }

        return output.toString();
    }

    /**
     * Returns the first line that contains tokens[1] or tokens[3] and does not contain tokens[2],
     * and reads no further once such a line is found. An empty string comes back both when no line
     * qualifies and when a read, test or close throws, so callers cannot tell those cases apart.
     * Unlike readAll it never returns null.
     */
    public String readMatchingLine(InputStream input, Context context) {

        BufferedReader reader = null;
        // result is assigned only by a qualifying line; it is the value returned unless an
        // exception replaces it with the empty string.
        String line, result = "";
        try {
            // Uses the platform default charset for decoding, the same as readAll, so the two
            // methods see the same characters for the same stream.
            reader = new BufferedReader(new InputStreamReader(input));
            while ((line = reader.readLine()) != null) {

                // This inner catch returns at once, so an exception while testing one line
                // abandons the whole scan instead of moving on to the next line.
                try {
                    String firstMarker = Array.get(tokens,1).toString();
                    // The same string parseStream uses as albumKey; a line holding it is never
                    // returned here, whichever other marker it carries.
                    String excludedMarker = Array.get(tokens,2).toString();
                    String secondMarker = Array.get(tokens,3).toString();

                    // Both halves require the line to lack excludedMarker, so the test amounts to
                    // (firstMarker or secondMarker) and not excludedMarker. A line holding
                    // secondMarker and excludedMarker is passed over and the scan goes on; a later
                    // line holding only firstMarker is returned.
                    if ((line.contains(firstMarker) && !line.contains(excludedMarker)) || (line.contains(secondMarker) && !line.contains(excludedMarker))) {
                        result = line;
                    }
                    // Stops at the first match, so later qualifying lines are never read, and the
                    // unread rest of the stream is left behind when input is closed below.
                    if (!result.equals("")) {
                        break;
                    }
                } catch (Exception e) {
                    return "";
                }
            }

            // Reached both after a break on a match and after running out of lines. A failure
            // while closing replaces an already found line with the empty string.
            input.close();

        } catch (Exception e) {
            return "";
        }

        return result;
    }

    /**
     * Parses the whole stream into labelled records and, when context is not null, rewrites the
     * stored data from them. The method returns false, leaving the stored data as it was, when the
     * stream could not be read, and true otherwise, including when no record survived. Without a
     * Context it only parses and discards the result.
     */
    public boolean parseStream(InputStream input, Context context) {

        // albumKey is tokens[2], the string readMatchingLine rejects lines for. blankValue is
        // scratch space shared by all chunks: it takes a duration value in the piece loop and a
        // language key when a record is finished, and each read of it follows a write in the same
        // chunk, so no value carries over from one chunk to the next.
        String albumKey = Array.get(tokens,2).toString(), blankValue = "";
        // Replaced with a fresh DetailInfo at the top of every chunk, so each map entry is its own
        // object even though the variable lives outside the loop.
        DetailInfo detailInfo = null;
        // Keyed by duration text. It holds the first KeyValue created for each distinct non-empty
        // duration, so three hundred chunks sharing one duration still leave a single entry for
        // it. The map is written to the store with insertAll after the item saves.
        Map<String, KeyValue> recentlySaved = new HashMap<String, KeyValue>();
        // Fifteen buckets filled strictly in order, at most 50000 records each except entries15.
        // Keys are chunk positions as strings, and each bucket later feeds its own three per-label
        // lists.
        Map<String, DetailInfo> entries1 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries2 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries3 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries4 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries5 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries6 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries7 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries8 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries9 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries10 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries11 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries12 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries13 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries14 = new HashMap<String, DetailInfo>();
        Map<String, DetailInfo> entries15 = new HashMap<String, DetailInfo>();

        // If reading fails, nothing is parsed and the stored data stays.
        String content = readAll(input);
        if (content == null) {
            return false;
        }

        // Progress messages are logged at error level under the tag tokens[4]; apart from the
        // bucket sizes logged later, they carry no parsed data.
        Log.e(Array.get(tokens,4).toString(), Array.get(tokens,5).toString());

        // String.split treats tokens[6] as a regular expression and drops trailing empty strings,
        // so characters with regex meaning in tokens[6] act as pattern syntax. Any tokens[0] line
        // joins that the pattern does not consume stay inside the chunks, which is why the title
        // and album text below have tokens[0] stripped from them.
        String[] chunks = content.split(Array.get(tokens,6).toString());

        // Logged right after the split, so this message and the previous one bracket it in the
        // log.
        Log.e(Array.get(tokens,4).toString(), Array.get(tokens,7).toString());

        // The three labels decide which list each record reaches, and they are passed to
        // saveItems, loadItemCategories and insertEntries as the label argument.
        String matchLabel = Array.get(tokens,8).toString();
        String defaultLabel = Array.get(tokens,9).toString();
        String altLabel = Array.get(tokens,10).toString();

        // Given a fresh object per chunk below; it is only kept when its chunk's duration is new
        // to recentlySaved.
        KeyValue keyValue;

        // i indexes chunks and becomes the record's map key. intIndex counts every chunk, skipped
        // ones included, so after its increment it always equals i + 1.
        for (int i = 0, intIndex = 0 ; i < chunks.length ; i++ ) {

            // Incremented before any skip check, which keeps counts tied to chunk positions rather
            // than to stored records. For example, if the first two chunks are skipped, the third
            // chunk (i = 2) is stored with count 3.
            intIndex++;
            detailInfo = new DetailInfo();
            // Fresh per chunk, so a KeyValue already kept in recentlySaved is never changed by a
            // later chunk.
            keyValue = new KeyValue();

            // Any exception inside this block, including an unguarded substring failure in the
            // title code, drops only the current chunk; the loop goes on with the next one.
            try {
                // Chunks containing tokens[11], empty chunks and chunks exactly equal to
                // tokens[12] are skipped before any parsing. The empty case also covers the
                // leading empty string that split returns when the content starts with a match of
                // tokens[6].
                if (chunks[i].contains(Array.get(tokens,11).toString()) || chunks[i].equals("") || chunks[i].equals(Array.get(tokens,12).toString())) {
                    continue;
                }

                // With albumKey, these are the three keys whose presence turns on the piece loop.
                String titleKey = Array.get(tokens,13).toString();
                String durationKey = Array.get(tokens,14).toString();
                // Stays empty unless a duration key is followed by a value. Only a non-empty final
                // value gives the record a language key and puts its KeyValue into recentlySaved.
                String durationValue = "";

                // Decides two things: whether the piece loop runs, and which of the two title
                // extraction branches is taken below.
                boolean hasKeys = chunks[i].contains(albumKey) || chunks[i].contains(durationKey) || chunks[i].contains(titleKey);

                if (hasKeys) {
                    // tokens[15] is a regular expression here as well. The loop reads pieces as
                    // key then value: when a piece holds a key, the piece after it is the value,
                    // and a key in the final piece gets an empty value.
                    String[] pieces = chunks[i].split(Array.get(tokens,15).toString());

                    // index steps by one, not two, so a value piece is itself tested for keys; a
                    // value that happens to contain a key string also sets that field from the
                    // piece after it. When a key appears more than once in a chunk, its last
                    // occurrence decides the field.
                    for (int index = 0; index < pieces.length; index++) {

                        // The year test runs first, so a piece holding a year marker and another
                        // key fills year only. The branch order year, title, album, duration fixes
                        // which field a piece with several keys fills.
                        if (pieces[index].contains(Array.get(tokens,16).toString()) || pieces[index].contains(Array.get(tokens,17).toString())) {
                            if (index + 1 < pieces.length) {
                                detailInfo.setYear(pieces[index + 1]);
                            } else {
                                // A year key in the final piece sets year to the empty string
                                // rather than leaving it unset.
                                detailInfo.setYear("");
                            }
                        } else if (pieces[index].contains(titleKey)) {

                            // This title is provisional: a record that survives has its title
                            // replaced by the text cut out after the piece loop, and a record
                            // whose cut text is empty is dropped whatever this value was.
                            if (index + 1 < pieces.length) {
                                detailInfo.setTitle(pieces[index + 1]);
                            } else {
                                detailInfo.setTitle("");
                            }
                        } else if (pieces[index].contains(albumKey)) {

                            // setAlbum keeps the piece after albumKey; this later becomes the
                            // item's year field, while the text cut after the end marker goes to
                            // studio and then quality.
                            if (index + 1 < pieces.length) {
                                detailInfo.setAlbum(pieces[index + 1]);
                            } else {
                                detailInfo.setAlbum("");
                            }
                        } else if (pieces[index].contains(durationKey)) {

                            if (index + 1 < pieces.length) {

                                // The value is stored as duration unchanged; the KeyValue pairs
                                // this same value with its encoded form.
                                blankValue = pieces[index + 1];
                                detailInfo.setDuration(blankValue);
                                // An empty duration leaves the KeyValue unset. Because
                                // durationValue is also "" in that case, the KeyValue is never put
                                // into recentlySaved.
                                if(!blankValue.equals("")) {
                                    // encode never returns null, so String.valueOf leaves its
                                    // result unchanged; a value of "ab" gets a key built from
                                    // "YWI=" with tokens[0] removed.
                                    keyValue.setKey(String.valueOf(encode(blankValue)));
                                    keyValue.setValue(blankValue);
                                }
                                // durationValue holds the last duration value seen in this chunk.
                                // If a later duration piece is empty, it overwrites an earlier
                                // non-empty one.
                                durationValue = blankValue;
                            } else {
                                // A trailing duration key clears duration but leaves durationValue
                                // as it was, so an earlier non-empty value in this chunk still
                                // gives the record a language key.
                                detailInfo.setDuration("");
                            }
                        }
                    }
                }

                // Title and album are cut from the raw chunk text, not from the pieces, so they
                // are found even in chunks holding none of the three keys.
                String markerString = Array.get(tokens,18).toString();
                String endMarker = Array.get(tokens,3).toString();
                // endMarker and altEndMarker are the two strings readMatchingLine searches for;
                // when a chunk holds both, altEndMarker is used for both the title and the album.
                String altEndMarker = Array.get(tokens,1).toString();
                String lineSeparator = Array.get(tokens,0).toString();
                String strTitle;
                String strAlbum;

                // the title starts 2 characters after the marker on keyed lines, 5 on the others
                if (hasKeys) {
                    // The title runs from just after markerString up to the last altEndMarker. If
                    // markerString is missing, indexOf gives -1 and the cut starts at index 1. For
                    // example, with markerString at 10 and the last altEndMarker at 40, the title
                    // is characters 12 to 39, 28 in all, before tokens[0] is removed.
                    if (chunks[i].contains(altEndMarker)) {
                        try {
                            // substring throws when the end lies before the start, as when the
                            // last end marker comes before markerString; the catch then ends the
                            // title at the last tokens[0] instead.
                            strTitle = chunks[i].substring(chunks[i].indexOf(markerString) + 2, chunks[i].lastIndexOf(altEndMarker)).replace(lineSeparator, "");
                        } catch (Exception e) {
                            // This fallback has no catch of its own: if it throws too, for example
                            // because no tokens[0] follows the start, the outer catch drops the
                            // whole chunk.
                            strTitle = chunks[i].substring(chunks[i].indexOf(markerString) + 2, chunks[i].lastIndexOf(lineSeparator)).replace(lineSeparator, "");
                        }
                    } else if (chunks[i].contains(endMarker)) {
                        try {
                            // The same cut with endMarker, used only when the chunk holds no
                            // altEndMarker.
                            strTitle = chunks[i].substring(chunks[i].indexOf(markerString) + 2, chunks[i].lastIndexOf(endMarker)).replace(lineSeparator, "");
                        } catch (Exception e) {
                            strTitle = chunks[i].substring(chunks[i].indexOf(markerString) + 2, chunks[i].lastIndexOf(lineSeparator)).replace(lineSeparator, "");
                        }
                    } else {
                        // A keyed chunk with neither end marker gets no title and is dropped at
                        // the empty-title check, however many keys it holds.
                        strTitle = "";
                    }
                } else {
                    // Without keys the start is markerString's position plus 5, so a missing
                    // markerString starts the cut at index 4. Here any failure just yields an
                    // empty title, which drops the chunk instead of falling back to tokens[0].
                    if (chunks[i].contains(altEndMarker)) {
                        try {
                            strTitle = chunks[i].substring(chunks[i].indexOf(markerString) + 5, chunks[i].lastIndexOf(altEndMarker)).replace(lineSeparator, "");
                        } catch (Exception e) {
                            strTitle = "";
                        }
                    } else if (chunks[i].contains(endMarker)) {
                        try {
                            strTitle = chunks[i].substring(chunks[i].indexOf(markerString) + 5, chunks[i].lastIndexOf(endMarker)).replace(lineSeparator, "");
                        } catch (Exception e) {
                            strTitle = "";
                        }
                    } else {
                        strTitle = "";
                    }
                }

                // Album text starts at the last end marker itself and runs to the end of the
                // chunk, so the marker's characters stay in it unless the tokens[0] or tokens[19]
                // removals take them out. The same altEndMarker-over-endMarker preference applies
                // as for the title.
                if (chunks[i].contains(altEndMarker)) {
                    try {
                        // Example: in a 50-character chunk whose last altEndMarker starts at index
                        // 40, the album is characters 40 to 49 before the removals.
                        strAlbum = chunks[i].substring(chunks[i].lastIndexOf(altEndMarker)).replace(lineSeparator, "");
                        // tokens[19] is removed everywhere in the album text, after tokens[0], and
                        // the result is what the label tests below examine.
                        strAlbum = strAlbum.replace(Array.get(tokens,19).toString(), "");
                    } catch (Exception e) {
                        strAlbum = "";
                    }
                } else if (chunks[i].contains(endMarker)) {
                    try {
                        strAlbum = chunks[i].substring(chunks[i].lastIndexOf(endMarker)).replace(lineSeparator, "");
                        strAlbum = strAlbum.replace(Array.get(tokens,19).toString(), "");
                    } catch (Exception e) {
                        strAlbum = "";
                    }
                } else {
                    // No end marker means an empty album, but such a chunk also has an empty title
                    // and is dropped at the next check.
                    strAlbum = "";
                }

                // Records without title text end here; the chunk's count value is used up anyway,
                // leaving a gap in the counts of stored records.
                if (strTitle.equals("")) {
                    continue;
                }

                // Overwrites any title taken from the title key, so a stored record's title always
                // comes from the marker cut.
                detailInfo.setTitle(strTitle);
                // count is the 1-based chunk position, the only ordering information a record
                // keeps once it sits in a HashMap.
                detailInfo.setCount(intIndex);

                // A duration of "x" seen first in chunk 5 and again in chunk 9 is stored once;
                // both records get the key from chunk 5's KeyValue as their language.
                if(!durationValue.equals("")) {
                    if(!recentlySaved.containsKey(durationValue)) {
                        recentlySaved.put(durationValue, keyValue);
                    }
                    // language becomes the key of the KeyValue stored under this duration, which
                    // is the encoded form of the duration text.
                    blankValue = recentlySaved.containsKey(durationValue) ? String.valueOf(recentlySaved.get(durationValue).getKey()) : String.valueOf(encode(durationValue));
                    detailInfo.setLanguage(blankValue);
                }

                // studio keeps the whole cut album text and ends up in the item's quality field.
                detailInfo.setStudio(strAlbum);

                // Checked in order: tokens[20] or tokens[21] beats tokens[22], so album text
                // containing tokens[21] and tokens[22] gets matchLabel. Anything else gets
                // defaultLabel, so every stored record carries one of the three labels.
                if ((strAlbum.contains(Array.get(tokens,20).toString()) || strAlbum.contains(Array.get(tokens,21).toString()))) {
                    detailInfo.setLabel(matchLabel);
                } else if ((strAlbum.contains(Array.get(tokens,22).toString()))) {
                    detailInfo.setLabel(altLabel);
                } else {
                    detailInfo.setLabel(defaultLabel);
                }

                // entries are spread over maps of at most 50000 each, the last one takes the rest
                if (entries1.size() < 50000) {
                    // Records 1 to 50,000 land here. With 120,001 stored records, entries1 and
                    // entries2 hold 50,000 each and the last record lands in entries3. Keys are
                    // distinct because i never repeats, so no put replaces an earlier record.
                    entries1.put(String.valueOf(i), detailInfo);
                } else if (entries2.size() < 50000) {
                    entries2.put(String.valueOf(i), detailInfo);
                } else if (entries3.size() < 50000) {
                    entries3.put(String.valueOf(i), detailInfo);
                } else if (entries4.size() < 50000) {
                    entries4.put(String.valueOf(i), detailInfo);
                } else if (entries5.size() < 50000) {
                    entries5.put(String.valueOf(i), detailInfo);
                } else if (entries6.size() < 50000) {
                    entries6.put(String.valueOf(i), detailInfo);
                } else if (entries7.size() < 50000) {
                    entries7.put(String.valueOf(i), detailInfo);
                } else if (entries8.size() < 50000) {
                    entries8.put(String.valueOf(i), detailInfo);
                } else if (entries9.size() < 50000) {
                    entries9.put(String.valueOf(i), detailInfo);
                } else if (entries10.size() < 50000) {
                    entries10.put(String.valueOf(i), detailInfo);
                } else if (entries11.size() < 50000) {
                    entries11.put(String.valueOf(i), detailInfo);
                } else if (entries12.size() < 50000) {
                    entries12.put(String.valueOf(i), detailInfo);
                } else if (entries13.size() < 50000) {
                    entries13.put(String.valueOf(i), detailInfo);
                } else if (entries14.size() < 50000) {
                    entries14.put(String.valueOf(i), detailInfo);
                } else {
                    // entries15 has no limit and takes every record after the 700,000th, so it
                    // alone can exceed 50000 entries.
                    entries15.put(String.valueOf(i), detailInfo);
                }
            } catch (Exception e) {
                // The exception is not logged, so a malformed chunk leaves no trace, and the next
                // chunk still receives its own count.
                continue;
            }
        }

        // Everything from here on needs a Context. The removals below run before any save, so from
        // that point the earlier stored data is gone even if every later save fails.
        if(context != null) {

            // Only a reference; each branch assigns a new ContentItem before filling it, so no two
            // lists share an object.
            ContentItem item;

            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,23).toString());

            // Each line logs one bucket's size, 0 for empty buckets. A non-zero size for entriesN
            // means more than (N-1) times 50000 records were stored, because the earlier buckets
            // filled first.
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,24).toString() + entries1.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,25).toString() + entries2.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,26).toString() + entries3.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,27).toString() + entries4.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,28).toString() + entries5.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,29).toString() + entries6.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,30).toString() + entries7.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,31).toString() + entries8.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,32).toString() + entries9.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,33).toString() + entries10.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,34).toString() + entries11.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,35).toString() + entries12.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,36).toString() + entries13.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,37).toString() + entries14.size());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,38).toString() + entries15.size());

            // All four removals below use this one value.
            String removalKey = Array.get(tokens,39).toString();

            // Created only on this path, so store stays null after calls without a Context.
            store = new DatabaseHelper(context);

            // The four calls run one after another with no result checked; a failure in one does
            // not stop the others or the saves that follow.
            store.removeByName(removalKey);
            store.removeKey(removalKey);
            store.deleteCategoryItems(removalKey);
            store.deleteCategories(removalKey);

            // Three lists per bucket, one for each label: bucket N's records go only to
            // defaultItemsN, matchItemsN or altItemsN, so each list holds at most 50000 items,
            // except those built from entries15.
            ArrayList<ContentItem> defaultItems1 = new ArrayList<>();
            ArrayList<ContentItem> matchItems1 = new ArrayList<>();
            ArrayList<ContentItem> altItems1 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems2 = new ArrayList<>();
            ArrayList<ContentItem> matchItems2 = new ArrayList<>();
            ArrayList<ContentItem> altItems2 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems3 = new ArrayList<>();
            ArrayList<ContentItem> matchItems3 = new ArrayList<>();
            ArrayList<ContentItem> altItems3 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems4 = new ArrayList<>();
            ArrayList<ContentItem> matchItems4 = new ArrayList<>();
            ArrayList<ContentItem> altItems4 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems5 = new ArrayList<>();
            ArrayList<ContentItem> matchItems5 = new ArrayList<>();
            ArrayList<ContentItem> altItems5 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems6 = new ArrayList<>();
            ArrayList<ContentItem> matchItems6 = new ArrayList<>();
            ArrayList<ContentItem> altItems6 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems7 = new ArrayList<>();
            ArrayList<ContentItem> matchItems7 = new ArrayList<>();
            ArrayList<ContentItem> altItems7 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems8 = new ArrayList<>();
            ArrayList<ContentItem> matchItems8 = new ArrayList<>();
            ArrayList<ContentItem> altItems8 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems9 = new ArrayList<>();
            ArrayList<ContentItem> matchItems9 = new ArrayList<>();
            ArrayList<ContentItem> altItems9 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems10 = new ArrayList<>();
            ArrayList<ContentItem> matchItems10 = new ArrayList<>();
            ArrayList<ContentItem> altItems10 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems11 = new ArrayList<>();
            ArrayList<ContentItem> matchItems11 = new ArrayList<>();
            ArrayList<ContentItem> altItems11 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems12 = new ArrayList<>();
            ArrayList<ContentItem> matchItems12 = new ArrayList<>();
            ArrayList<ContentItem> altItems12 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems13 = new ArrayList<>();
            ArrayList<ContentItem> matchItems13 = new ArrayList<>();
            ArrayList<ContentItem> altItems13 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems14 = new ArrayList<>();
            ArrayList<ContentItem> matchItems14 = new ArrayList<>();
            ArrayList<ContentItem> altItems14 = new ArrayList<>();
            ArrayList<ContentItem> defaultItems15 = new ArrayList<>();
            ArrayList<ContentItem> matchItems15 = new ArrayList<>();
            ArrayList<ContentItem> altItems15 = new ArrayList<>();

            // The same step runs for each of the fifteen buckets: every record becomes a
            // ContentItem and joins the list for its label.
            if (entries1.size() > 0) {
                // HashMap.values() has no defined order, so items inside a list are not in stream
                // order; the genre field, filled from count, is what keeps each item's position.
                for (DetailInfo entry : entries1.values()) {
                    // Never null for these records, since every record put into a map was given
                    // one of the three labels first.
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            // genre receives the count as text, for example "3" for the third
                            // chunk; any exception from getCount or toString leaves genre empty.
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        // Field names do not line up: the title goes to name, the album piece to
                        // year, the year piece to plot, the language key to director, the duration
                        // to subtitleAlias and the album text to quality.
                        item.setName(entry.getTitle());
                        // This parser never sets genre, artist or country on a DetailInfo, so
                        // poster, backdrop and status receive whatever a new DetailInfo holds for
                        // them.
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        // Fields without a parsed source are set to the empty string rather than
                        // left unset.
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems1.add(item);
                    } else if (label.equals(matchLabel)) {
                        // Same mapping as the default branch; only the target list differs.
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems1.add(item);
                    } else if (label.equals(altLabel)) {
                        // A record reaches this branch only when its album text held tokens[22]
                        // and neither tokens[20] nor tokens[21].
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems1.add(item);
                    }
                }
            }
            // entries2 is non-empty only once entries1 reached 50000, so these lists hold stored
            // records 50,001 to 100,000.
            if (entries2.size() > 0) {
                for (DetailInfo entry : entries2.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems2.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems2.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems2.add(item);
                    }
                }
            }
            // Stored records 100,001 to 150,000; the size check only skips an iteration that would
            // do nothing anyway.
            if (entries3.size() > 0) {
                for (DetailInfo entry : entries3.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems3.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems3.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems3.add(item);
                    }
                }
            }
            // Stored records 150,001 to 200,000.
            if (entries4.size() > 0) {
                for (DetailInfo entry : entries4.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems4.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems4.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems4.add(item);
                    }
                }
            }
            // Stored records 200,001 to 250,000.
            if (entries5.size() > 0) {
                for (DetailInfo entry : entries5.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems5.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems5.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems5.add(item);
                    }
                }
            }
            // Stored records 250,001 to 300,000.
            if (entries6.size() > 0) {
                for (DetailInfo entry : entries6.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems6.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems6.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems6.add(item);
                    }
                }
            }
            // Stored records 300,001 to 350,000.
            if (entries7.size() > 0) {
                for (DetailInfo entry : entries7.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems7.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems7.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems7.add(item);
                    }
                }
            }
            // Stored records 350,001 to 400,000.
            if (entries8.size() > 0) {
                for (DetailInfo entry : entries8.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems8.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems8.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems8.add(item);
                    }
                }
            }
            // Stored records 400,001 to 450,000.
            if (entries9.size() > 0) {
                for (DetailInfo entry : entries9.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems9.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems9.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems9.add(item);
                    }
                }
            }
            // Stored records 450,001 to 500,000.
            if (entries10.size() > 0) {
                for (DetailInfo entry : entries10.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems10.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems10.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems10.add(item);
                    }
                }
            }
            // Stored records 500,001 to 550,000.
            if (entries11.size() > 0) {
                for (DetailInfo entry : entries11.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems11.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems11.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems11.add(item);
                    }
                }
            }
            // Stored records 550,001 to 600,000.
            if (entries12.size() > 0) {
                for (DetailInfo entry : entries12.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems12.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems12.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems12.add(item);
                    }
                }
            }
            // Stored records 600,001 to 650,000.
            if (entries13.size() > 0) {
                for (DetailInfo entry : entries13.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems13.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems13.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems13.add(item);
                    }
                }
            }
            // Stored records 650,001 to 700,000, the last bucket with a size limit.
            if (entries14.size() > 0) {
                for (DetailInfo entry : entries14.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems14.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems14.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems14.add(item);
                    }
                }
            }
            // Every stored record after the 700,000th, with no upper bound, so these three lists
            // can exceed 50000 items.
            if (entries15.size() > 0) {
                for (DetailInfo entry : entries15.values()) {
                    String label = entry.getLabel();
                    if (label.equals(defaultLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        defaultItems15.add(item);
                    } else if (label.equals(matchLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        matchItems15.add(item);
                    } else if (label.equals(altLabel)) {
                        item = new ContentItem();
                        try {
                            item.setGenre(entry.getCount().toString());
                        } catch (Exception e) {
                            item.setGenre("");
                        }
                        item.setName(entry.getTitle());
                        item.setPoster(entry.getGenre());
                        item.setBackdrop(entry.getArtist());
                        item.setYear(entry.getAlbum());
                        item.setPlot(entry.getYear());
                        item.setSubtitle("");
                        item.setDirector(entry.getLanguage());
                        item.setRating("");
                        item.setRuntime("");
                        item.setTrailer("");
                        item.setCountry("");
                        item.setSummary("");
                        item.setSubtitleAlias(entry.getDuration());
                        item.setDescription("");
                        item.setStatus(entry.getCountry());
                        item.setExtra("");
                        item.setQuality(entry.getStudio());
                        altItems15.add(item);
                    }
                }
            }

            // Saving starts only after all 45 lists are built, so each record is held twice, once
            // in its map and once as a ContentItem.
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,40).toString());

            // each non-empty list is saved while the previous saves succeeded
            if (defaultItems1.size() == 0 || store.saveItems(defaultItems1, defaultLabel)) {
                // defaultItems1 is saved whenever it is non-empty. Each later non-empty list is
                // saved only after the ones before it were saved successfully; an empty list is
                // passed over. For example, a failed save of defaultItems3 stops the chain, so
                // defaultItems4 to 15 are not saved. The result of the final save is not checked.
                if ((defaultItems2.size() == 0 || store.saveItems(defaultItems2, defaultLabel))
                        && (defaultItems3.size() == 0 || store.saveItems(defaultItems3, defaultLabel))
                        && (defaultItems4.size() == 0 || store.saveItems(defaultItems4, defaultLabel))
                        && (defaultItems5.size() == 0 || store.saveItems(defaultItems5, defaultLabel))
                        && (defaultItems6.size() == 0 || store.saveItems(defaultItems6, defaultLabel))
                        && (defaultItems7.size() == 0 || store.saveItems(defaultItems7, defaultLabel))
                        && (defaultItems8.size() == 0 || store.saveItems(defaultItems8, defaultLabel))
                        && (defaultItems9.size() == 0 || store.saveItems(defaultItems9, defaultLabel))
                        && (defaultItems10.size() == 0 || store.saveItems(defaultItems10, defaultLabel))
                        && (defaultItems11.size() == 0 || store.saveItems(defaultItems11, defaultLabel))
                        && (defaultItems12.size() == 0 || store.saveItems(defaultItems12, defaultLabel))
                        && (defaultItems13.size() == 0 || store.saveItems(defaultItems13, defaultLabel))
                        && (defaultItems14.size() == 0 || store.saveItems(defaultItems14, defaultLabel))
                        && defaultItems15.size() > 0) {
                    // Runs only when defaultItems15 is non-empty. The size test sits last in the
                    // condition, so the saves of lists 2 to 14 still happen when list 15 is empty.
                    store.saveItems(defaultItems15, defaultLabel);
                }
            }

            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,41).toString());

            // This is the same chain written as a single condition.
            if ((matchItems1.size() == 0 || store.saveItems(matchItems1, matchLabel))
                    && (matchItems2.size() == 0 || store.saveItems(matchItems2, matchLabel))
                    && (matchItems3.size() == 0 || store.saveItems(matchItems3, matchLabel))
                    && (matchItems4.size() == 0 || store.saveItems(matchItems4, matchLabel))
                    && (matchItems5.size() == 0 || store.saveItems(matchItems5, matchLabel))
                    && (matchItems6.size() == 0 || store.saveItems(matchItems6, matchLabel))
                    && (matchItems7.size() == 0 || store.saveItems(matchItems7, matchLabel))
                    && (matchItems8.size() == 0 || store.saveItems(matchItems8, matchLabel))
                    && (matchItems9.size() == 0 || store.saveItems(matchItems9, matchLabel))
                    && (matchItems10.size() == 0 || store.saveItems(matchItems10, matchLabel))
                    && (matchItems11.size() == 0 || store.saveItems(matchItems11, matchLabel))
                    && (matchItems12.size() == 0 || store.saveItems(matchItems12, matchLabel))
                    && (matchItems13.size() == 0 || store.saveItems(matchItems13, matchLabel))
                    && (matchItems14.size() == 0 || store.saveItems(matchItems14, matchLabel))
                    && matchItems15.size() > 0) {
                // matchLabel items are saved only after the default chain has been attempted,
                // whatever its outcome.
                store.saveItems(matchItems15, matchLabel);
            }

            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,42).toString());

            // Same save rule as the default chain, now with altLabel; the outcome of the match
            // chain does not affect it.
            if (altItems1.size() == 0 || store.saveItems(altItems1, altLabel)) {
                if ((altItems2.size() == 0 || store.saveItems(altItems2, altLabel))
                        && (altItems3.size() == 0 || store.saveItems(altItems3, altLabel))
                        && (altItems4.size() == 0 || store.saveItems(altItems4, altLabel))
                        && (altItems5.size() == 0 || store.saveItems(altItems5, altLabel))
                        && (altItems6.size() == 0 || store.saveItems(altItems6, altLabel))
                        && (altItems7.size() == 0 || store.saveItems(altItems7, altLabel))
                        && (altItems8.size() == 0 || store.saveItems(altItems8, altLabel))
                        && (altItems9.size() == 0 || store.saveItems(altItems9, altLabel))
                        && (altItems10.size() == 0 || store.saveItems(altItems10, altLabel))
                        && (altItems11.size() == 0 || store.saveItems(altItems11, altLabel))
                        && (altItems12.size() == 0 || store.saveItems(altItems12, altLabel))
                        && (altItems13.size() == 0 || store.saveItems(altItems13, altLabel))
                        && (altItems14.size() == 0 || store.saveItems(altItems14, altLabel))
                        && altItems15.size() > 0) {
                    // The last save's result, like every save result here, does not change what
                    // parseStream returns.
                    store.saveItems(altItems15, altLabel);
                }
            }

            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,43).toString());
            // Runs whatever happened to the item saves and writes one KeyValue per distinct
            // duration collected while parsing; the map is passed even when it is empty.
            store.insertAll(recentlySaved);
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,44).toString());

            // Read after this call's saves, then written back with insertEntries under the same
            // label; a null or empty result skips the write.
            ArrayList<KeyValue> defaultCategories = store.loadItemCategories(defaultLabel);

            if (defaultCategories != null) {
                if (defaultCategories.size() > 0) {
                    store.insertEntries(defaultCategories, defaultLabel);
                }
            }

            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,45).toString());

            // The same step for matchLabel, run after the default one.
            ArrayList<KeyValue> matchCategories = store.loadItemCategories(matchLabel);

            if (matchCategories != null) {
                if (matchCategories.size() > 0) {
                    store.insertEntries(matchCategories, matchLabel);
                }
            }

            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,46).toString());

            // The same step for altLabel, run last.
            ArrayList<KeyValue> altCategories = store.loadItemCategories(altLabel);

            if (altCategories != null) {
                if (altCategories.size() > 0) {
                    store.insertEntries(altCategories, altLabel);
                }
            }

            // Final log lines; nothing after them touches the store, and the helper stays
            // referenced by store.
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,47).toString());
            Log.e(Array.get(tokens,4).toString(), Array.get(tokens,48).toString());
        }

        // Returned on every path after a complete read. Dropped chunks and failed saves are not
        // reported to the caller.
        return true;
    }
}
