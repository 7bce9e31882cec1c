/*
 * Loads RSA keys from Base64 text or from key-file streams, encrypts or decrypts byte arrays with
 * them, and prints a key's modulus and exponent to standard output. The stream loaders read the
 * text through readKey, which drops blank and '-' marker lines. They then hand the joined text to
 * the string loaders, which decode it with Base64Utils and build an X.509 (public) or PKCS#8
 * (private) key spec through a KeyFactory. Key loading reports failures as a plain Exception with
 * a Chinese message, while the cipher methods return null on failure. The class holds no state
 * apart from its two static strings.
 */
package com.valnevex.platform.utils.rsa;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * @Description: RSA工具类
 */

@SuppressWarnings("all")
public final class RSAUtils   {

    /**
     * 配置的公钥
     */
    public static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCq+YZWBHSnhKcFFMSCmBrZmFDJ\n" +
            "tf2CLsJMRqtP+v2jvnYSjoCZJ/fe3Hkkm9kHb7W/msGJfgU9n9Fh5HArXLV9Uv4H\n" +
            "qKvmn0xx9HO5zExmm2sgtk9dbgo8UxgYaIItZ/JKiF/l2vR+gFpAK3/905uM77KP\n" +
            "CEys0D7YaJwbZdTaUwIDAQAB";

    /**
     * Algorithm name used by both KeyFactory lookups and by decryptData's Cipher lookup.
     */
    private static String RSA = "RSA";

    /**
     * Encrypts in one doFinal call with the "RSA/None/PKCS1Padding" transformation, so the whole
     * input must fit in a single RSA block. Any failure, such as an unavailable transformation, an
     * invalid key or input too long for the key, is printed and turned into a null return, so
     * callers must check for null.
     */
    public static byte[] encryptData(byte[] data, PublicKey publicKey) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Decrypts with the transformation named only "RSA", which leaves mode and padding to the
     * provider's defaults. Unlike encryptData it returns null without logging anything, so a wrong
     * key and a corrupt ciphertext look the same to the caller.
     */
    public static byte[] decryptData(byte[] encryptedData, PrivateKey privateKey) {
        try {
            Cipher cipher = Cipher.getInstance(RSA);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(encryptedData);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 加载公钥
     * @throws Exception 加载公钥时产生的异常
     */
    public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
        // Decodes the Base64 text and parses the bytes as an X.509 encoded public key. The three
        // catches give distinct messages for an unavailable RSA factory, malformed key bytes and a
        // NullPointerException during decoding or spec creation. A ClassCastException from the
        // narrowing cast is not caught.
        try {
            byte[] buffer = Base64Utils.decode(publicKeyStr);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    /**
     * 加载私钥
     * @throws Exception 加载私钥时产生的异常
     */
    public static PrivateKey loadPrivateKey(String privateKeyStr) throws Exception {
        // Mirrors the public loader but expects PKCS#8 encoded private key bytes and maps the same
        // three failure kinds to private-key messages.
        try {
            byte[] buffer = Base64Utils.decode(privateKeyStr);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            return (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }

    /**
     * 从输入流中加载公钥
     * @param inputStream 公钥输入流
     * @throws Exception 加载公钥时产生的异常
     */
    public static PublicKey loadPublicKey(InputStream inputStream) throws Exception {
        // Delegates to the string loader, so that loader's exceptions pass straight through. Only
        // read errors and a null stream, which makes the InputStreamReader constructor throw
        // NullPointerException, get this method's own messages.
        try {
            return loadPublicKey(readKey(inputStream));
        } catch (IOException e) {
            throw new Exception("公钥数据流读取错误");
        } catch (NullPointerException e) {
            throw new Exception("公钥输入流为空");
        }
    }

    /**
     * 从输入流中加载私钥
     * @throws Exception 加载私钥时产生的异常
     */
    public static PrivateKey loadPrivateKey(InputStream inputStream) throws Exception {
        // Same flow as the stream-based public loader, delegating to loadPrivateKey(String) and
        // wrapping only read failures and a null stream.
        try {
            return loadPrivateKey(readKey(inputStream));
        } catch (IOException e) {
            throw new Exception("私钥数据读取错误");
        } catch (NullPointerException e) {
            throw new Exception("私钥输入流为空");
        }
    }

    // 读取密钥内容, 跳过以 '-' 开头的首尾标记行
    private static String readKey(InputStream inputStream) throws IOException {
        // Reads with the platform default charset.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String readLine = null;
        StringBuilder sb = new StringBuilder();
        while ((readLine = br.readLine()) != null) {
            // Skipping lines that start with '-' strips PEM markers such as "-----BEGIN PUBLIC
            // KEY-----". isEmpty is checked first because charAt(0) on an empty line would throw.
            if (readLine.isEmpty() || readLine.charAt(0) == '-') {
                continue;
            } else {
                sb.append(readLine);
                // Every kept line is followed by a carriage return, so the body lines "AB" and
                // "CD" become "AB\rCD\r". That text is passed to Base64Utils.decode unchanged.
                sb.append('\r');
            }
        }
        // A stream holding only marker or blank lines yields an empty string.
        return sb.toString();
    }

    public static void printPublicKeyInfo(PublicKey publicKey) {
        // The cast requires an RSA key, and any other PublicKey throws ClassCastException. Lengths
        // are bit counts, so a 1024-bit key prints Modulus.length=1024.
        RSAPublicKey key = (RSAPublicKey) publicKey;
        System.out.println("----------RSAPublicKey----------");
        System.out.println("Modulus.length=" + key.getModulus().bitLength());
        System.out.println("Modulus=" + key.getModulus().toString());
        System.out.println("PublicExponent.length=" + key.getPublicExponent().bitLength());
        System.out.println("PublicExponent=" + key.getPublicExponent().toString());
    }

    public static void printPrivateKeyInfo(PrivateKey privateKey) {
        // Same layout as printPublicKeyInfo, but it writes the full private exponent to standard
        // output.
        RSAPrivateKey key = (RSAPrivateKey) privateKey;
        System.out.println("----------RSAPrivateKey ----------");
        System.out.println("Modulus.length=" + key.getModulus().bitLength());
        System.out.println("Modulus=" + key.getModulus().toString());
        System.out.println("PrivateExponent.length=" + key.getPrivateExponent().bitLength());
        System.out.println("PrivatecExponent=" + key.getPrivateExponent().toString());
    }
}
