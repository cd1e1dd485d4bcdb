/*
 * Encrypts a UTF-8 string with an embedded RSA public key using PKCS#1 v1.5 padding and returns
 * the ciphertext as Base64 without line breaks. The key is parsed again on every call.
 */
package com.calbero.ebike.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {

    /**
     * Base64 text of an X.509 SubjectPublicKeyInfo structure, decoded with NO_WRAP.
     */
    static String publicKey = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBANL378k3RiZHWx5AfJqdH9xRNBmD9wGD2iRe41HdTNF8RUhNnHit5NpMNtGL0NPTSSpPjjI1kJfVorRvaQerUgkCAwEAAQ==";

    public static String encryptByPublicKey(String originStr) throws Exception {
        // 解码公钥
        byte[] publicKeyBytes = Base64.decode(publicKey, Base64.NO_WRAP);

        // 取公钥
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // This local variable hides the static String field of the same name.
        RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(x509EncodedKeySpec);

        // 对数据加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 padding limits the plaintext to the key's byte length minus 11. Longer UTF-8
        // input makes doFinal throw, and null input throws before encryption.
        byte[] bytes = cipher.doFinal(originStr.getBytes(StandardCharsets.UTF_8) );

        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
