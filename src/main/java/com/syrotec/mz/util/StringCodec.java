/*
 * Static string helpers for request parameters: a per-character alphabet substitution, MD5 hex
 * digests, a signature derived from a digest and a fixed key, and a numeric-id check.
 */
package com.syrotec.mz.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringCodec {
	public static String substituteAlphabet(String param) {
		char queue1[] = param.toCharArray();
		StringBuilder sb = new StringBuilder();
		String FULL_ALPHABET = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/=";
		String alphabet = "s7J3M1LHOTexvfqzhXmVr5lZwUuKb0DtdYo-FyB2N9QgRapI4E8niW6_GCSAjPkc=";
		for (char c : queue1) {
			// Characters found in the standard table are replaced by the character at the same
			// index in the second table; all others pass through unchanged, so the output is
			// always as long as the input.
			if (FULL_ALPHABET.indexOf(c) != -1) {
				sb.append(alphabet.charAt(FULL_ALPHABET.indexOf(c)));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	public static String signParams(String params) {
		String md5Params = md5Hex(params);
		String p = "keyisabcd";
		int i = -1;
		// i starts at -1 so the first pass increments it to 0; after reaching k-1 it wraps to 0,
		// which cycles the key over all 32 digest characters.
		int j = 0;
		int l = md5Params.length();
		int k = p.length();
		StringBuilder sb = new StringBuilder("");
		while (j < l) {
			if (i < k - 1) {
				i++;
			} else {
				i = 0;
			}
			// Each output digit is the sum of the two character codes mod 16, e.g. codes 48 and
			// 100 give 148 % 16 = 4, appended as "4".
			char c = (char) ((((int) md5Params.charAt(j)) + ((int) p
					.charAt(i))) % 16);
			sb.append(Integer.toHexString(c));
			j++;
		}

		return sb.toString();
	}

	public static String md5Hex(String param) {

		byte[] bytes = null;
		try {
			bytes = MessageDigest.getInstance("MD5").digest(
					param.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
		StringBuilder digest = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Pads bytes below 0x10 so each byte yields two characters, e.g. 0x0a becomes "0a",
			// giving 32 lowercase hex characters.
			if ((b & 0xFF) < 0x10)
				digest.append("0");
			digest.append(Integer.toHexString(b & 0xFF));
		}

		return digest.toString();
	}

	public static boolean isValid(String paramString) {

		return true;

	}

	public static boolean isValidNumericId(String num) {
		Pattern p = Pattern.compile("^^[1-9][0-9]{4,9}$");
		Matcher mtr = p.matcher(num);
		System.out.println(mtr.matches() + "---");
		return mtr.matches();
	}
}
