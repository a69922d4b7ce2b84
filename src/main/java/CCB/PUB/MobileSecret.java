/*
 * Converts 11-char mobile numbers and 16-hex-char values to and from 16-char uppercase hex
 * ciphertext with a 16-byte key, through the DES class's des3 called with flag 0 in the encrypting
 * methods and 1 in the decrypting ones. encrypt packs the number, three random digits and an XOR
 * check byte into one 8-byte block, and decrypt checks that byte before returning the number.
 * encrypt2 and decrypt2 handle a full 8-byte block with no check byte, and decToMobile uses
 * decrypt2 to rebuild a number and a 14-char time from 21 chars. two2One and oneToTwo do all hex
 * conversion, and the five other methods return null on wrong lengths or failed hex decoding.
 */
package CCB.PUB;

import java.security.SecureRandom;

public class MobileSecret
{
    //---------------------------------------------------------------------------------------
    // 方法说明: 加密字符串,转换为密文变量
    // 输入参数: mobile

    //---------------------------------------------------------------------------------------
    public static String encrypt( String mobile, byte[] key )
    {
        // Returns null unless mobile has exactly 11 chars and key exactly 16 bytes; the 11 chars
        // must also be hex digits, or the decode below fails and null is returned.
        String result = null;

        if(null == mobile || mobile.length() != 11 || null == key || key.length != 16 )
            return result;

        // Three random ASCII digits follow the number, so the plaintext block differs between
        // calls for the same number.
        SecureRandom rdm = new SecureRandom();
        byte[] r_data = new byte[3];
        for(int i= 0; i < 3; i++)
            r_data[i]= (byte)( rdm.nextInt(10) + '0' );
        byte[] plain_data = new byte[16];
        // Only chars 0-13 of this 16-byte buffer are decoded below; bytes 14 and 15 stay zero and
        // are never used.
        System.arraycopy( mobile.getBytes(), 0, plain_data,  0, 11 );

    	System.arraycopy( r_data, 0, plain_data, 11, 3 );

    	byte bcc=0;

    	try
        {
            // Hex-decodes 14 chars into 7 bytes: for example "12345678901" plus random "472" gives
            // 12 34 56 78 90 14 72.
            plain_data = MobileSecret.two2One( new String(plain_data, 0, 14 ) );
        }
        catch( Exception e )
        {
            return result;
        }

        // The check byte is the XOR of the 7 data bytes, computed the same way in decrypt.
        for(int i= 0; i < 7; i++)
            bcc ^= plain_data[i];
        // BCC校验
        byte[] in = new byte[8];
        System.arraycopy( plain_data, 0, in, 0, 7 );
        in[7] = bcc;

        DES des = new DES();
        byte[] out = des.des3( (byte)0, in, key );
        result = MobileSecret.oneToTwo( out, 0, 8 );

        return result;
    }

    //---------------------------------------------------------------------------------------
    // 方法说明: 解密密文,转换为原来的内容
    // 输入参数: data
    // 输出参数: 解密内容
    //---------------------------------------------------------------------------------------
    public static String decrypt( String data, byte[] key )
    {
        String result = null;

        // Ciphertext must be exactly 16 chars (8 bytes) and the key 16 bytes, else null.
        if(null == data || data.length() != 16 || null == key || key.length != 16 )
            return result;

        byte[] enc_data;
        try
        {
            enc_data = MobileSecret.two2One(data);
        }
        catch( Exception e )
        {
            return result;
        }
        DES des = new DES();
        byte[] plain_data = des.des3( (byte)1, enc_data, key );

        byte bcc = 0;
        for( int i=0; i<7; i++ )
            bcc ^= plain_data[i];
        // If the eighth byte differs from the XOR of the first seven, null is returned instead of
        // a number.
        if( bcc == plain_data[7] )
        {
            String tmp = MobileSecret.oneToTwo( plain_data, 0, 8 );
            // Re-encoding the bytes as hex puts the 11 number chars first; the random digits and
            // check byte after them are dropped.
            result = tmp.substring( 0, 11 );
        }
        return result;
    }
    
    
    // Encrypts a 16-character hex string without a check byte
    public static String encrypt2( String mobile, byte[] key )
    {
        String result = null;

        // Unlike encrypt, the input is 16 hex chars filling all 8 bytes, with no random digits or
        // check byte.
        if(null == mobile || mobile.length() != 16 || null == key || key.length != 16 )
            return result;

  
        byte[] plain_data = new byte[16];
        System.arraycopy( mobile.getBytes(), 0, plain_data,  0, 16 );


        try
        {
            plain_data = MobileSecret.two2One( new String(plain_data, 0, 16 ) );
        }
        catch( Exception e )
        {
            return result;
        }

        byte[] in = new byte[8];

        System.arraycopy( plain_data, 0, in, 0, 8 );


        DES des = new DES();
        byte[] out = des.des3( (byte)0, in, key );
        result = MobileSecret.oneToTwo( out, 0, 8 );

        return result;
    }
    

