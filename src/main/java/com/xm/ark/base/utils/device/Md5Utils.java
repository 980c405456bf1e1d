/*
 * Produces hex-string digests of strings and files with MessageDigest, using the algorithm named
 * by a resolved string. MD5Encode hashes a string's bytes and turns each digest byte into two
 * entries of the hexDigits table via byteToHexString. getMd5ByFile memory-maps a file and formats
 * the digest through BigInteger. Both return null when anything fails.
 */
package com.xm.ark.base.utils.device;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class Md5Utils {

    /**
     * Sixteen entries indexed by a nibble value 0–15. byteToHexString relies on exactly this
     * length.
     */
    private static final String[] hexDigits = {StringDecoder.StringResolver("Bg=="), StringDecoder.StringResolver("Bw=="),
            StringDecoder.StringResolver("BA=="), StringDecoder.StringResolver("BQ=="), StringDecoder.StringResolver("Ag=="),
            StringDecoder.StringResolver("Aw=="), StringDecoder.StringResolver("AA=="), StringDecoder.StringResolver("AQ=="),
            StringDecoder.StringResolver("Dg=="), StringDecoder.StringResolver("Dw=="), StringDecoder.StringResolver("Vw=="),
            StringDecoder.StringResolver("VA=="), StringDecoder.StringResolver("VQ=="), StringDecoder.StringResolver("Ug=="),
            StringDecoder.StringResolver("Uw=="), StringDecoder.StringResolver("UA==")};

    /**
     * 对字符串MD5加密
     * @param pOrigin 待加密的字符串
     * @return MD5加密之后得到的字符串
     */
    public static String MD5Encode(String pOrigin) {
        String resultString = null;

        try {
            // A null pOrigin throws here; the exception is caught, so null is returned.
            resultString = new String(pOrigin);
            MessageDigest md;
            md = MessageDigest.getInstance(StringDecoder.StringResolver("e3IA"));
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // on platforms with different defaults.
            resultString = byteArrayToHexString(md.digest(resultString.getBytes()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return resultString;
    }

    /**
     * 将 byte 数组转化为 16 进制表示
     * @param pByte 待转换的数组
     * @return 转化后的 16 进制字符串
     */
    public static String byteArrayToHexString(byte[] pByte) {
        // Each byte becomes two table entries, in input order. An empty array gives "", and a null
        // array throws.
        StringBuffer resultSb = new StringBuffer();

        for (int i = 0; i < pByte.length; i++) {
            resultSb.append(byteToHexString(pByte[i]));
        }

        String result = resultSb.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    private static String byteToHexString(byte pByteValue) {
        int inputInt = pByteValue;

        // Maps a signed byte to 0–255. For example, byte -1 is int -1, and adding 256 gives 255.
        if (inputInt < 0) {
            inputInt = inputInt + 256;
        }
        // Splits the byte into its high and low nibble. For example, 255 gives d1=15 and d2=15,
        // and 58 gives d1=3 and d2=10.
        int d1 = inputInt / 16;
        int d2 = inputInt % 16;
        String result = hexDigits[d1] + hexDigits[d2];
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * 计算文件的MD5
     * @param pFile {@link  File} 待计算文件
     * @return 文件的 MD5 值
     */
    public static String getMd5ByFile(File pFile) {
        String md5Result = null;

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(pFile);

            FileChannel inputChannel = fis.getChannel();
            // Maps the whole file read-only. Files larger than Integer.MAX_VALUE bytes fail to
            // map, and the caught exception leaves null.
            MappedByteBuffer byteBuffer =
                    inputChannel.map(FileChannel.MapMode.READ_ONLY, 0, pFile.length());

            MessageDigest msgDigest = MessageDigest.getInstance(StringDecoder.StringResolver("e3IA"));
            msgDigest.update(byteBuffer);

            // Signum 1 keeps the digest positive. %032x pads back the leading zeros that
            // BigInteger drops, so a digest whose first byte is 0x00 still prints 32 lowercase hex
            // digits instead of 30.
            BigInteger bigInt = new BigInteger(1, msgDigest.digest());

            md5Result = String.format("%032x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the stream also closes its channel. It runs in finally so the file is
            // released on both success and failure.
            if (fis != null) {
                try {
                    fis.close();
                    fis = null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return md5Result;
    }
}
