/*
 * Signs a string with SHA1WithRSA. The key is Base64-decoded into PKCS#8 RSA private key bytes,
 * the content's UTF-8 bytes are signed, and the signature is returned Base64-encoded.
 */
package com.dorridex.mytour.Alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

@SuppressWarnings("AliDeprecation")
public class RsaSigner {
    public static String sign(String content, String key) {
        String signature = null;
        try {
            PKCS8EncodedKeySpec e = new PKCS8EncodedKeySpec(Base64Codec.decode(key));
            KeyFactory keyf = KeyFactory.getInstance("RSA");
            PrivateKey priKey = keyf.generatePrivate(e);
            Signature signet = Signature.getInstance("SHA1WithRSA");
            signet.initSign(priKey);
            signet.update(content.getBytes("UTF-8"));
            byte[] signed = signet.sign();
            signature = Base64Codec.encode(signed);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return signature;
    }
}
