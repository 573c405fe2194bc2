/*
 * Encrypts a byte array in a single doFinal call and rethrows any checked failure, such as a key
 * length AES does not accept, as a RuntimeException that wraps the cause.
 */
package com.alnedex.se.config;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Report data cipher: AES/ECB/PKCS5Padding with the given key bytes.
 */
public class EncryptUtils {

	public static byte[] encrypt(byte[] data, byte[] key) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw new RuntimeException("encrypt failed", e);
		}
	}
}
