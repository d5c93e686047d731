/*
 * Encrypts one string per call and builds the key and cipher afresh each time, sharing nothing
 * between calls. With ECB and a fixed key, equal inputs always give equal output, so page "1" is
 * always sent as the same text.
 */
package com.garnotia.kankan.utils;

import android.util.Base64;

import com.garnotia.kankan.commen.ConstantValue;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 请求参数加密：DES/ECB/PKCS5Padding，密钥取 ConstantValue.DES_KEY 前 8 字节，结果 Base64（不换行）。
 */
public class DES {

    public static String DesEncrypt(String data) {
        try {
            DESKeySpec keySpec = new DESKeySpec(ConstantValue.DES_KEY.getBytes("UTF-8"));
            SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // The input is encoded as UTF-8 bytes, just like the key.
            byte[] bytes = cipher.doFinal(data.getBytes("UTF-8"));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
