/*
 * Standard Base64 codec built on two lookup tables that the static initializer fills once. encode
 * packs each 3 input bytes into 4 alphabet characters and pads the last group with '='. decode
 * first compacts whitespace out in place, then checks length and characters and unpacks 4
 * characters into 3 bytes, with the final block handling padding. Both return null for null input,
 * and decode also returns null for a malformed string instead of throwing.
 */
package com.dorridex.mytour.Alipay;

/** 
 * Base64编码
 * 
 */ 
@SuppressWarnings("AliDeprecation")
public final class Base64Codec { 
    private static char padding = '='; 
    /**
     * Indexed by character code; entries stay -1 for characters outside the alphabet, which is how
     * isBase64Char rejects them.
     */
    private static byte[] decodeTable = new byte[128]; 
    private static char[] encodeTable = new char[64]; 
    
    static { 
        int i; 
        
        // Pre-filling with -1 marks every ASCII code as invalid before the alphabet entries are
        // written over it.
        for (i = 0; i < 128; ++i) 
            decodeTable[i] = (byte) - 1; 
        
        // fill in the decodeTable, [A-Z] = 0 .. 25, [a-z] = 26 .. 51 
        for (i = 'Z'; i >= 'A'; --i) 
            decodeTable[i] = (byte) (i - 'A'); 
        
        for (i = 'z'; i >= 'a'; --i) 
            decodeTable[i] = (byte) (i - 'a' + 26); 
        
        // [0-9] = 52 .. 61 
        for (i = '9'; i >= '0'; --i) 
            decodeTable[i] = (byte) (i - '0' + 52); 
        
        // '+' = 62, '/' = 63 
        decodeTable['+'] = 62; 
        decodeTable['/'] = 63; 
        
        // fill in the encodeTable 
        for (i = 0; i <= 25; ++i) 
            encodeTable[i] = (char) ('A' + i); 
        
        // t counts from 0 alongside i, so lower-case letters start at index 26 and digits at index
        // 52.
        int t = 0; 
        for (i = 26; i <= 51; ++i, ++t) 
            encodeTable[i] = (char) ('a' + t); 
        
        t = 0; 
        for (i = 52; i <= 61; ++i, ++t) 
            encodeTable[i] = (char) ('0' + t); 
        
        encodeTable[62] = '+'; 
        encodeTable[63] = '/'; 
    } 
    
    // utility methods 
    private static boolean isWhitespace(char c) { 
        return (c == ' ' || c == '\r' || c == '\n' || c == '\t'); 
    } 
    
    private static boolean isPadding(char c) { 
        return (c == padding); 
    } 
    
    private static boolean isBase64Char(char c) { 
        // The c < 128 test runs first, so characters beyond ASCII never index past the 128-entry
        // table.
        return (c < 128 && decodeTable[c] != -1); 
    } 
    
