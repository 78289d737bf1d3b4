/*
 * Static settings for the face service: FaceOnlineVerifyActivity passes apiKey and secretKey when
 * it requests a token; the license ID and file name sit alongside them.
 */
package com.example.commonapp.face;

public class Config {
    public static String apiKey = "";
    public static String secretKey = "";
    public static String licenseID = "YOUR_LICENSE_ID";
    public static String licenseFileName = "idl-license.face-android";
    static {
        apiKey = "YOUR_API_KEY";
        secretKey = "YOUR_SECRET_KEY";
    }
}
