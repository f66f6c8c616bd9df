/*
 * Shared string constants: result codes, keys for returned maps, single-character separators and
 * path prefixes. uploadFile relies on S_SERVICE_PATH being the leading part of its upload root,
 * because it removes that many characters from the stored path.
 */
package com.elvirix.util;

public class InvestStatics {

	/** Java服务上下文地址路径*/
	public static final String S_SERVICE_PATH = "/fx/invest";
	
	// 文件上传的根目录
	public static final String S_UPLOAD_ROOT = "/voucher/";
	// 上传根路径定位
	public static final String S_UPLOAD_PATH = "uploadPath";
	// 景区图片路径
	public static final String S_SCENIC_IMAGE_PATH = "scenicImagePath";
	// 景区图片Size
	public static final String S_SCENIC_IMAGE_SIZE = "scenicImageSize";

	// Java服务系统错误信息
	public static final String S_ERROR_INFO = "ErrorInfo";
	
	// 处理结果
	public static final String S_SUCCESS = "success";
	public static final String S_FAILURE = "failure";
	public static final String S_ERROR = "error";

	// 域名的后缀
	public static final String S_SUFFIX_DOMAIN = "suffixDomain";

	// 字符：空
	public static final String S_EMPTY = "";
	// 字符：点
	public static final String S_POINT = ".";
	// 字符：逗号
	public static final String S_COMMER = ",";
	// 字符：斜杠
	public static final String S_SLASH = "/";
	// 字符：下划线
	public static final String S_UNDERLINE = "_";
	// 字符：疑问号
	public static final String S_QUESTION_MARK = "?";
	// 字符：Url中&
	public static final String S_URL_AND = "&";

}
