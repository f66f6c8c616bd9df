/*
 * Tests com.elvirix.util.excel.ExcelUtils, reusing the template helper from the util package test.
 * Unlike that package's writer, this writeData throws when a row key is missing from the column
 * configuration. The rows helper builds a one-row list from a single key and value.
 */
package com.elvirix.util.excel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static List<Map<String, Object>> rows(String key, Object value) {
        List<Map<String, Object>> lstData = new ArrayList<Map<String, Object>>();
        lstData.add(Collections.singletonMap(key, value));
        return lstData;
    }

    @Test
    public void writesRowsAndThrowsForUnmappedKey() throws Exception {
        Workbook wb = ExcelUtils.getNewWorkBook(
                com.elvirix.util.ExcelUtilsTest.template(folder, new XSSFWorkbook(), "t.xlsx"));
        Sheet sheet = ExcelUtils.getSheet(wb, 0);
        Map<String, Integer> mapColumnIndexConfig = Collections.singletonMap("float", 0);
        ExcelUtils.writeData(sheet, 30, rows("float", 1.1f), mapColumnIndexConfig);
        // Here too, a float of 1.1f reads back as exactly 1.1.
        assertEquals(1.1, sheet.getRow(30).getCell(0).getNumericCellValue(), 0);
        try {
            ExcelUtils.writeData(sheet, 31, rows("未配置", "x"), mapColumnIndexConfig);
            fail();
        } catch (RuntimeException e) {
            // The exception message must name the unmapped key, so the offending column can be
            // found.
            assertTrue(e.getMessage().contains("未配置"));
        }
    }

    @Test(expected = IOException.class)
    public void writeFailureIsThrown() throws Exception {
        FileOutputStream fos = new FileOutputStream(folder.newFile("out.xls"));
        // The closed stream forces the write to fail, checking that the IOException propagates to
        // the caller.
        fos.close();
        ExcelUtils.writeAndRelease(new HSSFWorkbook(), fos);
    }
}
