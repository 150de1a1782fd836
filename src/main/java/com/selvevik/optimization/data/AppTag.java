/*
 * Plain holder for a key/value pair of strings with getters and setters.
 */
package com.selvevik.optimization.data;

public class AppTag {
    String key;
    String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
