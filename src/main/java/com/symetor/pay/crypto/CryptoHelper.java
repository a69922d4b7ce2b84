/*
 * Encrypts and decrypts strings with DES and writes the ciphertext as lowercase hex. The
 * constructor reads a 20-character seed from the "dk" preferences of the current activity context,
 * storing a new random one whenever the flag is not "0". It then builds one encrypt and one
 * decrypt cipher from that seed. The seed and preferences are static, so instances share one key
 * once it is stored. decrypt reverses exactly the hex that encrypt produces.
 */
package com.symetor.pay.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import com.symetor.pay.account.AccountPayInputActivity;
import com.symetor.pay.ui.DialogUtils;

import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class CryptoHelper {
    private static String key = "";
    private static SharedPreferences prefs = null;
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    public CryptoHelper() {
        try {
            prefs = AccountPayInputActivity.currentContext().getSharedPreferences("dk", Context.MODE_PRIVATE);
            String flag = prefs.getString("dkFlag", "");
            // The key seed is created once and kept in preferences.
            if (DialogUtils.isEmpty(flag) || !"0".equals(flag)) {
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("dkFlag", "0");
                edit.putString("dk", createRandomString());
                edit.commit();
            }
            key = prefs.getString("dk", "ab1ie8399");
            // The DES key is derived from the stored seed itself, so every instance gets the same
            // key (a seeded SecureRandom gives no such promise, and the "Crypto" provider is gone).
            SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes()));
            this.encryptCipher = Cipher.getInstance("DES");
            this.encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
            this.decryptCipher = Cipher.getInstance("DES");
            this.decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
        } catch (Exception e) {
            // Any failure, including a missing context, reaches the caller as an unchecked
            // RuntimeException.
            throw new RuntimeException("Error initializing DESEncryptTool class. Cause: " + e);
        }
    }

    // 20 characters, each either an even digit or a lowercase letter.
    private static String createRandomString() {
        String str = "";
        SecureRandom secureRandom = new SecureRandom();
        for (int i = 0; i < 20; i++) {
            // Each position draws both values. For example, digit 4 appends "4", while digit 7
            // appends the drawn letter, so about half the characters are even digits.
            int digit = secureRandom.nextInt(10);
            char letter = (char) ('a' + secureRandom.nextInt(26));
            if (digit % 2 == 0) {
                str = str + digit;
            } else {
                str = str + letter;
            }
        }
        return str;
    }

    public final String encrypt(String str) throws BadPaddingException, IllegalBlockSizeException {
        // Null input yields an empty string instead of an exception, and decrypt does the same.
        if (str == null) {
            return "";
        }
        byte[] encrypted = this.encryptCipher.doFinal(str.getBytes());
        StringBuffer stringBuffer = new StringBuffer(encrypted.length * 2);
        for (int i = 0; i < encrypted.length; i++) {
            // Converts the signed byte to 0..255. For example, -1 becomes 255 and is written "ff",
            // while 5 is padded to "05", so each byte is exactly two characters.
            int value = encrypted[i];
            while (value < 0) {
                value += 256;
            }
            if (value < 16) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Integer.toString(value, 16));
        }
        return stringBuffer.toString();
    }

    public final String decrypt(String str) throws BadPaddingException, IllegalBlockSizeException {
        if (str == null) {
            return "";
        }
        byte[] bytes = str.getBytes();
        // Input must have even length and contain only hex digits, or the parsing below throws.
        // For example, "0aff" becomes the bytes 10 and -1.
        byte[] encrypted = new byte[bytes.length / 2];
        for (int i = 0; i < bytes.length; i += 2) {
            encrypted[i / 2] = (byte) Integer.parseInt(new String(bytes, i, 2), 16);
        }
        // Decodes with the platform default charset, matching the getBytes call in encrypt.
        return new String(this.decryptCipher.doFinal(encrypted));
    }
}
