package server.util;

import java.util.Base64;

/**
 * Base64 for the database password kept in the INI file.
 */
public class Base64Utils {
	public static byte[] encode(byte[] data) {
		return Base64.getEncoder().encode(data);
	}

	public static byte[] decode(byte[] data) {
		return Base64.getDecoder().decode(data);
	}
}
