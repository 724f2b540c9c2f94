/*
 * Returns the MD5 of a string as 32 lowercase hex characters, or null if hashing fails; the input
 * bytes come from the platform default charset.
 */
package util.crypto;

import java.security.MessageDigest;

public class Md5Utils {
	public static String md5(String str){
		char[] hexChars = new char[]{'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
		try {
            byte[] strTemp = str.getBytes();
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int len = md.length;
            char[] hex = new char[len*2];
            int k = 0;
            // two lowercase hex digits per digest byte
            for(int i = 0 ; i < len ; i++){
                byte b = md[i];
                // The mask undoes sign extension: byte 0xAB is -85, -85 >> 4 is -6, and -6 & 0x0f
                // is 10, giving 'a'; the next line's 0xAB & 0x0f gives 'b'.
                hex[k++] = hexChars[b >> 4 & 0x0f];
                hex[k++] = hexChars[b & 0x0f];
            }
            return new String(hex);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
	}
}
