/*
 * Copies rows of key-value data into a spreadsheet loaded from a template file. The usual order is
 * getNewWorkBook to open the template by extension, then getSheet to pick a sheet. Next, writeData
 * places each map in its own row, with a column-index map deciding where each key lands. Finally,
 * writeAndRelease saves to a stream and closes it. The row index returned by writeData lets
 * batches be appended one after another, as main shows with a two-row sample.
 */
package com.elvirix.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Excel操作工具类
 *
 */
public class ExcelUtils {
    public final static String FILENAME_EXCEL_2K3 = ".xls";
    public final static String FILENAME_EXCEL_2K7 = ".xlsx";
    
    /**
     * 获取新的Excel操作类
     * @param templateFilePath 模版路径和模版名称
     * @return
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static Workbook getNewWorkBook(String templateFilePath) throws FileNotFoundException, IOException {
        // The extension check is case-sensitive, so a name ending in .XLSX falls through to the
        // exception. A .xlsx file opens as an XSSF workbook and a .xls file as an HSSF one.
        if(templateFilePath.endsWith(FILENAME_EXCEL_2K7)) {
            return new XSSFWorkbook(new FileInputStream(templateFilePath));
        } else if(templateFilePath.endsWith(FILENAME_EXCEL_2K3)) {
            return new HSSFWorkbook(new FileInputStream(templateFilePath));
        } else {
            throw new RuntimeException("不能识别的Excel文件扩展名！");
        }
    }
    
    /**
     * 获得目标工作表 
     * @param workbook
     * @param index
     * @return
     */
    public static Sheet getSheet(Workbook workbook, int index) {
        return workbook.getSheetAt(index);
    }
    
    /**
     * 写入数据内容
     * @param sheet  数据所在的工作表sheet
     * @param startRowIndex  开始数据的行号
     * @param lstData  数据内容
     * @param mapColumnIndexConfig  将数据与列标对应起来
     * @return
     */
    public static int writeData(Sheet sheet, int startRowIndex, List<Map<String, Object>> lstData, Map<String, Integer> mapColumnIndexConfig) {
        // An empty list writes nothing and returns the start index unchanged.
        if(BaseUtil.isEmpty(lstData)) {
            return startRowIndex;
        }
        for (Map<String, Object> mapData : lstData) {
            // startRowIndex advances once per map, so starting at 2 with two maps fills rows 2 and
            // 3 and returns 4, the next free row.
            Row row = sheet.createRow(startRowIndex++);
            Iterator<String> keys = mapData.keySet().iterator();
            while(keys.hasNext()) {
                String key = keys.next();
                Object value = mapData.get(key);
                // Values that BaseUtil.isEmpty rejects and keys with no configured column are
                // skipped, so those cells are never created.
                if(!BaseUtil.isEmpty(value)) {
                    Integer columnIndex = mapColumnIndexConfig.get(key);
                    if(BaseUtil.isEmpty(columnIndex)) continue;
                    Cell cell = row.createCell(columnIndex);
                    // 支持数字和日期格式，其他都为字符串
                    if(value instanceof Integer){
                        cell.setCellValue(Integer.parseInt(value.toString()));
                    }else if(value instanceof Float){
                        // Going through toString keeps the printed float value: 1.1f becomes the
                        // double 1.1 rather than the widened 1.100000023841858.
                        cell.setCellValue(Double.parseDouble(value.toString()));
                    }else if(value instanceof Double){
                        cell.setCellValue(Double.parseDouble(value.toString()));
                    }else if(value instanceof Date){
                        // Dates are stored as yyyy-MM-dd text, not as numeric date cells. Any
                        // other type, including Long, is stored as its toString.
                        cell.setCellValue(DateUtil.formatDate((Date)value));
                    }else{
                        cell.setCellValue(value.toString());
                    }
                }
            }
        }
        return startRowIndex;
    }
    
    /**
     * 导出写入Excel并释放
     * @param wb
     * @param fos
     * @throws IOException 写入失败时抛出，输出流仍被关闭
     */
    public static void writeAndRelease(Workbook wb, FileOutputStream fos) throws IOException {
        try {
            wb.write(fos);
            fos.flush();
        } finally {
            // The stream is closed in finally even when writing fails, so the caller must not
            // reuse it afterwards.
            fos.close();
        }
    }
    
    /**
     * 方法测试类
     * @param args
     */
    public static void main(String args[]) {
        // 准备数据
        List<Map<String, Object>> lstData = new ArrayList<Map<String, Object>>();
        Map<String, Object> mapData1 = new HashMap<String, Object>();
        mapData1.put("String", "我是字符串111");
        mapData1.put("int", 1);
        mapData1.put("float", 1.1f);
        mapData1.put("double", 1.11);
        mapData1.put("date", DateUtil.getToday());
        lstData.add(mapData1);
        Map<String, Object> mapData2 = new HashMap<String, Object>();
        mapData2.put("String", "我是字符串222");
        mapData2.put("int", 2);
        mapData2.put("float", 2.2f);
        mapData2.put("double", 2.22);
        mapData2.put("date", DateUtil.getToday());
        lstData.add(mapData2);
        // 配置
        Map<String, Integer> mapColumnIndexConfig = new HashMap<String, Integer>();
        mapColumnIndexConfig.put("String", 0);
        mapColumnIndexConfig.put("int", 1);
        mapColumnIndexConfig.put("float", 2);
        mapColumnIndexConfig.put("double", 3);
        mapColumnIndexConfig.put("date", 4);
        
        // 写入Excel操作
        try {
            Workbook wb = getNewWorkBook("D://bill_scenic_sale_templates.xlsx");
            // Picks the last sheet, since sheet indexes run from 0 to count minus 1.
            int sheetNumber = wb.getNumberOfSheets() - 1;
            Sheet sheet = wb.getSheetAt(sheetNumber);
            // The template's first row and first cell must already exist, otherwise getRow or
            // getCell returns null.
            sheet.getRow(0).getCell(0).setCellValue("马上放假了！");
            // Data starts at row index 2, leaving template rows 0 and 1 as they are apart from the
            // title cell.
            writeData(sheet, 2, lstData, mapColumnIndexConfig);
            // The current milliseconds give each run a distinct output file name.
            FileOutputStream fos = new FileOutputStream("D://" + System.currentTimeMillis() + FILENAME_EXCEL_2K7);
            writeAndRelease(wb, fos);
            System.out.println("导出成功，文件位置：" + fos.getFD().toString());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
