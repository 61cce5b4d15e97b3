package com.zenvotia.common.http.interceptor.cache.manager;

import com.zenvotia.common.base.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 接口返回内容的磁盘缓存，每个KEY一个文件（应用缓存目录下）
 */
public class CacheManager {

    private static final String CACHE_DIR = "http_cache";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static volatile CacheManager instance;

    private final File cacheDir;

    private CacheManager() {
        // Under the application cache directory, which the system may clear at any time.
        cacheDir = new File(BaseApplication.getInstance().getCacheDir(), CACHE_DIR);
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * @return 缓存内容，没有时返回null
     */
    public synchronized String getCache(String key) {
        File file = getFile(key);
        if (!file.isFile()) {
            return null;
        }
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            // read may return fewer bytes than asked, so it loops until the array is full or the
            // stream ends.
            while (read < data.length) {
                int count = in.read(data, read, data.length - read);
                if (count < 0) {
                    break;
                }
                read += count;
            }
            // Only the bytes actually read are decoded, in case the file shrank meanwhile.
            return new String(data, 0, read, UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public synchronized void setCache(String key, String value) {
        // Without the directory nothing is written and the call returns quietly.
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            return;
        }
        // Both methods hold the instance lock, so within this process a read never overlaps a
        // write.
        try (OutputStream out = new FileOutputStream(getFile(key))) {
            // value must not be null.
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The file name is the MD5 of the key, since keys are whole URLs.
     */
    private File getFile(String key) {
        try {
            // A null key is hashed as the text "null".
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(UTF_8));
            // %032x keeps leading zeros, so every name is 32 hex digits; a digest starting with
            // byte 0x00 would otherwise give 30 or fewer.
            return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
