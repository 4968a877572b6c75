/*
 * Reads every line from the reader and keeps the non-blank ones in a new MapDocument. That
 * document is published through getDocument only when at least one line survives.
 */
package maps.data.model.io;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;

import maps.data.model.MapDocument;

/**
 * Reads a map file into a MapDocument, one non-blank line per entry.
 */
public class MapParser {
    private MapDocument document;

    public static class ParseException extends Exception {
        public ParseException(String message) {
            super(message);
        }
    }

    public void parse(BufferedReader in, String encoding, String fileName, Context context) throws IOException, ParseException {
        MapDocument parsed = new MapDocument();
        String line;
        while ((line = in.readLine()) != null) {
            // Because of trim, lines holding only spaces or tabs count as blank, while kept lines
            // are stored untrimmed.
            if (!line.trim().isEmpty()) {
                parsed.lines.add(line);
            }
        }
        // An empty result throws before document is assigned, so getDocument keeps returning the
        // previous document, or null if none was parsed yet.
        if (parsed.lines.isEmpty()) {
            throw new ParseException(fileName);
        }
        document = parsed;
    }

    public MapDocument getDocument() {
        return document;
    }
}
