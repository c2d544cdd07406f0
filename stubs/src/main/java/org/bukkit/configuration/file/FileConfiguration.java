// Stand-in for Bukkit's FileConfiguration: reads values by dotted path; a missing one gives 0, false, null or [].
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Bukkit's FileConfiguration is abstract and can fall back to a default section; this one reads
 * only root and has no defaults.
 */
public class FileConfiguration {
    protected Object root = Collections.emptyMap();

    private Object get(String path) {
        Object node = root;
        for (String key : path.split("\\.")) {
            if (!(node instanceof Map)) {
                return null;
            }
            Object child = null;
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                if (String.valueOf(entry.getKey()).equals(key)) {
                    child = entry.getValue();
                }
            }
            node = child;
        }
        return node;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : String.valueOf(value);
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<String>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }
}
