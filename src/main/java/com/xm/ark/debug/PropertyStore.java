/*
 * Keeps debug key-value pairs in a java.util.Properties file on external storage, reached through
 * a lazily created singleton. put and get only act in debug mode and when a permission named by a
 * decoded string is granted. Otherwise put does nothing and get returns the caller's default.
 * Every key gets the current product id appended, so several products can share the file without
 * clashing. put makes sure the directory and file exist, then delegates to writeProperty, which
 * loads all current entries, sets one and stores them all back.
 */
package com.xm.ark.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.core.AdSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * 存储调试属性的配置文件
 */
public class PropertyStore {
    
    /**
     * Fixed when the singleton is built: the external storage root plus a decoded suffix.
     */
    private String externalDir; // 外部存储目录
    private String filePath;    // 存储文件完整路径
    private static volatile PropertyStore instance;

    /**
     * Private, so instances come only from getInstance.
     */
    private PropertyStore() {
        externalDir = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode("");
        filePath = externalDir + File.separator + StringDecoder.decode("");
    }

    /**
     * 存储属性集合
     * @param path 文件路径
     * @param key 键名
     * @param value 键值
     */
    private void writeProperty(String path, String key, String value) {
        // 仅调试状态且已获授权时执行
        if (AdSdk.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            Properties properties = new Properties();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // 在写入前获取当前文件属性以便合并
                inputStream = new FileInputStream(path);
                // Loading must happen before the FileOutputStream on the next line is opened,
                // because opening it truncates the file. Swapping the two steps would drop every
                // other stored key.
                properties.load(inputStream);
                outputStream = new FileOutputStream(path);
                properties.setProperty(key, value);
                // Properties.store writes this text as a comment header above the entries, with
                // the key wrapped in decoded strings.
                properties.store(outputStream, StringDecoder.decode("") + key + StringDecoder.decode(""));
            } catch (IOException e) {
                // I/O failures are swallowed, so the caller gets no sign that a write failed.
                ;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (Exception e) {
                    ;
                }
            }
        }
    }

    /**
     * 获取存储管理实例
     * @return 存储实例
     */
    public static PropertyStore getInstance() {
        // Double-checked locking: instance is volatile, so other threads see a fully constructed
        // object once it is published.
        if (instance == null) {
            synchronized (PropertyStore.class) {
                if (instance == null) {
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }

    /**
     * 保存键值对
     * @param key 键名
     * @param value 键值
     */
    public synchronized void put(String key, String value) {
        // 仅调试状态且已获授权时执行
        if (AdSdk.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            File dir = new File(externalDir);
            // 若文件夹不存在则创建
            if (!dir.exists()) {
                // mkdir creates only the last directory level, so the parent must already exist.
                dir.mkdir();
            }
            File file = new File(filePath);
            // 若文件不存在则创建
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    ;
                }
            }
            // The key is stored with the product id appended. For example, put("a", "1") under
            // product id P stores the key "aP".
            writeProperty(filePath, key+ AdSdk.getProductId(), value);
        }
    }

    /**
     * 根据键名读取属性配置值
     * @param key 键名
     * @param defaultValue 默认键值
     * @return 读取的键值或默认值
     */
    public synchronized String get(String key, String defaultValue) {
        // 仅调试状态且已获授权时执行
        if (AdSdk.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(""))) {
            Properties properties = new Properties();
            try (FileInputStream in = new FileInputStream(filePath)) {
                properties.load(in);
                // The lookup appends the same suffix as put. A missing key returns defaultValue
                // here, and a missing file or any other exception falls through to the default
                // below.
                return properties.getProperty(key+ AdSdk.getProductId(), defaultValue);
            } catch (Exception e) {
                ; // 读取失败时返回默认值
            }
        }
        return defaultValue; // 默认返回
    }
}
