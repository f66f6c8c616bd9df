/*
 * Checks that PropertiesUtil loads a classpath resource and that PathUtil reports the test-classes
 * directory with a trailing slash.
 */
package com.elvirix.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Properties;

import org.junit.Test;

public class PropertiesUtilTest {

    @Test
    public void loadsPropertiesFromClasspath() {
        Properties p = PropertiesUtil.loadProperties("test.properties");
        assertEquals(2, p.size());
        assertEquals("elvirix", p.getProperty("name"));
        assertEquals("/fx/invest", p.getProperty("root"));
    }

    @Test
    public void classpathRootKeepsUnixLeadingSlash() {
        // The expected root is built from the working directory, so this holds only when the test
        // runs from the project root with a target/test-classes layout.
        String sRoot = new File("target/test-classes").getAbsolutePath() + "/";
        assertEquals(sRoot, PathUtil.getPathByClassLoader());
    }
}
