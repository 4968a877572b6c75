/*
 * Mutable holder that MapParser fills and MapRepository writes; only lines is final, so its list
 * is always present and is never replaced.
 */
package maps.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An imported map document: its name, where it came from and its lines.
 */
public class MapDocument {
    public String name;
    public String origin;
    public String metadata;
    public String extras;
    public final List<String> lines = new ArrayList<>();
}
