/*
 * Fills spreadsheet sheets from lists of maps, using Apache POI. A workbook is first loaded from a
 * template file, chosen as the .xlsx or .xls format by its suffix. A sheet from it is then filled
 * by writeData, where each map becomes one row and a column config maps each key to a column.
 * writeAndRelease then saves the workbook to a stream and closes it. main runs the whole sequence
 * on sample data.
 */
package com.elvirix.util.excel;

import com.elvirix.util.BaseUtil;
import com.elvirix.util.DateUtil;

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

public class ExcelUtils {
	public final static String FILENAME_EXCEL_2K3 = ".xls";

	public final static String FILENAME_EXCEL_2K7 = ".xlsx";

	/**
	 * The suffix match is case-sensitive, so "a.XLSX" matches neither branch and ends in the
	 * RuntimeException.
	 */
	public static Workbook getNewWorkBook(String templateFilePath) throws FileNotFoundException, IOException {
		if (templateFilePath.endsWith(FILENAME_EXCEL_2K7)) {
			return new XSSFWorkbook(new FileInputStream(templateFilePath));
		} else if (templateFilePath.endsWith(FILENAME_EXCEL_2K3)) {
			return  new HSSFWorkbook(new FileInputStream(templateFilePath));
		} else {
			throw new RuntimeException("不能识别的Excel文件扩展名！");
		}
	}
	
	/**
	 * POI sheet indexes start at zero.
	 */
	public static Sheet getSheet(Workbook workbook, int index){
		return workbook.getSheetAt(index);
	}
	
	
	/**
	 * 从指定行开始向Sheet中写入数据
	 * @param sheet
	 * @param startRowIndex
	 * @param lstData
	 * @param mapColumnIndexConfig
	 */
	public static void writeData(Sheet sheet,int startRowIndex, List<Map<String, Object>> lstData, Map<String, Integer> mapColumnIndexConfig){
		if (BaseUtil.isEmpty(lstData)){
			return;
		}
		Row row ;
		Object value;
		Cell cell;
		Integer columnIndex;
		for(Map<String, Object> mapData : lstData){
			// Rows are consecutive from startRowIndex, so two maps with startRowIndex 30 fill rows
			// 30 and 31.
			row = sheet.createRow(startRowIndex);
			startRowIndex++;
			for(Iterator<String> keys = mapData.keySet().iterator();keys.hasNext();){
				String key = keys.next();
				value = mapData.get(key);
				// Values that BaseUtil.isEmpty rejects are skipped before the column lookup, so
				// their keys need no column config entry.
				if (!BaseUtil.isEmpty(value)){
					columnIndex = mapColumnIndexConfig.get(key);
					if(BaseUtil.isEmpty(columnIndex)){
						// Rows already written before this key stay in the sheet when the
						// exception leaves the method.
						throw new RuntimeException("无法获取列信息'"+key+"'要写入的位置，请检查列配置信息!");
					}
					cell = row.createCell(columnIndex);
					// Integers become numeric cells. Floats and doubles go through their string
					// form, so 1.1f is stored as 1.1 rather than the widened 1.100000023841858.
					if (value instanceof Integer){
						cell.setCellValue(Integer.parseInt(value.toString()));
					} else if (value instanceof Float) {
						cell.setCellValue(Double.parseDouble(value.toString()));
					} else if (value instanceof Double) {
						cell.setCellValue(Double.parseDouble(value.toString()));
					} else if(value instanceof Date){
						// Dates are stored as the text returned by DateUtil.formatDate, not as
						// date-typed cells.
						cell.setCellValue(DateUtil.formatDate((Date)value));
					} else {
						//字符串
						cell.setCellValue(value.toString());
					}
				}
			}
		}
	}

	/**
	 * An IOException reaches the caller, and fos is closed whether or not write and flush
	 * succeed.
	 */
	public static void writeAndRelease(Workbook wb, FileOutputStream fos) throws IOException {
		try {
			wb.write(fos);
			fos.flush();
		} finally {
			fos.close();
		}
	}
	/**
	 * Builds two sample rows whose five keys map to columns 0 to 4. It loads the template, puts
	 * text in the first cell of the last sheet, writes the rows from row 30 and saves the result.
	 */
	public static void main(String[] args) {
		//模拟数据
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

		//模拟列关系
		Map<String, Integer> mapColumnIndexConfig = new HashMap<String, Integer>();
		mapColumnIndexConfig.put("String", 0);
		mapColumnIndexConfig.put("int", 1);
		mapColumnIndexConfig.put("float", 2);
		mapColumnIndexConfig.put("double", 3);
		mapColumnIndexConfig.put("date", 4);

		try {
			Workbook wb = getNewWorkBook("F://bill_scenic_sale_templates.xlsx");
			//操作最后一页
			int sheetNumber = wb.getNumberOfSheets()-1;
			Sheet sheet = wb.getSheetAt(sheetNumber);
			sheet.getRow(0).getCell(0).setCellValue("马上放假了！");
			writeData(sheet, 30, lstData, mapColumnIndexConfig);

			// Using the current milliseconds as the name gives each run its own output file.
			FileOutputStream fos = new FileOutputStream("F://"+System.currentTimeMillis()+FILENAME_EXCEL_2K7);
			writeAndRelease(wb, fos);
			System.out.println("导出成功，文件位置："+fos.getFD().toString());
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
