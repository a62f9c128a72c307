/*
 * Reads the system build.prop file from the device root directory into a Properties table on each
 * load call, then answers lookups by key; a missing or unreadable file surfaces as IOException.
 */
package com.bradaria.app.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProp {

    private final Properties props;

    private BuildProp() throws IOException {
        props = new Properties();
        FileInputStream fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        try {
            props.load(fileInputStream);
        } finally {
            fileInputStream.close();
        }
    }

    public String getProperty(String name) {
        // Returns null for keys the file does not contain.
        return props.getProperty(name);
    }

    public static BuildProp load() throws IOException {
        return new BuildProp();
    }
}