    /** 
     * Encodes a raw byte array into a BASE64 <code>String</code> representation. 
     * @param sArr The bytes to convert. If <code>null</code>, <code>null</code> is returned; if length 0, an empty string is returned. 
     * @return A BASE64 encoded string. 
     */ 
    public static String encode(byte[] sArr) { 
        if (sArr == null) {
            return null;
        }

        byte aArr;
        byte bArr;
        byte cArr;
        byte dArr;
        byte data;
        byte data2;
        byte data3;
        byte nextGroupIndex;
        byte h3;
        // Works in bits: n bytes give 8n bits, so the remainder mod 24 can only be 0, 8 or 16,
        // which are the switch cases below.
        final int sLen = sArr.length << 3; // 8-bit bytes
        if (sLen == 0) {
            return "";
        }
        final int numGroups = sLen / 24; // 3 bytes per group
        final int blockSize = sLen % 24;
        // Output length is four characters per started group; e.g. 5 bytes give 40 bits, which is
        // one full group plus a 16-bit remainder, so 8 characters.
        final int totalGroups = (blockSize != 0) ? numGroups + 1 : numGroups;
        final char[] dArry = new char[totalGroups << 2];

        // first go through even multiples of 4 chars
        int sIx = 0, dIx = 0;
        for (int i = 0; i < numGroups; ++i) {
            aArr = sArr[sIx++];
            bArr = sArr[sIx++];
            cArr = sArr[sIx++];
            //
            // we now have 24 bits of data - encode into four 6-bit segments
            // and reset the high-order two bits of each char to 0
            //
            data = (byte)(bArr & 0x0F);
            data2 = (byte)(aArr & 0x03);
            // Java bytes are signed, so shifting a negative byte right copies the sign bit, and
            // XOR with 0xc0 clears those copied bits. E.g. for a = -1, -1 >> 2 is still -1, XOR
            // 0xc0 gives ...3F, and the cast to byte gives 63.
            nextGroupIndex = (aArr & -128) == 0 ? (byte)(aArr >> 2) : (byte)((aArr) >> 2 ^ 0xc0);
            dArr = (cArr & -128) == 0 ? (byte)(cArr >> 6) : (byte)((cArr) >> 6 ^ 0xfc);
            h3 = (bArr & -128) == 0 ? (byte)(bArr >> 4) : (byte)((bArr) >> 4 ^ 0xf0);
            // For "Man" (77, 97, 110): 77>>2 = 19 gives 'T', (1<<4)|(97>>4) = 22 gives 'W',
            // (1<<2)|(110>>6) = 5 gives 'F', and 110 & 63 = 46 gives 'u', so the result is "TWFu".
            dArry[dIx++] = encodeTable[nextGroupIndex];
            dArry[dIx++] = encodeTable[h3 | (data2 << 4)];
            dArry[dIx++] = encodeTable[dArr | (data << 2)];
            dArry[dIx++] = encodeTable[cArr & 0x3F];
        }

        // now finish up any leftovers
        switch(blockSize) {

        case 16:
            // two left over bytes
            aArr = sArr[sIx];
            bArr = sArr[sIx + 1];
            // cArr is reused to hold the low 4 bits of the second byte; shifted left by 2, they
            // become the third character.
            cArr = (byte)(bArr & 0x0F);
            data2 = (byte)(aArr & 0x03);
            nextGroupIndex = (aArr & -128) == 0 ? (byte)(aArr >> 2) : (byte)((aArr) >> 2 ^ 0xc0);
            data3 = (bArr & -128) == 0 ? (byte)(bArr >> 4) : (byte)((bArr) >> 4 ^ 0xf0);
            dArry[dIx++] = encodeTable[nextGroupIndex];
            dArry[dIx++] = encodeTable[data3 | (data2 << 4)];
            dArry[dIx++] = encodeTable[cArr << 2];
            //
            // one of the characters is padding
            //
            dArry[dIx] = padding;
            break;

        case 8:
            // one left over byte
            aArr = sArr[sIx];
            data2 = (byte)(aArr & 0x03);
            nextGroupIndex = (aArr & -128) == 0 ? (byte)(aArr >> 2) : (byte)((aArr) >> 2 ^ 0xc0);
            dArry[dIx++] = encodeTable[nextGroupIndex];
            // The low two bits of the only byte fill the top of the second character, and its
            // remaining four bits are zero.
            dArry[dIx++] = encodeTable[data2 << 4];
            //
            // two of the characters are padding
            //
            dArry[dIx++] = padding;
            // The final slot is written without advancing dIx, since nothing follows it.
            dArry[dIx] = padding;
            break;

        case 0:
        default:
            break;
        }
        return new String (dArry);
    } 
    
