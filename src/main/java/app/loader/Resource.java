/*
 * Holds a name and value pair. Lists of these are handed to LoadTask for a request. file stays
 * null unless assigned directly, since it has no setter.
 */
package app.loader;

import java.io.File;

public class Resource {
    public File file = null;
    public String name;
    public String value;

    public Resource() {
    }

    public Resource(String name, String value)
    {
        setName(name);
        setValue(value);
    }

    public File getFile() {
        return file;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
