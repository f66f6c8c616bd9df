package com.elvirix.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {
    public static final Properties loadProperties(String filename) {  
        // A file missing from the classpath leaves ins null: the error is printed and the empty
        // Properties returned.
        InputStream ins = PropertiesUtil.class.getClassLoader().getResourceAsStream(filename);  
        Properties p = new Properties();  
        if (ins == null) {
            System.err.print("读取资源文件失败！！！");
            return p;
        }
          
        try {  
            // load properties from class path  
            p.load(ins);     
        } catch (IOException e) {  
            System.err.print("读取资源文件失败！！！");  
            e.printStackTrace();  
        } finally {  
            try {  
                ins.close();  
            } catch (IOException e) {  
                e.printStackTrace();  
            }  
        }  
          
        // A failed read still returns the partly filled or empty Properties.
        return p;  
    }  
}