    // Decrypts a 16-character hex string produced by encrypt2
    public static String decrypt2( String data, byte[] key )
    {
        String result = null;

        if(null == data || data.length() != 16 || null == key || key.length != 16 )
            return result;

        byte[] enc_data;
        try
        {
            enc_data = MobileSecret.two2One(data);
        }
        catch( Exception e )
        {
            return result;
        }
        DES des = new DES();
        byte[] plain_data = des.des3( (byte)1, enc_data, key );

        // oneToTwo always gives 16 uppercase hex chars here, so the substring keeps the whole
        // string.
        String tmp = MobileSecret.oneToTwo( plain_data, 0, 8 );
        result = tmp.substring( 0, 16 );

        return result;
    }
    
     
   // Decodes 16 encrypted chars plus 5 plain chars into the mobile number followed by a 14-digit valid time
   public static String decToMobile(String scrdata, byte[] key){
   	
   	byte[] ValidTime = new byte[14];
    byte[] Date1 = new byte[16];
    byte[] Date2 = new byte[10];
    byte[] DeDate1 = new byte[16];
    byte[] DeDate2 = new byte[10];
   	String  sMobileNo = "";
   	
   	// Layout: chars 0-15 are ciphertext for decrypt2 and chars 16-20 are five plain chars merged
   	// into the time; any other length gives null.
   	if(null == scrdata || scrdata.length() != 21){
         return null;
       }
   
    
    System.arraycopy(scrdata.getBytes(), 0, Date1, 0, 16);  
	System.arraycopy(scrdata.getBytes(), 16, Date2, 0, 5);
	
	String temp = new String(Date1);	
	// decrypt2 gives null for a block that is not hex or a key that is not 16 bytes
	String decrypted = MobileSecret.decrypt2(temp, key);
	if (decrypted == null) {
		return null;
	}
	// decrypt2 yields 16 chars: the first 11 are the number and the last 5 are the other half of
	// the time.
	System.arraycopy(decrypted.getBytes(), 0, DeDate1, 0, 16);  
	
	if(DeDate1 != null && DeDate1.length == 16)
	{
		byte[] bTemp2 = new byte[12];
      	// bTemp2 has a spare twelfth byte left zero, which trim strips, leaving the 11 number
      	// chars.
      	System.arraycopy(DeDate1, 0, bTemp2, 0, 11);
      	sMobileNo = new String(bTemp2);	
      	sMobileNo=sMobileNo.trim();
      	System.arraycopy(DeDate1, 11, DeDate2, 0, 5);		
      	ValidTime[0] = '2';
      	ValidTime[1] = '0';
      	// Interleaves the halves: plain chars p1..p5 and decrypted chars d1..d5 give "20" p1 d1 p2
      	// d2 p3 d3 p4 d4 p5 d5, and the two '0' chars below complete 14 chars.
      	for(int i = 1; i<6; i++){
      		ValidTime[i*2] = Date2[i-1];
				ValidTime[i*2+1] = DeDate2[i-1];
      	}
      	ValidTime[12] = '0';
      	ValidTime[13] = '0';
	}			     
       temp = new String(ValidTime);
       // The result is the number followed by the 14-char time, 25 chars in all.
       String result = new StringBuffer(sMobileNo).append(temp).toString();
       return result;
   }
    
    /**
     * Hex-encodes len bytes from offset in uppercase, high nibble first: bytes 0x0A 0xF1 give
     * "0AF1".
     */
    public static String oneToTwo(byte []data , int offset, int len)
    {
        int a = 0, b = 0;
        int j = 0;
        byte[] usHexToChar = "0123456789ABCDEF".getBytes();
        // Only 2*len of the 3*len slots are written; the unwritten zero bytes become trailing
        // chars that trim removes.
        byte[] dbchar = new byte[len*3];
        for( int i = 0; i < len; i++ )
        {
            // Masking after the shift drops sign extension, so a negative byte such as 0xF1 still
            // yields index 15.
            a = (data[i+offset] >> 4) & 0x0f;
            dbchar[j++] = usHexToChar[a];
            b = (data[i+offset]) & 0x0f;
            dbchar[j++] = usHexToChar[b];
        }
        return( new String(dbchar).trim() );
    }
    
    /**
    * Convert one hex character to its numeric value
    **/
    private static byte hexChar2Byte(char b) throws Exception
    {
        byte ret;

        if (b >= 'a' && b <= 'f')
        {
            ret = (byte)( b - 'a' + 10 );
        }
        else if (b >= 'A' && b <= 'F')
        {
            ret = (byte)( b - 'A' + 10 );
        }
        else if (b >= '0' && b <= '9')
        {
            ret = (byte)( b - '0' );
        }
        else
        {
            // This exception reaches the try blocks around two2One in this class, which turn it
            // into a null result.
            throw new Exception("Cannot convert char(" + b + ") to digit");
        }
        return ret;
    }
    
     /**
      * Decodes two hex chars per byte in either case: "A5" gives 10<<4 = 0xA0 plus 5 = 0xA5. An
      * odd-length string throws an index exception at its lone last char.
      */
     public static byte[] two2One( String scrdata ) throws Exception
    {
        byte[] result = new byte[scrdata.length()/2];
        for(int i= 0,j= 0; i < scrdata.length(); j++)
        {
            result[j] = (byte)( hexChar2Byte( scrdata.charAt(i++) )<<4);
            result[j] += (byte)hexChar2Byte( scrdata.charAt(i++) );
        }
        return result;
    }
}
