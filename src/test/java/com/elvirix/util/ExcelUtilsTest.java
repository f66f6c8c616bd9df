/*
 * Tests workbook opening, row writing and saving in ExcelUtils, using template files written to a
 * JUnit temporary folder. The static template helper saves a one-sheet workbook, so
 * getNewWorkBook's choice of format can be driven by the file extension alone. The excel package's
 * test reuses this helper. The write test maps keys to column indexes and writes two rows starting
 * at row 2. It then saves the workbook and reopens the saved file to check each cell's stored type
 * and value.
 */
package com.elvirix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExcelUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** 在临时目录中写一个模版 */
    public static String template(TemporaryFolder folder, Workbook wb, String sName) throws Exception {
        File file = new File(folder.getRoot(), sName);
        // Sheet 0 must exist, because the write test fetches it with getSheet(wb, 0).
        wb.createSheet("模版").createRow(0).createCell(0);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            wb.write(fos);
        }
        return file.getPath();
    }

    @Test
    public void opensTemplateByExtension() throws Exception {
        assertTrue(ExcelUtils.getNewWorkBook(template(folder, new XSSFWorkbook(), "t.xlsx")) instanceof XSSFWorkbook);
        assertTrue(ExcelUtils.getNewWorkBook(template(folder, new HSSFWorkbook(), "t.xls")) instanceof HSSFWorkbook);
    }

    @Test(expected = RuntimeException.class)
    public void unknownExtensionThrows() throws Exception {
        // The content is a valid xlsx workbook, so the failure comes from the .csv extension
        // alone.
        ExcelUtils.getNewWorkBook(template(folder, new XSSFWorkbook(), "t.csv"));
    }

    @Test
    public void writesRowsAndSaves() throws Exception {
        Workbook wb = ExcelUtils.getNewWorkBook(template(folder, new XSSFWorkbook(), "t.xlsx"));
        Sheet sheet = ExcelUtils.getSheet(wb, 0);
        Map<String, Object> mapData = new HashMap<String, Object>();
        mapData.put("String", "文本");
        mapData.put("int", 1);
        mapData.put("float", 1.1f);
        mapData.put("double", 1.11);
        mapData.put("date", DateUtil.parseToDate("2008-08-01"));
        mapData.put("long", 5L);
        mapData.put("empty", "");
        mapData.put("null", null);
        // This key has no column index, yet writeData still completes, so unmapped keys are
        // skipped here.
        mapData.put("unmapped", "x");
        List<Map<String, Object>> lstData = new ArrayList<Map<String, Object>>();
        lstData.add(mapData);
        lstData.add(Collections.<String, Object>singletonMap("String", "第二行"));
        Map<String, Integer> mapColumnIndexConfig = new HashMap<String, Integer>();
        String[] keys = {"String", "int", "float", "double", "date", "long", "empty", "null"};
        for (int i = 0; i < keys.length; i++) {
            mapColumnIndexConfig.put(keys[i], i);
        }
        // The return value is the next free row: starting at 2 with two rows gives 4, and a null
        // list writes nothing and returns the start row 2.
        assertEquals(4, ExcelUtils.writeData(sheet, 2, lstData, mapColumnIndexConfig));
        assertEquals(2, ExcelUtils.writeData(sheet, 2, null, mapColumnIndexConfig));

        File out = folder.newFile("out.xlsx");
        ExcelUtils.writeAndRelease(wb, new FileOutputStream(out));
        Row row = ExcelUtils.getNewWorkBook(out.getPath()).getSheetAt(0).getRow(2);
        assertEquals("文本", row.getCell(0).getStringCellValue());
        assertEquals(1.0, row.getCell(1).getNumericCellValue(), 0);
        // Exact equality with 1.1 shows the float is not stored by plain widening, which would
        // give 1.100000023841858.
        assertEquals(1.1, row.getCell(2).getNumericCellValue(), 0);
        assertEquals(1.11, row.getCell(3).getNumericCellValue(), 0);
        // Dates are stored as yyyy-MM-dd text, not as numeric date cells.
        assertEquals("2008-08-01", row.getCell(4).getStringCellValue());
        // Long values are written as strings, while int, float and double stay numeric.
        assertEquals(CellType.STRING, row.getCell(5).getCellType());
        assertEquals("5", row.getCell(5).getStringCellValue());
        // Empty strings and nulls create no cell. The last cell number is therefore 6, one past
        // column index 5 where the long is stored.
        assertNull(row.getCell(6));
        assertNull(row.getCell(7));
        assertEquals(6, row.getLastCellNum());
        assertEquals("第二行", row.getSheet().getRow(3).getCell(0).getStringCellValue());
    }

    @Test(expected = IOException.class)
    public void writeFailureIsThrown() throws Exception {
        FileOutputStream fos = new FileOutputStream(folder.newFile("out.xls"));
        // The stream is closed before use, so writing must fail and writeAndRelease must let the
        // IOException escape.
        fos.close();
        ExcelUtils.writeAndRelease(new HSSFWorkbook(), fos);
    }
}
