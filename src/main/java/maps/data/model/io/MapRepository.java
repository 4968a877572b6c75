/*
 * Keeps one process-wide list of MapDocuments in memory. save writes a single document's lines to
 * maps/<name> under the files directory. persist writes the name of every held document, one per
 * line, to maps/index. Neither method calls the other, so the index and the document files match
 * only when callers do add, save and persist together.
 */
package maps.data.model.io;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import maps.data.model.MapDocument;

/**
 * The imported map documents: each saved as a file of its lines under the app's files folder,
 * with an index file of their names.
 */
public class MapRepository {
    private static MapRepository instance;
    private final List<MapDocument> documents = new ArrayList<>();

    public static MapRepository getInstance(Context context) {
        if (instance == null) {
            instance = new MapRepository();
        }
        return instance;
    }

    public void add(MapDocument document) {
        documents.add(document);
    }

    /**
     * mkdirs returns false when the folder already exists, so its result is ignored and the folder
     * is returned either way.
     */
    private static File folder(Context context) {
        File folder = new File(context.getFilesDir(), "maps");
        folder.mkdirs();
        return folder;
    }

    public void save(Context context, MapDocument document) throws IOException {
        // FileWriter replaces any earlier file with the same name, and each line is written with
        // its own trailing newline, so two lines give "a\nb\n".
        Writer out = new FileWriter(new File(folder(context), document.name));
        try {
            for (String line : document.lines) {
                out.write(line + "\n");
            }
        } finally {
            // Closing in finally flushes and releases the file even when a write throws.
            out.close();
        }
    }

    public void persist(Context context) throws IOException {
        Writer out = new FileWriter(new File(folder(context), "index"));
        try {
            for (MapDocument document : documents) {
                // Names are written in the order they were added, and add never checks for
                // repeats, so duplicates appear as often as they were added.
                out.write(document.name + "\n");
            }
        } finally {
            out.close();
        }
    }
}
