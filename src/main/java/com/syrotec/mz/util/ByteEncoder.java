/*
 * Encodes bytes as standard padded Base64 with no line breaks.
 */
package com.syrotec.mz.util;

import android.util.Base64;

public class ByteEncoder {

	// Standard Base64 on one line: StringCodec.substituteAlphabet maps exactly its 65 characters.
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
