/*
 * Encrypts and decrypts strings and files with AES in CBC mode with PKCS5 padding, using a key
 * regenerated from a seed string on each call. The seed comes from the native getLockImageKey, and
 * the native library loads when the class is first initialized, so if the library is missing every
 * use of the class fails. Strings are encrypted to upper-case hex and decrypted from it, and files
 * are streamed in chunks. Failures are logged or printed and reported as null or false rather than
 * thrown.
 */
package com.seltalin.utils;

import android.annotation.SuppressLint;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    public native static String getApiKey();
    public native static String getLockImageKey();
    public native static String getSplashAdId();
    public native static String getLockAdId();
    public native static String getPageBottomAdId();
    static {
        // Runs once when the class is initialized, before any native method can be called.
        System.loadLibrary("Encrypt");
    }

    @SuppressLint("TrulyRandom")
    private static byte[] deriveSecretKey(String customKey) {
        SecureRandom secureRandom;
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                secureRandom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            else
                secureRandom = SecureRandom.getInstance("SHA1PRNG");

            byte[] seed = customKey.getBytes();
            secureRandom.setSeed(seed);
            keyGenerator.init(128, secureRandom);
            SecretKey key = keyGenerator.generateKey();
            return key.getEncoded();
        } catch (Exception e) {
            LogUtils.logException("getSecrectKey", e);
        }

        return null;
    }

    public static boolean decryptFile(File source, File target) {
        return cryptFile(source, target, false);
    }

    public static String encryptString(String orign) {
        return cryptString(orign, true);
    }

    public static String decryptString(String orign) {
        return cryptString(orign, false);
    }

    private static String cryptString(String orign, boolean isCrypt) {
        // A null key ends the call with null before any cipher work starts.
        byte[] encoded = deriveSecretKey(getLockImageKey());
        if (null == encoded)
            return null;

        SecretKeySpec sks = new SecretKeySpec(encoded, "AES");

        byte[] ret;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The IV is a zero-filled array one block long, built the same way in both directions.
            cipher.init(isCrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, sks,
                    new IvParameterSpec(new byte[cipher.getBlockSize()]));

            // The text uses the platform default charset here, and again when decrypted bytes are
            // turned back into a String.
            byte[] srcBytes = isCrypt ? orign.getBytes() : hexToBytes(orign);

            ret = cipher.doFinal(srcBytes, 0, srcBytes.length);
            // For example, 5 input bytes pad to one 16-byte block, which is returned as 32 hex
            // characters.
            return isCrypt ? bytesToHex(ret) : new String(ret);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    final private static String HEX = "0123456789ABCDEF";
    
    /**
     * Converts string of hexadecimal characters to byte array
     * 
     * @param hexString
     *            String containing hex chracters
     * @return byte array
     */
    public static byte[] hexToBytes(String hexString) {
        // Each pair of characters becomes one byte, so "0AFF" gives 0x0A and 0xFF, stored as -1;
        // an odd trailing character is ignored, and a pair that is not hex throws
        // NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++)
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
        return result;
    }

    /**
     * Converts byte array to string of hexadecimal characters
     * 
     * @param bytes byte array
     * @return String containing hex chracters
     */
    public static String bytesToHex(byte[] bytes) {
        // Null gives an empty string.
        if (bytes == null) {
            return "";
        }

        StringBuffer result = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(result, bytes[i]);
        }

        return result.toString();
    }

    private static void appendHexByte(StringBuffer ret, byte b) {
        // The mask after the shift drops the sign bits, so -1 gives 15 and 15, written "FF".
        ret.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    public static boolean encryptFile(File source, File target) {
        return cryptFile(source, target, true);
    }

    private static boolean cryptFile(File source, File target, boolean isCrypt) {
        boolean ret = false;
        byte[] encoded = deriveSecretKey(getLockImageKey());
        if (null == encoded)
            return ret;

        SecretKeySpec sks = new SecretKeySpec(encoded, "AES");

        FileOutputStream out = null;
        FileInputStream in = null;

        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(isCrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, sks,
                    new IvParameterSpec(new byte[cipher.getBlockSize()]));

            in = new FileInputStream(source);
            out = new FileOutputStream(target);

            // With AES's 16-byte block this is a 16000-byte buffer; the output buffer is sized to
            // hold what update can produce from one full buffer.
            int fileBufLen = cipher.getBlockSize() * 1000;
            byte[] readBuf = new byte[fileBufLen];
            byte[] cryptedBuf = new byte[cipher.getOutputSize(readBuf.length)];

            int readLen;
            // Only full reads go through update, and the loop stops on the first short read or at
            // end of stream. A 40000-byte file gives two 16000-byte updates, then 8000 bytes for
            // doFinal.
            while ((readLen = in.read(readBuf)) == readBuf.length) {
                int offset = cipher.update(readBuf, 0, readBuf.length, cryptedBuf);
                out.write(cryptedBuf, 0, offset);
            }

            byte[] outBuff;
            // readLen is -1 or 0 when the last read got nothing; doFinal then has no input and
            // only finishes the cipher, adding the last padded block when encrypting.
            if (readLen > 0) {
                outBuff = cipher.doFinal(readBuf, 0, readLen);
            } else {
                outBuff = cipher.doFinal();
            }

            // Encrypting that 40000-byte file writes 40016 bytes, because the padding adds a whole
            // extra block when the length is a multiple of 16.
            out.write(outBuff);
        } catch (Exception e) {
            // A failure part way through leaves whatever was already written to target in place.
            LogUtils.logException("crypt", e);
            return ret;
        } finally {
            try {
                if (null != in) {
                    in.close();
                }
                if (null != out) {
                    out.close();
                }
            } catch (IOException e) {
                return ret;
            }
        }

        // only reported as done once both streams closed cleanly
        ret = true;
        return ret;
    }

}