    /** 
     * Decodes a BASE64 encoded <code>String</code> into a raw byte representation. 
     * @param s The <code>String</code> to decode. 
     * @return A <code>byte[]</code> containing the raw byte data. <code>null</code> is returned if the specified string is <code>null</code>; a zero-length array
     * is returned if it holds no characters other than whitespace. If the 
     * string is not a properly structured BASE64 encoded string, <code>null</code> is returned. 
     */ 
    public static byte[] decode(String s) { 
        if (s == null) { 
            return null; 
        } 
        char cArr[] = s.toCharArray();
        char d2;
        char d3;
        char d4;
        byte sByte;
        byte sByte2;
        byte sByte3;
        byte sByte4;
        // After this, only the first len entries of cArr count; the tail still holds leftover
        // characters.
        int len = stripWhitespace(cArr);
        // Whitespace does not count toward the length, so "TWFu\n" strips to 4 characters and
        // passes.
        if (len % 4 != 0) { 
            return null; 
        } 
        //
        // ensure that all "quickly" checkable bounds constraints are met - note, though, that this does NOT
        // constitute a guarantee that each character is valid - other methods must be used later
        //
        int numBlocks = len / 4; 
        if (numBlocks == 0) { 
            return new byte[0]; 
        } 
        byte[] bArr = new byte[numBlocks * 3];
        int ix = 0, dIx = 0; 
        int i;
        // Every block except the last is decoded here and must be four alphabet characters;
        // padding is accepted only in the last block.
        for (i = 0; i < numBlocks - 1; ++i) { 
            d2 = cArr[ix++]; 
            d3 = cArr[ix++]; 
            d4 = cArr[ix++]; 
            if (!isBase64Char(d2) || !isBase64Char(d3) || !isBase64Char(d4) || !isBase64Char(cArr[ix])) { 
                return null; // invalid character(s) found 
            }
            sByte = decodeTable[d2];
            sByte2 = decodeTable[d3];
            sByte3 = decodeTable[d4];
            sByte4 = decodeTable[cArr[ix++]];
            bArr[dIx++] = (byte)(sByte << 2 | sByte2 >> 4); 
            // & binds looser than >>, so this takes the low 4 bits of the second sextet and the
            // top 4 bits of the third.
            bArr[dIx++] = (byte)(((sByte2 & 0xf) << 4 | sByte3 >> 2 & 0xf));
            bArr[dIx++] = (byte)(sByte3 << 6 | sByte4);
        } 
        d2 = cArr[ix++]; 
        d3 = cArr[ix++]; 
        if (!isBase64Char(d2) || !isBase64Char(d3)) { 
            return null; // Invalid character(s) 
        }
        sByte = decodeTable[d2];
        sByte2 = decodeTable[d3];
        d2 = cArr[ix++];
        d3 = cArr[ix++];
        // The last two characters decide the output length: two '=' give one byte, one '=' gives
        // two, and none gives three. A '=' followed by a non-padding character is rejected.
        if (!isBase64Char(d2) || !isBase64Char(d3)) { 
            if (isPadding(d2) && isPadding(d3)) { 
                // With "==", the second character's low 4 bits would fall past the single output
                // byte, so they must be zero; 017 is octal 15.
                if ((sByte2 & 017) != 0) { 
                    return null; // last 4 bits should be zero 
                }
                // After the loop i equals numBlocks - 1, so i * 3 bytes come from full blocks and
                // dIx already points at the next free slot.
                byte[] tArr = new byte[i * 3 + 1];
                System.arraycopy(bArr, 0, tArr, 0, i * 3);
                tArr[dIx] = (byte)(sByte << 2 | sByte2 >> 4);
                return tArr;
            } 
            else if (!isPadding(d2) && isPadding(d3)) { 
                sByte3 = decodeTable[d2]; 
                // For "TWE=": T=19, W=22, E=4, and 4 & 3 is 0. The output is (19<<2|22>>4)=77 and
                // ((22&15)<<4|4>>2)=97, the bytes of "Ma".
                if ((sByte3 & 3) != 0) { 
                    return null; // last 2 bits should be zero 
                }       
                byte[] tArr = new byte[i * 3 + 2];
                System.arraycopy(bArr, 0, tArr, 0, i * 3);
                tArr[dIx++] = (byte)(sByte << 2 | sByte2 >> 4);
                tArr[dIx] = (byte)(((sByte2 & 0xf) << 4 | sByte3 >> 2 & 0xf));
                return tArr;
            } 
            else { 
                return null; // an invalid padding combination 
            } 
        }
        sByte3 = decodeTable[d2];
        sByte4 = decodeTable[d3];
        // The length i*3+3 equals numBlocks*3, the size of bArr, when the last block has no
        // padding.
        byte[] tmpArr = new byte[i * 3 + 3];
        System.arraycopy(bArr, 0, tmpArr, 0, i * 3);
        tmpArr[dIx++] = (byte)(sByte << 2 | sByte2 >> 4);
        tmpArr[dIx++] = (byte)(((sByte2 & 0xf) << 4 | sByte3 >> 2 & 0xf));
        tmpArr[dIx++] = (byte)(sByte3 << 6 | sByte4);
        return tmpArr;
        
    } 
    
    // various internal (static) helper methods 
    // moves the non-whitespace characters to the front of the array and returns their count
    private static int stripWhitespace(char[] data) {
        int out = 0;
        if (data == null) {
            return out;
        } else {
            // Only space, CR, LF and tab are removed; every other character, including '=', stays
            // for decode to validate.
            for (char c : data) {
                if (!isWhitespace(c))
                    data[out++] = c;
            }
        }
        return out;
    }
}
