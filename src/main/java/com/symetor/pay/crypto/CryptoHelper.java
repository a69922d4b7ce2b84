package com.symetor.pay.crypto;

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
    private final int cryptoProviderSdk = 17;
    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    public CryptoHelper() {
        try {
            prefs = AccountPayInputActivity.b().getSharedPreferences("dk", 0);
            String string = prefs.getString("dkFlag", "");
            // The key seed is created once and kept in preferences.
            if (DialogUtils.isEmpty(string) || !"0".equals(string)) {
                String createRandomString = createRandomString();
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("dkFlag", "0");
                edit.putString("dk", createRandomString);
                edit.commit();
            }
            key = prefs.getString("dk", "ab1ie8399");
            byte[] bytes = key.getBytes();
            // The DES key is derived from the stored seed itself, so every instance gets the same
            // key (a seeded SecureRandom gives no such promise, and the "Crypto" provider is gone).
            SecretKey generateKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(bytes));
            this.encryptCipher = Cipher.getInstance("DES");
            this.encryptCipher.init(1, generateKey);
            this.decryptCipher = Cipher.getInstance("DES");
            this.decryptCipher.init(2, generateKey);
        } catch (Exception e) {
            throw new RuntimeException("Error initializing DESEncryptTool class. Cause: " + e);
        }
    }

    // 20 characters, each either an even digit or a lowercase letter.
    private static String createRandomString() {
        String str = "";
        SecureRandom secureRandom = new SecureRandom();
        for (int i = 0; i < 20; i++) {
            int random = secureRandom.nextInt(10);
            char random2 = (char) (97 + secureRandom.nextInt(26));
            if (random % 2 == 0) {
                str = new StringBuilder(String.valueOf(str)).append(random).toString();
            } else {
                str = new StringBuilder(String.valueOf(str)).append(String.valueOf(random2)).toString();
            }
        }
        return str;
    }

    public final String encrypt(String str) throws BadPaddingException, IllegalBlockSizeException {
        if (str == null) {
            return "";
        }
        byte[] doFinal = this.encryptCipher.doFinal(str.getBytes());
        int length = doFinal.length;
        StringBuffer stringBuffer = new StringBuffer(length * 2);
        for (int i = 0; i < length; i++) {
            int i2 = doFinal[i];
            while (i2 < 0) {
                i2 += 256;
            }
            if (i2 < 16) {
                stringBuffer.append("0");
            }
            stringBuffer.append(Integer.toString(i2, 16));
        }
        return stringBuffer.toString();
    }

    public final String decrypt(String str) throws BadPaddingException, IllegalBlockSizeException {
        if (str == null) {
            return "";
        }
        byte[] bytes = str.getBytes();
        int length = bytes.length / 2;
        byte[] bArr = new byte[length];
        for (int i = 0; i < bytes.length; i += 2) {
            bArr[i / 2] = (byte) Integer.parseInt(new String(bytes, i, 2), 16);
        }
        return new String(this.decryptCipher.doFinal(bArr));
    }
}
