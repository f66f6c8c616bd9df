/*
 * Stores an uploaded stream under a fixed root directory and reports where it went. uploadFile
 * joins the root and a relative path, then checks that both the directory and the target file
 * resolve inside the root. It creates missing folders and only then copies the stream.
 */
package com.elvirix.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class InvestFileUploadAider {

	// 获取文件上传根目录
	public static String getUploadRoot() {
		return "/fx/invest/voucher/";
	}

	// 取得文件
	public static File getFile(String psFilename) {
		if (psFilename == null) {
			return null;
		}
		return new File(psFilename);
	}
	
	/**
	 * 上传附件
	 * @param inputStream
	 * @param sRelativePath
	 * @param sFilename
	 * @return
	 * @throws IOException
	 */
	public static Map<String, Object> uploadFile(InputStream inputStream, String sRelativePath, String sFilename) throws IOException {
		String sUploadRoot = getUploadRoot();

		// A slash is appended only when missing, so relative paths a and a/ give the same
		// directory.
		String sAbsolutePath = sRelativePath.endsWith(InvestStatics.S_SLASH) ? (sUploadRoot + sRelativePath) : 
			(sUploadRoot + sRelativePath + InvestStatics.S_SLASH);

		File file = new File(sAbsolutePath);
		checkInsideRoot(sUploadRoot, file);
		if (!file.exists()) {
			file.mkdirs();
		}

		// 上传文件
		File fileUpload = getFile(sAbsolutePath + sFilename);
		checkInsideRoot(sUploadRoot, fileUpload);
		org.apache.commons.io.FileUtils.copyInputStreamToFile(inputStream, fileUpload);
		
		Map<String, Object> mapReturn = new HashMap<String, Object>();
		// 返回定位
		mapReturn.put(InvestStatics.S_UPLOAD_PATH, sAbsolutePath.substring(InvestStatics.S_SERVICE_PATH.length()) + sFilename); // 返回路径
		// 返回url
		mapReturn.put("url", sAbsolutePath + sFilename); // 返回路径

		return mapReturn;
	}

	// 确认文件位于上传根目录之内
	private static void checkInsideRoot(String sUploadRoot, File file) throws IOException {
		String sRoot = new File(sUploadRoot).getCanonicalPath();
		// The separator suffix stops a sibling such as /fx/invest/voucher2 from passing the prefix
		// test.
		String sRootPrefix = sRoot.endsWith(File.separator) ? sRoot : sRoot + File.separator;
		String sPath = file.getCanonicalPath();
		if (!sPath.equals(sRoot) && !sPath.startsWith(sRootPrefix)) {
			throw new IOException("上传路径不在上传根目录内: " + file.getPath());
		}
	}
	
}
