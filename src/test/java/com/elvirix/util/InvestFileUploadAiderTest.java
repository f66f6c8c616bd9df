/*
 * Tests that InvestFileUploadAider stores an uploaded stream under its upload root and returns
 * both an absolute url and a root-relative upload path. Each test instance uses a folder name made
 * unique by System.nanoTime, and that folder is deleted after every test.
 */
package com.elvirix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;

public class InvestFileUploadAiderTest {

    private final String sFolder = "test-" + System.nanoTime();

    @After
    public void removeFolder() throws IOException {
        FileUtils.deleteDirectory(new File(InvestFileUploadAider.getUploadRoot() + sFolder));
    }

    @Test
    public void storesFileAndReturnsPaths() throws Exception {
        for (String sRelativePath : new String[] {sFolder + "/a", sFolder + "/b/"}) {
            // Trailing slashes are stripped from the expected path, since a relative path ending
            // in a slash must not produce a doubled separator.
            String sName = sRelativePath.replaceAll("/+$", "");
            Map<String, Object> mapReturn = InvestFileUploadAider.uploadFile(
                    new ByteArrayInputStream("凭证".getBytes("UTF-8")), sRelativePath, "x.txt");
            assertEquals("/fx/invest/voucher/" + sName + "/x.txt", mapReturn.get("url"));
            assertEquals("/voucher/" + sName + "/x.txt", mapReturn.get(InvestStatics.S_UPLOAD_PATH));
            // The url is opened as a local file path to confirm the UTF-8 bytes were written
            // unchanged.
            assertEquals("凭证", new String(Files.readAllBytes(new File((String) mapReturn.get("url")).toPath()), "UTF-8"));
        }
    }

    @Test
    public void refusesPathOutsideRoot() throws Exception {
        try {
            InvestFileUploadAider.uploadFile(new ByteArrayInputStream(new byte[1]), "../" + sFolder, "x.txt");
            fail();
        } catch (IOException e) {
            // A path starting with ../ must raise IOException before anything is created outside
            // the root.
            assertFalse(new File("/fx/invest/" + sFolder).exists());
        }
        assertNull(InvestFileUploadAider.getFile(null));
    }
}
