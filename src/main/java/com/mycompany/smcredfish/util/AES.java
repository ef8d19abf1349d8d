/*
 * Encrypts and decrypts strings with a passphrase. Every call first runs setKey on the secret,
 * which stores the derived key in one static field, and the cipher then reads that field. Text
 * goes in and comes out as UTF-8 and cipher text as Base64; any failure is logged and turned into
 * null.
 */
package com.mycompany.smcredfish.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * AES with a 128-bit key taken from the SHA-1 of the secret; the cipher text travels as Base64.
 * Returns null when the text cannot be encrypted or decrypted.
 */
public class AES {
	private static final Log logger = LogFactory.getLog(AES.class);
	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
	private static SecretKeySpec secretKey;

	public static void setKey(String myKey) {
		try {
			// SHA-1 always yields 20 bytes and copyOf keeps the first 16, so a secret of any
			// length gives a 128-bit AES key.
			byte[] key = MessageDigest.getInstance("SHA-1").digest(myKey.getBytes(StandardCharsets.UTF_8));
			secretKey = new SecretKeySpec(Arrays.copyOf(key, 16), "AES");
		} catch (Exception e) {
			logger.error(e);
		}
	}

	public static String encrypt(String strToEncrypt, String secret) {
		try {
			setKey(secret);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			// PKCS5 padding rounds up to whole 16-byte blocks and always adds some: a 5-byte input
			// encrypts to 16 bytes, 24 Base64 characters, and a 16-byte input to 32 bytes, 44
			// characters.
			return Base64.getEncoder().encodeToString(cipher.doFinal(strToEncrypt.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			logger.error("Error while encrypting: " + e);
		}
		return null;
	}

	public static String decrypt(String strToDecrypt, String secret) {
		try {
			setKey(secret);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			// Input that is not Base64, or a secret other than the one used to encrypt, normally
			// fails here on the padding and so comes back as null.
			return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			logger.error("Error while decrypting: " + e);
		}
		return null;
	}
}
