/*
 * A key is only a name; its asset paths are built from that name, and nothing here checks that the
 * assets exist.
 */
package com.belbeza.lucid.mobile.app.model.keys;

/**
 * An identification key, kept in the assets under keys/&lt;name&gt;/.
 */
public class Key {

    private final String mName;

    public Key(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * The asset path of the key's start page.
     */
    public String getStartPagePath() {
        return "keys/" + mName + "/index.html";
    }

    @Override
    public String toString() {
        return "Key[" + mName + "]";
    }
}
