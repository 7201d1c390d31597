/*
 * Decrypts text packed as three Base64 fields joined by "]": salt, IV and ciphertext. decrypt
 * splits the input, decodes each field through decodeBase64, derives an AES key from the password
 * and salt with deriveKey, then runs AES-CBC with PKCS5 padding and reads the plaintext as UTF-8.
 * Checked crypto and encoding errors are rethrown as unchecked RuntimeException.
 */
package app.security.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    public static String decrypt(String encryptedTextAndSaltAndIv, String password) {

        String[] saltAndIvAndCipherText = encryptedTextAndSaltAndIv.split("]");
        // Field order is fixed: salt first, IV second, ciphertext last; any other field count is
        // rejected.
        if (saltAndIvAndCipherText.length != 3) {
            throw new IllegalArgumentException("Invalid encypted text format");
        }
        byte[] salt = decodeBase64(saltAndIvAndCipherText[0]);
        byte[] iv = decodeBase64(saltAndIvAndCipherText[1]);
        byte[] cipherText = decodeBase64(saltAndIvAndCipherText[2]);
        SecretKey key = deriveKey(password, salt);
        Cipher aesCipherForDecryption;
        try {
            aesCipherForDecryption = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // AES-CBC needs a 16-byte IV, or init throws.
            aesCipherForDecryption.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] byteDecryptedText = aesCipherForDecryption.doFinal(cipherText); // Decryption step
            return new String(byteDecryptedText, "UTF-8");
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static SecretKey deriveKey(String password, byte[] salt) {
        try {
            // 1000 PBKDF2 iterations yield 256 bits, a 32-byte AES-256 key; the same password and
            // salt always give the same key.
            KeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 1000, 256);
            byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return new SecretKeySpec(keyBytes, "AES");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    public static byte[] decodeBase64(String base64EncodedString) {
        return Base64.decode(base64EncodedString, Base64.NO_WRAP);
    }

}
